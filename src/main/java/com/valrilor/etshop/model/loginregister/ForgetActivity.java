/*
 * Drives a three-stage password recovery screen, showing one of three panels at a time: phone plus
 * picture captcha, then picture captcha plus SMS code, then a new password. Each server step
 * starts with getToken(type), which fetches a fresh token into tokenBean and then calls the step
 * method chosen by type. So every step method must run only after a successful getToken. The phone
 * number captured at the first step is kept in a field and reused by the later requests. A
 * successful reply switches panel visibility and the title; a failed reply shows the server
 * message and usually reloads a captcha image.
 */
package com.valrilor.etshop.model.loginregister;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EditTextUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.LineTextView;
import com.valrilor.etshop.widght.TimeButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Description:忘记密码
 */
public class ForgetActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    @BindView(R.id.iv_captcha)
    ImageView iv_captcha;
    @BindView(R.id.tv_line_phone)
    LineTextView tvLinePhone;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_line_yzm_title)
    LineTextView tvLineYZMTitle;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @BindView(R.id.tv_phone_remark)
    TextView tvPhoneRemark;
    @BindView(R.id.et_captcha_check_code)
    EditText etCaptchaCheckCode;
    @BindView(R.id.iv_captcha_check_code)
    ImageView ivCaptchaCheckCode;
    @BindView(R.id.tv_line_yam_title)
    LineTextView tvLineTzmTitle;
    @BindView(R.id.et_check_code)
    ClearEditText etCheckCode;
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;
    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.tv_line_dtm_title)
    LineTextView tvLineDtmTitle;
    @BindView(R.id.cx_is_visible)
    CheckBox cxIsVisible;
    @BindView(R.id.et_updata_pwd)
    ClearEditText etUpdataPwd;
    @BindView(R.id.btn_updata_pwd)
    TextView btnUpdataPwd;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_check_code)
    LinearLayout llCheckCode;
    @BindView(R.id.ll_updata_pwd)
    LinearLayout llUpdataPwd;
    @BindView(R.id.tv_pwd_title)
    LineTextView tv_pwd_title;
    /**
     * Replaced on every getToken reply. The step methods read its token without a null check, so
     * they depend on getToken having stored a successful reply first.
     */
    private TokenBean tokenBean;
    /**
     * Set only when btn_submit is pressed. findpwdCheckPhone, findPwdUpdata and findSetNewPwd send
     * or show this value rather than re-reading etPhone.
     */
    private String phone;
    /**
     * Last captcha URL that was built. findPwdUpdata reloads whatever value is stored here instead
     * of building a new one.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The LineTextView titles get both their text and a 14 size here, because the layout is
        // shared by all three panels.
        tv_pwd_title.setText("密码");
        tv_pwd_title.setTestSize(14);
        tvLineDtmTitle.setTestSize(14);
        tvLineDtmTitle.setText("动态码");
        tvLineTzmTitle.setText("验证码");
        tvLineTzmTitle.setTestSize(14);
        tvLineYZMTitle.setTestSize(14);
        tvLineYZMTitle.setText("验证码");
        tvLinePhone.setText("手机号");
        tvLinePhone.setTestSize(14);
        title.setText("找回密码");
        btnGetCode.setBgAfter(R.drawable.login_shape);
        btnGetCode.setBgBefore(R.drawable.login_shape);
        // The query suffix is (int)(Math.random() * 100), so it falls in 0..99. For example, 0.537
        // gives "captcha?53". The suffix changes the URL between loads, but with only 100 values
        // two loads can still produce the same URL.
        url="https://appapi.shop.example/api/captcha?"+(int) (Math.random() * 100);
        new ImageLoaderUtil().loadImage(this,new ImageLoader.Builder().imgView(iv_captcha).url(url).build());
    }




    /**
     * A single handler covers every bound click. Each case runs its action only when
     * ButtonUtils.isFastDoubleClick() returns true.
     */
    @OnClick({R.id.btn_submit, R.id.btn_get_code, R.id.btn_next,R.id.iv_captcha,R.id.btn_updata_pwd,R.id.ll_left,R.id.iv_captcha_check_code,R.id.cx_is_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the first panel's captcha image reloads it with a newly suffixed URL.
            case R.id.iv_captcha:
                url="https://appapi.shop.example/api/captcha?"+(int) (Math.random() * 100);
                new ImageLoaderUtil().loadImage(this,new ImageLoader.Builder().imgView(iv_captcha).url(url).build());
                break;
            case R.id.btn_submit:
                String captcha = etCaptcha.getText().toString().trim();
                // The phone number is stored before validation, so the field holds the typed value
                // even when the checks below fail.
                phone = etPhone.getText().toString().trim();
                if (ButtonUtils.isFastDoubleClick()) {
                    if (checkRegisterMobile(etPhone)) {
                        if (TextUtils.isEmpty(captcha)) {
                            showToastShort("图形验证码不能为空！");
                            return;
                        }
                        // Type 1 makes getToken continue with findpwdCheckPhone.
                        getToken(1);
                    }
                }
                break;
            case R.id.btn_get_code:
                // Requesting an SMS validates etPhone from the first panel, which still holds the
                // number. It also needs the second panel's picture captcha before going on with
                // type 0 (findPwdSendSms).
                String captchaCheckCode = etCaptchaCheckCode.getText().toString().trim();
                if (ButtonUtils.isFastDoubleClick()) {
                    if (checkRegisterMobile(etPhone)) {
                        if (TextUtils.isEmpty(captchaCheckCode)) {
                            showToastShort("图形验证码不能为空！");
                            return;
                        }
                        getToken(0);
                    }
                }
                break;
            case R.id.btn_updata_pwd:
                if (ButtonUtils.isFastDoubleClick()) {
                    if (checkPassword(etUpdataPwd)) {
                        // Type 3 leads to findSetNewPwd once the token arrives.
                        getToken(3);
                    }
                }
                break;
            // Only the two code fields are checked here, not the phone number; findPwdUpdata sends
            // the phone field captured earlier.
            case R.id.btn_next:
                String et_captcha_check_code = etCaptchaCheckCode.getText().toString().trim();
                String et_check_code = etCheckCode.getText().toString().trim();
                if (ButtonUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(et_captcha_check_code)) {
                        showToastShort("图形验证码不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(et_check_code)) {
                        showToastShort("短信验证码不能为空！");
                        return;
                    }
                    getToken(2);
                }
                break;
            case R.id.iv_captcha_check_code:
                url = "https://appapi.shop.example/api/captcha?" + (int) (Math.random() * 100);
                new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder().imgView(ivCaptchaCheckCode).url(url).build());
                break;
            case R.id.ll_left:
                finish();
                break;
            // When checked, the password is shown as plain text; when unchecked, it is masked.
            // EditTextUtils.setSpan is then applied to the field in either case.
            case R.id.cx_is_visible:
                if (cxIsVisible.isChecked()) {
                    etUpdataPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etUpdataPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditTextUtils.setSpan(etUpdataPwd);
                break;
        }
    }
    /**
     * Returns false with a toast when the trimmed text is empty or VerifyUtils.isMobileNO rejects
     * it, and true otherwise.
     */
    private boolean checkRegisterMobile(ClearEditText mEtpinNumber) {
        String mobileNumber = mEtpinNumber.getText().toString().trim();
        if ("".equals(mobileNumber)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (VerifyUtils.isMobileNO(mobileNumber)) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        return false;
    }
    /**
     * The checks run in order, and the first failure shows its toast and returns false. Trimmed
     * lengths 6 through 19 pass the length checks: 5 characters fails as too short and 20 fails as
     * too long. VerifyUtils.IsPassword must then also accept the text.
     */
    private boolean checkPassword(ClearEditText mEtpin) {
        String password = mEtpin.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length() >= 20) {
            Toast.makeText(getApplicationContext(), "最多输入20位数或字母", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!VerifyUtils.IsPassword(password)) {
            Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~20位数字或字母", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //调起对话框
    private void showDialog() {
        // progressDialog comes from BaseActivity. Showing or dismissing it is skipped once the
        // activity is finishing, because callbacks can arrive after finish().
        if (!isFinishing()){
            progressDialog.show();
        }
    }
    // 关闭对话框
    private void dismissDialog() {
        if (!isFinishing()){
            progressDialog.dismiss();
        }
    }
    //发送短信验证码
    public void findPwdSendSms(){
        showDialog();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("phone",etPhone.getText().toString().trim());
        params2.put("captcha",etCaptchaCheckCode.getText().toString().trim());
        params2.put("_token",tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/find_password_send_sms", params2,new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode==0){
                        // Success leaves the panel unchanged; only the button's started state is
                        // set.
                        btnGetCode.enableStarted(true);
                    }else {
                        //请求失败
                        url="https://appapi.shop.example/api/captcha?"+(int) (Math.random() * 100);
                        new ImageLoaderUtil().loadImage(ForgetActivity.this, new ImageLoader.Builder().imgView(ivCaptchaCheckCode).url(url).build());
                        showToastShort(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                // Transport failures and errors only close the dialog, with no message to the
                // user.
                dismissDialog();
            }

            @Override
            public void onError(String error) {
                dismissDialog();
            }
        });
    }

    //忘记密码 查看手机号
    private void findpwdCheckPhone(){
        showDialog();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("mobile",etPhone.getText().toString().trim());
        params2.put("captcha",etCaptcha.getText().toString().trim());
        params2.put("_token",tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/find_password_check_phone", params2,new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode==0){
                        // Switching panels means hiding the first and third panels and showing the
                        // second. The phone captured at submit time is then shown in the SMS
                        // prompt.
                        llCheck.setVisibility(View.GONE);
                        llCheckCode.setVisibility(View.VISIBLE);
                        llUpdataPwd.setVisibility(View.GONE);
                        tvPhoneRemark.setText("请输入 "+phone+" 收到的短信验证码");
                        url="https://appapi.shop.example/api/captcha?"+(int) (Math.random() * 100);
                        // The second panel's captcha image is loaded here because that panel has
                        // just become visible.
                        new ImageLoaderUtil().loadImage(ForgetActivity.this, new ImageLoader.Builder().imgView(ivCaptchaCheckCode).url(url).build());
                        title.setText("提交验证码");
                    }else {
                        //请求失败
                        showToastShort(message);
                        url="https://appapi.shop.example/api/captcha?"+(int) (Math.random() * 100);
                        // On failure only the first panel's captcha is refreshed, since the user
                        // stays on that panel.
                        new ImageLoaderUtil().loadImage(ForgetActivity.this, new ImageLoader.Builder().imgView(iv_captcha).url(url).build());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                dismissDialog();
            }

            @Override
            public void onError(String error) {
                dismissDialog();
            }
        });

    }
    /**
     * 获取token
     */
    public void getToken(final int type) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Gson parses the whole reply into TokenBean and overwrites the field, so the
                // token from this call is the one the dispatched method reads.
                tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                if (tokenBean.getErrcode() == 0) {
                    switch (type){
                        case 0:
                            findPwdSendSms();
                            break;
                        case 1:
                            findpwdCheckPhone();
                            break;
                        case 2:
                            findPwdUpdata();
                            break;
                        case 3:
                            findSetNewPwd();
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFailure(String errorStr) {

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    //忘记密码 设置新密码
    private void findSetNewPwd(){
        showDialog();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("mobile",phone);
        params2.put("password",etUpdataPwd.getText().toString().trim());
        params2.put("_token",tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/find_password", params2,new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (errcode==0){
                        // On success, LoginActivity is opened with isStartActivity set to true,
                        // and this screen is finished so going back does not return to it.
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isStartActivity",true);
                        openActivity(LoginActivity.class,bundle);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                dismissDialog();
            }

            @Override
            public void onError(String error) {
                dismissDialog();
            }
        });

    }

    //忘记密码
    private void findPwdUpdata(){
        showDialog();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("mobile",phone);
        params2.put("captcha",etCheckCode.getText().toString().trim());
        params2.put("_token",tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/find_password_update", params2,new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode==0){
                        // Only the third panel stays visible, so btn_updata_pwd becomes the next
                        // action.
                        llCheck.setVisibility(View.GONE);
                        llCheckCode.setVisibility(View.GONE);
                        llUpdataPwd.setVisibility(View.VISIBLE);
                        title.setText("重新设置密码");
                    }else {
                        showToastShort(message);
                        //验证失败
                        new ImageLoaderUtil().loadImage(ForgetActivity.this, new ImageLoader.Builder().imgView(ivCaptchaCheckCode).url(url).build());
                       title.setText("提交验证码");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                dismissDialog();
            }

            @Override
            public void onError(String error) {
                dismissDialog();
            }
        });

    }

}
