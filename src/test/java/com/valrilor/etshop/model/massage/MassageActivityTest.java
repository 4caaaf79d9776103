/*
 * Robolectric tests of the message list of a logged-in member, fed by messages and orders added to
 * the test server. The list shows ten messages a page, newest first, and marks unread rows.
 * Tapping a row opens the order or refund its link names and marks it read. Deleting asks for
 * confirmation first. A failed load must end the pull and offer the page again, and an empty list
 * shows a placeholder that leads away.
 */
package com.valrilor.etshop.model.massage;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.model.order.OrderDetailActivity;
import com.valrilor.etshop.model.order.activity.RefundDetailActivity;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Messages;
import com.valrilor.etshop.server.OrderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.valrilor.etshop.model.user.activity.MyFootStepActivityTest.count;
import static com.valrilor.etshop.model.user.activity.MyFootStepActivityTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class MassageActivityTest {

    @Test
    public void messagesArePagedReadOpenedAndDeleted() {
        Member m = UserLogin.loggedIn();
        // Nine system messages plus one refund and one order message make 11, so the first page
        // holds 10 and the second page 1.
        for (int i = 1; i <= 9; i++) {
            Messages.add(m.id, "系统消息", "第" + i + "条", "");
        }
        Messages.add(m.id, "退款消息", "退款申请已提交，等待商家审核", "/refund_detail?refund_id=77");
        // A paid order on goods 1 supplies a real order id for the order message's link.
        OrderApi.Order o = CartOrders.order(m, 1, 1, OrderApi.PAID);
        Messages.Message orderMsg = Messages.add(m.id, "订单消息", "订单" + o.orderNo + "：已付款", "/order_detail?order_id=" + o.id);

        MassageActivity a = Robolectric.buildActivity(MassageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_msg);
        // count comes from MyFootStepActivityTest and counts the list's rows.
        Wait.until("the first page", () -> count(rv) == 10);
        // The order message, added last, is the top row, so the list is newest first.
        assertEquals("订单消息", ScreenText.texts(CartOrders.layout(rv), R.id.tv_title).get(0));
        // A visible iv_is_read marks the row as unread.
        assertEquals(View.VISIBLE, CartOrders.row(rv, 0).findViewById(R.id.iv_is_read).getVisibility());
        scrollToEnd(rv);
        // Advancing the main looper clock by 600 ms lets the delayed load-more work run after the
        // scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("the second page", () -> count(rv) == 11);

        rv.scrollToPosition(0);
        // Row 0 links /order_detail?order_id=..., which should open OrderDetailActivity with that
        // id as a string extra.
        CartOrders.row(rv, 0).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(String.valueOf(o.id), order.getStringExtra("order_id"));
        // Opening the message marks it read on the server, and the row then hides its unread mark.
        Wait.until("read", () -> orderMsg.read);
        Wait.until("the unread mark gone", () -> CartOrders.row(rv, 0).findViewById(R.id.iv_is_read).getVisibility() == View.GONE);

        // Row 1 is the refund message; its refund_id 77 is passed on as a string extra.
        CartOrders.row(rv, 1).performClick();
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("77", refund.getStringExtra("refund_id"));

        // Row 2 is "第9条", the newest system message; dialog_right is the confirming button of the
        // dialog the delete opens.
        CartOrders.row(rv, 2).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Messages.Message> left = Messages.list(m.id);
        // 11 messages minus the deleted one leaves 10 on the server.
        assertEquals(10, left.size());
        assertFalse(left.stream().anyMatch(x -> "第9条".equals(x.text)));
        Wait.until("the row removed", () -> count(rv) == 10);
        assertFalse(ScreenText.texts(CartOrders.layout(rv), R.id.tv_content).contains("第9条"));
    }

    @Test
    public void failedLoadsEndThePullAndThePageIsAskedForAgain() throws Exception {
        Member m = UserLogin.loggedIn();
        // Eleven messages make a second page exist, and 11 is the row count failThenRetry expects
        // once that page is loaded.
        for (int i = 1; i <= 11; i++) {
            Messages.add(m.id, "系统消息", "第" + i + "条", "");
        }
        MassageActivity a = Robolectric.buildActivity(MassageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_msg);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        Wait.until("the first page", () -> count(rv) == 10);
        ScreenText.failThenRetry(rv, refresh, "/api/get_user_list", 11);
    }

    @Test
    public void noMessagesShowTheEmptyList() {
        UserLogin.loggedIn();
        MassageActivity a = Robolectric.buildActivity(MassageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_msg);
        // The placeholder only binds once the list is laid out, hence CartOrders.layout inside the
        // wait.
        Wait.until("the empty list", () -> ScreenText.find(CartOrders.layout(rv), "您还没有和任何人联系过") != null);
        // The placeholder's button closes the message screen.
        ScreenText.find(rv, "返回首页").performClick();
        assertTrue(a.isFinishing());
    }
}
