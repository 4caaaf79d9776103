/*
 * Drives the recharge screen, a pager whose page 0 lists the records with the total and whose page
 * 1 is the request form. The helpers reach a page through the pager adapter's fragments, read the
 * latest popup from the application shadow, and submit the form by typing an amount and tapping
 * commit. The tests cover a funded member's record and the pay popup for both methods, where no
 * payment completes. They also cover paged loading with a failing page, a pull cut short by
 * closing the screen, and the amount checks, including the silent zero and the confirm step above
 * 10000.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.server.CompletedPayments;
import com.valrilor.etshop.server.Member;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: the records page with the balance; the request page checks the amount and opens the pay popup. */
@RunWith(ShopTestRunner.class)
public class RechargeActivityTest {

    /**
     * Page 0 is the records list and page 1 the request form; getView is non-null only while that
     * fragment is attached, which these tests rely on.
     */
    static View page(RechargeActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /**
     * This is the popup shown last anywhere in the app, so comparing its identity before and after
     * a commit tells whether a new popup opened.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the amount and commits. */
    static void commit(View form, String money) {
        ((EditText) form.findViewById(R.id.et_money)).setText(money);
        ScreenText.tap(form.findViewById(R.id.btn_commit));
        // Lets the work posted by the tap run, so any toast, dialog or popup it causes exists when
        // the caller checks.
        Wait.settle(0);
    }

    @Test
    public void recordsAndPayPopup() {
        // funded records one completed recharge of 50, so the records page holds exactly one
        // successful row and the total ¥50.00.
        Member m = WithdrawActivityTest.funded("50");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_recharge_detail);
        Wait.until("the record", () -> {
            // Rows exist only after a layout pass, so the list is laid out on every poll before
            // its titles are read.
            CartOrders.layout(rv);
            return ScreenText.texts(rv, R.id.tv_recharge_title).equals(Arrays.asList("支付宝:充值成功"))
                    && "¥50.00".contentEquals(((TextView) page(a, 0).findViewById(R.id.tv_all_price)).getText());
        });
        assertEquals("50.00", ScreenText.texts(rv, R.id.tv_recharge_income).get(0));

        // the pay popup: Alipay first, WeChat reports that it is not installed; no payment completes
        a.findViewById(R.id.rb_right).performClick();
        View form = page(a, 1);
        // 150 is under the 10000 threshold, so commit opens the pay popup directly, and the popup
        // shows the amount as ¥150.00.
        commit(form, "150");
        View pay = popup().getContentView();
        assertEquals("¥150.00", ((TextView) pay.findViewById(R.id.tv_real_money)).getText().toString());
        UserLogin.click(pay.findViewById(R.id.btn_to_pay));
        assertEquals("支付宝支付", ShadowToast.getTextOfLatestToast());
        // Paying with the first method only toasts its name and closes the popup, so a second
        // commit is needed to reopen it for the other method.
        assertFalse(popup().isShowing());
        commit(form, "150");
        pay = popup().getContentView();
        pay.findViewById(R.id.iv_weixin).performClick();
        UserLogin.click(pay.findViewById(R.id.btn_to_pay));
        assertEquals("微信未安装或当前版本不支持微信支付", ShadowToast.getTextOfLatestToast());
        // Neither pay attempt changes the balance; the member still holds exactly the funded 50.
        assertEquals(0, new BigDecimal("50").compareTo(m.predeposit));
    }

    @Test
    public void failedPagesAndRefreshAfterClose() throws Exception {
        Member m = UserLogin.loggedIn();
        // Twelve records exceed one page of ten, so the first load shows 10 and failThenRetry can
        // check the second page against the 12 in total.
        CompletedPayments.recharges(m, 12);
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity a = c.get();
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_recharge_detail);
        Wait.until("page 1", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 10);
        SmartRefreshLayout refresh = page(a, 0).findViewById(R.id.refresh);
        ScreenText.failThenRetry(rv, refresh, "/api/rcblog", 12);

        // a pull just before the screen closes: its delayed reload finds no screen and asks for nothing
        ScreenText.pull(refresh);
        // The activity is destroyed right after the pull, then the main looper is advanced 600 ms
        // past the pull's delay, so the delayed reload runs against a closed screen; the test only
        // needs this to throw nothing.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void amountChecksAndEmptyRecords() {
        UserLogin.loggedIn();
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // A member with no recharges sees the empty-list text and a total of ¥0.00.
        Wait.until("no recharges", () -> ScreenText.find(page(a, 0), "您还没有进行充值") != null
                && "¥0.00".contentEquals(((TextView) page(a, 0).findViewById(R.id.tv_all_price)).getText()));

        a.findViewById(R.id.rb_right).performClick();
        View form = page(a, 1);
        // Each row pairs an input with its expected toast: empty, an eight-digit number that is
        // too large, and a non-number. The input is the assert message, so a failing case names
        // itself.
        String[][] cases = {{"", "充值金额不能为空！"}, {"12345678", "您输入的数值太大了！"}, {"12a", "请输入正确的充值金额！"}};
        for (String[] c : cases) {
            commit(form, c[0]);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // zero is dropped silently
        int toasts = ShadowToast.shownToastCount();
        // Zero shows no toast and opens no popup, which the unchanged toast count and the
        // identical latest popup prove.
        PopupWindow before = popup();
        commit(form, "0");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertSame(before, popup());
        // over 10000 asks first
        commit(form, "20000");
        // 20000 is over 10000, so a confirm dialog echoes the typed amount before any popup opens;
        // its right button confirms.
        assertEquals("您确定要充值 20000 吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // Confirming opens a fresh popup that shows the amount with two decimals.
        assertNotSame(before, popup());
        assertEquals("¥20000.00", ((TextView) popup().getContentView().findViewById(R.id.tv_real_money)).getText().toString());
    }
}
