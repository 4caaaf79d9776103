/*
 * Lets the user pick one of two payment options and returns the choice to the calling screen. The
 * incoming pay_type extra sets the first highlight. Each option click updates payType and swaps
 * the highlighted and plain styles between the two text views. The confirm button sends payType
 * back under the same key and closes the screen.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;

public class SelectPayWayActivity extends BaseActivity {

    LinearLayout llLeft;
    TextView title;
    TextView tvOnlinePayment;
    TextView tvBalancePayment;
    TextView btnConfirm;

    /**
     * Key used both to read the preselected option from the launching intent and to return the
     * chosen one.
     */
    public static final String PAY_TYPE = "pay_type";
    /**
     * 1 selects the online option and 2 the balance option; 1 is the default when no extra is
     * present.
     */
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay_way;
    }

    @Override
    protected void initView() {
        title.setText("选择支付方式");
        if (getIntent() != null) {
            // Any value other than 1, for example 2 or 0, falls to the else branch and highlights
            // the balance option.
            payType = getIntent().getIntExtra(PAY_TYPE, 1);
        }
        // The highlighted option gets white text on the et_color_curson background, and the other
        // gets textColor on bg_iv_line.
        if (payType == 1) {
            tvOnlinePayment.setTextColor(getResources().getColor(R.color.white));
            tvOnlinePayment.setBackgroundResource(R.drawable.et_color_curson);
            tvBalancePayment.setBackgroundResource(R.drawable.bg_iv_line);
            tvBalancePayment.setTextColor(getResources().getColor(R.color.textColor));
        } else {
            tvBalancePayment.setTextColor(getResources().getColor(R.color.white));
            tvBalancePayment.setBackgroundResource(R.drawable.et_color_curson);
            tvOnlinePayment.setBackgroundResource(R.drawable.bg_iv_line);
            tvOnlinePayment.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing with back sets no result, so the caller gets no pay_type extra.
            case R.id.ll_left:
                finish();
                break;
            // Keeps payType and the styling in step, so the value returned on confirm matches the
            // option clicked last.
            case R.id.tv_online_payment:
                payType = 1;
                tvOnlinePayment.setTextColor(getResources().getColor(R.color.white));
                tvOnlinePayment.setBackgroundResource(R.drawable.et_color_curson);
                tvBalancePayment.setBackgroundResource(R.drawable.bg_iv_line);
                tvBalancePayment.setTextColor(getResources().getColor(R.color.textColor));
                break;
            case R.id.tv_balance_payment:
                payType = 2;
                tvBalancePayment.setTextColor(getResources().getColor(R.color.white));
                tvBalancePayment.setBackgroundResource(R.drawable.et_color_curson);
                tvOnlinePayment.setBackgroundResource(R.drawable.bg_iv_line);
                tvOnlinePayment.setTextColor(getResources().getColor(R.color.textColor));
                break;
            case R.id.btn_confirm:
                Intent results = new Intent();
                results.putExtra(PAY_TYPE, payType);
                // The caller receives result code 500 together with the pay_type extra, so it must
                // check for 500 rather than RESULT_OK.
                setResult(500, results);
                finish();
                break;
            default:
                break;
        }
    }
}
