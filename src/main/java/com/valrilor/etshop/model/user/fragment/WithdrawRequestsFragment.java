/*
 * Collects a withdrawal request (real name, Alipay account, amount, remark), checks it on the
 * client and submits it in two network steps. A click on the commit button runs checkCommit, which
 * validates the fields in order and, for amounts above 10000, asks for confirmation first.
 * getToken then fetches a token, stores it in tokenBean and, on errcode 0 only, calls commit.
 * commit posts the form with that token and the stored member id, shows the server's message and
 * clears the fields when the reply reports success.
 */
package com.valrilor.etshop.model.user.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现申请
 */
public class WithdrawRequestsFragment extends BaseFragment {


    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_zfb_card)
    EditText etZfbCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Built once in setupViews and reused for the large-amount confirmation in checkCommit.
     */
    private CustomDialog customDialog;
    @Override
    protected int setContentView() {
        return R.layout.fragment_withdraw_request;
    }

    @Override
    public void setupViews(View view) {
        // Needs the host activity, so setupViews must run after the fragment is attached.
        customDialog = new CustomDialog(getActivity());
        //设置真实姓名输入框
        etUsername.setFilters(new InputFilter[] { new EmojiFilter(), new LengthFilter(20) });
        //设置备注输入框
        etRemark.setFilters(new InputFilter[] { new EmojiFilter(), new LengthFilter(100) });
        //设置提现金额输入框
        etMoney.setFilters(new InputFilter[]{new EmojiFilter(),new LengthFilter(16)});
        //设置支付宝账号输入框
        etZfbCard.setFilters(new InputFilter[]{new EmojiFilter(),new LengthFilter(30)});
    }

    public static WithdrawRequestsFragment newInstance() {
        Bundle args = new Bundle();
        // No arguments are put into the bundle.
        WithdrawRequestsFragment fragment = new WithdrawRequestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        // Only the commit button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_commit:
                checkCommit();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, then account, then
     * amount. For example, "20000" passes the length and number checks and gives 20000 > 10000, so
     * the dialog asks first, while "500" goes straight to getToken.
     */
    private void checkCommit() {
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showToastShort("请输入您的真实姓名！");
            return;
        }
        if (TextUtils.isEmpty(etZfbCard.getText().toString().trim())) {
            showToastShort("请输入您的支付宝账号！");
            return;
        }
        String money = etMoney.getText().toString().trim(); //提现金额
        if (TextUtils.isEmpty(money)) {
            showToastShort("请输入您的提现金额！");
            return;
        } else {
            // Rejects anything of eight or more characters before parsing, e.g. "12345678", so at
            // most seven characters reach getInteger.
            if(money.length()>=8){
                showToastShort("您输入的数值太大了！");
                return;
            }
            if(!VerifyUtils.IsNumber(money)){
                showToastShort("请输入正确的充值金额！");
                return;
            }
            int amount= NumberFormatUtils.getInteger(money,0);
            // Any input whose integer result is 0 is rejected here.
            if(amount==0){
                showToastShort("请输入正确的充值金额！");
                return;
            }else if(amount>10000){
                //金额较大时先确认
                customDialog.saveTip(getActivity(), "您确定要提现 " + amount + " 吗？", "", new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        // The token request starts only from the dialog's positive button.
                        getToken();
                    }
                });
            }else{
                getToken();
            }
        }

    }

    /**
     * 获取Token
     */
    public void getToken() {
        // The token request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.mall.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String respone) {
                try {
                    JSONObject object = new JSONObject(respone);
                    int error_code = object.getInt("errcode");
                    object.getString("message");
                    // Only errcode 0 leads on to commit; any other code ends the flow here.
                    if (error_code == 0) {
                        // Stored in the field so commit can read the token from it.
                        tokenBean = GsonUtil.GsonToObject(respone, TokenBean.class);
                        commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Written by getToken just before commit runs; commit reads its data, so commit must follow a
     * successful getToken.
     */
    private TokenBean tokenBean;

    /**
     * 提交
     */
    private void commit() {
        // Guarded so the progress dialog is not shown on a missing or finishing activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("_token", tokenBean.getData().get_token()); //Token
        // The member id is read from shared preferences rather than from the form.
        body.put("member_id", SharedPreferencesUtils.getUser(getActivity(), "user_member_id", "")); //用户ID
        body.put("name", etUsername.getText().toString().trim()); //提现人姓名
        // Sent as the trimmed text, not as the integer parsed in checkCommit.
        body.put("amount", etMoney.getText().toString().trim());  //提现金额

        body.put("alipay", etZfbCard.getText().toString().trim()); //支付宝账号
        body.put("user_note", etRemark.getText().toString().trim()); //附言
        HttpHelper.getInstance().requestPost("https://appapi.mall.example/api/redpacket", body, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String respone) {
                // The progress dialog is dismissed on success, error and failure alike, each with
                // the same activity guard.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(respone);
                    int errorCode = object.getInt("errcode");
                    String errorMsg = object.getString("message");
                    // The server message is shown whatever the code, so rejections are reported
                    // through it too.
                    showToastShort(errorMsg);

                    // Fields are cleared only on errcode 0, so a rejected request keeps the input
                    // for correction.
                    if (errorCode == 0) {
                        //清空内容
                        etUsername.setText("");
                        etZfbCard.setText("");
                        etMoney.setText("");
                        etRemark.setText("");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


}
