/*
 * Runs checkout on the order confirmation screen, both from cart lines and by buy-now. open builds
 * the activity from the given extras and waits for the goods list, which fills only after the
 * server answers. The cart path passes cart ids and quantities in order_id; the buy-now path sets
 * order_type 1 and passes a goods id with its quantity. payPopup and payWithBalance are public so
 * other order tests reuse the same popup steps. After the screen acts, each test checks the
 * server's orders, vouchers, cart, stock and balance.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.user.activity.AddressManagementActivity;
import com.valrilor.etshop.model.user.bean.AddressManagerListBean;
import com.valrilor.etshop.server.CartApi;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.StoreApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.valrilor.etshop.model.order.CartOrders.address;
import static com.valrilor.etshop.model.order.CartOrders.cart;
import static com.valrilor.etshop.model.order.CartOrders.layout;
import static com.valrilor.etshop.model.order.CartOrders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from the cart and by buy-now: stores, coupons, address, pay way, submit and balance payment. */
@RunWith(ShopTestRunner.class)
public class ConfirmOrderActivityTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ConfirmOrderActivity open(Intent extras) {
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_goods);
        // An empty goods list means the order preview has not loaded yet.
        Wait.until("buyStep", () -> rv.getAdapter().getItemCount() > 0);
        return a;
    }

    /** The pay popup once it shows. */
    public static View payPopup() {
        Wait.until("pay popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Requires a showing popup that holds btn_to_pay, so another popup, such as the coupon
            // one, cannot satisfy the wait.
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btn_to_pay) != null;
        });
        // Lays the content out so its children can be clicked and read.
        return layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    public static void payWithBalance(View popup, String password) {
        // Selects the balance option before typing the password and pressing pay.
        popup.findViewById(R.id.cx_defaule_predeposit).performClick();
        ((EditText) popup.findViewById(R.id.et_pwd)).setText(password);
        Wait.settle(510);
        popup.findViewById(R.id.btn_to_pay).performClick();
    }

    /** A 10 yuan voucher of the store for the member, from the given order amount on. */
    static StoreApi.Voucher voucher(Member m, int storeId, String fullMoney) {
        StoreApi.Voucher v = new StoreApi.Voucher();
        // The id is unique per member and store while store ids stay below 10; for example, member
        // 7 and store 1 give 800071.
        v.id = 800000 + m.id * 10 + storeId;
        v.storeId = storeId;
        v.memberId = m.id;
        v.money = new BigDecimal("10");
        v.fullMoney = new BigDecimal(fullMoney);
        v.endTime = "2030-12-31";
        // The voucher goes straight into the member's list in StoreApi, without any screen.
        StoreApi.vouchers(m.id).add(v);
        return v;
    }

    @Test
    public void checkoutFromCartWithCouponAddressAndBalancePayment() {
        Member m = UserLogin.loggedIn();
        m.payPassword = "123456";
        m.predeposit = new BigDecimal("5000");
        address(m);
        StoreApi.Voucher v = voucher(m, 1, "99");
        CartApi.Line line = cart(m, 2, 1); // 999
        // all_goods_price matches the single line at 999, and order_id is "cartId|quantity".
        ConfirmOrderActivity a = open(new Intent().putExtra("all_goods_price", 999.0)
                .putExtra("key", String.valueOf(m.id)).putExtra("order_id", line.cartId + "|1"));
        View screen = a.getWindow().getDecorView();
        assertEquals("¥999.00", text(screen, R.id.tv_all_price));
        assertEquals("收货人:张三  13800000000", text(screen, R.id.tv_member_name_phone));
        View store = row(a.findViewById(R.id.rv_goods), 0);
        assertEquals("星辰数码旗舰店", text(store, R.id.tv_shopcard_item_title));
        assertEquals(Db.goods(2).name, text(row(store.findViewById(R.id.rv_shopcard_child), 0), R.id.tv_shop_child_title));
        Spinner coupons = store.findViewById(R.id.tv_please_select);
        // The adapter lists the "请选择" (please select) entry plus the voucher, so the count is 2.
        assertEquals(2, coupons.getAdapter().getCount()); // "请选择" and the voucher

        // a remark typed, then the voucher chosen: the amount to pay drops by its money
        ((EditText) store.findViewById(R.id.et_store_remark)).setText("请工作日送货");
        coupons.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        coupons.setSelection(1);
        layout(screen);
        // 999.00 less the 10 yuan voucher gives 989.00. The voucher's threshold of 99 is below
        // 999, so it applies.
        Wait.until("coupon applied", () -> "¥989.00".equals(text(screen, R.id.tv_all_price)));

        // address: the address list in select mode, its choice comes back
        Wait.settle(510);
        a.findViewById(R.id.ll_selece_address).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("is_select_address", false));
        // The chosen address is built from JSON in the bean's field names. Its id is derived from
        // the member id, e.g. member 7 gives 900007.
        AddressManagerListBean.DataBean.AddressListBean chosen = new Gson().fromJson("{\"address_id\":" + (900000 + m.id)
                + ",\"address_name\":\"李四\",\"address_phone\":\"13900000000\",\"pre\":\"上海市\",\"city\":\"上海市\","
                + "\"country\":\"浦东新区\",\"address_street\":\"科技路1号\"}", AddressManagerListBean.DataBean.AddressListBean.class);
        // The result code is 500, and the name and phone label must follow the returned address.
        shadowOf(a).receiveResult(pick, 500, new Intent().putExtra("address_data", chosen));
        assertEquals("收货人:李四  13900000000", text(screen, R.id.tv_member_name_phone));

        // pay way: the choice screen and its answer
        Wait.settle(510);
        a.findViewById(R.id.ll_pay_status).performClick();
        Intent way = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectPayWayActivity.class.getName(), way.getComponent().getClassName());
        // Two results arrive in turn, pay_type 1 and then 2, so the last choice, 2, is the balance
        // label at submit.
        shadowOf(a).receiveResult(way, 500, new Intent().putExtra("pay_type", 1));
        assertEquals("在线支付", text(screen, R.id.tv_pay_status));
        shadowOf(a).receiveResult(way, 500, new Intent().putExtra("pay_type", 2));
        assertEquals("余额支付", text(screen, R.id.tv_pay_status));

        // submit: the order is made (voucher used, line out of the cart) and the pay popup shows
        Wait.settle(510);
        a.findViewById(R.id.btn_commit).performClick();
        View popup = payPopup();
        List<OrderApi.Order> orders = OrderApi.orders(m.id);
        assertEquals(1, orders.size());
        OrderApi.Order o = orders.get(0);
        assertEquals(OrderApi.UNPAID, o.state);
        // compareTo ignores BigDecimal scale, so 989 and 989.00 compare equal.
        assertEquals(0, new BigDecimal("989").compareTo(o.realMoney()));
        assertEquals(1, v.state);
        assertEquals("请工作日送货", o.message);
        assertTrue(CartApi.lines(m.id).isEmpty());
        assertEquals("¥989.00", text(popup, R.id.tv_real_money));
        assertEquals("¥5000", text(popup, R.id.tv_predeposit));

        // WeChat and Alipay are not connected
        popup.findViewById(R.id.iv_weixin).performClick();
        // Only the toast is checked; no order state changes.
        assertEquals("未接入", ShadowToast.getTextOfLatestToast());

        // a wrong pay password is refused, the popup comes back for the same order, the right one pays
        payWithBalance(popup, "000000");
        Wait.until("refused", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderApi.UNPAID, o.state);
        Wait.settle(510);
        a.findViewById(R.id.btn_commit).performClick();
        View again = payPopup();
        // Committing again must reuse the unpaid order, so the order count stays at 1.
        assertEquals(1, OrderApi.orders(m.id).size());
        payWithBalance(again, "123456");
        Wait.until("paid", () -> a.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderApi.PAID, o.state);
        // The balance of 5000 less the 989 paid leaves 4011.
        assertEquals(0, new BigDecimal("4011").compareTo(m.predeposit));
    }

    @Test
    public void eachStoreKeepsItsOwnRemarkWhenAVoucherRebindsTheRows() {
        Member m = UserLogin.loggedIn();
        address(m);
        // Both stores get a 10 yuan voucher with a threshold of 50.
        voucher(m, 3, "50");
        voucher(m, 4, "50");
        CartApi.Line shirt = cart(m, 12, 1);
        CartApi.Line nuts = cart(m, 16, 1);
        ConfirmOrderActivity a = open(new Intent().putExtra("all_goods_price", 148.0).putExtra("key", String.valueOf(m.id))
                .putExtra("order_id", shirt.cartId + "|1," + nuts.cartId + "|1"));
        View screen = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.rv_goods);
        assertEquals("木棉服饰", text(row(rv, 0), R.id.tv_shopcard_item_title));
        ((EditText) row(rv, 0).findViewById(R.id.et_store_remark)).setText("衣服要M码");
        EditText second = row(rv, 1).findViewById(R.id.et_store_remark);
        // The second remark is typed while it has focus, so the rebind happens with a focused
        // field.
        second.requestFocus();
        second.setText("坚果别压");

        // the second store's voucher rebinds the rows: each still shows and keeps its own remark
        Spinner coupons = row(rv, 1).findViewById(R.id.tv_please_select);
        coupons.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        coupons.setSelection(1);
        layout(screen);
        // 148.00 less the single 10 yuan voucher on the second store gives 138.00.
        Wait.until("coupon applied", () -> "¥138.00".equals(text(screen, R.id.tv_all_price)));
        assertEquals("衣服要M码", text(row(rv, 0), R.id.et_store_remark));
        assertEquals("坚果别压", text(row(rv, 1), R.id.et_store_remark));
        ((EditText) row(rv, 1).findViewById(R.id.et_store_remark)).setText("坚果别压，谢谢");

        Wait.settle(510);
        a.findViewById(R.id.btn_commit).performClick();
        payPopup();
        List<OrderApi.Order> orders = OrderApi.orders(m.id);
        assertEquals(2, orders.size());
        for (OrderApi.Order o : orders) {
            // Store 3's order must carry the first remark, and the other store's order the edited
            // second remark.
            assertEquals(o.storeId == 3 ? "衣服要M码" : "坚果别压，谢谢", o.message);
        }
    }

    @Test
    public void buyNowShowsTheGoodsAndNeedsAnAddress() {
        Member m = UserLogin.loggedIn();
        ConfirmOrderActivity a = open(new Intent().putExtra("order_type", 1).putExtra("key", String.valueOf(m.id))
                .putExtra("order_id", "16|2").putExtra("goods_skus", ""));
        View screen = a.getWindow().getDecorView();
        // 178.00 is the total for quantity 2, which the row shows as x2 below.
        assertEquals("¥178.00", text(screen, R.id.tv_all_price));
        View store = row(a.findViewById(R.id.rv_goods), 0);
        assertEquals("x2", text(row(store.findViewById(R.id.rv_shopcard_child), 0), R.id.tv_child_goods_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_selece_address).getVisibility());
        a.findViewById(R.id.btn_commit).performClick();
        // Submit is refused with a toast, and no order reaches the server.
        assertEquals("请到我的页面设置收获地址再进行支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(OrderApi.orders(m.id).isEmpty());
    }

    @Test
    public void balanceTooLowIsRefused() {
        Member m = UserLogin.loggedIn();
        m.payPassword = "123456";
        m.predeposit = new BigDecimal("10");
        address(m);
        Db.Sku blue = Db.goods(20).sku(2002);
        // Stock is read before the order; submitting takes one unit from this sku.
        int stock = blue.stock;
        // buy-now of a goods with specs: buyStepTwo gets no goods_skus, the server keeps buyStep's choice
        ConfirmOrderActivity a = open(new Intent().putExtra("order_type", 1).putExtra("key", String.valueOf(m.id))
                .putExtra("order_id", "20|1").putExtra("goods_skus", "1:14"));
        a.findViewById(R.id.btn_commit).performClick();
        View popup = payPopup();
        assertEquals(2002, OrderApi.orders(m.id).get(0).items.get(0).skuId);
        // The stock drops at submit, before any payment.
        assertEquals(stock - 1, blue.stock);
        assertEquals("¥10", text(popup, R.id.tv_predeposit));
        payWithBalance(popup, "123456");
        Wait.until("refused", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderApi.UNPAID, OrderApi.orders(m.id).get(0).state);
        // The refused payment leaves the balance at 10 and the order unpaid.
        assertEquals(0, new BigDecimal("10").compareTo(m.predeposit));
    }
}
