/*
 * Opens the order detail screen for orders made directly through the server classes and checks
 * what it shows in each order state. open waits until the status label reaches the expected text,
 * because the detail loads asynchronously. confirmDialogOf taps an action button and then the
 * right-hand button of the dialog that the tap raises. After each action the tests check both
 * sides: the server's order state and stock, and which buttons the screen now shows or hides.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivityTest;
import com.valrilor.etshop.model.order.activity.ToEvaluationActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.valrilor.etshop.model.order.CartOrders.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail: status, address, goods, money, times; the buttons the order's flags show and what they do. */
@RunWith(ShopTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The order id travels as a string extra. The returned activity already shows the given
     * status, so callers can assert on the loaded fields at once.
     */
    static OrderDetailActivity open(OrderApi.Order o, String status) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", String.valueOf(o.id));
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        Wait.until("detail", () -> status.equals(text(a, R.id.tv_order_status)));
        return a;
    }

    static void confirmDialogOf(OrderDetailActivity a, int button) {
        // Wait.settle(510) runs before the click, as it does before the action clicks in these
        // tests. The dialog is then read back as the latest one shown, and its right-hand button
        // is pressed.
        Wait.settle(510);
        a.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
    }

    @Test
    public void paidOrderConfirmReceiptRefundAndEvaluate() {
        Member m = UserLogin.loggedIn();
        OrderApi.Order o = order(m, 4, 2, OrderApi.PAID);
        OrderDetailActivity a = open(o, "待发货");
        assertEquals("订单详情", text(a, R.id.title));
        assertEquals("张三", text(a, R.id.tv_order_member_name));
        assertEquals("上海市 上海市 浦东新区 科技路1号", text(a, R.id.tv_order_member_address));
        assertEquals("星辰数码旗舰店", text(a, R.id.tv_order_store_title));
        assertEquals("¥598.00", text(a, R.id.tv_order_real_money));
        assertEquals("订单编号：" + o.orderNo, text(a, R.id.tv_order_no));
        // Only the prefix is checked because the creation time depends on when the order was made.
        assertTrue(text(a, R.id.tv_order_create_time).startsWith("创建时间：20"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_order_pay_time).getVisibility());
        assertEquals(o.items.get(0).title, ((TextView) a.findViewById(R.id.item_tv_goods_name)).getText().toString());
        // A paid order offers receipt confirmation but neither payment nor cancellation.
        assertEquals(View.GONE, a.findViewById(R.id.item_tv_order_to_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_tv_order_cancel).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_tv_order_confirm).getVisibility());

        // refund/return opens the order's goods in refund mode
        Wait.settle(510);
        a.findViewById(R.id.item_tv_order_refund_return).performClick();
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(ToEvaluationActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(ToEvaluationActivity.REFUNDREQUEST_TYPE, refund.getStringExtra("type"));
        assertEquals(String.valueOf(o.id), refund.getStringExtra("order_id"));

        // confirm receipt: the server's order moves on and the screen offers the review
        confirmDialogOf(a, R.id.item_tv_order_confirm);
        Wait.until("received", () -> "待评价".equals(text(a, R.id.tv_order_status)));
        // Reads the server-side order object directly, so it proves that the request reached the
        // server and not only that the label changed.
        assertEquals(OrderApi.RECEIVED, o.state);
        assertEquals(View.GONE, a.findViewById(R.id.item_tv_order_confirm).getVisibility());
        Wait.settle(510);
        a.findViewById(R.id.item_tv_order_toevaluate).performClick();
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(ToEvaluationActivity.EVALUATION_TYPE, review.getStringExtra("type"));
        assertEquals(String.valueOf(o.id), review.getStringExtra("order_id"));
    }

    @Test
    public void unpaidOrderCanBeCancelled() {
        Member m = UserLogin.loggedIn();
        // Stock is read before the order is made. After the cancellation it must be back at this
        // value.
        int stock = Db.goods(3).skus.get(0).stock;
        OrderApi.Order o = order(m, 3, 1, OrderApi.UNPAID);
        OrderDetailActivity a = open(o, "待付款");
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_tv_order_to_pay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_order_pay_time).getVisibility());
        confirmDialogOf(a, R.id.item_tv_order_cancel);
        Wait.until("cancelled", () -> "已取消".equals(text(a, R.id.tv_order_status)));
        assertEquals(OrderApi.CANCELLED, o.state);
        assertEquals(stock, Db.goods(3).skus.get(0).stock); // given back
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_tv_order_delete).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_tv_order_to_pay).getVisibility());
    }

    @Test
    public void unpaidOrderPaidWithTheBalanceShowsPaid() {
        // The pay password and a 1000 balance are set on the server member before logging in, so
        // the pay popup checks the payment against them.
        Member m = UserLogin.member();
        m.payPassword = "123456";
        m.predeposit = new BigDecimal("1000");
        UserLogin.login(m.name, m.password);
        SharedPreferencesUtils.saveUser(RuntimeEnvironment.getApplication(), "pay_password", "1");
        OrderApi.Order o = order(m, 3, 1, OrderApi.UNPAID);
        OrderDetailActivity a = open(o, "待付款");
        Wait.settle(510);
        a.findViewById(R.id.item_tv_order_to_pay).performClick();
        ConfirmOrderActivityTest.payWithBalance(ConfirmOrderActivityTest.payPopup(), "123456");
        // Two separate waits: first the server's order state, then the screen's status label,
        // which updates after it.
        Wait.until("paid", () -> o.state == OrderApi.PAID);
        Wait.until("shown paid", () -> "待发货".equals(text(a, R.id.tv_order_status)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.item_tv_order_to_pay).getVisibility());
    }
}
