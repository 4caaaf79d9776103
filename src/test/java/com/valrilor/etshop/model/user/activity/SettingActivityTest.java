/*
 * Exercises the settings screen. A logged-in member can log out through a confirm popup, cancel
 * the account, or have a cancellation refused. A visitor can use the login, agreement, cache,
 * version and feedback entries. Login state is checked on both sides: the app's shared preferences
 * locally, and the in-process server through Members and a raw memberInfo request made with the
 * app's own HTTP client.
 */
package com.valrilor.etshop.model.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.http.utils.PersistentCookieStore;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.loginregister.ServcieAndPrivacyActivity;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Members;
import com.valrilor.etshop.server.UserApi;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class SettingActivityTest {

    /**
     * Application context, used to read the login flags kept in shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Taps the confirm button of the latest popup; both logout and cache clearing ask through such
     * a popup.
     */
    private static void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_make_sure).performClick();
    }

    /**
     * Sends a memberInfo request and returns the raw reply body. The one-element array lets the
     * anonymous callback hand the body back, and only onSuccess fills it, so the wait ends only on
     * a success reply.
     */
    private String memberInfoErrcode() throws Exception {
        String[] reply = new String[1];
        com.valrilor.etshop.http.HttpHelper.getInstance().request("https://appapi.shop.example/api/memberInfo",
                new com.valrilor.etshop.http.HttpHelper.HttpCallBack() {
                    public void onSuccess(String r) {
                        reply[0] = r;
                    }

                    public void onFailure(String t) {
                    }

                    public void onError(String e) {
                    }
                });
        Wait.until("memberInfo", () -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        Member m = UserLogin.loggedIn();
        SettingActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_usermore_out).getVisibility());
        click(a.findViewById(R.id.ll_usermore_out));
        confirmPopup();
        // Logout finishes the screen once the reply is handled, so isFinishing marks the point
        // where the local state can be checked.
        Wait.until("logged out", a::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtils.isLogin(app));
        // The stored member id falls back to the empty default once logout clears it.
        assertEquals("", SharedPreferencesUtils.getUser(app, "user_member_id", ""));
        // the server forgot the session: the member centre asks for a login
        UserLogin.login(m.name, m.password);
        SettingActivity b = open();
        click(b.findViewById(R.id.ll_usermore_out));
        confirmPopup();
        Wait.until("logged out again", b::isFinishing);
        // An errcode of 1 in the raw memberInfo reply is the server's answer for a session it no
        // longer holds.
        assertTrue(memberInfoErrcode().contains("\"errcode\":1"));
    }

    @Test
    public void cancellationDeletesTheAccount() {
        Member m = UserLogin.loggedIn();
        SettingActivity a = open();
        click(a.findViewById(R.id.tv_user_logout));
        Wait.until("cancelled", a::isFinishing);
        // Cancellation removes the member on the server, so Members.byId finds nothing and a login
        // with the same name and password is refused.
        assertNull(Members.byId(m.id));
        assertFalse(SharedPreferencesUtils.isLogin(app));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserLogin.type(login, R.id.et_login_name, m.name);
        UserLogin.type(login, R.id.et_login_pwd, m.password);
        click(login.findViewById(R.id.btn_login));
        Wait.until("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedCancellationKeepsTheAccount() {
        Member m = UserLogin.loggedIn();
        // The preferences still say logged in while the cookies are gone, so the screen acts as if
        // it had a session and the server refuses it.
        new PersistentCookieStore(app).removeAll(); // the server no longer knows the session
        SettingActivity a = open();
        click(a.findViewById(R.id.tv_user_logout));
        Wait.until("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, and neither the local login flag nor the server
        // account changes.
        assertFalse(a.isFinishing());
        assertTrue(SharedPreferencesUtils.isLogin(app));
        assertNotNull(Members.byId(m.id));
    }

    @Test
    public void pagesCacheVersionAndFeedback() {
        // Nobody is logged in here, so the logout row is hidden and the password row leads to the
        // login screen instead.
        SettingActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.ll_usermore_out).getVisibility());
        click(a.findViewById(R.id.rl_login_pwd));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.tv_user_privacy));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ServcieAndPrivacyActivity.class.getName(), page.getComponent().getClassName());
        // Each agreement page receives its address through the URL extra.
        assertEquals("https://appapi.shop.example/news/newsHome/fuwuxieyi", page.getStringExtra("URL"));
        click(a.findViewById(R.id.tv_user_service));
        assertEquals("https://appapi.shop.example/news/newsHome/yinsizhengce", shadowOf(a).getNextStartedActivity().getStringExtra("URL"));

        click(a.findViewById(R.id.rl_usermore_clear));
        confirmPopup();
        // Confirming the clear sets the shown cache size to 0M.
        assertEquals("0M", ((TextView) a.findViewById(R.id.tv_usermore_clear_size)).getText().toString());

        click(a.findViewById(R.id.tv_usermore_version));
        Dialog version = ShadowDialog.getLatestDialog();
        assertEquals("当前已是最新版本", ((TextView) version.findViewById(R.id.dialog_message)).getText().toString());

        click(a.findViewById(R.id.tv_usermore_feedback));
        Intent feedback = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get();
        // Empty feedback is refused with a prompt. The member logs in only afterwards, so the
        // non-empty submit is stored under that member's id in UserApi.FEEDBACK.
        f.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        Member m = UserLogin.loggedIn();
        UserLogin.type(f, R.id.et_feedback, "很好用");
        f.findViewById(R.id.btn_commit).performClick();
        Wait.until("thanks", f::isFinishing);
        assertEquals("很好用", UserApi.FEEDBACK.get(m.id).get(0));
    }
}
