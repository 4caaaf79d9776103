/*
 * Robolectric tests of the goods detail screen against the test server's Db. open waits until the
 * title matches the goods' name, since the screen loads it asynchronously. The small helpers read
 * view texts and the app's custom toasts, find the detail WebView inside the pager, and lay out
 * the spec popup so its rows can be tapped. Tests that add reviews or change goods do it under
 * Db.LOCK. One test restores the pictures it removes in a finally block, so later tests see the
 * seeded data.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivity;
import com.valrilor.etshop.server.CartApi;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.GoodsApi;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Members;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.model.home.ScreenText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail: the page, its tabs, the spec popup, favourite, add to cart, buy now, recommended goods. */
@RunWith(ShopTestRunner.class)
public class GoodDetailActivityTest {

    /**
     * The goods id travels as a string extra under GOODSID.
     */
    static GoodDetailActivity open(int goodsId) {
        Intent intent = new Intent().putExtra(GoodDetailActivity.GOODSID, String.valueOf(goodsId));
        GoodDetailActivity a = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Wait.until("goods " + goodsId, () -> Db.goods(goodsId).name.contentEquals(text(a, R.id.goods_title)));
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(GoodDetailActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The app's toasts carry a custom view; the text is read from its TextViewInfo. The helper
     * returns "" when there is no toast or no custom view, so equality checks never meet a null.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? "" : ((TextView) t.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /**
     * A depth-first search that returns the first WebView under v, or null if none. The detail
     * page's WebView sits inside a pager page with no known id.
     */
    static WebView findWeb(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The spec popup's content, laid out so that its rows can be clicked. */
    static View popup() {
        // The popup is found through the application shadow; asserting it is showing makes a
        // missing popup fail here rather than on a later click.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // Without a layout the spec lists bind no rows, and findViewHolderForAdapterPosition would
        // return null.
        CartOrders.layout(p.getContentView());
        return p.getContentView();
    }

    /**
     * colour and size are adapter positions in the two spec lists. The later checks match them to
     * the values of specs 0 and 1.
     */
    static void pick(View popup, int colour, int size) {
        ((RecyclerView) popup.findViewById(R.id.pop_gv_color)).findViewHolderForAdapterPosition(colour).itemView.performClick();
        ((RecyclerView) popup.findViewById(R.id.pop_gv_size)).findViewHolderForAdapterPosition(size).itemView.performClick();
    }

    /**
     * Counts the adapter's data rather than laid-out rows, so loaded pages can be counted without
     * a layout.
     */
    static int shown(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void detailShowsGoodsReviewsStoreAndTabs() {
        // Phone 13800001111 lets the test check that the screen masks it as 138****1111.
        Member reviewer = new Member();
        reviewer.name = "rev" + System.nanoTime();
        reviewer.phone = "13800001111";
        Members.add(reviewer);
        Db.Goods g = Db.goods(13);
        // next is the first goods of the same store, later reached through the recommended grid
        // and given one review of its own.
        int next = Db.storeGoods(g.store_id).get(0).id;
        synchronized (Db.LOCK) {
            // Ten four-star reviews plus one five-star make at least 11 on goods 13, so the review
            // list needs a second page.
            for (int i = 0; i < 10; i++) {
                GoodsApi.addReview(reviewer.id, 13, 4, "尺码合适", null);
            }
            GoodsApi.addReview(reviewer.id, 13, 5, "版型很好，面料舒服", null);
            GoodsApi.addReview(reviewer.id, next, 5, "颜色很正", null);
        }
        // Counted after adding, so it includes any seeded reviews too.
        int reviews = GoodsApi.reviews(13).size();
        GoodDetailActivity a = open(13);

        assertEquals("¥ " + g.price.toPlainString(), text(a, R.id.tv_shop_price));
        assertEquals("¥ " + g.market_price.toPlainString(), text(a, R.id.tv_price));
        assertEquals("销量： " + g.sales + "件", text(a, R.id.tv_sale_number));
        assertEquals("(" + reviews + "人评价)", text(a, R.id.tv_favorable_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_favorable).getVisibility());
        assertEquals("版型很好，面料舒服", text(a, R.id.tv_content));
        assertEquals("138****1111", text(a, R.id.tv_member_phone));
        assertEquals(Db.store(g.store_id).name, text(a, R.id.tv_shop_info_name));
        // The recommended grid holds every goods of the store but one.
        assertEquals(Db.storeGoods(g.store_id).size() - 1, ((GridView) a.findViewById(R.id.gv)).getAdapter().getCount());

        // 详情: the product_info page of this goods
        a.findViewById(R.id.ll_goods_tab_two).performClick();
        Wait.settle(200);
        // Tab two, 详情, is pager page index 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_tabs)).getCurrentItem());
        WebView web = findWeb(a.findViewById(R.id.vp_tabs));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/product_info?goods_id=13"));

        // 评价 (also reached from the review row): the review list, 10 a page
        a.findViewById(R.id.ll_evaluation).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = a.findViewById(R.id.rv_product_list);
        Wait.until("reviews", () -> shown(list) == 10);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_tabs)).getCurrentItem());
        // A 400 px tall list keeps only a few rows laid out, so the drag below really reaches the
        // end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertEquals("评价详情：版型很好，面料舒服", text(list.getChildAt(0), R.id.iv_goods_comment_content));

        // a finger drag up scrolls the list to its end, which loads the next page
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 540, 200, 0));
        // Moving to y -5000 drags far past the list's end.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 540, -5000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 540, -5000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second page adds up to ten more, so with 11 reviews the list shows 11, and never
        // more than 20.
        Wait.until("the next page", () -> shown(list) == Math.min(reviews, 20));

        // a recommended goods reloads this screen and both tabs, the reviews from its page 1
        GridView gv = a.findViewById(R.id.gv);
        // A null view is enough here; position 0 is the first recommended goods.
        gv.performItemClick(null, 0, 0);
        Wait.until("recommended goods", () -> Db.goods(next).name.equals(text(a, R.id.goods_title)));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("goods_id=" + next));
        // Reloading starts the reviews again at page 1, so at most ten show.
        Wait.until("its reviews", () -> shown(list) == Math.min(GoodsApi.reviews(next).size(), 10));
        assertEquals("评价详情：颜色很正", text(CartOrders.row(list, 0), R.id.iv_goods_comment_content));
        // The chosen spec is cleared for the new goods, so the "not selected" row shows again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_select).getVisibility());
    }

    @Test
    public void reviewsEmptyAndUnknownGoods() {
        int none = 0;
        // Keeps the last seeded goods of store 4 that has no reviews.
        for (Db.Goods g : Db.seed.goods) {
            if (GoodsApi.reviews(g.id).isEmpty() && g.store_id == 4) {
                none = g.id;
            }
        }
        GoodDetailActivity a = open(none);
        assertEquals(View.GONE, a.findViewById(R.id.rl_favorable).getVisibility());
        assertEquals("(0人评价)", text(a, R.id.tv_favorable_num));
        a.findViewById(R.id.ll_goods_tab_three).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Wait.until("no reviews", () -> {
            RecyclerView list = a.findViewById(R.id.rv_product_list);
            // With no reviews the adapter holds a single placeholder row carrying the empty
            // message.
            return list.getAdapter().getItemCount() == 1 && com.valrilor.etshop.model.home.ScreenText.find(list, "该商品尚未收到任何评价") != null;
        });

        // Id 99999 is absent from Db, so the screen should toast "商品不存在" and leave the title
        // blank.
        Intent intent = new Intent().putExtra(GoodDetailActivity.GOODSID, "99999");
        GoodDetailActivity missing = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        Wait.until("error toast", () -> ShadowToast.getLatestToast() != null && "商品不存在".equals(toast()));
        assertEquals("", text(missing, R.id.goods_title));
    }

    @Test
    public void detailPageShownBeforeFirstLayoutAndAgainAfterBackground() {
        Intent intent = new Intent().putExtra(GoodDetailActivity.GOODSID, "13");
        // create() alone stops before the first layout, so the tab is tapped while the pager has
        // no page views yet.
        ActivityController<GoodDetailActivity> c = Robolectric.buildActivity(GoodDetailActivity.class, intent).create();
        // 详情 tapped before the pager's first layout: the pager shows that page before its view exists
        c.get().findViewById(R.id.ll_goods_tab_two).performClick();
        // The remaining lifecycle steps run only after the tap.
        GoodDetailActivity a = c.start().resume().visible().get();
        Wait.settle(200);
        WebView web = findWeb(a.findViewById(R.id.vp_tabs));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("goods_id=13"));

        // to the background and back on the same tab: the page is shown again
        c.pause().stop();
        // Stopping the screen points the WebView at about:blank; restart, start and resume load
        // the goods page again.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        c.restart().start().resume();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("goods_id=13"));
    }

    @Test
    public void specPopupOfGoodsWithoutPictures() {
        // Goods 16's pictures are copied so the finally block can put them back for other tests.
        Db.Goods g = Db.goods(16);
        List<String> pics = new ArrayList<>(g.pics);
        try {
            synchronized (Db.LOCK) {
                g.pics.clear();
            }
            GoodDetailActivity a = open(16);
            a.findViewById(R.id.ll_no_select).performClick();
            View popup = popup();
            assertEquals(g.name, text(popup, R.id.pop_goods_title));
            popup.findViewById(R.id.ll_pop).performClick();
            // With nothing chosen in the popup the label is only the quantity, "x1".
            assertEquals("x1", text(a, R.id.tv_select_size_color));
        } finally {
            synchronized (Db.LOCK) {
                g.pics.addAll(pics);
            }
        }
    }

    @Test
    public void failedReviewRefreshEndsAndFailedPageIsOfferedAgain() throws Exception {
        Member reviewer = new Member();
        reviewer.name = "rev" + System.nanoTime();
        Members.add(reviewer);
        synchronized (Db.LOCK) {
            // Eleven reviews on goods 5 make page 2 exist.
            for (int i = 0; i < 11; i++) {
                GoodsApi.addReview(reviewer.id, 5, 5, "好评" + i, null);
            }
        }
        int reviews = GoodsApi.reviews(5).size();
        GoodDetailActivity a = open(5);
        a.findViewById(R.id.ll_goods_tab_three).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = a.findViewById(R.id.rv_product_list);
        Wait.until("reviews", () -> shown(list) == 10);

        // While the try block runs, the review endpoint fails; closing f ends the failure.
        try (AutoCloseable f = ServerFaults.failing("/api/product_eval_list")) {
            SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
            CartOrders.layout(refresh);
            // A pull on the laid-out refresh layout requests page 1 again and meets the failure;
            // the wait checks that the refresh still ends.
            ScreenText.pull(refresh);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Wait.until("refresh ended", () -> !refresh.isRefreshing());
        }
        // the footer asks for page 2, which fails; tapped with the server back: page 2 itself
        ScreenText.failThenRetry(list, null, "/api/product_eval_list", Math.min(reviews, 20));
    }

    @Test
    public void specPopupChoosesColourSizeAndQuantity() {
        GoodDetailActivity a = open(12);
        a.findViewById(R.id.ll_no_select).performClick();
        View popup = popup();
        assertEquals(Db.goods(12).name, text(popup, R.id.pop_goods_title));
        // Colour position 1, size position 2.
        pick(popup, 1, 2);
        popup.findViewById(R.id.iv_sub).performClick();
        // The quantity starts at 1 and may not drop below it, so the toast shows and 1 stays.
        assertEquals("不能再减了！", toast());
        assertEquals("1", text(popup, R.id.tv_commodity_show_num));
        popup.findViewById(R.id.iv_add).performClick();
        popup.findViewById(R.id.iv_add).performClick();
        // 1 plus two adds makes 3; the next minus brings it to 2, so the label ends in "x2".
        assertEquals("3", text(popup, R.id.tv_commodity_show_num));
        popup.findViewById(R.id.iv_sub).performClick();
        popup.findViewById(R.id.ll_pop).performClick();

        Db.Goods g = Db.goods(12);
        // The label is the colour name, then the size name, then "x" and the quantity.
        String label = g.specs.get(0).values.get(1).name + g.specs.get(1).values.get(2).name + "x2";
        assertEquals(label, text(a, R.id.tv_select_size_color));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_select).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_select).getVisibility());
    }

    @Test
    public void favouriteNeedsLoginThenToggles() throws Exception {
        GoodDetailActivity a = open(3);
        a.findViewById(R.id.iv_collection).performClick();
        // Without a login the favourite tap opens LoginActivity instead of changing anything.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Member m = UserLogin.loggedIn();
        // The pause of 550 ms outlasts the app's 500 ms double-click guard, so the next tap is not
        // dropped.
        Wait.settle(550);
        ImageView icon = a.findViewById(R.id.iv_collection);
        icon.performClick();
        // Both the server's favourites and the icon must change before the wait ends.
        Wait.until("favourite", () -> GoodsApi.favGoods(m.id).contains(3)
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.shoucang_fen);
        assertEquals("收藏成功", toast());

        // a new screen shows it as a favourite; a second tap removes it
        GoodDetailActivity again = open(3);
        ImageView icon2 = again.findViewById(R.id.iv_collection);
        assertEquals(R.drawable.shoucang_fen, shadowOf(icon2.getDrawable()).getCreatedFromResId());
        Wait.settle(550);
        icon2.performClick();
        Wait.until("not a favourite", () -> !GoodsApi.favGoods(m.id).contains(3)
                && shadowOf(icon2.getDrawable()).getCreatedFromResId() == R.drawable.shoucang_hui);
        assertEquals("取消收藏", toast());
    }

    @Test
    public void addToCartNeedsSpecThenServerCartHoldsSku() throws Exception {
        Member m = UserLogin.loggedIn();
        GoodDetailActivity a = open(1);
        Wait.settle(550);
        // With no spec chosen, the cart button opens the popup instead of adding, so the cart
        // stays empty.
        a.findViewById(R.id.tv_add_shopcard).performClick();
        View popup = popup();
        assertTrue(CartApi.lines(m.id).isEmpty());
        // Colour 0 and size 2, then one add, make quantity 2.
        pick(popup, 0, 2);
        popup.findViewById(R.id.iv_add).performClick();
        popup.findViewById(R.id.ll_pop).performClick();

        Wait.settle(550);
        // With a spec now chosen, the same button adds to the server cart.
        a.findViewById(R.id.tv_add_shopcard).performClick();
        Wait.until("cart line", () -> !CartApi.lines(m.id).isEmpty());
        CartApi.Line line = CartApi.lines(m.id).get(0);
        Db.Goods g = Db.goods(1);
        Db.Sku sku = g.sku(line.skuId);
        assertEquals(1, line.goodsId);
        assertEquals(2, line.number);
        // The stored SKU must carry both chosen value ids.
        assertTrue(sku.spec.contains(g.specs.get(0).values.get(0).id) && sku.spec.contains(g.specs.get(1).values.get(2).id));
        Wait.until("toast", () -> "加入购物车成功".equals(toast()));
    }

    @Test
    public void buyNowOpensConfirmOrderWithSkuAndQuantity() throws Exception {
        Member m = UserLogin.loggedIn();
        GoodDetailActivity a = open(2);
        a.findViewById(R.id.ll_no_select).performClick();
        View popup = popup();
        pick(popup, 1, 0);
        popup.findViewById(R.id.iv_add).performClick();
        popup.findViewById(R.id.tv_pop_buy_now).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        Db.Goods g = Db.goods(2);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Goods 2 bought with quantity 2 (1 plus one add) gives "2|2".
        assertEquals("2|2", next.getStringExtra("order_id"));
        // goods_skus is written as specId:valueId pairs joined by ";": colour value 1, then size
        // value 0.
        assertEquals(g.specs.get(0).id + ":" + g.specs.get(0).values.get(1).id + ";" + g.specs.get(1).id + ":"
                + g.specs.get(1).values.get(0).id, next.getStringExtra("goods_skus"));
        assertEquals(1, next.getIntExtra("order_type", 0));
        assertEquals(g.price.doubleValue(), next.getDoubleExtra("all_goods_price", 0), 0.001);
        assertEquals(String.valueOf(m.id), next.getStringExtra("key"));
        // Buying closes the popup and starts exactly one activity.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
