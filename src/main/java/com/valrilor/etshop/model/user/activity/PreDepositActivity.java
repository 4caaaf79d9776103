/*
 * Shows the member's voucher count and account balance, fetched once from the member_asset
 * endpoint when data is initialised. Tapping the matching row opens the voucher or balance screen.
 * The request shows a progress dialog, and every callback dismisses it unless the activity is
 * already finishing.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;

import org.json.JSONObject;

public class PreDepositActivity extends BaseActivity {
    private int NowPage = 1;
    LinearLayout llLeft;
    TextView title;
    TextView tvNumVouchers;
    TextView tvPriceAccountBalance;
    RelativeLayout rlVouchers;
    RelativeLayout rlAccountBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title.setText("资金管理");
    }

    @Override
    protected void initData() {
        getPreDeposit();
    }

    /**
     * 会员资产信息
     */
    private void getPreDeposit() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        // This request overload takes no parameter map.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/member_asset", new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");

                    // Each value is applied only if the response has errcode 0, a data object, and
                    // that key holding a non-empty string; otherwise the text view keeps what it
                    // already shows. For example, voucher "3" shows as 3张 and predepoit "12.50" as
                    // 12.50元.
                    if (errcode == 0 && object.has("data")) {
                        JSONObject data = object.getJSONObject("data");
                        if (data.has("voucher")) {
                            String voucher = data.getString("voucher");
                            if (!TextUtils.isEmpty(voucher)) {
                                tvNumVouchers.setText(voucher + "张");
                            }
                        }

                        if (data.has("predepoit")) {
                            String predepoit = data.getString("predepoit");
                            if (!TextUtils.isEmpty(predepoit)) {
                                tvPriceAccountBalance.setText(predepoit + "元");

                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_deposit;
    }

    /**
     * Dispatches by view id: the back area closes the screen, and the two rows open the voucher
     * and account-balance screens without passing any data.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_vouchers:
                openActivity(VouchersActivity.class);
                break;
            case R.id.rl_account_balance:
                openActivity(AccountBalanceActivity.class);
                break;
        }
    }
}
