/*
 * Tests the home tab against the seeded server data. Section sizes must match Db.seed.home. A pull
 * to refresh must reload a hot goods price changed on the server, and a failed reload must still
 * stop the spinner. Each picture or category cell must start the screen its link names, carrying
 * the id taken from that link, and the header buttons must switch MainActivity's tabs or ask for a
 * login first. openHome hosts a bare HomeFragment and must run before root or click are used;
 * click consumes each started intent, so every check sees only what its own tap started.
 */
package com.valrilor.etshop.model.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.WebViewActivity;
import com.valrilor.etshop.model.find.FindFragment;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.massage.MassageActivity;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.home.adapter.HomeAdapter;
import com.valrilor.etshop.model.home.activity.SearchGoodResultActivity;
import com.valrilor.etshop.model.home.bean.SearchKeyBean;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.other.ActivityListFragment;
import com.valrilor.etshop.model.other.activity.ActivityFindDetailActivity;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.ServerFaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's sections, pull to refresh and its picture links, against the server's /api/index. */
@RunWith(ShopTestRunner.class)
public class HomeLinksTest {

    /**
     * Set by openHome; both stay null in a test that never calls it.
     */
    private FragmentActivity activity;
    private View root;

    /**
     * commitNow attaches the fragment at once, so its views are findable under
     * android.R.id.content on the next line. The wait treats rows in the you-like list as the sign
     * that the index data has been bound.
     */
    private void openHome() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        root = activity.findViewById(android.R.id.content);
        Wait.until("home sections", () -> {
            RecyclerView youLike = root.findViewById(R.id.rv_you_list);
            return youLike != null && youLike.getAdapter().getItemCount() > 0;
        });
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so an intent left by an
     * earlier tap cannot be mistaken for this one. A tap that starts nothing fails at
     * assertNotNull.
     */
    private Intent click(int id) {
        ScreenText.tap(root.findViewById(id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Takes the text between the first and second "=" of pic_url, for example "x?id=7" gives "7".
     * A pic_url without "=" throws ArrayIndexOutOfBoundsException.
     */
    private static String linkValue(Db.Pic pic) {
        return pic.pic_url.split("=")[1];
    }

    @Test
    public void sectionsShowAndRefreshReloadsThem() throws Exception {
        openHome();
        // The expected sizes come from the same seed the fake server answers with.
        Db.Home home = Db.seed.home;
        RecyclerView youLike = root.findViewById(R.id.rv_you_list);
        assertEquals(home.goods.size(), youLike.getAdapter().getItemCount());
        RecyclerView categories = root.findViewById(R.id.rv_shop_type);
        assertEquals(home.categories.size(), categories.getAdapter().getItemCount());
        // The advertising picture and the sixth home4 picture being visible shows that the picture
        // sections were bound, not only the lists.
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_home_advertising_one).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_home2_six).getVisibility());

        // the first hot goods gets a new price on the server; a pull reloads it
        Db.Goods hot = Db.goods(home.hot_goods.get(0));
        // The old price is kept so the finally block can put it back, because Db.seed is read by
        // the other tests too.
        BigDecimal old = hot.price;
        try {
            // Writes to server data go under Db.LOCK, since the server reads it from another
            // thread.
            synchronized (Db.LOCK) {
                hot.price = old.add(BigDecimal.ONE);
            }
            SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
            ScreenText.pull(refresh);
            // Each poll advances the main looper by 100 ms so the refresh callbacks can run. Both
            // conditions must hold: the first hot row shows the new price as a plain string (for
            // example 99.00 plus one gives "100.00"), and the spinner has stopped.
            Wait.until("the new price", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                HomeAdapter hotGoods = (HomeAdapter) ((RecyclerView) root.findViewById(R.id.rv_head)).getAdapter();
                return hotGoods.getData().get(0).getGoods_price().equals(hot.price.toPlainString()) && !refresh.isRefreshing();
            });
        } finally {
            synchronized (Db.LOCK) {
                hot.price = old;
            }
        }
        // a failed reload ends the pull too
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // /api/index fails only until try-with-resources closes the fault, so later tests get a
        // working server.
        try (AutoCloseable fault = ServerFaults.failing("/api/index")) {
            ScreenText.pull(refresh);
            // Checking that the pull started a refresh makes the later wait prove that the failure
            // ended it, not that no pull happened.
            assertTrue(refresh.isRefreshing());
            // Gives the header's animations and the failing request 600 ms of main-looper time
            // before polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Wait.until("the pull ended", () -> !refresh.isRefreshing());
        }
    }

    @Test
    public void picturesOpenTheirLinks() {
        openHome();
        Db.Home home = Db.seed.home;

        // The advertising picture links to home_1, and its link value goes out as act_id.
        Intent ad = click(R.id.iv_home_advertising_one);
        assertEquals(ActivityFindDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(linkValue(home.home_1), ad.getStringExtra("act_id"));

        // home4: goods, store, ..., a web page
        Intent goods = click(R.id.iv_home2_one);
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(linkValue(home.home4.get(0)), goods.getStringExtra("goods_id"));
        Intent store = click(R.id.iv_home2_two);
        assertEquals(ShopCardDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(linkValue(home.home4.get(1)), store.getStringExtra("store_id"));
        // The fifth home4 picture is a web link, so it passes the whole pic_url instead of the
        // split value.
        Intent web = click(R.id.iv_home2_five);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(home.home4.get(4).pic_url, web.getStringExtra("web_url"));
        Intent store3 = click(R.id.iv_home3_one);
        assertEquals(linkValue(home.home3.get(0)), store3.getStringExtra("store_id"));

        // a category cell opens the results of that category
        RecyclerView categories = root.findViewById(R.id.rv_shop_type);
        // The second category is found by its shown name. row climbs to the RecyclerView child
        // that holds the cell, since that child carries the click listener. The category's pic_id
        // arrives as a string in Search_c_id.
        TextView cell = ScreenText.find(categories, home.categories.get(1).pic_name);
        ScreenText.row(categories, cell).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(String.valueOf(home.categories.get(1).pic_id), results.getStringExtra("Search_c_id"));

        // the search box hands the hot words over once they have come
        Wait.until("hot words", () -> {
            // The hot words load asynchronously, so the tap is repeated on each poll until it
            // starts something. peekNextStartedActivity leaves the intent queued for the following
            // getNextStartedActivity.
            ScreenText.tap(root.findViewById(R.id.rl_header_center));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchKeyBean words = (SearchKeyBean) search.getSerializableExtra("searchKeyBean");
        assertEquals(Db.seed.search_words.get(0), words.getData().getList().get(0).getObject());
    }

    /**
     * Returns the view of the first fragment of that type held by main's fragment manager, and
     * fails the test with AssertionError when none is found.
     */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void headerButtonsSwitchTabsAndMessagesNeedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        main.showTab(MainActivity.TAB_ACTIVITY);
        assertEquals(MainActivity.TAB_ACTIVITY, pager.getCurrentItem());

        // The activity tab's right header button switches to the find tab, and the find tab's left
        // button switches home. The switches are waited for rather than asserted at once.
        ScreenText.tap(page(main, ActivityListFragment.class).findViewById(R.id.rl_header_right));
        Wait.until("categories tab", () -> pager.getCurrentItem() == MainActivity.TAB_FIND);
        ScreenText.tap(page(main, FindFragment.class).findViewById(R.id.rl_header_left));
        Wait.until("home tab", () -> pager.getCurrentItem() == MainActivity.TAB_HOME);

        View home = page(main, HomeFragment.class);
        // With no saved token the message button opens LoginActivity. After a token is saved and
        // posted work gets 100 ms, the same button opens MassageActivity.
        ScreenText.tap(home.findViewById(R.id.rl_header_right));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesUtils.saveToken(main, "home-test-session");
        Wait.settle(100);
        ScreenText.tap(home.findViewById(R.id.rl_header_right));
        assertEquals(MassageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
