/*
 * Hosts two fragments in a NoSlidingViewPager and lets a two-button RadioGroup choose between
 * them: RechargeFragment is page 0 and RechargeRequestFragment is page 1. initData builds the
 * fragment list and passes it to the pager adapter together with titles read from the
 * recharge_list string array. initListener maps each checked button to its page index and swaps
 * the two buttons' text colours. The back area finishes the activity.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.BaseFragmentPagerAdapterWithoutTitle;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.model.user.fragment.RechargeFragment;
import com.valrilor.etshop.model.user.fragment.RechargeRequestFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.vp)
    NoSlidingViewPager vp;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg)
    RadioGroup rg;

    String[] rechargeList;
    /**
     * Page indexes follow insertion order in initData, and the radio listener's setCurrentItem(0)
     * and setCurrentItem(1) depend on that order.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        rechargeList = getResources().getStringArray(R.array.recharge_list);
        // Cleared first so a repeated initData call rebuilds exactly two pages instead of
        // appending two more.
        fragments.clear();
        RechargeFragment rechargeFragment = RechargeFragment.newInstance();
        RechargeRequestFragment rechargeRequestFragment = RechargeRequestFragment.newInstance();
        fragments.add(rechargeFragment);
        fragments.add(rechargeRequestFragment);
        // The titles array and the fragment list go to the adapter as separate arguments.
        vp.setAdapter(new BaseFragmentPagerAdapterWithoutTitle(getSupportFragmentManager(), rechargeList, fragments));
    }

    @Override
    protected void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button gets white text and the other gets c_e41b43, so moving from
                // left to right swaps the two colours; any other id leaves both the page and the
                // colours unchanged.
                switch (checkedId) {
                    case R.id.rb_left:
                        vp.setCurrentItem(0);
                        rbRight.setTextColor(ContextCompat.getColor(RechargeActivity.this,R.color.c_e41b43));
                        rbLeft.setTextColor(ContextCompat.getColor(RechargeActivity.this,R.color.white));
                        break;
                    case R.id.rb_right:
                        rbRight.setTextColor(ContextCompat.getColor(RechargeActivity.this,R.color.white));
                        rbLeft.setTextColor(ContextCompat.getColor(RechargeActivity.this,R.color.c_e41b43));
                        vp.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        // Only the back area is bound to this handler, so every call ends in finish().
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

}
