/*
 * Takes a recharge amount typed by the user, checks it, asks for confirmation above 10000, then
 * opens a bottom popup to choose Alipay or WeChat Pay. The click handler stores the parsed amount
 * in a field that showPayPopView reads to display the total. payType is shared by the two
 * selection icons and the pay button: it starts as Alipay each time the popup opens and is
 * switched by taps. The pay button shows a toast for the chosen method, and for WeChat first
 * checks that the client is installed, then closes the popup.
 */
package com.valrilor.etshop.model.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 充值/申请充值界面
 */
public class RechargeRequestFragment extends BaseFragment {
    /**
     * Values of payType, matched by the switch in the pay button's listener.
     */
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wxpay";
    private PopupWindowHelper popupWindowHelper;
    TextView tvAllPrice;
    private LinearLayout ll_pay_online_top;
    private LinearLayout ll_yue;
    private LinearLayout ll_pwd_predeposit;
    private LinearLayout ll_pay_online;
    private ImageView iv_zhifubao;
    private ImageView iv_weixin;
    /**
     * Set to ALIPAY each time the popup opens and changed only by the two icon listeners.
     */
    private String payType;
    
    EditText etMoney;
    TextView btnCommit;
    /**
     * Whole-number amount from the input, shown in the popup as the amount to pay.
     */
    private int amount;
    private CustomDialog customDialog;
   

    
    public static RechargeRequestFragment newInstance() {

        Bundle args = new Bundle();

        RechargeRequestFragment fragment = new RechargeRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recharge_request;
    }


    @Override
    public void setupViews(View view) {
        // The dialog is built once here and reused for every confirmation of a large amount.
        customDialog = new CustomDialog(getActivity());
    }



    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                
                // The keyboard is closed before any toast or popup appears.
                closeInputMethod();
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToastShort("充值金额不能为空！");
                    return;
                } else if (money.length() >= 8) {
                    showToastShort("您输入的数值太大了！");
                    return;
                } else if (!VerifyUtils.IsNumber(money)){
                    showToastShort("请输入正确的充值金额！");
                    return;
                }

                amount = NumberFormatUtils.getInteger(money,0);
                // An amount of 0 ends the click with no message.
                if (amount == 0) {
                    return;
                } else if (amount > 10000){
                    customDialog.saveTip(getActivity(),"您确定要充值 " + amount + " 吗？","", new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            // The clicked button is passed on as the anchor for the bottom popup.
                            commit(view);
                        }
                    });
                } else {
                    commit(view);
                }
                
        }
    }
    
    /**
     * 提交 走支付流程
     * @param view
     */
    private void commit(View view) {
        showPayPopView(view);
    }
    
    /**
     * 显示支付弹窗
     */
    private void showPayPopView(View view) {

        // A new popup view is inflated on every commit, so the row and icon fields point to the
        // newest popup.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupview_to_pay, null);
    
        ll_pay_online = popView.findViewById(R.id.ll_pay_online);
        ll_pay_online_top = popView.findViewById(R.id.ll_pay_online_top);
        ll_yue = popView.findViewById(R.id.ll_yue);
        ll_pwd_predeposit = popView.findViewById(R.id.ll_pwd_predeposit);


        popupWindowHelper = new PopupWindowHelper(popView);
        //默认支付宝支付
        ll_yue.setVisibility(View.GONE);
        payType = ALIPAY;
        TextView tvRealMoney = popView.findViewById(R.id.tv_real_money);
        try {
            // For example, an amount of 50 is shown as "¥50.00"; if formatting throws, the plain
            // integer "¥50" is used.
            tvRealMoney.setText("¥" + String.format("%.2f", (double) amount));
        } catch (Exception e) {
            tvRealMoney.setText("¥" + amount);
        }
        iv_zhifubao = popView.findViewById(R.id.iv_zhifubao);
        iv_weixin = popView.findViewById(R.id.iv_weixin);
        //选择支付宝支付
        iv_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an icon sets payType and swaps the images, so the chosen method shows in
                // color and the other in grey.
                payType = ALIPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48);
                iv_weixin.setImageResource(R.drawable.weixin_48_hui);
            }
        });
        //选择微信
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = WXPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48_hui);
                iv_weixin.setImageResource(R.drawable.weixin_48);
            }
        });
        //支付
        popView.findViewById(R.id.btn_to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(payType)) {
                    switch (payType) {
                        case ALIPAY:
                            showToastShort("支付宝支付");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        case WXPAY:
                            // Because && short-circuits, the WeChat install check and its warning
                            // run only when isFastDoubleClick returns true.
                            if (ButtonUtils.isFastDoubleClick() && isWXAppInstalledAndSupported()) {
                                showToastShort("微信支付");
                                
                            }
                            break;
                        
                        default:
                            showToastShort("请选择支付方式");
                        
                    }
                    // The popup is dismissed after any non-empty payType, whether or not a payment
                    // toast appeared.
                    popupWindowHelper.dismiss();
                } else {
                    showToastShort("请选择支付方式");
                }
            }
        });


        // The popup opens from the bottom, anchored to the commit button's view.
        popupWindowHelper.showFromBottom(view);

    }
    
    /**
     * 判断是否安装微信客户端
     * @return
     */
    private boolean isWXAppInstalledAndSupported(){
        // A new API object is created and registered on each call, and the result depends only on
        // isWXAppInstalled; a missing client also shows a warning toast.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            showToastShort("微信未安装或当前版本不支持微信支付");
        }
        
        return installed;
    }
    
}
