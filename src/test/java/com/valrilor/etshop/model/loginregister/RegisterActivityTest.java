/*
 * Robolectric tests of the register screen, checked against the test server's member and SMS
 * stores. They cover a name-and-email registration that goes on to login, and each local field
 * check in the order the screen applies them. They also cover the server's refusal of a taken name
 * or phone, a phone registration with an SMS code, and the two agreement pages. fillUser and
 * toastAfterRegister drive the form, and every attempt is judged by the toast it leaves.
 */
package com.valrilor.etshop.model.loginregister;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Members;
import com.valrilor.etshop.server.Sms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class RegisterActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views exist and can be
     * typed into.
     */
    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * All four fields are rewritten on each call, so a later call fully replaces the earlier input
     * and only the field under test is wrong.
     */
    private void fillUser(RegisterActivity a, String name, String pwd, String pwd2, String email) {
        type(a, R.id.et_user_name, name);
        type(a, R.id.et_user_pwd, pwd);
        type(a, R.id.et_user_pwd_two, pwd2);
        type(a, R.id.et_user_email, email);
    }

    /**
     * Resetting first matters: a toast left from an earlier tap would make the wait end at once
     * and return stale text.
     */
    private String toastAfterRegister(RegisterActivity a) {
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_register));
        Wait.until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithNameAndEmailThenGoOnToLogin() {
        RegisterActivity a = open();
        // nanoTime modulo 1,000,000 gives "r" plus at most six digits, e.g. a time ending in
        // 123456 gives "r123456", seven characters, inside the screen's 2 to 8 rule.
        String name = "r" + (System.nanoTime() % 1000000);
        fillUser(a, name, "abc123", "abc123", name + "@mail.example");
        // Ticks the agreement box; without it the screen refuses with the agreement toast, as the
        // next test shows.
        a.findViewById(R.id.cx_defaule_address).performClick();
        assertEquals("注册成功", toastAfterRegister(a));
        Member m = Members.byName(name);
        assertNotNull(m);
        assertEquals("abc123", m.password);
        // A successful registration goes straight on to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerChecksEveryField() {
        RegisterActivity a = open();
        String name = "e" + (System.nanoTime() % 1000000);
        fillUser(a, name, "abc123", "abc123", "x@mail.example");
        // The agreement is checked before any field, so valid fields are still refused while it is
        // unticked.
        assertEquals("请先同意用户注册协议！", toastAfterRegister(a));
        a.findViewById(R.id.cx_defaule_address).performClick();
        // The box stays ticked from here on; "a" is one character, below the minimum length.
        fillUser(a, "a", "abc123", "abc123", "x@mail.example");
        assertEquals("用户名长度不够", toastAfterRegister(a));
        // "a_b" has a valid length but the underscore is neither a digit, a letter nor a Chinese
        // character.
        fillUser(a, "a_b", "abc123", "abc123", "x@mail.example");
        assertEquals("用户名格式不正确,请设置2~8位数字、字母或汉字", toastAfterRegister(a));
        // "abc" is too short as a password even though both entries match.
        fillUser(a, name, "abc", "abc", "x@mail.example");
        assertEquals("密码长度不够", toastAfterRegister(a));
        fillUser(a, name, "abc123", "abc124", "x@mail.example");
        assertEquals("两次输入的密码不相同", toastAfterRegister(a));
        fillUser(a, name, "abc123", "abc123", "x@");
        assertEquals("邮箱格式不正确！", toastAfterRegister(a));
        // None of the locally refused attempts reached the server, so no member with this name
        // exists.
        assertNull(Members.byName(name));
        // a taken name is refused by the server
        Member taken = UserLogin.member();
        taken.name = "t" + (System.nanoTime() % 1000000);
        fillUser(a, taken.name, "abc123", "abc123", "x@mail.example");
        assertEquals("用户名已存在", toastAfterRegister(a));
        // A server refusal leaves the user on the register screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void registerWithPhone() {
        RegisterActivity a = open();
        // Switches the form to its phone tab.
        click(a.findViewById(R.id.ll_select_right));
        // Seven digits are refused before any request, and the code button stays enabled, showing
        // no countdown started.
        type(a, R.id.et_phone, "1234567");
        click(a.findViewById(R.id.btn_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_get_code).isEnabled());
        String phone = UserLogin.phone();
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.btn_get_code));
        Wait.until("the SMS", () -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_phone_pwd, "abc123");
        type(a, R.id.et_phone_pwd_two, "abc123");
        // Picks a code sure to differ from the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        type(a, R.id.et_input_code, "000000".equals(Sms.lastCode(phone)) ? "111111" : "000000");
        a.findViewById(R.id.cx_defaule_address).performClick();
        assertEquals("短信验证码错误", toastAfterRegister(a));
        // A wrong code creates no member for the phone.
        assertNull(Members.byPhone(phone));
        // Sms.lastCode reads the code the test server sent to this phone, so the retry is correct.
        type(a, R.id.et_input_code, Sms.lastCode(phone));
        assertEquals("注册成功", toastAfterRegister(a));
        assertEquals("abc123", Members.byPhone(phone).password);
        // the same phone again
        RegisterActivity b = open();
        click(b.findViewById(R.id.ll_select_right));
        type(b, R.id.et_phone, phone);
        type(b, R.id.et_phone_pwd, "abc123");
        type(b, R.id.et_phone_pwd_two, "abc123");
        b.findViewById(R.id.cx_defaule_address).performClick();
        assertEquals("该手机号已注册", toastAfterRegister(b));
    }

    @Test
    public void agreementPagesOpenFromRegister() {
        RegisterActivity a = open();
        // Each row holds a view's resource name, the expected page title, and the last path
        // segment of the page URL.
        String[][] pages = {{"user_regist_protocol", "服务协议", "fuwuxieyi"}, {"user_privacy_protocol", "隐私政策", "yinsizhengce"}};
        for (String[] p : pages) {
            // getIdentifier finds the link view by its resource name, so one loop covers both
            // pages.
            click(a.findViewById(a.getResources().getIdentifier(p[0], "id", a.getPackageName())));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(p[1], next.getStringExtra("title"));
            // Robolectric records the started intent without launching it, so the page is built
            // from that intent to check what it shows.
            ServcieAndPrivacyActivity page = Robolectric.buildActivity(ServcieAndPrivacyActivity.class, next).setup().get();
            assertEquals(p[1], ((TextView) page.findViewById(R.id.title)).getText().toString());
            // The shadow reports the last URL the page's WebView was told to load.
            String url = shadowOf((WebView) page.findViewById(R.id.tv_content)).getLastLoadedUrl();
            // the scripts injected when the page has loaded need JavaScript
            assertTrue(((WebView) page.findViewById(R.id.tv_content)).getSettings().getJavaScriptEnabled());
            assertEquals("https://api.shop.example/news/newsHome/" + p[2], url);
        }
    }
}
