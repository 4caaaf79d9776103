/*
 * Resets a password in three steps. Step one takes the phone and the picture captcha, step two
 * takes the SMS code requested with its own captcha, and step three takes the new password. A
 * wrong captcha and a wrong SMS code are each refused with a toast before the right ones are
 * typed. Session.lastCaptcha is read before the screen is built, and each typed captcha is what
 * UserLogin.newCaptcha returns for the last one seen. The test ends by checking that the old
 * password fails and the new one logs in.
 */
package com.valrilor.etshop.model.loginregister;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Session;
import com.valrilor.etshop.server.Sms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class ForgetActivityTest {

    /**
     * Resetting the toasts first means the wait can only end on a toast raised by this click.
     */
    private static void clickAndToast(View v, String toast) {
        ShadowToast.reset();
        click(v);
        Wait.until(toast, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordInThreeSteps() {
        Member m = UserLogin.member();
        String cap = Session.lastCaptcha;
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        cap = UserLogin.newCaptcha(cap);
        type(a, R.id.et_phone, m.phone);
        // "XXXXX" is typed as a wrong captcha.
        type(a, R.id.et_captcha, "XXXXX");
        clickAndToast(a.findViewById(R.id.btn_submit), "图形验证码错误");
        type(a, R.id.et_captcha, cap = UserLogin.newCaptcha(cap));
        click(a.findViewById(R.id.btn_submit));
        Wait.until("step 2", () -> a.findViewById(R.id.ll_check_code).getVisibility() == View.VISIBLE);
        type(a, R.id.et_captcha_check_code, UserLogin.newCaptcha(cap));
        click(a.findViewById(R.id.btn_get_code));
        Wait.until("the SMS", () -> Sms.lastCode(m.phone) != null);
        // The wrong code is chosen so it can never equal the sent code: "000000", or "111111" when
        // the sent code is "000000".
        type(a, R.id.et_check_code, "000000".equals(Sms.lastCode(m.phone)) ? "111111" : "000000");
        clickAndToast(a.findViewById(R.id.btn_next), "短信验证码错误");
        type(a, R.id.et_check_code, Sms.lastCode(m.phone));
        click(a.findViewById(R.id.btn_next));
        Wait.until("step 3", () -> a.findViewById(R.id.ll_updata_pwd).getVisibility() == View.VISIBLE);
        type(a, R.id.et_updata_pwd, "new456");
        // Ticking the checkbox must show the password, which means the field uses
        // HideReturnsTransformationMethod.
        click(a.findViewById(R.id.cx_is_visible));
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((EditText) a.findViewById(R.id.et_updata_pwd)).getTransformationMethod());
        clickAndToast(a.findViewById(R.id.btn_updata_pwd), "密码修改成功");
        // After the success toast, the started screen must carry isStartActivity set to true.
        assertEquals(true, shadowOf(a).getNextStartedActivity().getBooleanExtra("isStartActivity", false));
        // the old password fails, the new one works
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.et_login_name, m.phone);
        type(old, R.id.et_login_pwd, "abc123");
        clickAndToast(old.findViewById(R.id.btn_login), "用户名或密码错误");
        UserLogin.login(m.phone, "new456");
    }
}
