/*
 * Settings screen. It shows or hides the sign-out and account-cancellation rows according to the
 * saved login state, shows the cache size, and handles every row click through one onViewClicked
 * switch. When the user is logged in, password and phone changes open MobileVerificationActivity
 * with an "updata_type" extra; otherwise they open LoginActivity. Sign-out and cache clearing
 * first ask for confirmation in a bottom popup. Sign-out and cancellation both post to the server
 * and, on errcode 0, clear the token, user data and cookies, post a ShowHomeEvent and finish. The
 * shared popup helper and dialog are released in onDestroy.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.application.BaseApplication;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.PersistentCookieStore;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.loginregister.ServcieAndPrivacyActivity;
import com.valrilor.etshop.utils.AppUtil;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.DataCleanManager;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 管理更多及设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_usermore_clear_size)
    TextView tvUsermoreClearSize;
    @BindView(R.id.rl_usermore_clear)
    RelativeLayout rlUsermoreClear;
    @BindView(R.id.tv_usermore_feedback)
    TextView tvUsermoreFeedback;
    @BindView(R.id.tv_usermore_version)
    TextView tvUsermoreVersion;
    @BindView(R.id.tv_usermore_out)
    TextView tvUsermoreOut;
    @BindView(R.id.ll_usermore_out)
    LinearLayout llUsermoreOut;
    /**
     * The account-cancellation row, a RelativeLayout whose click calls loginOutCancel; it is
     * visible only while logged in.
     */
    @BindView(R.id.tv_user_logout)
    RelativeLayout tvUserLogout;
    /**
     * Created in initData; showDialogVersion dereferences it, so it must be set before the version
     * row can be clicked.
     */
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        title.setText("设置");

        // Login state is read only here, so the two rows keep this visibility for the life of the
        // activity.
        if (SharedPreferencesUtils.isLogin(this)) {
            llUsermoreOut.setVisibility(View.VISIBLE);
            tvUserLogout.setVisibility(View.VISIBLE);
        } else {
            llUsermoreOut.setVisibility(View.GONE);
            tvUserLogout.setVisibility(View.GONE);
        }
        try {

            // If getTotalCacheSize throws, the stack trace is printed and the size label keeps its
            // layout text; an empty result also leaves the label unchanged.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(BaseApplication.getmInstance());
            if (!TextUtils.isEmpty(totalCacheSize)) {
                tvUsermoreClearSize.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // This only drops the reference; no dialog is dismissed here.
        if (customDialog != null) {
            customDialog=null;
        }
        // Dismisses the last popup so it does not outlive the activity's window; only the most
        // recently created popup is reachable, because both popup methods overwrite this field.
        if (popupWindowHelper!=null){
            popupWindowHelper.dismiss();
            popupWindowHelper=null;
        }
        super.onDestroy();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        customDialog = new CustomDialog(this);

    }

    @OnClick({R.id.ll_left, R.id.rl_login_pwd, R.id.rl_pay_pwd, R.id.rl_updata_phone, R.id.rl_usermore_clear
            , R.id.tv_usermore_feedback, R.id.tv_usermore_version, R.id.ll_usermore_out,R.id.tv_user_logout
            ,R.id.tv_user_privacy,R.id.tv_user_service
    })
    public void onViewClicked(View view) {
        // One Bundle serves the three verification branches, and each branch puts a different
        // "updata_type" value.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_login_pwd:
                // Logged-out users go to LoginActivity with no extras, so the chosen action is not
                // carried over.
                if (SharedPreferencesUtils.isLogin(SettingActivity.this)) {
                    bundle.putString("updata_type", "uodata_login_pwd");
                    openActivity(MobileVerificationActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            case R.id.rl_pay_pwd:
                if (SharedPreferencesUtils.isLogin(SettingActivity.this)) {
                    bundle.putString("updata_type", "uodata_pay_pwd");
                    openActivity(MobileVerificationActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_updata_phone:
                if (SharedPreferencesUtils.isLogin(SettingActivity.this)) {
                    bundle.putString("updata_type", "uodata_phone");
                    openActivity(MobileVerificationActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_user_privacy:
                // The page opens only when ButtonUtils.isFastDoubleClick() returns true; its title
                // and address are passed under the keys "title" and "URL".
                if (ButtonUtils.isFastDoubleClick()){
                    Bundle pageBundle = new Bundle();
                    pageBundle.putString("title", "服务协议");
                    pageBundle.putString("URL", "https://appapi.shop.example/news/newsHome/fuwuxieyi");
                    openActivity(ServcieAndPrivacyActivity.class, pageBundle);
                }
                break;
            case R.id.tv_user_service:
                if (ButtonUtils.isFastDoubleClick()){
                    Bundle pageBundle = new Bundle();
                    pageBundle.putString("title", "隐私政策");
                    pageBundle.putString("URL", "https://appapi.shop.example/news/newsHome/yinsizhengce");
                    openActivity(ServcieAndPrivacyActivity.class, pageBundle);
                }
                break;
            case R.id.rl_usermore_clear:
                showClearView(view);
                break;
            case R.id.tv_usermore_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.tv_usermore_version:
                showDialogVersion(view);
                break;
            case R.id.ll_usermore_out:
                showoutPopView(view);
                break;
            case R.id.tv_user_logout:
                // Unlike sign-out, cancellation sends its request at once, with no confirmation
                // popup.
                loginOutCancel();//注销登录
                break;
        }


    }

    private void showDialogVersion(View view) {
        // Shows the app name with AppUtil.getVersion() appended and a fixed message; no version
        // check is made here.
        customDialog.showSingleButtonDialog(getString(R.string.app_name) + AppUtil.getVersion(), "当前已是最新版本", null);
    }
    /**
     * Shared by showoutPopView and showClearView. Each call replaces it, and the button listeners
     * read the field at click time, so they act on whichever popup is current.
     */
    private PopupWindowHelper popupWindowHelper;

    private void showoutPopView(View view) {
        // Both confirmation popups reuse the same delete-dialog layout and change only its title
        // text.
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupview_dialog_delete, null);
        popupWindowHelper = new PopupWindowHelper(popupView);
        Button btn_make_sure = popupView.findViewById(R.id.btn_make_sure);
        Button btn_give_up = popupView.findViewById(R.id.btn_give_up);
        TextView tv_delet_title = popupView.findViewById(R.id.tv_delet_title);
        tv_delet_title.setText("确定要退出么?");

        btn_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before loginOut so it is gone while the progress dialog
                // shows.
                popupWindowHelper.dismiss();
                loginOut();//退出登录

            }
        });
        btn_give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
            }
        });

        popupWindowHelper.showFromBottom(view);

    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // progressDialog comes from BaseActivity. Every show and dismiss in this class is guarded
        // by isFinishing, so a closing activity's dialog is never touched.
        if (!isFinishing()) {
            progressDialog.show();
        }

        // Each callback path, onSuccess, onFailure and onError, first dismisses the progress
        // dialog.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/logout", new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server's message is toasted whatever errcode is; only errcode 0 clears
                    // local state.
                    showToastShort(message);
                    if (errcode == 0) {
                        SharedPreferencesUtils.removeToken(SettingActivity.this);//清除token
                        SharedPreferencesUtils.clearUser(SettingActivity.this);//清除用户信息
                        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(SettingActivity.this);
                        persistentCookieStore.removeAll();//清除cookies
                        //显示首页，并且设置首页索引值
                        RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                        // The activity finishes only on errcode 0; on any other code the screen
                        // stays open with just the toast.
                        finish();

                    }

                } catch (Exception e) {
                    // Lands here when the response is not JSON or lacks "errcode" or "message";
                    // the dialog is already dismissed, so only the stack trace results.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                // The failure and error paths only dismiss the dialog; they show no toast and
                // change no state.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }
    /**
     * 注销登录
     */
    public void loginOutCancel() {
        if (!isFinishing()) {
            progressDialog.show();
        }

        // Same flow as loginOut, but against the cancellation endpoint, with the same local
        // clean-up on errcode 0.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/cancellation", new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (errcode == 0) {
                        SharedPreferencesUtils.removeToken(SettingActivity.this);//清除token
                        SharedPreferencesUtils.clearUser(SettingActivity.this);//清除用户信息
                        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(SettingActivity.this);
                        persistentCookieStore.removeAll();//清除cookies
                        //显示首页，并且设置首页索引值
                        RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                        finish();

                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here, which also covers a missing "errcode" or
                    // "message" key.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    private void showClearView(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupview_dialog_delete, null);
        popupWindowHelper = new PopupWindowHelper(popupView);
        Button btn_make_sure = popupView.findViewById(R.id.btn_make_sure);
        Button btn_give_up = popupView.findViewById(R.id.btn_give_up);
        TextView tv_delet_title = popupView.findViewById(R.id.tv_delet_title);
        tv_delet_title.setText("确定要清除缓存吗?");

        btn_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the cache, then sets the label to "0M" without reading the size again.
                DataCleanManager.clearAllCache(BaseApplication.getmInstance());
                tvUsermoreClearSize.setText("0M");
                popupWindowHelper.dismiss();
                showToastShort("缓存已经清理");

            }
        });
        btn_give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the popup; the cache and label stay as they were.
                popupWindowHelper.dismiss();
            }
        });

        popupWindowHelper.showFromBottom(view);

    }

}
