/*
 * Robolectric tests for the favourite goods list: paging, opening a product, removing a favourite
 * and the empty state. The member's favourites are seeded through GoodsApi, and the adapter's row
 * count shows when a page has arrived.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.GoodsApi;
import com.valrilor.etshop.server.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valrilor.etshop.model.user.activity.MyFootStepActivityTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class GoodsCollectionActivityTest {

    @Test
    public void favouriteGoodsArePagedOpenedAndRemoved() throws Exception {
        Member m = UserLogin.loggedIn();
        // 16 favourites fill one page of 15 and leave one for the second page.
        for (int id = 1; id <= 16; id++) {
            GoodsApi.favGoods(m.id).add(id);
        }
        GoodsCollectionActivity a = Robolectric.buildActivity(GoodsCollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_goods_collection);
        Wait.until("the first page", () -> count(rv) == 15);
        // Rows follow favourite order, so row 0 is goods 1.
        assertEquals(Db.goods(1).name, ScreenText.texts(CartOrders.layout(rv), R.id.tv_title_goods_collection).get(0));
        // Checks the next-page load with /api/goods_collection_list failing first and then
        // retried, passing 16, the number seeded.
        ScreenText.failThenRetry(rv, null, "/api/goods_collection_list", 16);

        rv.scrollToPosition(0);
        // Row 1 is goods 2, so the detail screen gets "2" as its goods_id extra.
        CartOrders.row(rv, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("goods_id"));

        // Row 0 holds goods 1; removal is confirmed through the dialog's right button.
        CartOrders.row(rv, 0).findViewById(R.id.iv_delete_goods_collection).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GoodsApi.favGoods(m.id).contains(1));
        // After the removal page 1 is loaded again; 15 of the 15 remaining favourites fill it, and
        // goods 1 is gone.
        Wait.until("page 1 reloaded", () -> count(rv) == 15 && !ScreenText.texts(CartOrders.layout(rv),
                R.id.tv_title_goods_collection).contains(Db.goods(1).name));
    }

    @Test
    public void noFavouriteGoodsLeadHome() {
        UserLogin.loggedIn();
        GoodsCollectionActivity a = Robolectric.buildActivity(GoodsCollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_goods_collection);
        Wait.until("the empty list", () -> ScreenText.find(CartOrders.layout(rv), "你的收藏列表还是空的") != null);
        // Shares the empty-list check with the shop collection test.
        ShopStoreCollectionActivityTest.emptyListLeadsHome(a, rv);
        // The rb_right tab switches to the shop collection screen and finishes this one.
        a.findViewById(R.id.rb_right).performClick();
        assertEquals(ShopStoreCollectionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
