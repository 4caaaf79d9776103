package com.valrilor.etshop.model.loginregister;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.valrilor.etshop.R;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Members;
import com.valrilor.etshop.server.Session;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support of the account and member-centre tests: fresh members and the login screen. */
public final class UserLogin {

    private static long seq = System.nanoTime() % 10000000;

    private UserLogin() {
    }

    /** A unique 11-digit phone number. */
    public static String phone() {
        return "137" + String.format("%08d", ++seq % 100000000);
    }

    /** A new member on the server with a name, a phone and the password "abc123". */
    public static Member member() {
        Member m = new Member();
        m.name = "u" + (++seq);
        m.phone = phone();
        m.password = "abc123";
        return Members.add(m);
    }

    /** Logs in through LoginActivity and waits until the app counts as logged in. */
    public static LoginActivity login(String name, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_login_pwd)).setText(pwd);
        a.findViewById(R.id.btn_login).performClick();
        Wait.until("login", () -> SharedPreferencesUtils.isLogin(RuntimeEnvironment.getApplication()));
        return a;
    }

    public static Member loggedIn() {
        Member m = member();
        login(m.name, m.password);
        return m;
    }

    /** Clicks a view after the app's 500 ms double-click guard (ButtonUtils) has passed. */
    public static void click(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Wait.settle(0);
        v.performClick();
    }

    /** Waits for a picture captcha newer than the one given (loaded by the screen) and returns its code. */
    public static String newCaptcha(String old) {
        Wait.until("a new captcha", () -> Session.lastCaptcha != null && Session.lastCaptcha != old);
        return Session.lastCaptcha;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
