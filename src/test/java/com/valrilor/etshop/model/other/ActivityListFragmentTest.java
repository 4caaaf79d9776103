/*
 * Robolectric tests of the promotions tab and the promotion goods screen, checked against
 * promotions and goods seeded in Db. The first test opens the tab inside MainActivity, scrolls to
 * promotion 5, opens its goods screen and pages through them. The second hosts the fragment alone
 * and uses ServerFaults to make list, pull and page requests fail. The third opens ended promotion
 * 6.
 */
package com.valrilor.etshop.model.other;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.other.activity.ActivityFindDetailActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.ServerFaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotions tab and a promotion's goods, paged 20 at a time. */
@RunWith(ShopTestRunner.class)
public class ActivityListFragmentTest {

    /**
     * Exposes the quick adapter so tests can read its loaded data size, which counts loaded items
     * rather than laid-out rows.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void promotionsOpenTheirGoodsPageByPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(MainActivity.TAB_ACTIVITY);
        View page = null;
        // Picks the view of the ActivityListFragment among the attached fragments; if none is
        // found, page stays null and the later lookups fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityListFragment) {
                page = f.getView();
            }
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        View list = page;
        Db.Promotion big = Db.promotion(5);
        Db.Promotion ended = Db.promotion(6);
        Wait.until("promotions", () -> ScreenText.find(list, Db.seed.promotions.get(0).title) != null);
        // Promotion 6 is the ended one used in the last test, so it must not be listed.
        assertNull(ScreenText.find(list, ended.title));

        RecyclerView rows = list.findViewById(R.id.rv_activity_list);
        Wait.until("the big promotion's row", () -> {
            // Each poll scrolls to the current last row, which lays out more rows and can pull in
            // the next page, until the big promotion's title appears.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return ScreenText.find(rows, big.title) != null;
        });
        // ScreenText.row turns the found text view into its row so the click reaches the row's
        // listener.
        ScreenText.row(rows, ScreenText.find(rows, big.title)).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFindDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(big.id), open.getStringExtra("act_id"));

        // its goods: 20, then the rest when the end of the grid is reached, and no further page
        ActivityFindDetailActivity detail = Robolectric.buildActivity(ActivityFindDetailActivity.class, open).setup().get();
        RecyclerView grid = detail.findViewById(R.id.rv_activity_detail);
        // A page holds 20 goods; the promotion has more, so a second page must follow when the end
        // of the grid is reached.
        Wait.until("first page", () -> adapter(grid).getData().size() == 20);
        Wait.until("second page", () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return adapter(grid).getData().size() == big.goods.size();
        });
        // After the last page the test idles a further second and rechecks the count, so an extra
        // page request would show up as more items.
        Wait.settle(1000);
        assertEquals(big.goods.size(), adapter(grid).getData().size());

        // Scrolls back near the top so the first goods' row is laid out and can be found.
        grid.scrollToPosition(1);
        Wait.settle(50);
        Db.Goods first = Db.goods(big.goods.get(0));
        ScreenText.row(grid, ScreenText.find(grid, first.name)).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(String.valueOf(first.id), goods.getStringExtra("goods_id"));
    }

    /**
     * Pulls to refresh, checks that the spinner started, advances the main looper 600 ms, then
     * polls until the spinner stops; run against a failing endpoint it shows that a failed load
     * still ends the pull.
     */
    private static void pullAndEnd(SmartRefreshLayout refresh) {
        ScreenText.pull(refresh);
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("the pull ended", () -> !refresh.isRefreshing());
    }

    @Test
    public void firstShownPageLoadsAndFailedLoadsEndTheirSpinners() throws Exception {
        // shown first: the visibility hint comes before the fragment's views
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Setting the visibility hint before commitNow mimics a tab shown first, where the hint
        // comes before the fragment has views; the promotions must still load.
        ActivityListFragment tab = ActivityListFragment.newInstance("");
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Wait.until("promotions", () -> ScreenText.find(tab.getView(), Db.seed.promotions.get(0).title) != null);
        // The try-with-resources block keeps /api/getActivityList failing only for this one pull.
        try (AutoCloseable fault = ServerFaults.failing("/api/getActivityList")) {
            pullAndEnd(tab.getView().findViewById(R.id.refresh));
        }

        // a promotion's goods: a failed pull ends, a failed page is asked for again from its footer
        Db.Promotion big = Db.promotion(5);
        Intent open = new Intent().putExtra(ActivityFindDetailActivity.ACT_LIST_ID, String.valueOf(big.id));
        ActivityFindDetailActivity detail = Robolectric.buildActivity(ActivityFindDetailActivity.class, open).setup().get();
        RecyclerView grid = detail.findViewById(R.id.rv_activity_detail);
        Wait.until("first page", () -> adapter(grid).getData().size() == 20);
        try (AutoCloseable fault = ServerFaults.failing("/api/act_list")) {
            pullAndEnd(detail.findViewById(R.id.refresh));
        }
        // Null is passed for the refresh layout because the failed pull was already covered above;
        // the final count expected is all of the promotion's goods.
        ScreenText.failThenRetry(grid, null, "/api/act_list", big.goods.size());
    }

    @Test
    public void endedPromotionShowsNoGoods() {
        Intent intent = new Intent().putExtra(ActivityFindDetailActivity.ACT_LIST_ID, "6");
        ActivityFindDetailActivity detail = Robolectric.buildActivity(ActivityFindDetailActivity.class, intent).setup().get();
        // Any toast is taken as the sign that the server answered; its text is checked next.
        Wait.until("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("活动未开始或已结束", ShadowToast.getTextOfLatestToast());
        // The empty text is looked up inside the grid itself, so the grid must show it in place of
        // goods rows.
        assertNotNull(ScreenText.find(detail.findViewById(R.id.rv_activity_detail), "没有找到数商品信息"));
    }
}
