/*
 * Checks MainActivity's tab pager. The first test finds the launcher through the package manager,
 * checks that the pager starts on the home page, then posts RxBus events and clicks a radio
 * button, reading the current page after each step. The second opens a goods detail page next to a
 * running MainActivity and follows the cart entry of its popup menu.
 */
package com.valrilor.etshop;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.valrilor.etshop.event.ShowFindEvent;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.event.ShowMyEvent;
import com.valrilor.etshop.event.ShowShopEvent;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.GoodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityAndEventsSwitchTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(MainActivity.TAB_HOME, pager.getCurrentItem());

        RxBus.getDefault().post(new ShowFindEvent("showfind", 1));
        // Runs the main looper's queued work, so any delivery of the event scheduled through it
        // has happened before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_FIND, pager.getCurrentItem());

        RxBus.getDefault().post(new ShowMyEvent("showmy", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_MY, pager.getCurrentItem());

        RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_HOME, pager.getCurrentItem());

        // No looper run follows the click, so the page has to change inside the click handler
        // itself.
        main.findViewById(R.id.rb_activity).performClick();
        assertEquals(MainActivity.TAB_ACTIVITY, pager.getCurrentItem());
    }

    @Test
    public void cartShortcutOfGoodsDetailShowsTheCartTab() {
        // MainActivity is built first and kept, because the last check reads this instance's
        // pager: the shortcut must switch the tab of an already running MainActivity, not only
        // start a new one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent detail = new Intent(main, GoodDetailActivity.class).putExtra("goods_id", "1");
        GoodDetailActivity goods = Robolectric.buildActivity(GoodDetailActivity.class, detail).setup().get();

        goods.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the window most recently shown in the application, opened by the click on
        // iv_more.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.TAB_SHOP, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }
}
