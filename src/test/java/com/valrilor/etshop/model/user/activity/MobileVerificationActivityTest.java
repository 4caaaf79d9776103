/*
 * Robolectric tests for the settings flows that first check the bound phone: a captcha and an SMS
 * code unlock the panel that changes the login password, the pay password or the phone. verified()
 * runs that check and returns the screen on its next panel for the given updata_type. It also
 * stores the captcha it used in firstCaptcha, so the phone change's second captcha can be told
 * apart from it. The password test then pays an order with the new pay password, and the phone
 * test expects a logout.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivityTest;
import com.valrilor.etshop.model.order.activity.MyOrderActivity;
import com.valrilor.etshop.model.order.activity.MyOrderActivityTest;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.server.Session;
import com.valrilor.etshop.server.Sms;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static com.valrilor.etshop.model.order.CartOrders.order;
import static com.valrilor.etshop.model.order.CartOrders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' password and phone changes: the bound phone is verified by captcha and SMS first. */
@RunWith(ShopTestRunner.class)
public class MobileVerificationActivityTest {

    /**
     * Set by verified() and read by changePhoneLogsOut(), so it is valid only after verified() has
     * run in the same test.
     */
    private String firstCaptcha;

    /** Opens the screen for the type and passes the bound-phone check; returns it on the next panel. */
    private MobileVerificationActivity verified(Member m, String type) {
        // Read before the screen is built, so the captcha that the screen asks for can be told
        // apart from any earlier one.
        String old = Session.lastCaptcha;
        MobileVerificationActivity a = Robolectric.buildActivity(MobileVerificationActivity.class,
                new Intent().putExtra("updata_type", type)).setup().get();
        String captcha = firstCaptcha = UserLogin.newCaptcha(old);
        Wait.until("the bound phone", () -> ((TextView) a.findViewById(R.id.tv_new_phone)).getText().toString().contains(m.phone));
        type(a, R.id.et_mphone_code, captcha);
        // The code seen before the request lets the wait notice a new SMS even when this phone
        // already had one.
        String before = Sms.lastCode(m.phone);
        click(a.findViewById(R.id.tv_getcode));
        Wait.until("the SMS", () -> Sms.lastCode(m.phone) != null && !Sms.lastCode(m.phone).equals(before));
        type(a, R.id.et_input_code, Sms.lastCode(m.phone));
        click(a.findViewById(R.id.tv_commit));
        // ll_check is hidden only after the check passes, and the next panel then shows.
        Wait.until("the next panel", () -> a.findViewById(R.id.ll_check).getVisibility() == View.GONE);
        return a;
    }

    private void newPassword(MobileVerificationActivity a, String pwd) {
        type(a, R.id.et_pwd1, pwd);
        type(a, R.id.et_pwd2, pwd);
        click(a.findViewById(R.id.tv_commit_login_pwd));
        Wait.until("saved", a::isFinishing);
    }

    @Test
    public void changeLoginAndPayPassword() throws Exception {
        Member m = UserLogin.loggedIn();
        String old = Session.lastCaptcha;
        MobileVerificationActivity a = Robolectric.buildActivity(MobileVerificationActivity.class,
                new Intent().putExtra("updata_type", "uodata_login_pwd")).setup().get();
        type(a, R.id.et_mphone_code, UserLogin.newCaptcha(old));
        click(a.findViewById(R.id.tv_getcode));
        Wait.until("the SMS", () -> Sms.lastCode(m.phone) != null);
        // Always a wrong code: if the sent code is 000000, 111111 is typed instead.
        type(a, R.id.et_input_code, "000000".equals(Sms.lastCode(m.phone)) ? "111111" : "000000");
        // Clears older toasts so the wait below matches only the refusal from this commit.
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_commit));
        Wait.until("refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the check panel stays visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_check).getVisibility());
        // With the token request failing, the commit stops after its progress dialog closes; the
        // endpoint works again after the block.
        try (AutoCloseable f = ServerFaults.failing("/api/getToken")) {
            click(a.findViewById(R.id.tv_commit));
            Wait.until("the failed token's dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }

        newPassword(verified(m, "uodata_login_pwd"), "pwd789");
        assertEquals("pwd789", m.password);
        newPassword(verified(m, "uodata_pay_pwd"), "pay789");
        assertEquals("pay789", m.payPassword);
        // without a new login the order list pays with it
        m.predeposit = new BigDecimal("1000");
        OrderApi.Order o = order(m, 4, 1, OrderApi.UNPAID);
        MyOrderActivity orders = MyOrderActivityTest.open("state_new");
        Wait.until("the order", () -> row(orders.findViewById(R.id.rv_order_fm), 0) != null);
        click(row(orders.findViewById(R.id.rv_order_fm), 0).findViewById(R.id.ll_topay));
        // The new pay password works without a new login.
        ConfirmOrderActivityTest.payWithBalance(ConfirmOrderActivityTest.payPopup(), "pay789");
        Wait.until("paid", () -> o.state == OrderApi.PAID);
    }

    @Test
    public void changePhoneLogsOut() {
        Member m = UserLogin.loggedIn();
        MobileVerificationActivity a = verified(m, "uodata_phone");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_updata_phone).getVisibility());
        String phone = UserLogin.phone();
        type(a, R.id.tv_updata_phone, phone);
        // The new phone needs its own captcha, taken after the one used on the first panel.
        type(a, R.id.et_captcha_code, UserLogin.newCaptcha(firstCaptcha));
        click(a.findViewById(R.id.tv_updata_get_code));
        Wait.until("the SMS to the new phone", () -> Sms.lastCode(phone) != null);
        type(a, R.id.et_updata_code, Sms.lastCode(phone));
        click(a.findViewById(R.id.tv_updata_commit));
        Wait.until("changed", a::isFinishing);
        assertEquals(phone, m.phone);
        // Changing the phone clears the login and opens LoginActivity with isStartActivity set to
        // true.
        assertFalse(SharedPreferencesUtils.isLogin(RuntimeEnvironment.getApplication()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isStartActivity", false));
    }
}
