/*
 * Robolectric tests of the cart tab fragment and the cart screen against a cart held by CartApi
 * for a logged-in Member. The main test adds two lines to the server cart, shows the tab again so
 * it reloads, then walks selection, totals, quantity changes, settle and delete, checking both the
 * screen and the server lines. A second test makes token and cart requests fail and checks that
 * dialogs and pulls still end.
 */
package com.valrilor.etshop.model.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivity;
import com.valrilor.etshop.model.shop.activity.ShopActivity;
import com.valrilor.etshop.server.CartApi;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.valrilor.etshop.model.order.CartOrders.cart;
import static com.valrilor.etshop.model.order.CartOrders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: empty when logged out, the server's cart by store, selection and total, quantities, delete, settle. */
@RunWith(ShopTestRunner.class)
public class ShopFragmentTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The goods row `child` of the store row `shop` in the cart list. */
    static View goods(RecyclerView rv, int shop, int child) {
        // Two levels of lists: row(rv, shop) is the store row, and its nested child list holds
        // that store's goods rows.
        return row(row(rv, shop).findViewById(R.id.rv_shopcard_child), child);
    }

    /** Clicks a view of the laid-out list after the app's 500 ms double-click guard. */
    static void click(java.util.function.Supplier<View> view) {
        // 510 ms is just past the 500 ms guard, so a click right after an earlier one is not
        // dropped; the view is looked up only after the wait because the list may have been
        // rebuilt.
        Wait.settle(510);
        view.get().performClick();
    }

    /** Shows the cart tab: the main screen's pager tells the fragment it became visible. */
    static ShopFragment cartTab(FragmentActivity host, ShopFragment f) {
        // Adds the fragment only on the first call; later calls reuse it and set the hint again,
        // which is how the test makes a loaded tab reload.
        if (f == null) {
            f = new ShopFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        }
        f.setUserVisibleHint(true);
        return f;
    }

    @Test
    public void cartByStoreSelectionQuantityDeleteAndSettle() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment f = cartTab(a, null);
        View tab = f.getView();
        RecyclerView rv = tab.findViewById(R.id.rvShop);
        // Logged out, so the bottom bar with the total and settle button stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.rlBottomBar).getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount()); // the empty view

        Member m = UserLogin.loggedIn();
        // Lines are put into the server cart directly; the returned Line objects are read later
        // for the server's quantity and cart id.
        CartApi.Line phone = cart(m, 2, 1);   // 999, store 1
        CartApi.Line cookies = cart(m, 17, 2); // 29.9, store 4
        // Shows the existing fragment again so that it loads the cart of the member who is now
        // logged in.
        cartTab(a, f);
        Wait.until("cart", () -> rv.getAdapter().getItemCount() == 2 && tab.findViewById(R.id.rlBottomBar).getVisibility() == View.VISIBLE);
        // 999 × 1 + 29.9 × 2 = 1058.80, so this first total covers both lines.
        assertEquals("合计：¥1058.80", text(tab, R.id.tvCountMoney));
        assertEquals("星辰数码旗舰店", text(row(rv, 0), R.id.tv_shopcard_item_title));
        // Row 1 is store 4, whose line shows 29.9 × 2 = 59.80.
        assertEquals("¥59.80", text(goods(rv, 1, 0), R.id.tv_child_price));

        // settle with nothing selected is refused
        tab.findViewById(R.id.btnSettle).performClick();
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());

        // select a store, then everything: the total follows
        row(rv, 1).findViewById(R.id.cx_shopcard_item_all).performClick();
        assertEquals("合计：¥59.80", text(tab, R.id.tvCountMoney));
        Wait.settle(0);
        tab.findViewById(R.id.ivSelectAll).performClick();
        assertEquals("合计：¥1058.80", text(tab, R.id.tvCountMoney));
        Wait.settle(0);
        // The second select-all tap clears the selection, so ticking only the phone's row leaves
        // 999.00.
        tab.findViewById(R.id.ivSelectAll).performClick();
        goods(rv, 0, 0).findViewById(R.id.cx_shop_child).performClick();
        assertEquals("合计：¥999.00", text(tab, R.id.tvCountMoney));

        // quantities: + and - change the server's cart; - stops at 1
        click(() -> goods(rv, 0, 0).findViewById(R.id.iv_shop_child_add));
        // Polls both the server line's number and the shown quantity, since the two updates arrive
        // separately.
        Wait.until("quantity 2", () -> phone.number == 2 && "2".equals(text(goods(rv, 0, 0), R.id.tv_shop_child_num)));
        // The total follows the quantity: 999 × 2 = 1998.00.
        assertEquals("合计：¥1998.00", text(tab, R.id.tvCountMoney));
        click(() -> goods(rv, 0, 0).findViewById(R.id.iv_shop_child_sub));
        Wait.until("quantity 1", () -> phone.number == 1 && "1".equals(text(goods(rv, 0, 0), R.id.tv_shop_child_num)));
        // At quantity 1 the minus button only shows a toast; the server quantity must stay 1.
        click(() -> goods(rv, 0, 0).findViewById(R.id.iv_shop_child_sub));
        assertEquals("不能再减了！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, phone.number);

        // settle: the checkout gets the chosen line
        click(() -> tab.findViewById(R.id.btnSettle));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // order_id joins the cart id and quantity with a pipe; for example cart id 7 at quantity 1
        // gives "7|1".
        assertEquals(phone.cartId + "|1", next.getStringExtra("order_id"));
        assertEquals(String.valueOf(m.id), next.getStringExtra("key"));
        // The price extra is a double, compared within 0.001; only the selected phone line counts.
        assertEquals(999.0, next.getDoubleExtra("all_goods_price", 0), 0.001);

        // delete asks first, then the line leaves the server's cart and the screen
        click(() -> goods(rv, 1, 0).findViewById(R.id.iv_shop_child_delete));
        // Confirms the dialog with its right button; the line leaves the server only after this.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // Done once the server holds one line and the list shows one store row.
        Wait.until("deleted", () -> CartApi.lines(m.id).size() == 1 && rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(CartApi.line(m.id, cookies.cartId));
    }

    /** Pulls the cart down and waits until the pull has ended. */
    static void pullAndEnd(View refresh) {
        // Takes a plain View and casts it, so callers can pass a findViewById result directly.
        ScreenText.pull(refresh);
        assertTrue(((SmartRefreshLayout) refresh).isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("the pull ended", () -> !((SmartRefreshLayout) refresh).isRefreshing());
    }

    @Test
    public void failedLoadsEndTheDialogAndThePull() throws Exception {
        // logged out: a pull only shows the empty cart
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment f = cartTab(a, null);
        // Logged out, the pull must still end.
        pullAndEnd(f.getView().findViewById(R.id.refresh));
        ShopActivity out = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The cart screen shows a dialog while it first loads; the pull is tried only after that
        // dialog has closed.
        Wait.until("the first load", () -> !ShadowDialog.getLatestDialog().isShowing());
        pullAndEnd(out.findViewById(R.id.refresh));

        UserLogin.loggedIn();
        // While token requests fail, the screen's dialog must still close and pulls on both the
        // screen and the tab must still end.
        try (AutoCloseable fault = ServerFaults.failing("/api/getToken")) {
            ShopActivity s = Robolectric.buildActivity(ShopActivity.class).setup().get();
            Wait.until("the dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
            pullAndEnd(s.findViewById(R.id.refresh));
            pullAndEnd(f.getView().findViewById(R.id.refresh));
        }
        // After the first block is closed only the cart list request fails.
        try (AutoCloseable fault = ServerFaults.failing("/api/cartList")) {
            pullAndEnd(f.getView().findViewById(R.id.refresh));
        }
    }

    @Test
    public void cartScreenShowsTheCart() {
        Member m = UserLogin.loggedIn();
        // 59 × 3 = 177.00, the total checked at the end.
        cart(m, 12, 3); // 59 × 3, store 3
        ShopActivity s = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_shop);
        Wait.until("cart", () -> rv.getAdapter().getItemCount() == 1 && s.findViewById(R.id.rlBottomBar).getVisibility() == View.VISIBLE);
        assertEquals("购物车", text(s.getWindow().getDecorView(), R.id.title));
        assertEquals("木棉服饰", text(row(rv, 0), R.id.tv_shopcard_item_title));
        assertEquals("3", text(goods(rv, 0, 0), R.id.tv_shop_child_num));
        assertEquals("合计：¥177.00", text(s.getWindow().getDecorView(), R.id.tvCountMoney));
    }
}

