/*
 * Follows a received order from its goods screen to the review screen and checks both the refusals
 * and the stored review. goodsButton opens ToEvaluationActivity in a given mode, taps the first
 * goods' button and returns the intent that tap starts; RefundRequestActivityTest reuses it.
 * submit taps the submit button and waits for one exact message from toast(). The test rates four
 * bars, writes text and adds photos, then finds the review under the same goods number passed to
 * order().
 */
package com.valrilor.etshop.model.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.server.GoodsApi;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.ServerFaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.valrilor.etshop.model.order.CartOrders.layout;
import static com.valrilor.etshop.model.order.CartOrders.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing an order's goods: the goods to review, star ratings, text, photos; the review reaches the goods. */
@RunWith(ShopTestRunner.class)
public class OrderEvaluationActivityTest {

    /** Text of the screen's own toast view. */
    static String toast() {
        View v = ShadowToast.getLatestToast().getView();
        // Screens that set their own toast view are read through its TextViewInfo text; a toast
        // without a custom view falls back to its plain text.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /** Opens the order's goods in the given mode and taps the first goods' button; returns the screen it starts. */
    static Intent goodsButton(OrderApi.Order o, String type, String label) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ToEvaluationActivity.class)
                .putExtra("type", type).putExtra("order_id", String.valueOf(o.id));
        ToEvaluationActivity t = Robolectric.buildActivity(ToEvaluationActivity.class, i).setup().get();
        // The order has one goods line, so exactly one child must be added to the group.
        Wait.until("order goods", () -> ((android.view.ViewGroup) t.findViewById(R.id.ll_goods_group)).getChildCount() == 1);
        // The count text must agree with that one line.
        assertEquals("共1件商品", ((TextView) t.findViewById(R.id.tv_goods_num)).getText().toString());
        TextView button = t.findViewById(R.id.tv_request_refund);
        assertEquals(label, button.getText().toString());
        button.performClick();
        return shadowOf(t).getNextStartedActivity();
    }

    static void rate(View stars) {
        // Presses and releases at x = width − 1, the far right end of the bar; the stored score of
        // 5 below comes from these touches.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
    }

    static void submit(OrderEvaluationActivity a, String expected) {
        // Settles with no extra time before the tap.
        Wait.settle(0);
        a.findViewById(R.id.btn_submit).performClick();
        // Waits for the expected text itself, so an earlier toast with other text does not pass.
        Wait.until(expected, () -> ShadowToast.getLatestToast() != null && expected.equals(toast()));
    }

    @Test
    public void reviewNeedsEveryRatingAndTextThenReachesTheGoods() throws Exception {
        Member m = UserLogin.loggedIn();
        OrderApi.Order o = order(m, 7, 1, OrderApi.RECEIVED);
        Intent next = goodsButton(o, ToEvaluationActivity.EVALUATION_TYPE, "去评价");
        assertEquals(OrderEvaluationActivity.class.getName(), next.getComponent().getClassName());
        OrderEvaluationActivity a = Robolectric.buildActivity(OrderEvaluationActivity.class, next).setup().get();
        layout(a.getWindow().getDecorView());
        assertEquals(o.items.get(0).title, ((TextView) a.findViewById(R.id.tv_goods_title)).getText().toString());

        // each missing rating and the empty text are refused, in the screen's order, and free the screen
        submit(a, "请对商品进行评价");
        // After a refusal the latest dialog is no longer showing, so the screen is free again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each refusal clears only after its own bar is rated, in the order the messages are
        // checked.
        rate(a.findViewById(R.id.rating_view_goods));
        submit(a, "请评价商品是否与描述相符");
        rate(a.findViewById(R.id.rsv_store_desccredit));
        submit(a, "请评价店铺的服务态度");
        rate(a.findViewById(R.id.rsv_store_servicecredit));
        submit(a, "请评价商品的发货速度");
        rate(a.findViewById(R.id.rsv_store_deliverycredit));
        submit(a, "亲，写点什么吧。您的意见对其他买家有很大的帮助!");
        // After all these refusals, no review exists for goods 7.
        assertTrue(GoodsApi.reviews(7).stream().noneMatch(r -> r.memberId == m.id));

        // a failed token request frees the screen too
        try (AutoCloseable f = ServerFaults.failing("/api/getToken")) {
            a.findViewById(R.id.btn_submit).performClick();
            // The dialog shows first, then closes after the token request fails.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Wait.until("dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // photos: the add cell offers camera or gallery; the gallery fills the five places
        RecyclerView imgs = layout(a.findViewById(R.id.rv_imgs));
        // Position 0 is the add cell; its image opens the camera-or-gallery choice.
        imgs.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_evaluatuin).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_choose_img).performClick();
        // The gallery result fills the grid to five entries, and all five reach the stored review.
        Wait.until("photos", () -> imgs.getAdapter().getItemCount() == 5);

        ((EditText) a.findViewById(R.id.et_remark)).setText("键盘手感很好");
        submit(a, "评价成功");
        List<GoodsApi.Review> mine = new java.util.ArrayList<>();
        GoodsApi.reviews(7).stream().filter(r -> r.memberId == m.id).forEach(mine::add);
        assertEquals(1, mine.size());
        assertEquals(5, mine.get(0).score);
        assertEquals("键盘手感很好", mine.get(0).content);
        assertEquals(5, mine.get(0).pics.size());
        assertTrue(o.items.get(0).evaluated);
        // A successful review then starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
