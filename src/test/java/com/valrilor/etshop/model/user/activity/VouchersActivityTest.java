/*
 * Tests the vouchers screen, a pager whose page 0 lists the store vouchers the member took and
 * whose page 1 lists the seed's goods vouchers. The helpers reach each page's list and refresh
 * layout through the pager adapter, lay the list out so its rows exist, and advance the looper
 * past a pull's delay. One test takes a voucher through the store page's coupon popup and follows
 * both lists to their detail screens. The other checks that failing refreshes stop their spinners
 * and that refreshes finding nothing show the empty text. Seed data swapped in for a test is
 * restored in finally.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.server.StoreApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vouchers: the store vouchers the member took (one opens its store) and the goods vouchers (one opens its goods). */
@RunWith(ShopTestRunner.class)
public class VouchersActivityTest {

    /** The list of pager page i, laid out so that its rows exist. */
    static RecyclerView list(VouchersActivity a, int page) {
        ViewPager vp = a.findViewById(R.id.vp);
        // Pages are found by index through the adapter: 0 holds the store vouchers and 1 the goods
        // vouchers.
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.rv_list);
        CartOrders.layout(rv);
        return rv;
    }

    /** Pulls page i to refresh and lets its delayed reload start. */
    static SmartRefreshLayout pull(VouchersActivity a, int page) {
        ViewPager vp = a.findViewById(R.id.vp);
        SmartRefreshLayout refresh = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(R.id.refresh);
        ScreenText.pull(refresh);
        assertTrue(refresh.isRefreshing());
        // 600 ms on the main looper lets the delayed reload start; the caller then waits for its
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return refresh;
    }

    /** A failed refresh ends its spinner; a refresh that finds no voucher left shows none. */
    @Test
    public void refreshFailsOrFindsNone() throws Exception {
        Member m = UserLogin.loggedIn();
        // A voucher of 5 off a spend of 50 for store 3 is added straight to the member's list, so
        // the first load shows one row.
        StoreApi.Voucher v = new StoreApi.Voucher();
        v.storeId = 3;
        v.memberId = m.id;
        v.money = new BigDecimal("5");
        v.fullMoney = new BigDecimal("50");
        synchronized (Db.LOCK) {
            StoreApi.vouchers(m.id).add(v);
        }
        VouchersActivity a = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        Wait.until("store voucher", () -> ScreenText.texts(list(a, 0), R.id.tv_store_name).size() == 1);
        // While the list path fails, the pull must still end its spinner; closing the fault before
        // the next pull lets that pull reach the server again.
        try (AutoCloseable f = ServerFaults.failing("/api/voucher_list")) {
            SmartRefreshLayout refresh = pull(a, 0);
            Wait.until("the store refresh ends", () -> !refresh.isRefreshing());
        }
        synchronized (Db.LOCK) {
            // After this change the next refresh shows no store voucher, so a voucher with state 1
            // drops out of the list.
            v.state = 1;
        }
        pull(a, 0);
        Wait.until("no store voucher", () -> ScreenText.texts(list(a, 0), R.id.tv_store_name).isEmpty()
                && ScreenText.find(list(a, 0), "暂无可用的优惠券") != null);

        a.findViewById(R.id.rb_right).performClick();
        // Every member holds the seed's three goods vouchers.
        Wait.until("goods vouchers", () -> list(a, 1).getAdapter().getItemCount() == 3);
        try (AutoCloseable f = ServerFaults.failing("/api/chain_voucher_list")) {
            SmartRefreshLayout refresh = pull(a, 1);
            Wait.until("the goods refresh ends", () -> !refresh.isRefreshing());
        }
        // The seed list is kept and an empty one swapped in, so a refresh finds no goods voucher;
        // finally puts the original back for later tests.
        List<Db.GoodsVoucher> seeded = Db.seed.goods_vouchers;
        try {
            synchronized (Db.LOCK) {
                Db.seed.goods_vouchers = new ArrayList<>();
            }
            pull(a, 1);
            Wait.until("no goods voucher", () -> ScreenText.texts(list(a, 1), R.id.tv_store_name).isEmpty()
                    && ScreenText.find(list(a, 1), "暂无可用的优惠券") != null);
        } finally {
            synchronized (Db.LOCK) {
                Db.seed.goods_vouchers = seeded;
            }
        }
    }

    @Test
    public void storeAndGoodsVouchers() {
        Member m = UserLogin.loggedIn();
        VouchersActivity empty = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        // Before taking any voucher the member sees the empty text; searching the decor view finds
        // it on whichever page shows it.
        Wait.until("no store vouchers", () -> ScreenText.find(empty.getWindow().getDecorView(), "暂无可用的优惠券") != null);

        // take store 3's first voucher on its store page
        ShopCardDetailActivity s = Robolectric.buildActivity(ShopCardDetailActivity.class,
                new Intent().putExtra(ShopCardDetailActivity.STORE_ID, "3")).setup().get();
        // Waiting for the store's title shows that the page has loaded before its coupon entry is
        // tapped.
        Wait.until("store page", () -> Db.store(3).name.contentEquals(((TextView) s.findViewById(R.id.tv_shop_card_title)).getText()));
        UserLogin.click(s.findViewById(R.id.tv_shop_card_coupons));
        Wait.until("coupon popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup is used only once it shows and holds the voucher list, since an older
            // popup may still be the latest one.
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.rv_voucher_list) != null;
        });
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is laid out so the list's first row, and its receive button, exist.
        CartOrders.layout(content);
        ((RecyclerView) content.findViewById(R.id.rv_voucher_list)).getChildAt(0).findViewById(R.id.tv_receive_coupon).performClick();
        Wait.until("voucher taken", () -> StoreApi.vouchers(m.id).size() == 1);
        StoreApi.Voucher v = StoreApi.vouchers(m.id).get(0);

        VouchersActivity a = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        Wait.until("store vouchers", () -> ScreenText.texts(list(a, 0), R.id.tv_store_name).size() == 1);
        RecyclerView stores = list(a, 0);
        assertEquals(Arrays.asList(Db.store(3).name), ScreenText.texts(stores, R.id.tv_store_name));
        // setScale(2) turns an amount such as 5 into 5.00, matching the two-decimal display used
        // in both the money and the threshold lines.
        assertEquals("¥：" + v.money.setScale(2), ScreenText.texts(stores, R.id.tv_money).get(0));
        assertEquals("优惠券满" + v.fullMoney.setScale(2) + "使用", ScreenText.texts(stores, R.id.tv_remark).get(0));
        stores.getChildAt(0).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCardDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("store_id"));

        // the goods vouchers (the seed's, issued to every member)
        a.findViewById(R.id.rb_right).performClick();
        Wait.until("goods vouchers", () -> list(a, 1).getAdapter().getItemCount() == 3);
        RecyclerView goods = list(a, 1);
        // The goods vouchers list goods 1, 9 and 16 in that order, so row 1 opens goods 9.
        assertEquals(Arrays.asList(Db.goods(1).name, Db.goods(9).name, Db.goods(16).name), ScreenText.texts(goods, R.id.tv_store_name));
        goods.getChildAt(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("goods_id"));
    }
}
