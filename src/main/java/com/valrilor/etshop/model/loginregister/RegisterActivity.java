/*
 * Runs the member registration screen, which offers two forms switched by two tabs: username with
 * password and email, or phone with password and SMS code. A register tap first needs the
 * agreement checkbox, then validates the visible form's fields locally, where each failure shows a
 * toast and stops the flow. A valid form calls getToken, whose successful reply is stored in
 * tokenBean and then read by register to build the POST, so register runs only after a token
 * reply. On a zero errcode from the register call the screen opens LoginActivity and closes
 * itself. Four eye buttons toggle password visibility, each tracked by its own hidden flag.
 */
package com.valrilor.etshop.model.loginregister;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EditTextUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.TimeButton;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Fields below are bound by ButterKnife; llRegistByUsername and llRegistByPhone are the two forms,
 * and their visibility is the only record of which tab is active.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone_pwd)
    ClearEditText etPhonePwd;
    @BindView(R.id.et_phone_pwd_two)
    ClearEditText etPhonePwdTwo;
    /**
     * Gates registration: onViewClicked stops with a toast unless this box is checked.
     */
    @BindView(R.id.cx_defaule_address)
    CheckBox cxDefauleAddress;
    @BindView(R.id.ll_select_left)
    LinearLayout llSelectLeft;
    @BindView(R.id.ll_select_right)
    LinearLayout llSelectRight;
    /**
     * Shown only while the phone tab is selected and hidden by the username tab.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.user_regist_protocol)
    TextView userRegistProtocol;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_select_left)
    ImageView ivSelectLeft;
    @BindView(R.id.tv_select_left)
    TextView tvSelectLeft;
    @BindView(R.id.line_select_left)
    View lineSelectLeft;
    @BindView(R.id.iv_select_right)
    ImageView ivSelectRight;
    @BindView(R.id.tv_select_right)
    TextView tvSelectRight;
    @BindView(R.id.line_select_right)
    View lineSelectRight;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    /**
     * enableStarted(true) is called on this button by checkRegisterMobile, and its own onDestroy
     * is called from this activity's onDestroy.
     */
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_account_hava)
    TextView tvAccountHava;
    @BindView(R.id.btn_pwd1)
    ImageButton btnPwd1;
    @BindView(R.id.btn_pwd2)
    ImageButton btnPwd2;
    @BindView(R.id.btn_pwd3)
    ImageButton btnPwd3;
    @BindView(R.id.btn_pwd4)
    ImageButton btnPwd4;
    @BindView(R.id.rl_input_code)
    LinearLayout rlInputCode;
    @BindView(R.id.rl_auto_login)
    RelativeLayout rlAutoLogin;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.ll_regist_by_phone)
    LinearLayout llRegistByPhone;
    @BindView(R.id.et_user_name)
    ClearEditText etUserName;
    @BindView(R.id.et_user_pwd)
    ClearEditText etUserPwd;
    @BindView(R.id.et_user_pwd_two)
    ClearEditText etUserPwdTwo;
    @BindView(R.id.et_user_email)
    ClearEditText etUserEmail;
    @BindView(R.id.ll_regist_by_username)
    LinearLayout llRegistByUsername;

    /**
     * Each flag starts true, meaning its field masks the text; pwd1 and pwd2 belong to the phone
     * form's two password fields, pwd3 and pwd4 to the username form's.
     */
    private boolean isPwd1Hidden = true;
    private boolean isPwd2Hidden = true;
    private boolean isPwd3Hidden = true;
    private boolean isPwd4Hidden = true;

    /**
     * Written by getToken's success callback and read by register; null until the first token
     * reply arrives.
     */
    private TokenBean tokenBean;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText("会员注册");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("登陆");
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.bigred));
        btnGetCode.setBgAfter(R.drawable.login_shape);
        btnGetCode.setBgBefore(R.drawable.login_shape);

        // setFilters replaces the whole filter array, so each listed field ends up with
        // EmojiFilter as its only InputFilter; the phone and SMS code fields get no filter.
        etUserEmail.setFilters(new InputFilter[]{new EmojiFilter()});
        etUserName.setFilters(new InputFilter[]{new EmojiFilter()});
        etUserPwd.setFilters(new InputFilter[]{new EmojiFilter()});
        etUserPwdTwo.setFilters(new InputFilter[]{new EmojiFilter()});
        etPhonePwdTwo.setFilters(new InputFilter[]{new EmojiFilter()});
        etPhonePwd.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @Override
    protected void initListener() {
        // Each watcher pairs a password field with its eye button, so the button is visible only
        // while that field has text.
        etUserPwd.addTextChangedListener(new RegistTextWatcher(etUserPwd,btnPwd3));
        etUserPwdTwo.addTextChangedListener(new RegistTextWatcher(etUserPwdTwo,btnPwd4));
        etPhonePwd.addTextChangedListener(new RegistTextWatcher(etPhonePwd,btnPwd1));
        etPhonePwdTwo.addTextChangedListener(new RegistTextWatcher(etPhonePwdTwo,btnPwd2));
    }

    /**
     * Trims the phone text, checks for empty first and then VerifyUtils.isMobileNO; for example "
     * " trims to empty and shows the enter-phone toast. Only a valid number returns true, and that
     * path also calls enableStarted(true) on the code button, on both the get-code and the
     * register-by-phone path.
     */
    private boolean checkRegisterMobile(ClearEditText input) {
        String phone = input.getText().toString().trim();
        KLog.e("sss   手机注册" + phone);
        if ("".equals(phone)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (VerifyUtils.isMobileNO(phone)) {
            btnGetCode.enableStarted(true);
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Checks run in a fixed order on the trimmed first field: empty, shorter than 6, longer than
     * 12, VerifyUtils.IsPassword, then equality with the trimmed second field; only the first
     * failing check shows its toast. For example "abc12" fails at length 5, while "abc123" with an
     * empty confirm field passes the first four checks and fails as a mismatch.
     */
    private boolean checkPassword(ClearEditText input, ClearEditText inputTwo) {
        String content = input.getText().toString().trim();
        String contentTwo = inputTwo.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (content.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
            return false;
        } else if (content.length() > 12) {
            Toast.makeText(getApplicationContext(), "最多输入12位数或字母", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!VerifyUtils.IsPassword(content)) {
            Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~12位数字或字母", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!content.equals(contentTwo)) {
            Toast.makeText(getApplicationContext(), "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Same pattern as checkPassword with a 2 to 8 character range on the trimmed name; length
     * counts UTF-16 chars, so each common Chinese character counts as one and a two-character
     * Chinese name passes the length check.
     */
    private boolean checkNickName(ClearEditText input) {
        String name = input.getText().toString().trim();
        KLog.e("sss   用户名注册" + name);
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (name.length() < 2) {
            Toast.makeText(getApplicationContext(), "用户名长度不够", Toast.LENGTH_SHORT).show();
            return false;
        } else if (name.length() > 8) {
            Toast.makeText(getApplicationContext(), "最多输入8位数、字母或汉字", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!VerifyUtils.IsNickName(name)) {
            Toast.makeText(getApplicationContext(),
                    "用户名格式不正确,请设置2~8位数字、字母或汉字", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows or hides one eye button from the text length of the field it was created for.
     */
    public class RegistTextWatcher implements TextWatcher {
        EditText editText;
        ImageButton imageButton;

        public RegistTextWatcher(EditText editText, ImageButton imageButton) {
            this.editText = editText;
            this.imageButton = imageButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including clearing; a length of zero hides the button with
            // GONE so it also takes no layout space.
            if (s.length() > 0) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }
    }


    // 销毁界面时取消定时
    @Override
    protected void onDestroy() {
        if (btnGetCode != null) {
            btnGetCode.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Requests a token with an empty parameter map; on success the reply is parsed into tokenBean
     * and only an errcode of 0 continues to register with the same type.
     */
    public void getToken(int type) {
        Map<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                // tokenBean is replaced on every reply, so register reads the most recent token.
                if(tokenBean.getErrcode() == 0){
                    register(type);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }
    /**
     * 1 用户名密码注册
     * 2 手机快速注册
     */
    private void register(int type) {
        // The token reply can arrive after the user has left; returning here avoids reading views
        // and starting a request for a finishing activity.
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // type is sent to the server as given; any value other than 1 takes the phone branch
        // below.
        map.put("type",type);
        if (type == 1) {
            // 使用用户名注册
            map.put("user_name",etUserName.getText().toString().trim());
            map.put("user_pwd",etUserPwd.getText().toString().trim());
            map.put("user_email",etUserEmail.getText().toString().trim());
            // Both branches read the token from tokenBean, set by the getToken reply that led to
            // this call.
            map.put("_token", tokenBean.getData().get_token());
        } else {
            // 使用手机号注册
            map.put("user_phone",etPhone.getText().toString().trim());
            map.put("user_pwd",etPhonePwd.getText().toString().trim());
            map.put("_token", tokenBean.getData().get_token());

            // The SMS code is sent as typed; no local check requires it to be non-empty.
            map.put("user_code", etInputCode.getText().toString().trim());
        }
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/register", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Replies without the text errcode are ignored; otherwise errcode and message
                    // are read, the message is always toasted, and only errcode 0 moves on to
                    // LoginActivity. A reply missing message or not valid JSON lands in the catch
                    // and shows nothing.
                    if (response.contains("errcode")) {
                        JSONObject jsonObject = new JSONObject(response);
                        int errcode = jsonObject.getInt("errcode");
                        String message = jsonObject.getString("message");
                        showToastShort(message);
                        if(errcode == 0){
                            openActivityAndCloseThis(LoginActivity.class);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String failure) {

            }
        });


    }

    /**
     * One handler for all listed clickable views, dispatched on view id; the privacy link has no
     * bound field but is still routed here.
     */
    @OnClick({
            R.id.ll_select_left, R.id.ll_select_right, R.id.btn_get_code,
            R.id.btn_register, R.id.ll_left, R.id.ll_right,
            R.id.btn_pwd1, R.id.btn_pwd2, R.id.btn_pwd3, R.id.btn_pwd4,
            R.id.user_privacy_protocol,R.id.user_regist_protocol
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_privacy_protocol:
                // Both protocol links open ServcieAndPrivacyActivity with a title and URL in the
                // bundle, and do so only when ButtonUtils.isFastDoubleClick() returns true.
                if (ButtonUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("URL", "https://api.shop.example/news/newsHome/yinsizhengce");
                    openActivity(ServcieAndPrivacyActivity.class, bundle);
                }
                break;
            case R.id.user_regist_protocol:
                if (ButtonUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "服务协议");
                    bundle.putString("URL", "https://api.shop.example/news/newsHome/fuwuxieyi");
                    openActivity(ServcieAndPrivacyActivity.class, bundle);
                }
                break;
            case R.id.btn_pwd3:
                // True means the field is masked, so this branch unmasks it and shows the open-eye
                // icon; the flag flips after the change so the next tap reverses it. The btn_pwd4,
                // btn_pwd2 and btn_pwd1 cases repeat this for their own field, button and flag.
                if (isPwd3Hidden) {
                    etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnPwd3.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnPwd3.setImageResource(R.drawable.icon_yanjing_biyan);
                }
                EditTextUtils.setSpan(etUserPwd);
                isPwd3Hidden = !isPwd3Hidden;
                etUserPwd.postInvalidate();
                break;
            case R.id.btn_pwd4:
                if (isPwd4Hidden) {
                    etUserPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnPwd4.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    etUserPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnPwd4.setImageResource(R.drawable.icon_yanjing_biyan);
                }
                EditTextUtils.setSpan(etUserPwdTwo);
                isPwd4Hidden = !isPwd4Hidden;
                etUserPwdTwo.postInvalidate();
                break;
            case R.id.btn_pwd2:
                if (isPwd2Hidden) {
                    etPhonePwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnPwd2.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    etPhonePwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnPwd2.setImageResource(R.drawable.icon_yanjing_biyan);
                }
                EditTextUtils.setSpan(etPhonePwdTwo);
                isPwd2Hidden = !isPwd2Hidden;
                etPhonePwdTwo.postInvalidate();
                break;
            case R.id.btn_pwd1:
                if (isPwd1Hidden) {
                    etPhonePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnPwd1.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    etPhonePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnPwd1.setImageResource(R.drawable.icon_yanjing_biyan);
                }
                EditTextUtils.setSpan(etPhonePwd);
                isPwd1Hidden = !isPwd1Hidden;
                etPhonePwd.postInvalidate();
                break;
            //左侧用户名注册
            case R.id.ll_select_left:
                // Highlights the left tab, dims the right one, hides the phone tip and swaps the
                // visible form; the register case later relies on these visibility values to
                // choose the path.
                ivSelectLeft.setImageResource(R.drawable.zhuce_20_fen);
                ivSelectRight.setImageResource(R.drawable.phone_20_hui);
                tvSelectRight.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                tvSelectLeft.setTextColor(ContextCompat.getColor(this, R.color.tv_price_color));
                lineSelectLeft.setBackgroundResource(R.color.find_color_pre);
                lineSelectRight.setBackgroundResource(R.color.white);
                tvTip.setVisibility(View.GONE);
                llRegistByPhone.setVisibility(View.GONE);
                llRegistByUsername.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select_right:
                // Mirror of the left tab: highlights the phone tab, shows the tip and the phone
                // form, and hides the username form.
                ivSelectLeft.setImageResource(R.drawable.zhuce_20_hui);
                ivSelectRight.setImageResource(R.drawable.phone_20_fen);
                tvSelectRight.setTextColor(ContextCompat.getColor(this, R.color.tv_price_color));
                tvSelectLeft.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                lineSelectLeft.setBackgroundResource(R.color.white);
                lineSelectRight.setBackgroundResource(R.color.find_color_pre);
                tvTip.setVisibility(View.VISIBLE);
                llRegistByPhone.setVisibility(View.VISIBLE);
                llRegistByUsername.setVisibility(View.GONE);
                break;
            //获取短信验证码
            case R.id.btn_get_code:
                // A valid number is required before asking for an SMS code; invalid input stops at
                // the toast from checkRegisterMobile.
                if (checkRegisterMobile(etPhone)) {
                    getMsgCode();
                }
                break;
            case R.id.btn_register:
                // Checked before anything else, so an unchecked box blocks both registration paths
                // with a toast.
                if(!cxDefauleAddress.isChecked()){
                    showToastShort("请先同意用户注册协议！");
                    return;
                }
                if (ButtonUtils.isFastDoubleClick()) {
                    // The visible form decides the path; if neither form is visible, the tap does
                    // nothing.
                    if(llRegistByUsername.getVisibility() == View.VISIBLE){
                        registerByUser();
                    }else if(llRegistByPhone.getVisibility() == View.VISIBLE){
                        registerByPhone();
                    }
                }
                break;
            case R.id.ll_left:
                // The left title bar button closes this screen without opening another.
                finish();
                break;
            case R.id.ll_right:
                // The right title bar text, set in initView, leads to the login screen and closes
                // this one.
                openActivityAndCloseThis(LoginActivity.class);
                break;
        }
    }


    /**
     * Sends the trimmed phone number as mobile to HttpHelper.PHONECODE and toasts the message the
     * server returns; a reply without message or not valid JSON is caught and shows nothing.
     */
    private void getMsgCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString().trim());
        HttpHelper.getInstance().request(HttpHelper.PHONECODE, map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String failure) {

            }
        });
    }

    /**
     * Validates the phone number, then both phone-form passwords, then calls getToken(2), which
     * leads to register's phone branch; the SMS code field is not checked here.
     */
    private void registerByPhone() {
        if(checkRegisterMobile(etPhone)){
            if(checkPassword(etPhonePwd,etPhonePwdTwo)){
                getToken(2);
            }
        }
    }

    /**
     * Validates the name, then both username-form passwords, then requires a non-empty email that
     * passes VerifyUtils.isEmail before calling getToken(1); each failure stops at its own toast.
     */
    private void registerByUser() {
        if(checkNickName(etUserName)){
            if(checkPassword(etUserPwd,etUserPwdTwo)){
                if(!TextUtils.isEmpty(etUserEmail.getText().toString())){
                    if(VerifyUtils.isEmail(etUserEmail.getText().toString())){
                        getToken(1);
                    }else{
                        showToastShort("邮箱格式不正确！");
                    }
                }else{
                    showToastShort("常用邮箱不能为空！");
                }
            }
        }
    }

}
