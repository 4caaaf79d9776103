/*
 * Robolectric tests for the profile screen: loading the member's data, uploading an avatar, saving
 * changes and refusing bad input field by field. The screen's toasts use a custom view, so toast()
 * reads the text from that view and falls back to the plain toast text when there is none. Member
 * fields are set before the screen opens so that its load shows them, and they are read back
 * afterwards to check what the save sent.
 */
package com.valrilor.etshop.model.user.activity;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.valrilor.etshop.model.home.ScreenText.tap;
import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class InformationActivityTest {

    /** The latest toast's text: the screen's own toasts show it in a custom view. */
    static String toast() {
        // The custom view hides the toast's text from getTextOfLatestToast, hence the search for
        // the TextViewInfo view.
        Toast t = ShadowToast.getLatestToast();
        // With no toast, or a toast without a view, v is null and the plain text is used.
        TextView v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.TextViewInfo);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String text(InformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static InformationActivity open(Member m) {
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // The phone field showing the member's phone is the sign that the profile load has
        // finished.
        Wait.until("the profile", () -> m.phone.equals(text(a, R.id.tv_phone)));
        return a;
    }

    @Test
    public void profileLoadsTakesAnAvatarAndSaves() {
        Member m = UserLogin.loggedIn();
        m.nickname = "旧昵称";
        m.email = "old@example.com";
        // Sex "1" is expected to check rb_man; the save later turns rb_woman into "2".
        m.sex = "1";
        InformationActivity a = open(m);
        assertEquals(m.name, text(a, R.id.et_username));
        assertEquals("旧昵称", text(a, R.id.et_nickName));
        assertEquals("old@example.com", text(a, R.id.et_email));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_man)).isChecked());

        tap(a.findViewById(R.id.img_avatar));
        // Choosing an image uploads it at once; success is shown by toast and by the member's
        // avatar path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        Wait.until("the avatar upload", () -> "头像上传成功".equals(toast()));
        assertTrue(m.avatar.startsWith("/uploads/avatar/"));

        tap(a.findViewById(R.id.tv_birthday_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the date picker unchanged keeps its default date, which is today.
        ScreenText.find(picker.getWindow().getDecorView(), "确定").performClick();
        // The expected text uses the same yyyy-MM-dd pattern that the screen shows and saves.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(a, R.id.tv_birthday_time));
        type(a, R.id.et_nickName, "新昵称");
        type(a, R.id.et_realname, "王小明");
        type(a, R.id.et_alipay_number, "pay@example.com");
        type(a, R.id.et_email, "new@example.com");
        // A fresh phone from UserLogin, so that the server does not refuse it as taken.
        String phone = UserLogin.phone();
        type(a, R.id.tv_phone, phone);
        ((RadioButton) a.findViewById(R.id.rb_woman)).setChecked(true);
        click(a.findViewById(R.id.btn_commit));
        Wait.until("saved", a::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("新昵称", m.nickname);
        assertEquals("王小明", m.truename);
        assertEquals("pay@example.com", m.alipay);
        assertEquals("new@example.com", m.email);
        assertEquals(phone, m.phone);
        assertEquals("2", m.sex);
        assertEquals(today, m.birthday);
    }

    @Test
    public void anAvatarIsUploadedAfterTheProfileFailedToLoad() throws Exception {
        Member m = UserLogin.loggedIn();
        // f is closed by hand after the failure is seen instead of by a try block, so the avatar
        // upload below runs with the endpoint working again.
        AutoCloseable f = ServerFaults.failing("/api/member_info");
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        Wait.until("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络错误"));
        f.close();
        tap(a.findViewById(R.id.img_avatar));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        Wait.until("the avatar upload", () -> "头像上传成功".equals(toast()));
        assertTrue(m.avatar.startsWith("/uploads/avatar/"));
    }

    /**
     * Fields are checked one at a time in the screen's order; each step fixes the previous field
     * and expects the next field's message.
     */
    @Test
    public void eachBadFieldIsRefusedInTheScreensOrder() {
        // A second member is created before login so that its phone can be used below as one
        // already taken.
        Member other = UserLogin.member();
        Member m = UserLogin.loggedIn();
        InformationActivity a = open(m);
        String[][] steps = {
                {"et_username", "", "用户名不能为空"},
                {"et_username", m.name, "昵称不能为空"},
                {"et_nickName", "小王", "真实姓名不能为空"},
                {"et_realname", "王小明", "请选择生日"},
                {"tv_birthday_time", "1990-05-06", "支付宝账号不能为空"},
                {"et_alipay_number", "pay@example.com", "邮箱不能为空"},
                {"et_email", "bad-mail", "邮箱格式不正确"},
                {"et_email", "ok@example.com", null},
                {"tv_phone", "", "请输入手机号"},
                {"tv_phone", "12345", "请输入正确的手机号"},
        };
        for (String[] s : steps) {
            ((TextView) a.findViewById(a.getResources().getIdentifier(s[0], "id", a.getPackageName()))).setText(s[1]);
            if (s[2] != null) {
                tap(a.findViewById(R.id.btn_commit));
                assertEquals(s[2], toast());
            }
        }
        // the server refuses a phone that another member has
        type(a, R.id.tv_phone, other.phone);
        click(a.findViewById(R.id.btn_commit));
        // The server's refusal keeps the screen open and leaves the member unchanged.
        Wait.until("the refusal", () -> "用户名或手机号已被使用".equals(toast()));
        assertFalse(a.isFinishing());
        // A new member's nickname may be null, so null counts as the empty string here.
        assertEquals("", m.nickname == null ? "" : m.nickname);
    }
}
