/*
 * Shows the withdraw screen: a pager that cannot be swiped, holding two fragments, with details
 * first and requests second. A two-button radio group switches between the pages. initData builds
 * the pages from a string array resource and the two fragment instances. initListener maps each
 * radio button to a page index and swaps the two buttons' text colours so the checked one shows
 * white. vp, rg and both buttons are read without null checks, so they must be bound before
 * initData and initListener run. The back row finishes the activity.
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
import com.valrilor.etshop.model.user.fragment.WithdrawDetailsFragment;
import com.valrilor.etshop.model.user.fragment.WithdrawRequestsFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {
    LinearLayout llLeft;
    NoSlidingViewPager vp;
    RadioButton rbLeft;
    RadioButton rbRight;
    RadioGroup rg;
    /**
     * Page titles from the withdraw_list array, handed to the pager adapter together with the
     * fragments.
     */
    String [] withdrawList;
    /**
     * Pager pages in tab order: index 0 is details and index 1 is requests, matching the radio
     * button cases below.
     */
    List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        withdrawList = getResources().getStringArray(R.array.withdraw_list);
        // Clearing first keeps the list at exactly two pages if initData runs again.
        fragments.clear();
        WithdrawDetailsFragment withdrawDetailsFragment = WithdrawDetailsFragment.newInstance();
        WithdrawRequestsFragment withdrawRequestsFragment = WithdrawRequestsFragment.newInstance();
        fragments.add(withdrawDetailsFragment);
        fragments.add(withdrawRequestsFragment);
        // The adapter gets the activity's support fragment manager, the titles and the fragment
        // list.
        vp.setAdapter(new BaseFragmentPagerAdapterWithoutTitle(getSupportFragmentManager(), withdrawList, fragments));
    }

    @Override
    protected void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids are handled; any other checked id leaves both the page
                // and the colours unchanged.
                switch (checkedId) {
                    case R.id.rb_left:
                        vp.setCurrentItem(0);
                        // With the left button checked, the right button takes the accent colour
                        // and the left turns white; the right case mirrors this.
                        rbRight.setTextColor(ContextCompat.getColor(WithdrawActivity.this, R.color.c_e41b43));
                        rbLeft.setTextColor(ContextCompat.getColor(WithdrawActivity.this, R.color.white));
                        break;

                    case R.id.rb_right:
                        rbRight.setTextColor(ContextCompat.getColor(WithdrawActivity.this, R.color.white));
                        rbLeft.setTextColor(ContextCompat.getColor(WithdrawActivity.this, R.color.c_e41b43));
                        vp.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * Called by the binding's debounced click listener; only the ll_left id is acted on, and it
     * closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

}
