/*
 * Tests the favourite-shops list. In the first test a member's two favourites appear in order, a
 * row opens its store, deleting both through a confirm dialog empties the list, the empty button
 * leads home, and the left tab switches to favourite goods. The second test covers a visitor's
 * refused load and refresh, then a member with sixteen favourites whose refresh fails and whose
 * second page fails and is retried. Shop rows added to the shared seed are removed in finally, so
 * later tests see the usual data.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.server.StoreApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valrilor.etshop.model.user.activity.MyFootStepActivityTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class ShopStoreCollectionActivityTest {

    /** Taps the empty list's button and returns what it opened; it also asks MainActivity for the home tab. */
    static Intent emptyListLeadsHome(android.app.Activity a, RecyclerView rv) {
        List<ShowHomeEvent> events = new ArrayList<>();
        // The bus subscription collects ShowHomeEvent posts; it is dropped after the wait so it
        // does not outlive this call.
        rx.Subscription s = RxBus.getDefault().toObserverable(ShowHomeEvent.class).subscribe(events::add);
        // The empty button sits inside the list, so the list is laid out before the button is
        // looked up.
        CartOrders.layout(rv).findViewById(R.id.tv_empty_btn).performClick();
        Wait.until("the home event", () -> !events.isEmpty());
        s.unsubscribe();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    @Test
    public void favouriteShopsOpenRemoveAndLeadHome() {
        Member m = UserLogin.loggedIn();
        // Stores 2 and 3 are added in that order, and the list shows their names in the same
        // order.
        StoreApi.favStores(m.id).addAll(Arrays.asList(2, 3));
        ShopStoreCollectionActivity a = Robolectric.buildActivity(ShopStoreCollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_shop_store);
        Wait.until("the shops", () -> count(rv) == 2);
        assertEquals(Arrays.asList("青禾家电专营店", "木棉服饰"), ScreenText.texts(CartOrders.layout(rv), R.id.tv_store_name));

        CartOrders.row(rv, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCardDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 is store 3, whose id is passed to the store page as a string extra.
        assertEquals("3", open.getStringExtra("store_id"));

        CartOrders.row(rv, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting row 0 removes only store 2 on the server, leaving store 3 before the list
        // reloads to one row.
        assertEquals(Arrays.asList(3), new ArrayList<>(StoreApi.favStores(m.id)));
        Wait.until("the list reloaded", () -> count(rv) == 1);

        CartOrders.row(rv, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("the empty list", () -> ScreenText.find(CartOrders.layout(rv), "你的收藏列表还是空的") != null);
        assertTrue(StoreApi.favStores(m.id).isEmpty());
        emptyListLeadsHome(a, rv);

        // The left tab starts the goods favourites and finishes this screen rather than keeping
        // both open.
        a.findViewById(R.id.rb_left).performClick();
        assertEquals(GoodsCollectionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Pulls the list to refresh and lets its delayed request go. */
    private static void pull(SmartRefreshLayout refresh) {
        ScreenText.pull(refresh);
        assertTrue(refresh.isRefreshing());
        // Advances the main looper 600 ms so that a refresh request posted with a delay actually
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aRefusedOrFailedRefreshOrPageEndsItsSpinner() throws Exception {
        // No member is logged in, so the first load is refused with the login prompt.
        ShopStoreCollectionActivity out = Robolectric.buildActivity(ShopStoreCollectionActivity.class).setup().get();
        Wait.until("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        SmartRefreshLayout outRefresh = out.findViewById(R.id.refresh_shop_store);
        pull(outRefresh);
        // Even a refused refresh must stop its spinner.
        Wait.until("the refused refresh ended", () -> !outRefresh.isRefreshing());

        Member m = UserLogin.loggedIn();
        List<Db.Store> more = new ArrayList<>();
        synchronized (Db.LOCK) {
            // Twelve extra stores, 9001 to 9012, reuse store 2's logo; together with stores 1 to 4
            // the member has sixteen favourites.
            for (int id = 9001; id <= 9012; id++) {
                Db.Store s = new Db.Store();
                s.id = id;
                s.name = "店铺" + id;
                s.logo = Db.store(2).logo;
                more.add(s);
                StoreApi.favStores(m.id).add(id);
            }
            Db.seed.stores.addAll(more);
            StoreApi.favStores(m.id).addAll(Arrays.asList(1, 2, 3, 4));
        }
        try {
            ShopStoreCollectionActivity a = Robolectric.buildActivity(ShopStoreCollectionActivity.class).setup().get();
            RecyclerView rv = a.findViewById(R.id.rv_shop_store);
            SmartRefreshLayout refresh = a.findViewById(R.id.refresh_shop_store);
            // The first page holds 15 of the 16, leaving one row for the second page that
            // failThenRetry checks.
            Wait.until("the first page", () -> count(rv) == 15);
            // The list path fails only while this handle is open, and try-with-resources closes it
            // before the retry check.
            try (AutoCloseable f = ServerFaults.failing("/api/shop_collection_list")) {
                pull(refresh);
                Wait.until("the failed refresh ended", () -> !refresh.isRefreshing());
            }
            ScreenText.failThenRetry(rv, null, "/api/shop_collection_list", 16);
        } finally {
            synchronized (Db.LOCK) {
                // The extra stores are removed under the lock in finally, so later tests see the
                // seed without them even if an assertion fails.
                Db.seed.stores.removeAll(more);
            }
        }
    }
}
