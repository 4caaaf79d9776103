/*
 * Logs a user in with two requests: login first fetches a _token from getToken, then posts the
 * name, the password and that token to the login endpoint. Results come back through done, which
 * closes the progress dialog, shows the server's message, and on errcode 0 stores the session data
 * and closes. A null response means a failed step and only closes the dialog. The Callback base
 * class routes both failure callbacks to done(null), so each request supplies only its onSuccess.
 */
package com.valrilor.etshop.model.loginregister;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowMyEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: user name or phone plus password against /api/login. On success the session cookie is
 * already kept by the cookie jar; this writes the token (isLogin), "user_member_id" and
 * "pay_password" and closes. With the extra "isStartActivity" (after a password reset or a phone
 * change) it then opens the main screen on the "my" tab. Register and forget-password replace this
 * screen, as they open a new login screen when done.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Intent extra key; when true, a successful login opens MainActivity on the my tab before
     * closing.
     */
    public static final String IS_START_ACTIVITY = "isStartActivity";

    private EditText etName;
    private EditText etPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("登录");
        etName = findViewById(R.id.et_login_name);
        etPwd = findViewById(R.id.et_login_pwd);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen closes as register or forget-password opens, so it is not left under
                // the login screen those open when they finish.
                openActivityAndCloseThis(RegisterActivity.class);
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndCloseThis(ForgetActivity.class);
            }
        });
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and is refused with a
        // toast before any request.
        String name = etName.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastShort("请输入用户名或手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToastShort("请输入密码");
            return;
        }
        // The dialog stays up across both requests and is closed only in done.
        progressDialog.show();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", new Callback() {
            @Override
            public void onSuccess(String response) {
                TokenBean tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                // An unparsable answer or a non-zero errcode ends here with done(null), which only
                // closes the dialog.
                if (tokenBean == null || tokenBean.getErrcode() != 0) {
                    done(null);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("user_name", name);
                map.put("user_pwd", pwd);
                // The fresh _token goes with the credentials, so the login request can only start
                // after getToken has answered.
                map.put("_token", tokenBean.getData().get_token());
                HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/login", map, new Callback() {
                    @Override
                    public void onSuccess(String response) {
                        done(response);
                    }
                });
            }
        });
    }

    private void done(String response) {
        // Once the activity is finishing, nothing is touched, not even the dialog.
        if (isFinishing()) {
            return;
        }
        progressDialog.dismiss();
        if (response == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // The server's message is shown for success and failure alike.
            showToastShort(json.getString("message"));
            if (json.getInt("errcode") != 0) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // member_id and token are read with getString, which throws when a field is missing,
            // so the catch leaves the screen open; pay_password uses optString and falls back to
            // an empty string.
            SharedPreferencesUtils.saveUser(this, "user_member_id", data.getString("member_id"));
            SharedPreferencesUtils.saveUser(this, "pay_password", data.optString("pay_password"));
            SharedPreferencesUtils.saveToken(this, data.getString("token"));
            // Only with the extra set are MainActivity opened and ShowMyEvent posted on RxBus
            // before finish; a plain login just closes and returns to the screen that opened it.
            if (getIntent().getBooleanExtra(IS_START_ACTIVITY, false)) {
                openActivity(MainActivity.class);
                RxBus.getDefault().post(new ShowMyEvent(ShowMyEvent.NAME, 0));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Failures only close the progress dialog (HttpHelper has already toasted them). */
    private abstract class Callback implements HttpHelper.HttpCallBack {
        @Override
        public void onError(String error) {
            done(null);
        }

        @Override
        public void onFailure(String failure) {
            done(null);
        }
    }
}
