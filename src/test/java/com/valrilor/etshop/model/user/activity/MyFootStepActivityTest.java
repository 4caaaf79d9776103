/*
 * Robolectric tests for the viewed-goods list: paging, opening a product, clearing the list and
 * the empty state. Footprints are seeded through GoodsApi, and one more is recorded by opening a
 * product's detail screen, so the newest view is listed first. count() and scrollToEnd() are
 * public so that other list tests can use them.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class MyFootStepActivityTest {

    /**
     * Counts the adapter's data only; BaseQuickAdapter's getItemCount also counts its header,
     * footer and load-more views.
     */
    public static int count(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** Brings the list's end into view, which asks for the next page when load-more is on. */
    public static void scrollToEnd(RecyclerView rv) {
        // The last index comes from getItemCount, so it can be the load-more view; the layout pass
        // then binds it, which starts the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        CartOrders.layout(rv);
    }

    @Test
    public void viewedGoodsArePagedOpenedAndCleared() throws Exception {
        Member m = UserLogin.loggedIn();
        // Db.LOCK is held while seeding, so other code that takes the same lock never sees a
        // part-filled map.
        synchronized (Db.LOCK) {
            for (int id = 4; id <= 14; id++) {
                // Goods 4 to 14 make 11 footprints, each with a time of 1000 plus its id; the view
                // of goods 3 below makes 12.
                GoodsApi.footprints(m.id).put(id, 1000L + id);
            }
        }
        Intent detail = new Intent().putExtra("goods_id", "3");
        // Opening the detail screen records goods 3 as viewed, which the wait below checks.
        Robolectric.buildActivity(GoodDetailActivity.class, detail).setup();
        Wait.until("the view recorded", () -> GoodsApi.footprints(m.id).containsKey(3));

        MyFootStepActivity a = Robolectric.buildActivity(MyFootStepActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_footstep);
        // The first page holds 10 of the 12 footprints.
        Wait.until("the first page", () -> count(rv) == 10);
        // Goods 3 was viewed last, so it is listed first.
        assertEquals(Db.goods(3).name, ScreenText.texts(CartOrders.layout(rv), R.id.tv_title).get(0));
        // Loads the rest with /api/browse_list failing first and then retried, passing 12, the
        // number of footprints.
        ScreenText.failThenRetry(rv, null, "/api/browse_list", 12);

        rv.scrollToPosition(0);
        CartOrders.row(rv, 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("goods_id"));

        // ll_right asks to clear the whole list; the dialog's right button confirms.
        click(a.findViewById(R.id.ll_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("cleared", () -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GoodsApi.footprints(m.id).isEmpty());
        assertNotNull(ScreenText.find(CartOrders.layout(rv), "暂无您的浏览记录"));
    }

    @Test
    public void noFootprintsShowTheEmptyList() {
        // Before login the screen shows the empty text straight away, without waiting.
        MyFootStepActivity out = Robolectric.buildActivity(MyFootStepActivity.class).setup().get();
        assertNotNull(ScreenText.find(CartOrders.layout(out.findViewById(R.id.rv_footstep)), "暂无您的浏览记录"));

        UserLogin.loggedIn();
        MyFootStepActivity a = Robolectric.buildActivity(MyFootStepActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_footstep);
        Wait.until("the empty list", () -> ScreenText.find(CartOrders.layout(rv), "暂无您的浏览记录") != null);
        // With nothing to clear, ll_right shows a toast instead of a confirmation dialog.
        click(a.findViewById(R.id.ll_right));
        assertEquals("您还没有浏览记录", ShadowToast.getTextOfLatestToast());
    }
}
