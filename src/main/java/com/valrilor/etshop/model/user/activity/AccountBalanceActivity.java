/*
 * Shows the pre-deposit screen: a balance figure fetched from the server plus three tabs, each
 * backed by a fragment in a non-swiping pager. initView gathers the tab containers, labels and
 * underline views into parallel arrays indexed 0 to 2 and selects tab 0. initData builds the
 * pager's fragments in that same order and starts the balance request. Taps on the tabs and the
 * back area go through onViewClicked, which passes tab indexes to setTabTitle to restyle the tabs
 * and move the pager.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.MainViewPagerAdapter;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.fragment.AccountBalanceFragment;
import com.valrilor.etshop.model.user.fragment.BalanceWithDrawableFragment;
import com.valrilor.etshop.model.user.fragment.RechargeDetailsFragment;
import com.valrilor.etshop.widght.NoSlidingViewPager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountBalanceActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_pre_deposit_balance)
    TextView tvPreDepositBalance;

    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;

    @BindView(R.id.line_account_balance)
    View lineAccountBalance;
    @BindView(R.id.ll_account_balance)
    LinearLayout llAccountBalance;

    @BindView(R.id.tv_recharge_details)
    TextView tvRechargeDetails;
    @BindView(R.id.line_recharge_details)
    View lineRechargeDetails;
    @BindView(R.id.ll_recharge_details)
    LinearLayout llRechargeDetails;


    @BindView(R.id.tv_balance_withdrawals)
    TextView tvBalanceWithdrawals;
    @BindView(R.id.line_balance_withdrawals)
    View lineBalanceWithdrawals;
    @BindView(R.id.ll_balance_withdrawals)
    LinearLayout llBalanceWithdrawals;

    @BindView(R.id.vp_account_balance)
    NoSlidingViewPager vpAccountBalance;


    /**
     * Parallel arrays filled in initView, where index 0 is account balance, 1 is recharge details
     * and 2 is withdrawals; setTabTitle relies on this order matching the fragment order in
     * initFragments.
     */
    private LinearLayout[] linearLayouts;

    private TextView[] textViews;

    private View[] views;

    private MainViewPagerAdapter mainViewPagerAdapter;

    private AccountBalanceFragment accountBalanceFragment;
    private RechargeDetailsFragment rechargeDetailsFragment;
    private BalanceWithDrawableFragment balanceWithDrawableFragment;

    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title.setText("预存款");
        linearLayouts = new LinearLayout[]{llAccountBalance, llRechargeDetails, llBalanceWithdrawals};
        textViews = new TextView[]{tvAccountBalance, tvRechargeDetails, tvBalanceWithdrawals};
        views = new View[]{lineAccountBalance, lineRechargeDetails, lineBalanceWithdrawals};
        // setTabTitle reads the arrays just built, so this call has to come after them; before
        // that, linearLayouts is null and the length check would throw.
        setTabTitle(0);
    }

    @Override
    protected void initData() {
        initFragments();
        getPreDeposit();
    }

    @Override
    protected void initListener() {

    }


    private void initFragments() {
        accountBalanceFragment = AccountBalanceFragment.newInstance();
        rechargeDetailsFragment = RechargeDetailsFragment.newInstance();
        balanceWithDrawableFragment = BalanceWithDrawableFragment.newInstance();
        // Adding order fixes the page indexes, and it must match the tab indexes used by
        // setTabTitle.
        fragments.add(accountBalanceFragment);
        fragments.add(rechargeDetailsFragment);
        fragments.add(balanceWithDrawableFragment);
        mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpAccountBalance.setAdapter(mainViewPagerAdapter);
        // With a limit of three and only three pages, every page stays within range of the current
        // one, so no tab fragment is torn down when tabs change.
        vpAccountBalance.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Requests the member's asset data with an empty parameter map and uses only the pre-deposit
     * figure from the reply.
     */
    private void getPreDeposit() {
        // Dialog calls are skipped while the activity is finishing, since its window may already
        // be going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> parames = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/member_asset", parames, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int errorCode = jsonObject.getInt("errcode");
                    // Only errcode 0 with a data object updates the label; for example
                    // {"errcode":0,"data":{"predepoit":"12.50"}} shows "¥ 12.50", while a missing
                    // or empty value leaves the old text.
                    if (errorCode == 0 && jsonObject.has("data")) {
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        if(dataJsonObject.has("predepoit")){
                            String predepoit = dataJsonObject.getString("predepoit");
                            if (!TextUtils.isEmpty(predepoit)){
                                tvPreDepositBalance.setText("¥ " + predepoit);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure and error only close the dialog; the balance label is left unchanged.
            @Override
            public void onFailure(String content) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                KLog.e("ssss" + error);
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }


    /**
     * First resets all three tabs to the unselected background, default text color and hidden
     * underline, then styles only the chosen one and moves the pager. For example, setTabTitle(1)
     * turns the recharge-details label red, shows its line and shows page 1. A position past the
     * last index returns with nothing changed.
     */
    public void setTabTitle(int position) {
        if (position > linearLayouts.length - 1) {
            return;
        }
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setBackgroundResource(R.drawable.shap_bg_yucunkuan_nor);
        }
        linearLayouts[position].setBackgroundResource(R.drawable.shap_bg_yucunkuan);
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.textColor));
        }
        textViews[position].setTextColor(getResources().getColor(R.color.red));
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        views[position].setVisibility(View.VISIBLE);
        vpAccountBalance.setCurrentItem(position);
    }

    /**
     * One handler for the back area and the three tabs; the tab cases map to indexes 0, 1 and 2.
     */
    @OnClick({R.id.ll_left,R.id.ll_account_balance,R.id.ll_recharge_details,R.id.ll_balance_withdrawals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_account_balance:
                setTabTitle(0);
                break;
            case R.id.ll_recharge_details:
                setTabTitle(1);
                break;
            case R.id.ll_balance_withdrawals:
                setTabTitle(2);
                break;
        }
    }


}
