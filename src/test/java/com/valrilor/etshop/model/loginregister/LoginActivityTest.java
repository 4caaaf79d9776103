/*
 * Robolectric tests of the login screen. A name login is expected to store the member id and a
 * pay-password flag in shared preferences and finish the screen. The session it leaves must then
 * make a member-info request answer for that member. A phone login started with isStartActivity
 * should open MainActivity. Empty fields and a wrong password are refused before anything is
 * stored, and the register link replaces the screen.
 */
package com.valrilor.etshop.model.loginregister;

import android.content.Context;
import android.content.Intent;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class LoginActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginKeepsTheMemberAndTheSession() throws Exception {
        Member m = UserLogin.member();
        // Once the member has a pay password, the login is expected to store only the flag "1"
        // under pay_password, never the six digits.
        m.payPassword = "654321";
        // UserLogin.login returns only after isLogin turns true, so isFinishing and the preference
        // checks see the state after the server's reply.
        LoginActivity a = UserLogin.login(m.name, "abc123");
        assertTrue(a.isFinishing());
        assertEquals(String.valueOf(m.id), SharedPreferencesUtils.getUser(app, "user_member_id", ""));
        assertEquals("1", SharedPreferencesUtils.getUser(app, "pay_password", ""));
        // the kept cookie is the logged-in session: the member centre answers for this member
        String[] reply = new String[1];
        com.valrilor.etshop.http.HttpHelper.getInstance().request("https://appapi.example/api/memberInfo",
                new com.valrilor.etshop.http.HttpHelper.HttpCallBack() {
                    public void onSuccess(String r) {
                        reply[0] = r;
                    }

                    public void onFailure(String t) {
                    }

                    public void onError(String e) {
                    }
                });
        // onFailure and onError leave reply[0] null, so a failed request never ends this wait.
        Wait.until("memberInfo", () -> reply[0] != null);
        assertEquals(m.id, new org.json.JSONObject(reply[0]).getJSONObject("data").getInt("member_id"));
        // logging in by phone works too; with isStartActivity the main screen follows
        SharedPreferencesUtils.removeToken(app);
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isStartActivity", true)).setup().get();
        type(b, R.id.et_login_name, m.phone);
        type(b, R.id.et_login_pwd, "abc123");
        // click pauses 510 ms before tapping, so the app's 500 ms double-click guard cannot drop
        // the tap.
        click(b.findViewById(R.id.btn_login));
        Wait.until("login by phone", () -> SharedPreferencesUtils.isLogin(app));
        // getNextStartedActivity takes the next intent the screen started, which should target
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesWrongOrEmptyInput() {
        Member m = UserLogin.member();
        // Clears any session left by an earlier login, so the isLogin check further down can only
        // fail because of this screen's refusals.
        SharedPreferencesUtils.removeToken(app);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.btn_login));
        // The empty name is checked first and locally, so the toast is already there with no wait.
        assertEquals("请输入用户名或手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_name, m.name);
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_login_pwd, "wrong1");
        click(a.findViewById(R.id.btn_login));
        // A wrong password needs a server round trip, so the test waits for the refusal toast
        // instead of reading it at once.
        Wait.until("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesUtils.isLogin(app));
        assertFalse(a.isFinishing());
        // register and forget-password replace the login screen
        click(a.findViewById(R.id.tv_register));
        // The register link starts RegisterActivity and also finishes the login screen.
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
