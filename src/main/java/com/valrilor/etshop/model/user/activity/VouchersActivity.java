/*
 * Shows two voucher fragments in a NoSlidingViewPager and switches between them with a two-button
 * RadioGroup. initData fills the fragment list and sets the pager adapter. The group listener then
 * maps rb_left to page 0 and rb_right to page 1, and recolours the buttons so the checked one is
 * white and the other uses c_e41b43. ll_left closes the screen through onViewClicked.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.MainViewPagerAdapter;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.model.user.fragment.GoodsVouchersFragment;
import com.valrilor.etshop.model.user.fragment.ShopCardVouchersFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

public class VouchersActivity extends BaseActivity {
    LinearLayout llLeft;
    RadioGroup rg;
    RadioButton rbLeft;
    RadioButton rbRight;
    NoSlidingViewPager vp;
    /**
     * The order of this list sets the pager index that each radio button selects.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vouchers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initFragments();
    }
    private void initFragments(){
        GoodsVouchersFragment goodsVouchersFragment;
        ShopCardVouchersFragment shopCardVouchersFragment;
        goodsVouchersFragment = GoodsVouchersFragment.newInstance();
        shopCardVouchersFragment = ShopCardVouchersFragment.newInstance();
        // The shop-card fragment goes in first so index 0 matches rb_left; the goods fragment at
        // index 1 matches rb_right.
        fragments.add(shopCardVouchersFragment);
        fragments.add(goodsVouchersFragment);
        MainViewPagerAdapter adapter=new MainViewPagerAdapter(getSupportFragmentManager(),fragments);
        vp.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Pages and text colours change only when the checked button changes, not when this
        // listener is attached.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_left:
                        // Selecting rb_left shows the shop-card vouchers page.
                        vp.setCurrentItem(0);
                        rbLeft.setTextColor(getResources().getColor(R.color.white));
                        rbRight.setTextColor(getResources().getColor(R.color.c_e41b43));
                        break;
                    case R.id.rb_right:
                        // Selecting rb_right shows the goods vouchers page and swaps the two text
                        // colours.
                        vp.setCurrentItem(1);
                        rbRight.setTextColor(getResources().getColor(R.color.white));
                        rbLeft.setTextColor(getResources().getColor(R.color.c_e41b43));
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Only the ll_left id is handled: it finishes the activity. Other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
        }
    }
}
