/*
 * Hosts two pages, a refund list and a return list, in a view pager whose tabs are driven by a
 * TabLayout. RefundReturnsActivity_ViewBinding fills the view fields and sends the back-row click
 * to onViewClicked. initView then sets the title, reads the tab labels and builds the pages
 * through initFragments.
 */
package com.valrilor.etshop.model.order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.BaseFragmentPagerAdapterWithoutTitle;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.model.order.fragment.RefundFragment;
import com.valrilor.etshop.model.order.fragment.ReturndFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

public class RefundReturnsActivity extends BaseActivity {

    LinearLayout llLeft;
    TextView title;
    TabLayout tablayout;
    NoSlidingViewPager vp;
    /**
     * Pages in this list and labels in titles are handed to the adapter together, so position 0 is
     * the refund page and position 1 the return page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * tab数据
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_returns;
    }

    @Override
    protected void initView() {
        title.setText("退款退货");
        // Loaded before initFragments because the adapter receives titles when it is constructed.
        titles = getResources().getStringArray(R.array.refund_returns);
        initFragments();
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // Clearing first keeps a repeated call from adding a second refund and return page to the
        // pager.
        fragments.clear();
        fragments.add(RefundFragment.newInstance());
        fragments.add(ReturndFragment.newInstance());
        BaseFragmentPagerAdapterWithoutTitle baseFragmentPagerAdapter = new BaseFragmentPagerAdapterWithoutTitle(getSupportFragmentManager(), titles, fragments);
        vp.setAdapter(baseFragmentPagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // recreate either fragment.
        vp.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so the tab layout can build one tab per adapter page.
        tablayout.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back row is routed here, and it closes the screen.
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }
}
