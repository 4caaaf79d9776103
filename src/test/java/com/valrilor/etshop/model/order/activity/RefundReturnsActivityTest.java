/*
 * Checks the refunds-and-returns screen: its two tabbed lists, their paging, refresh failures and
 * a request's detail. request seeds a refund or return straight into OrderApi under Db.LOCK, each
 * with its own paid order, a fixed amount and two photos. list finds a tab's RecyclerView through
 * that tab's fragment class, rows counts that adapter's data, and pullAndWait pulls a list and
 * waits for the refresh to end. One test makes page and refresh requests fail on both tabs and
 * clears the login; the other pages the refunds, shows the returns tab and opens a detail.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.application.BaseApplication;
import com.valrilor.etshop.http.utils.PersistentCookieStore;
import com.valrilor.etshop.model.PhotoImageActivity;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.fragment.RefundFragment;
import com.valrilor.etshop.model.order.fragment.ReturndFragment;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;

import static com.valrilor.etshop.model.order.CartOrders.layout;
import static com.valrilor.etshop.model.order.CartOrders.order;
import static com.valrilor.etshop.model.order.CartOrders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refunds and returns: the two lists with paging, and a request's detail with its photos. */
@RunWith(ShopTestRunner.class)
public class RefundReturnsActivityTest {

    static OrderApi.Refund request(Member m, int type, String desc) {
        // Holding the lock keeps the id taken from REFUNDS.size(), the item link and the add
        // together, so two requests cannot get the same id.
        synchronized (Db.LOCK) {
            OrderApi.Order o = order(m, 12, 1, OrderApi.PAID);
            OrderApi.Refund r = new OrderApi.Refund();
            // For example, with two requests already stored the next id is 700002.
            r.id = 700000 + OrderApi.REFUNDS.size();
            r.memberId = m.id;
            r.orderId = o.id;
            r.itemId = o.items.get(0).id;
            r.type = type;
            r.cause = 1;
            r.num = 1;
            r.desc = desc;
            // The 59 amount and the two photo paths are what the list, the detail and the viewer
            // are later checked against.
            r.money = new BigDecimal("59");
            r.pics.addAll(Arrays.asList("/uploads/refund/t1.png", "/uploads/refund/t2.png"));
            r.addTime = System.currentTimeMillis();
            // Links the order's item to this request.
            o.items.get(0).refundId = r.id;
            OrderApi.REFUNDS.add(r);
            return r;
        }
    }

    /** The list of a tab (0 refunds, 1 returns). */
    static RecyclerView list(RefundReturnsActivity a, int tab) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the exact fragment class; if no fragment of that class is attached, the
            // AssertionError below is thrown.
            if (f.getClass() == (tab == 0 ? RefundFragment.class : ReturndFragment.class)) {
                return f.getView().findViewById(R.id.rv_refund);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static int rows(RefundReturnsActivity a, int tab) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(a, tab).getAdapter()).getData().size();
    }

    /** Pulls a tab's list to refresh and waits until its refresh has ended. */
    static void pullAndWait(RefundReturnsActivity a, int tab) {
        // Assumes the list sits directly inside a SmartRefreshLayout; any other parent makes this
        // cast fail.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(a, tab).getParent();
        list(a, tab).scrollToPosition(0);
        ScreenText.pull(layout(refresh));
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("refresh ended", () -> !refresh.isRefreshing());
    }

    @Test
    public void aFailedPageIsAskedAgainAndAFailedRefreshEnds() throws Exception {
        Member m = UserLogin.loggedIn();
        // Eleven of each kind: ten on a first page and one on a second.
        for (int i = 0; i < 11; i++) {
            request(m, 1, "退款" + i);
            request(m, 2, "退货" + i);
        }
        RefundReturnsActivity a = Robolectric.buildActivity(RefundReturnsActivity.class).setup().get();
        Wait.until("refunds", () -> rows(a, 0) == 10);
        ((NoSlidingViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        Wait.until("returns", () -> rows(a, 1) == 10);
        for (int tab = 0; tab < 2; tab++) {
            // Each tab has its own endpoint; its failed refresh has to end before the page-two
            // retry brings it to 11 rows.
            String path = tab == 0 ? "/api/member_refund" : "/api/member_return";
            try (AutoCloseable f = ServerFaults.failing(path)) {
                pullAndWait(a, tab);
            }
            ScreenText.failThenRetry(list(a, tab), null, path, 11);
        }

        // the server refuses a logged-out member: its message shows and the refresh ends
        new PersistentCookieStore(BaseApplication.getmInstance()).removeAll();
        pullAndWait(a, 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsPagingAndDetail() {
        Member m = UserLogin.loggedIn();
        for (int i = 0; i < 11; i++) {
            request(m, 1, "退款" + i);
        }
        // The return has cause 1, which the detail shows as its reason text.
        OrderApi.Refund ret = request(m, 2, "尺码不合适");
        RefundReturnsActivity a = Robolectric.buildActivity(RefundReturnsActivity.class).setup().get();
        assertEquals("退款退货", ((TextView) a.findViewById(R.id.title)).getText().toString());
        Wait.until("refunds", () -> rows(a, 0) == 10);
        RecyclerView refunds = list(a, 0);
        // Scrolling to position 10, past the ten loaded rows, triggers page two with the eleventh
        // refund.
        refunds.scrollToPosition(10);
        layout(refunds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("second page", () -> rows(a, 0) == 11);

        // the returns tab loads when shown; a row opens its detail
        ((NoSlidingViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        // Only one return exists, so its tab shows a single row.
        Wait.until("returns", () -> rows(a, 1) == 1);
        View row = row(list(a, 1), 0);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_result_show)).getText().toString());
        assertEquals("59.00", ((TextView) row.findViewById(R.id.tv_return_price)).getText().toString());
        row.findViewById(R.id.item_tv_refund_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the request id as a string extra.
        assertEquals(String.valueOf(ret.id), next.getStringExtra("refund_id"));

        RefundDetailActivity d = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get();
        Wait.until("detail", () -> "59.00".equals(((TextView) d.findViewById(R.id.tv_price_for_return)).getText().toString()));
        assertEquals("商品与描述不符", ((TextView) d.findViewById(R.id.tv_reason_for_return)).getText().toString());
        assertEquals("尺码不合适", ((TextView) d.findViewById(R.id.tv_description_for_return)).getText().toString());
        assertEquals("待审核", ((TextView) d.findViewById(R.id.tv_audit_status)).getText().toString());
        ViewGroup photos = d.findViewById(R.id.ll_certificate_for_return);
        // One child per stored photo.
        assertEquals(2, photos.getChildCount());
        // Tapping the photo row opens the viewer with both image paths.
        photos.performClick();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(PhotoImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("imgs").size());
    }
}
