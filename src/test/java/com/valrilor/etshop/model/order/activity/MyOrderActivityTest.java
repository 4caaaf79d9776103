/*
 * Drives the order list screen under Robolectric against the test server's order store. Each test
 * seeds orders for a logged-in member with order(), opens the screen with a state extra, and reads
 * results from the adapter's data or the bound row views. The helpers open, list, shown and click
 * are shared by all three tests. shown doubles as the load check: tests poll it with Wait.until
 * until the expected orders appear. The tests cover filtering by state, search and paging by ten;
 * retrying a failed page, reloading and a failed refresh; and the row actions through to paying
 * with the balance.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.OrderDetailActivity;
import com.valrilor.etshop.model.order.adapter.MyOrderAdapter;
import com.valrilor.etshop.model.order.bean.MyOrderBean;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.valrilor.etshop.model.order.CartOrders.layout;
import static com.valrilor.etshop.model.order.CartOrders.order;
import static com.valrilor.etshop.model.order.CartOrders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的订单: lists by state, paging, search, and cancel / confirm receipt / delete / pay from a row. */
@RunWith(ShopTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Runs setup() so the screen is created and resumed before it is returned; each call builds a
     * separate instance, so several lists can be open at once, as in the first test.
     */
    public static MyOrderActivity open(String state) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("state_type", state);
        return Robolectric.buildActivity(MyOrderActivity.class, i).setup().get();
    }

    static RecyclerView list(MyOrderActivity a) {
        return a.findViewById(R.id.rv_order_fm);
    }

    /** The order numbers shown, top down. */
    static List<Integer> shown(MyOrderActivity a) {
        // Reads the adapter's data rather than the views, so rows scrolled out of sight still
        // count and the order is the adapter's order.
        List<Integer> ids = new ArrayList<>();
        for (Object g : ((MyOrderAdapter) list(a).getAdapter()).getData()) {
            ids.add(((com.valrilor.etshop.model.order.bean.MyOrderBean.DataBean.OrderGroupListBean) g).getOrder_list().getOrder_id());
        }
        return ids;
    }

    static void click(MyOrderActivity a, int position, int id) {
        // Settles for 510 ms before every tap, the same gap used before the pay button further
        // down; row() must then find a bound view at that position.
        Wait.settle(510);
        row(list(a), position).findViewById(id).performClick();
    }

    @Test
    public void ordersByStatePagingAndSearch() {
        Member m = UserLogin.loggedIn();
        // Three orders in three states, with received seeded last; the all list is expected to
        // show it first.
        OrderApi.Order unpaid = order(m, 3, 1, OrderApi.UNPAID);
        OrderApi.Order paid = order(m, 4, 1, OrderApi.PAID);
        OrderApi.Order received = order(m, 5, 2, OrderApi.RECEIVED);

        MyOrderActivity all = open("state_all");
        Wait.until("all orders", () -> shown(all).size() == 3);
        assertEquals(received.id, (int) shown(all).get(0));
        assertEquals("我的订单", ((TextView) all.findViewById(R.id.title)).getText().toString());
        View top = row(list(all), 0);
        assertEquals("待评价", ((TextView) top.findViewById(R.id.item_tv_state_desc)).getText().toString());
        // A received order shows the evaluate button and hides the pay bar.
        assertEquals(View.VISIBLE, top.findViewById(R.id.item_tv_order_toevaluate).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.ll_topay).getVisibility());

        MyOrderActivity toPay = open("state_new");
        Wait.until("to pay", () -> shown(toPay).size() == 1);
        assertEquals(unpaid.id, (int) shown(toPay).get(0));
        // The pay bar's text carries the order total with two decimals.
        assertEquals("订单支付（¥199.00）", ((TextView) row(list(toPay), 0).findViewById(R.id.tv_topay)).getText().toString());
        MyOrderActivity toShip = open("state_send");
        // Each state extra keeps only its own order: state_send shows the paid one, and
        // state_noeval shows the received one.
        Wait.until("to ship", () -> shown(toShip).size() == 1 && shown(toShip).get(0) == paid.id);
        MyOrderActivity toEvaluate = open("state_noeval");
        Wait.until("to evaluate", () -> shown(toEvaluate).size() == 1 && shown(toEvaluate).get(0) == received.id);

        // search by goods name in the all list
        ((EditText) all.findViewById(R.id.et_order_search)).setText("充电宝");
        // The search runs on the already open all list; only the received order's goods match.
        all.findViewById(R.id.tv_order_search).performClick();
        Wait.until("search", () -> shown(all).size() == 1 && shown(all).get(0) == received.id);

        // pages of ten
        for (int i = 0; i < 9; i++) {
            // Nine more orders make twelve in all: ten on the first page and two on the second.
            order(m, 16, 1, OrderApi.UNPAID);
        }
        MyOrderActivity paged = open("state_all");
        Wait.until("first page", () -> shown(paged).size() == 10);
        RecyclerView rv = list(paged);
        // Scrolling to the last adapter position and laying out reaches the list's end; idleFor
        // then moves the main looper 600 ms ahead so delayed work can run and fetch page two.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("second page", () -> shown(paged).size() == 12);
    }

    @Test
    public void aFailedPageIsAskedAgainAndAReceiptOnPageTwoReloadsTheList() throws Exception {
        Member m = UserLogin.loggedIn();
        OrderApi.Order toReceive = order(m, 5, 1, OrderApi.PAID);
        // Eleven orders with toReceive seeded first, so it ends up alone on page two at index 10.
        for (int i = 0; i < 10; i++) {
            order(m, 16, 1, OrderApi.UNPAID);
        }
        MyOrderActivity a = open("state_all");
        Wait.until("first page", () -> shown(a).size() == 10);
        RecyclerView rv = list(a);

        // the second page fails: its footer says so, and a tap asks for it again
        ScreenText.failThenRetry(rv, null, "/api/getToken", 11);
        assertEquals(toReceive.id, (int) shown(a).get(10));

        // receipt confirmed on page two: the list starts again at page one, no order twice
        click(a, 10, R.id.item_tv_order_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // The reload is recognised when no row still shows the paid state's text, which means the
        // list was fetched again from page one.
        Wait.until("reloaded", () -> toReceive.state == OrderApi.RECEIVED && ((MyOrderAdapter) rv.getAdapter()).getData().stream()
                .noneMatch(g -> ((MyOrderBean.DataBean.OrderGroupListBean) g).getOrder_list().getState_desc().equals("待发货")));
        Wait.settle(1200);
        // Equal set and list sizes show that no order id appears twice after the reload.
        assertEquals(new HashSet<>(shown(a)).size(), shown(a).size());

        // a failed pull to refresh ends
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_order_fm);
        // The fault lasts only inside the try block; close() removes it.
        try (AutoCloseable f = ServerFaults.failing("/api/order_list")) {
            rv.scrollToPosition(0);
            ScreenText.pull(layout(refresh));
            // The pull must start a refresh, so the wait after it checks that a failed request
            // ends that refresh.
            assertTrue(refresh.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Wait.until("refresh ended", () -> !refresh.isRefreshing());
        }
    }

    @Test
    public void cancelConfirmDeleteAndPayFromTheList() {
        Member m = UserLogin.member();
        // The pay password and the 1000 balance are set on the member before login, and the
        // pay_password preference is saved before any screen opens.
        m.payPassword = "123456";
        m.predeposit = new BigDecimal("1000");
        UserLogin.login(m.name, m.password);
        SharedPreferencesUtils.saveUser(RuntimeEnvironment.getApplication(), "pay_password", "1");
        OrderApi.Order toCancel = order(m, 3, 1, OrderApi.UNPAID);
        OrderApi.Order toPay = order(m, 4, 1, OrderApi.UNPAID);
        OrderApi.Order toReceive = order(m, 5, 1, OrderApi.PAID);

        MyOrderActivity a = open("state_all");
        Wait.until("orders", () -> shown(a).size() == 3);
        // rows: toReceive, toPay, toCancel
        click(a, 2, R.id.item_tv_order_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("cancelled", () -> toCancel.state == OrderApi.CANCELLED && ShadowToast.getTextOfLatestToast().equals("订单已取消"));
        // Once reloaded, the cancelled row at position 2 offers delete.
        Wait.until("reloaded", () -> row(list(a), 2).findViewById(R.id.item_tv_order_delete).getVisibility() == View.VISIBLE);

        click(a, 0, R.id.item_tv_order_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("received", () -> toReceive.state == OrderApi.RECEIVED);

        click(a, 2, R.id.item_tv_order_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // Deleting the cancelled order leaves two rows: toReceive and toPay.
        Wait.until("deleted", () -> toCancel.deleted && shown(a).size() == 2);

        // pay from the list with the balance
        click(a, 1, R.id.ll_topay);
        Wait.until("pay popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btn_to_pay) != null;
        });
        View popup = layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Picks the balance option and enters the same pay password set on the member.
        popup.findViewById(R.id.cx_defaule_predeposit).performClick();
        ((EditText) popup.findViewById(R.id.et_pwd)).setText("123456");
        Wait.settle(510);
        popup.findViewById(R.id.btn_to_pay).performClick();
        Wait.until("paid", () -> toPay.state == OrderApi.PAID);
        Wait.until("toast", () -> "恭喜您，支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("shown paid", () -> "待发货".equals(((TextView) row(list(a), 1).findViewById(R.id.item_tv_state_desc)).getText().toString()));
        // 1000 − 701 = 299 was taken from the balance for toPay.
        assertEquals(0, new BigDecimal("701").compareTo(m.predeposit));

        // a row opens the order's detail
        click(a, 0, R.id.item_tv_order_detail);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order id as a digits-only string extra.
        assertTrue(detail.getStringExtra("order_id").matches("\\d+"));
    }
}
