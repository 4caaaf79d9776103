/*
 * Walks a signed-in user through re-verifying the phone bound to the account before changing the
 * login password, the pay password or the phone number, choosing the change by the TYPE string
 * extra from the intent. On start it loads a captcha image and asks the server for the bound
 * phone, kept in phone. The user types the captcha, requests an SMS code through getPhoneCode,
 * enters that code, and tv_commit calls getToken(2). getToken fetches a token into tokenBean and
 * then calls the request matching its flag, which posts that token; the progress dialog shown by
 * getToken is dismissed in the follow-up request's callbacks. A successful phone check swaps the
 * visible panel by type: the password panel submits flag 3 or 4, and the new-phone panel requests
 * a code for the new number and submits flag 5.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.PersistentCookieStore;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.TimeButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述 先验证当前绑定的手机号，再修改登陆密码、支付密码或手机号
 * 1.验证手机：获取当前手机号，使用图形验证码发送短信，输入短信验证码后进入修改界面
 * 2.修改手机号：输入新手机号并提交
 */
public class MobileVerificationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.et_mphone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_getcode)
    TimeButton tvGetcode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_updata_phone)
    EditText etUpdataPhone;
    @BindView(R.id.et_updata_code)
    EditText etUpdataCode;
    @BindView(R.id.tv_updata_get_code)
    TimeButton tvUpdataGetCode;
    @BindView(R.id.tv_updata_commit)
    TextView tvUpdataCommit;
    @BindView(R.id.ll_updata_phone)
    LinearLayout llUpdataPhone;
    @BindView(R.id.tv_new_phone)
    TextView tvNewPhone;
    @BindView(R.id.ll_updata_pwd)
    LinearLayout llUpdataPwd;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_commit_login_pwd)
    TextView tvCommitLoginPwd;
    @BindView(R.id.tv_updata_title)
    TextView tvUpdataTitle;
    @BindView(R.id.et_captcha_code)
    EditText etCaptchaCode;
    @BindView(R.id.iv_updata_phone_code)
    ImageView ivUpdataPhoneCode;
    /**
     * Last captcha URL built; it is rebuilt on every captcha load with a fresh number from 0 to 99
     * appended as the query, so successive loads usually ask for a different URL.
     */
    private String url;
    /**
     * Set only in getToken when errcode is 0, then read by the follow-up request that getToken
     * calls; the submit methods dereference it, so they must run after a successful getToken.
     */
    private TokenBean tokenBean;
    /**
     * Read from the TYPE extra in initView; it picks the title, the panel shown after
     * verification, and which flag the password submit uses.
     */
    private String type;
    /** 修改登陆密码的 */
    public static final String UPDATA_LOGIN_PWD = "uodata_login_pwd";
    /** 修改支付密码的 */
    public static final String UPDATA_PAY_PWD = "uodata_pay_pwd";
    /** 修改手机号的 */
    public static final String UPDATA_PHONE = "uodata_phone";
    /**
     * Intent extra key; its value is expected to be one of the three constants above, since
     * initView switches on it.
     */
    public static final String TYPE = "updata_type";
    /**
     * Bound phone taken from isSetPhone's data field; it is the mobile for the first SMS code and
     * for phoneTest, and getPhoneCode returns early while it is empty, even when the code goes to
     * a new number.
     */
    private String phone;

    @Override
    protected void initView() {
        // Every field gets the emoji filter plus a LengthFilter whose argument matches the field:
        // 20 for passwords, 6 for captcha and SMS codes, 11 for the new phone.
        etPwd1.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        etPwd2.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        etPhoneCode.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(6)});
        etInputCode.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(6)});

        etUpdataCode.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(6)});
        etUpdataPhone.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(11)});
        etCaptchaCode.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(6)});

        // Only the verification panel starts visible; checkPhoneTest shows the password or
        // new-phone panel after the server accepts the SMS code.
        llCheck.setVisibility(View.VISIBLE);
        llUpdataPhone.setVisibility(View.GONE);
        llUpdataPwd.setVisibility(View.GONE);

        tvGetcode.setBgBefore(R.drawable.login_shape);
        tvGetcode.setBgAfter(R.drawable.login_shape);
        tvUpdataGetCode.setBgBefore(R.drawable.login_shape);
        tvUpdataGetCode.setBgAfter(R.drawable.login_shape);
        llCheck.setVisibility(View.VISIBLE);
        llUpdataPwd.setVisibility(View.GONE);
        type = getIntent().getStringExtra(TYPE);
        // A type outside the three constants matches no case and leaves the layout's own title
        // text.
        switch (type) {
            case UPDATA_LOGIN_PWD:
                title.setText("修改登陆密码");
                break;
            case UPDATA_PAY_PWD:
                title.setText("修改支付密码");
                break;
            case UPDATA_PHONE:
                title.setText("修改手机号");
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Math.random()*100 cast to int gives 0 to 99; for example 0.4271 becomes 42 and the URL
        // ends in captcha?42.
        url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
        new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder().imgView(ivCode).url(url).build());
        isSetPhone();
    }

    /** 验证用户是否绑定了手机 */
    private void isSetPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", "1");
        // Sends key=1; the reply's data field holds the bound phone, which is shown in tvNewPhone
        // when it is not empty.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/isSetPhone", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // phone is read before errcode is checked, so a reply carrying an error code
                    // still overwrites it; if data is missing, getString throws, the catch below
                    // logs it and phone keeps its previous value.
                    phone = jsonObject.getString("data");
                    if (errcode == 0) {
                        if (!TextUtils.isEmpty(phone))
                            tvNewPhone.setText("您当前的手机号是:" + phone);
                    } else {
                        // On an error code, and also on failure or error below, a new captcha is
                        // loaded into ivCode; only the error-code path shows the server message.
                        url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                        new ImageLoaderUtil().loadImage(MobileVerificationActivity.this, new ImageLoader.Builder().imgView(ivCode).url(url).build());
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                new ImageLoaderUtil().loadImage(MobileVerificationActivity.this, new ImageLoader.Builder().imgView(ivCode).url(url).build());
            }
            @Override
            public void onError(String data) {
                url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                new ImageLoaderUtil().loadImage(MobileVerificationActivity.this, new ImageLoader.Builder().imgView(ivCode).url(url).build());
            }
        });
    }
    /** 获取验证码 */
    private void getPhoneCode() {
        // Sends the typed captcha as code and a mobile to checkPhone; both get-code buttons call
        // this, and which captcha field and which number are sent depends on whether the new-phone
        // panel is visible.
        if (!isFinishing()) progressDialog.show();
        if (TextUtils.isEmpty(phone)) return;
        Map<String, Object> params = new HashMap<>();
        // on the new-phone panel the code goes to the new phone, with that panel's captcha
        boolean newPhone = llUpdataPhone.getVisibility() == View.VISIBLE;
        params.put("code", (newPhone ? etCaptchaCode : etPhoneCode).getText().toString().trim());
        params.put("mobile", newPhone ? etUpdataPhone.getText().toString().trim() : phone);
        HttpHelper.getInstance().request("https://appapi.shop.example/api/checkPhone", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!isFinishing()) progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    // checkPhoneTest locks the SMS code field and the submit on the new-phone
                    // panel; this success callback unlocks them without reading errcode, so
                    // submitting a new phone first needs a checkPhone reply.
                    etUpdataCode.setFocusable(true);
                    etUpdataCode.setFocusableInTouchMode(true);
                    tvUpdataCommit.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }


    /**
     * 获取 token，成功后按 flag 执行对应的请求
     *
     * @param flag 2 验证手机，3 修改登陆密码，4 修改支付密码，5 修改手机号
     */
    public void getToken(final int flag) {
        // After a successful token reply the dialog shown here stays up and the follow-up
        // request's own callbacks dismiss it; on an error code, failure or error it is dismissed
        // in this method.
        if (!isFinishing()) progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        // The whole reply is parsed with Gson into TokenBean; each follow-up reads
                        // the value through getData().get_token().
                        tokenBean = GsonUtil.GsonToObject(data, TokenBean.class);
                        // A flag outside 2 to 5 matches no case, so the token is stored but no
                        // request follows.
                        switch (flag) {
                            case 2://修改手机的验证
                                checkPhoneTest();
                                break;
                            case 3://修改登陆密码
                                updataMemberPasswordUpdata();
                                break;
                            case 4://修改支付密码
                                memberPayPasswordUpdata();
                                break;
                            case 5://修改手机号
                                memberPhoneUpdata();
                                break;
                        }
                    } else {
                        if (!isFinishing()) progressDialog.dismiss();
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }

    /** 修改手机号 */
    private void memberPhoneUpdata() {
        // Skips the post if the activity is already finishing, for example when the user left
        // while getToken was in flight.
        if (isFinishing()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("auth_code", etUpdataCode.getText().toString().trim());
        params.put("mobile", etUpdataPhone.getText().toString().trim());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/memberPhoneUpdata", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    // On success the saved token, stored user and persisted cookies are cleared so
                    // the user signs in again; LoginActivity opens with isStartActivity set to
                    // true and this activity finishes.
                    if (errcode == 0) {//清除登录信息并跳转到登录界面
                        SharedPreferencesUtils.removeToken(MobileVerificationActivity.this);
                        SharedPreferencesUtils.clearUser(MobileVerificationActivity.this);
                        new PersistentCookieStore(MobileVerificationActivity.this).removeAll();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isStartActivity", true);
                        openActivity(LoginActivity.class, bundle);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }

    /** 修改支付密码 */
    private void memberPayPasswordUpdata() {
        if (isFinishing()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        // Both entries are sent, password and its repeat password1; checkPassword has already
        // required them to match after trimming.
        params.put("password", etPwd1.getText().toString().trim());
        params.put("password1", etPwd2.getText().toString().trim());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/memberPayPasswordUpdata", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!isFinishing()) progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        // Marks pay_password as "1" in the saved user data before closing.
                        SharedPreferencesUtils.saveUser(MobileVerificationActivity.this, "pay_password", "1");
                        if (!isFinishing()) finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }

    /** 修改登陆密码 */
    private void updataMemberPasswordUpdata() {
        if (isFinishing()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("password", etPwd1.getText().toString().trim());
        params.put("password1", etPwd2.getText().toString().trim());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/memberPasswordUpdata", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!isFinishing()) progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    int errcode = jsonObject.getInt("errcode");
                    // Unlike the pay-password path, nothing is stored locally on success; the
                    // activity just closes.
                    if (errcode == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }


    /** 验证手机 */
    private void checkPhoneTest() {
        // Posts the token, the SMS code from etInputCode, key=1 and the bound phone to phoneTest;
        // the captcha typed on this panel is not part of this request.
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("auth_code", etInputCode.getText().toString().trim());
        params.put("key", "1");
        params.put("mobile", phone);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/phoneTest", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!isFinishing()) progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    // Only errcode 0 changes panels; otherwise the message toast is the only
                    // feedback and the verification panel stays.
                    if (errcode == 0) {
                        switch (type) {
                            case UPDATA_LOGIN_PWD:
                                llUpdataPhone.setVisibility(View.GONE);
                                llCheck.setVisibility(View.GONE);
                                llUpdataPwd.setVisibility(View.VISIBLE);
                                tvCommitLoginPwd.setText("修改登陆密码");
                                tvUpdataTitle.setText("登陆密码有6-20个大小写英文字母或数字组成");
                                break;
                            case UPDATA_PAY_PWD:
                                llCheck.setVisibility(View.GONE);
                                llUpdataPhone.setVisibility(View.GONE);
                                llUpdataPwd.setVisibility(View.VISIBLE);
                                tvCommitLoginPwd.setText("修改支付密码");
                                tvUpdataTitle.setText("支付密码有6-20个大小写英文字母或数字组成");
                                break;
                            case UPDATA_PHONE:
                                llUpdataPhone.setVisibility(View.VISIBLE);
                                llCheck.setVisibility(View.GONE);
                                llUpdataPwd.setVisibility(View.GONE);
                                // For a phone change a fresh captcha is loaded into
                                // ivUpdataPhoneCode, and the SMS code field and submit are locked
                                // until getPhoneCode gets a success reply.
                                url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                                new ImageLoaderUtil().loadImage(MobileVerificationActivity.this, new ImageLoader.Builder().imgView(ivUpdataPhoneCode).url(url).build());
                                etUpdataCode.setFocusable(false);
                                etUpdataCode.setFocusableInTouchMode(false);
                                tvUpdataCommit.setClickable(false);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
            @Override
            public void onError(String data) {
                if (!isFinishing()) progressDialog.dismiss();
            }
        });
    }

    /** 验证当前绑定的手机号是否正确 */
    private boolean checkRegisterMobile() {
        // Only an exact empty string gets the network message; any other value goes to
        // VerifyUtils.isMobileNO.
        if ("".equals(phone)) {
            showToastShort("获取不到您的手机号，请检查网络设置");
            return false;
        } else {
            if (VerifyUtils.isMobileNO(phone)) {
                return true;
            } else {
                showToastShort("请输入正确的手机号");
                return false;
            }
        }
    }

    /** 验证修改的手机号是否正确 */
    private boolean checkRegisterMobile(EditText editText) {
        // Same checks as above but on the trimmed text of the given field, used for the new phone
        // number.
        String mobile = editText.getText().toString().trim();
        if ("".equals(mobile)) {
            showToastShort("请输入手机号");
            return false;
        } else {
            if (VerifyUtils.isMobileNO(mobile)) {
                return true;
            } else {
                showToastShort("请输入正确的手机号");
                return false;
            }
        }
    }

    /** 密码验证 */
    private boolean checkPassword(EditText editText, EditText pwdAgain) {
        String pwd = editText.getText().toString().trim();
        String pwdAt = pwdAgain.getText().toString().trim();
        // Checks run in order and stop at the first failure, each with its own toast: empty,
        // shorter than 6, longer than 20, VerifyUtils.IsPassword format, then mismatch. For
        // example "abc12" fails on length with 5 characters, and a repeat that differs is only
        // reported if the first entry already passed IsPassword.
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwd.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwd.length() > 20) {
            Toast.makeText(getApplicationContext(), "最多输入20位数或字母", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!VerifyUtils.IsPassword(pwd)) {
            Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~20位数字或字母", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!pwd.equals(pwdAt)) {
            Toast.makeText(getApplicationContext(), "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_left, R.id.iv_code, R.id.iv_updata_phone_code, R.id.tv_updata_get_code, R.id.tv_getcode, R.id.tv_commit, R.id.tv_updata_commit, R.id.tv_commit_login_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                this.finish();
                break;
            case R.id.tv_getcode:
                // The captcha field must be filled before the bound-phone check and the request,
                // since checkPhone sends it as code.
                if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
                    showToastShort("请输入图形验证码");
                    return;
                }
                // The countdown button starts and getPhoneCode runs only when isFastDoubleClick
                // returns true and the bound phone passes checkRegisterMobile.
                if (ButtonUtils.isFastDoubleClick() && checkRegisterMobile()) {
                    tvGetcode.enableStarted(true);
                    getPhoneCode();
                }
                break;
            case R.id.tv_commit://验证
                if (ButtonUtils.isFastDoubleClick() && checkRegisterMobile()) {
                    // Both the captcha and the SMS code must be non-empty before getToken(2),
                    // though phoneTest only sends the SMS code.
                    if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
                        showToastShort("验证码不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(etInputCode.getText().toString().trim())) {
                        showToastShort("动态码不能为空！");
                        return;
                    }
                    getToken(2);
                }
                break;
            case R.id.tv_updata_get_code:
                if (TextUtils.isEmpty(etCaptchaCode.getText().toString().trim())) {
                    showToastShort("请输入图形验证码");
                    return;
                }
                // The new number is validated here, and getPhoneCode sends it with etCaptchaCode
                // because this panel is visible.
                if (ButtonUtils.isFastDoubleClick() && checkRegisterMobile(etUpdataPhone)) {
                    tvUpdataGetCode.enableStarted(true);
                    getPhoneCode();
                }
                break;
            case R.id.tv_updata_commit:
                // Re-validates the new phone and requires the SMS code before getToken(5), which
                // posts both with the token to memberPhoneUpdata.
                if (ButtonUtils.isFastDoubleClick() && checkRegisterMobile(etUpdataPhone)) {//提交修改手机号
                    if (TextUtils.isEmpty(etUpdataCode.getText().toString().trim())) {
                        showToastShort("短信动态验证码不能为空！");
                        return;
                    }
                    getToken(5);
                }
                break;
            case R.id.tv_commit_login_pwd://修改
                if (ButtonUtils.isFastDoubleClick() && checkPassword(etPwd1, etPwd2)) {
                    // The password panel is shown only for the two password types, so type maps to
                    // flag 3 for the login password and 4 for the pay password.
                    switch (type) {
                        case UPDATA_LOGIN_PWD:
                            getToken(3);
                            break;
                        case UPDATA_PAY_PWD:
                            getToken(4);
                            break;
                    }
                }
                break;
            case R.id.iv_code:
                // Tapping either captcha image reloads only that image with a new random URL; the
                // two images share the url field.
                url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder().imgView(ivCode).url(url).build());
                break;
            case R.id.iv_updata_phone_code:
                url = "https://appapi.shop.example/api/captcha?" + (int)(Math.random()*100);
                new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder().imgView(ivUpdataPhoneCode).url(url).build());

                break;
        }
    }


}
