/*
 * Hosts the app's five main pages in a pager that cannot be swiped and is moved only through a
 * radio group. TAB_IDS lists the group's buttons in page order, and a checked button moves the
 * pager to the page with the same index. showTab checks a button, so it goes through the same
 * listener, whether it is called directly or from the RxBus events that other screens post. The
 * subscriptions are gathered in one CompositeSubscription and dropped in onDestroy.
 */
package com.valrilor.etshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.valrilor.etshop.adapter.MainViewPagerAdapter;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.event.ShowFindEvent;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.event.ShowMyEvent;
import com.valrilor.etshop.event.ShowShopEvent;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.find.FindFragment;
import com.valrilor.etshop.model.home.HomeFragment;
import com.valrilor.etshop.model.other.ActivityListFragment;
import com.valrilor.etshop.model.shop.ShopFragment;
import com.valrilor.etshop.model.user.UserFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 主界面：首页、分类、活动、购物车、我的 五个页签，其他界面通过 RxBus 事件切换页签
 */
public class MainActivity extends BaseActivity {

    /**
     * Page indexes: each one equals the position of the fragment added in initView and of the
     * button id in TAB_IDS, so the three orders must change together.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_ACTIVITY = 2;
    public static final int TAB_SHOP = 3;
    public static final int TAB_MY = 4;

    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_find, R.id.rb_activity, R.id.rb_shop, R.id.rb_my};

    NoSlidingViewPager vpMain;
    RadioGroup rgMain;

    /**
     * Holds every bus subscription made in initData so that onDestroy can end them all at once;
     * under RxJava 1, anything added after unsubscribe() is unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        vpMain = findViewById(R.id.vp_main);
        rgMain = findViewById(R.id.rg_main);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance(""));
        fragments.add(FindFragment.newInstance(""));
        fragments.add(ActivityListFragment.newInstance(""));
        fragments.add(new ShopFragment());
        fragments.add(new UserFragment());
        vpMain.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all five pages' fragments attached, so switching
        // tabs does not rebuild their views.
        vpMain.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initData() {
        // Only these four event types switch tabs, and only the event's class matters: its
        // contents are never read.
        subscribe(ShowHomeEvent.class, TAB_HOME);
        subscribe(ShowFindEvent.class, TAB_FIND);
        subscribe(ShowShopEvent.class, TAB_SHOP);
        subscribe(ShowMyEvent.class, TAB_MY);
    }

    @Override
    protected void initListener() {
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button's index. A checkedId of -1 (group cleared) or an
                // unknown id matches nothing and leaves the page as it is; false turns off the
                // page animation.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        vpMain.setCurrentItem(i, false);
                    }
                }
            }
        });
    }

    private <T> void subscribe(Class<T> event, final int tab) {
        Subscription subscription = RxBus.getDefault().toObserverable(event)
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T e) {
                        showTab(tab);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Under the Rx contract an error ends this subscription, so after one
                        // error that event type no longer switches tabs.
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subscription);
    }

    /** 切换到第 tab 个页签 */
    public void showTab(int tab) {
        // Checking the button fires the listener set in initListener, which moves the pager; a tab
        // outside 0..4 throws ArrayIndexOutOfBoundsException.
        rgMain.check(TAB_IDS[tab]);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy, so no later event calls showTab on a destroyed
        // screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
