/*
 * Exercises the store page: its header, its four tabs and their lists, recovery after a failed
 * page request, and the favourite and coupon actions. open starts the page for a store id and
 * waits until the title matches the seeded store name, which shows the header has loaded. list
 * measures and lays out a RecyclerView at a fixed 1080 by 1920 so its rows exist as child views.
 * allGoods reads goods ids straight from the all-goods adapter's data. The tests compare what the
 * screen shows with the seeded Db data and check StoreApi for side effects such as favourites and
 * taken vouchers.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.order.activity.ShopCardIntroductionActivity;
import com.valrilor.etshop.model.order.adapter.StoreAllGoodsAdapter;
import com.valrilor.etshop.model.order.bean.StoreAllGoodsBean;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.server.StoreApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store page: header, its four tabs, store favourite and store coupons. */
@RunWith(ShopTestRunner.class)
public class ShopCardDetailActivityTest {

    static ShopCardDetailActivity open(int storeId) {
        Intent intent = new Intent().putExtra(ShopCardDetailActivity.STORE_ID, String.valueOf(storeId));
        ShopCardDetailActivity a = Robolectric.buildActivity(ShopCardDetailActivity.class, intent).setup().get();
        // contentEquals compares the name with the CharSequence from the view without first
        // turning it into a String.
        Wait.until("store " + storeId, () -> Db.store(storeId).name.contentEquals(((TextView) a.findViewById(R.id.tv_shop_card_title)).getText()));
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(ShopCardDetailActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A RecyclerView in a unit test has no child views until it is measured and laid out, so
        // getChildAt would return null. Callers call this again after new data arrives, to lay out
        // the new rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static List<Integer> allGoods(ShopCardDetailActivity a) {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's data list rather than the visible rows, so the result does not
        // depend on how many rows fit in the laid-out height.
        for (StoreAllGoodsBean.DataBean.GoodsListBean g : ((StoreAllGoodsAdapter) list(a, R.id.rv_shop_card_allgoods).getAdapter()).getData()) {
            ids.add(g.getGoods_id());
        }
        return ids;
    }

    @Test
    public void storePageShowsHeaderAndTabs() {
        Db.Store s = Db.store(1);
        ShopCardDetailActivity a = open(1);
        // The fans text is a number, a newline and then the label; countFans relies on the same
        // shape when it splits on the newline.
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_shop_card_fans).matches("\\d+\n粉丝"));
        TabLayout tabs = a.findViewById(R.id.shop_card_header_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("店铺首页", text(tabs.getTabAt(0).getCustomView(), R.id.tab_textView));

        // home: recommended goods and the three best-selling tiles
        RecyclerView home = list(a, R.id.rv_shop_card_home);
        // The adapter holds one item more than the seeded recommended goods.
        Wait.until("home goods", () -> home.getAdapter().getItemCount() == s.recommend.size() + 1);
        List<Db.Goods> sold = Db.storeGoods(1);
        // Negating sales sorts in descending order, so sold.get(0) is the best seller. For
        // example, sales of 30, 12 and 50 become keys -30, -12 and -50 and sort as 50, 30, 12.
        sold.sort(Comparator.comparingInt(g -> -g.sales));
        a.findViewById(R.id.ll_balance_withdrawals).performClick();
        Wait.until("rank tiles", () -> ("已售" + sold.get(0).sales).equals(text(a.getWindow().getDecorView(), R.id.tv_store_home_left_sale_num)));
        assertEquals("已售" + sold.get(1).sales, text(a.getWindow().getDecorView(), R.id.tv_store_home_right_one_sale_num));
        a.findViewById(R.id.rl_store_home_left).performClick();
        // The left tile holds the best seller, so its click must start a screen for that goods id.
        assertEquals(String.valueOf(sold.get(0).id), shadowOf(a).getNextStartedActivity().getStringExtra("goods_id"));

        // all goods: the store's goods, then by sales, then in a grid
        tabs.getTabAt(1).select();
        // The wait compares only sizes; the order is checked after the sort by sales.
        Wait.until("all goods", () -> allGoods(a).size() == Db.storeGoods(1).size());
        a.findViewById(R.id.tv_sales).performClick();
        List<Integer> bySales = new ArrayList<>();
        for (Db.Goods g : sold) {
            bySales.add(g.id);
        }
        // bySales reuses the sold order, so the screen must sort by descending sales, with ties in
        // the same order as this stable sort.
        Wait.until("by sales", () -> allGoods(a).equals(bySales));
        // (the tab's own iv_more, not the title bar's)
        Wait.settle(50);
        ((View) a.findViewById(R.id.rv_shop_card_allgoods).getParent()).findViewById(R.id.iv_more).performClick();
        // After the toggle the adapter's type is 1, the grid named in the section heading above.
        assertEquals(1, ((StoreAllGoodsAdapter) list(a, R.id.rv_shop_card_allgoods).getAdapter()).getType());

        // new goods, newest first
        tabs.getTabAt(2).select();
        List<Db.Goods> newest = Db.storeGoods(1);
        // Sorting by negated add_time puts the newest goods first.
        newest.sort(Comparator.comparingLong(g -> -g.add_time));
        RecyclerView fresh = list(a, R.id.rv_shop_card_newgoods);
        Wait.until("new goods", () -> fresh.getAdapter().getItemCount() == newest.size());
        // Laid out again so the rows for the newly loaded data exist before getChildAt(0).
        list(a, R.id.rv_shop_card_newgoods);
        assertEquals(newest.get(0).name, text(fresh.getChildAt(0), R.id.tv_grid_title));

        // promotions that hold this store's goods
        tabs.getTabAt(3).select();
        RecyclerView events = list(a, R.id.rv_shop_card_events);
        Wait.until("promotions", () -> events.getAdapter().getItemCount() > 0);
        list(a, R.id.rv_shop_card_events);
        // Only checks that the first seeded promotion's title appears somewhere in the list.
        assertNotNull(ScreenText.find(events, Db.seed.promotions.get(0).title));

        a.findViewById(R.id.tv_shop_card_introduction).performClick();
        Intent intro = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCardIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        // store_id is the string form of the id the page was opened with.
        assertEquals("1", intro.getStringExtra("store_id"));
    }

    @Test
    public void failedGoodsPageIsOfferedAgain() throws Exception {
        ShopCardDetailActivity a = open(4);
        TabLayout tabs = a.findViewById(R.id.shop_card_header_tab);
        // lists and paths are parallel arrays. Index 0 is the all-goods tab (tab 1) with its
        // request path, and index 1 is the new-goods tab (tab 2).
        int[] lists = {R.id.rv_shop_card_allgoods, R.id.rv_shop_card_newgoods};
        String[] paths = {"/api/store_goods", "/api/store_new_goods"};
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = a.findViewById(lists[i]);
            tabs.getTabAt(i + 1).select();
            // The >= lets rows beyond the goods pass here. The later check, after the retry, needs
            // the count to equal the goods count exactly.
            Wait.until("page 1", () -> rv.getAdapter().getItemCount() >= Db.storeGoods(4).size());
            // the footer asks for page 2, which fails
            try (AutoCloseable f = ServerFaults.failing(paths[i])) {
                list(a, lists[i]);
                // Runs the main-looper tasks posted within the next 600 ms, so the footer's page
                // request fires while the fault is active.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                Wait.until("failed page", () -> ScreenText.find(list(a, rv.getId()), ScreenText.RETRY) != null);
            }
            // tapped with the server back: page 2 comes, and it is the last
            ScreenText.find(rv, ScreenText.RETRY).performClick();
            list(a, lists[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Exact equality here, unlike the >= above, so the list must end with just the store's
            // goods.
            Wait.until("page 2", () -> list(a, rv.getId()).getAdapter().getItemCount() == Db.storeGoods(4).size());
        }
    }

    @Test
    public void favouriteStoreAndTakeCoupon() throws Exception {
        ShopCardDetailActivity a = open(2);
        Wait.settle(550);
        // Before login, both favourite and coupons open the login screen instead of acting.
        a.findViewById(R.id.tv_shop_card_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Wait.settle(550);
        a.findViewById(R.id.tv_shop_card_coupons).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Member m = UserLogin.loggedIn();
        // The fans count is read through a fresh page instance, so the number comes from the
        // server and not from this screen's header.
        int fans = countFans(2);
        Wait.settle(550);
        a.findViewById(R.id.tv_shop_card_collection).performClick();
        Wait.until("favourite store", () -> "已收藏".equals(text(a.getWindow().getDecorView(), R.id.tv_shop_card_collection)));
        // Checks the member's favourites on the server as well as the button label.
        assertTrue(StoreApi.favStores(m.id).contains(2));
        assertEquals(fans + 1, countFans(2));

        // the coupon popup lists the store's vouchers; one can be taken once
        Wait.settle(550);
        a.findViewById(R.id.tv_shop_card_coupons).performClick();
        Wait.until("coupon popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.rv_voucher_list) != null;
        });
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CartOrders.layout(content);
        RecyclerView vouchers = content.findViewById(R.id.rv_voucher_list);
        Db.VoucherTpl tpl = null;
        for (Db.VoucherTpl t : Db.seed.vouchers) {
            // The tpl == null test keeps the first seeded voucher of store 2, which the assertion
            // below expects in the popup's first row.
            if (t.store_id == 2 && tpl == null) {
                tpl = t;
            }
        }
        // toPlainString writes the amount without an exponent, e.g. 10 stays "10".
        assertEquals("面额" + tpl.money.toPlainString() + "元", text(vouchers.getChildAt(0), R.id.tv_reduce_price));
        vouchers.getChildAt(0).findViewById(R.id.tv_receive_coupon).performClick();
        // Waits for both the server-side voucher and the toast, since the two are checked in one
        // condition.
        Wait.until("voucher taken", () -> StoreApi.vouchers(m.id).size() == 1 && "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(tpl.id, StoreApi.vouchers(m.id).get(0).tplId);

        Wait.settle(550);
        a.findViewById(R.id.tv_shop_card_coupons).performClick();
        Wait.until("coupon popup again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CartOrders.layout(again);
        ((RecyclerView) again.findViewById(R.id.rv_voucher_list)).getChildAt(0).findViewById(R.id.tv_receive_coupon).performClick();
        // A second take of the same voucher is refused, and the member still holds exactly one.
        Wait.until("refused", () -> "您已经领取过该代金券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StoreApi.vouchers(m.id).size());
    }

    static int countFans(int storeId) {
        Intent intent = new Intent().putExtra(ShopCardDetailActivity.STORE_ID, String.valueOf(storeId));
        // A second activity on the same store, whose header loads the fans count again from the
        // server.
        ShopCardDetailActivity b = Robolectric.buildActivity(ShopCardDetailActivity.class, intent).setup().get();
        Wait.until("fans", () -> text(b.getWindow().getDecorView(), R.id.tv_shop_card_fans).endsWith("粉丝"));
        // Takes the part before the newline, e.g. "128\n粉丝" gives 128.
        return Integer.parseInt(text(b.getWindow().getDecorView(), R.id.tv_shop_card_fans).split("\n")[0]);
    }
}
