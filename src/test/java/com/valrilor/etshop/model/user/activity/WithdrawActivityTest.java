/*
 * Drives the withdraw screen, a pager with the records page at index 0 and the request form at
 * index 1. Server state is set up and read under Db.LOCK: funded fills the balance through a
 * completed recharge, pending adds 1-yuan pending withdrawals, and last finds the member's newest
 * request. The tests cover paging with failures and a cancel on page two, and a request that
 * lowers the balance and a cancel that restores it. They also cover the form's field checks, the
 * confirm step above 10000, and the server refusing more than the balance.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.server.CompletedPayments;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.WalletApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw: a request with its field checks, the records page, cancelling a pending request. */
@RunWith(ShopTestRunner.class)
public class WithdrawActivityTest {

    /** A logged-in member whose balance a completed recharge filled. */
    static Member funded(String amount) {
        // After this call the member's balance equals the given amount before any screen loads;
        // RechargeActivityTest reuses it.
        Member m = UserLogin.loggedIn();
        synchronized (Db.LOCK) {
            CompletedPayments.recharge(m, new BigDecimal(amount), "支付宝");
        }
        return m;
    }

    static View page(WithdrawActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    static RecyclerView records(WithdrawActivity a) {
        // The list is laid out before it is returned, so callers can read its rows and child
        // views.
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_recharge_detail);
        CartOrders.layout(rv);
        return rv;
    }

    /**
     * Sets all four fields each time; an empty string clears a field left over from an earlier
     * case.
     */
    static void fill(View form, String name, String alipay, String money, String note) {
        ((EditText) form.findViewById(R.id.et_username)).setText(name);
        ((EditText) form.findViewById(R.id.et_zfb_card)).setText(alipay);
        ((EditText) form.findViewById(R.id.et_money)).setText(money);
        ((EditText) form.findViewById(R.id.et_remark)).setText(note);
    }

    static WalletApi.Withdrawal last(Member m) {
        synchronized (Db.LOCK) {
            WalletApi.Withdrawal found = null;
            for (WalletApi.Withdrawal w : WalletApi.WITHDRAWALS) {
                // Each match overwrites the last, so the result is this member's last entry in
                // WITHDRAWALS, or null if there is none.
                found = w.memberId == m.id ? w : found;
            }
            return found;
        }
    }

    /** n pending withdrawals of 1 yuan each, made on the server. */
    static void pending(Member m, int n) {
        synchronized (Db.LOCK) {
            for (int i = 0; i < n; i++) {
                WalletApi.Withdrawal w = new WalletApi.Withdrawal();
                // The id is 1000000 plus the member id times 100 plus the index, so member 5's
                // third request gets 1000502; up to 100 requests per member stay distinct.
                w.id = 1000000 + m.id * 100 + i;
                w.memberId = m.id;
                w.name = "张三";
                w.alipay = "zhangsan@alipay.example";
                w.note = "";
                w.amount = BigDecimal.ONE;
                WalletApi.WITHDRAWALS.add(w);
            }
        }
    }

    @Test
    public void failedPagesCancelOnPageTwoAndClose() throws Exception {
        Member m = funded("100");
        // Twelve pending requests give a first page of 10 and leave 2 for page two.
        pending(m, 12);
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity a = c.get();
        RecyclerView rv = page(a, 0).findViewById(R.id.rv_recharge_detail);
        Wait.until("page 1", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 10);
        SmartRefreshLayout refresh = page(a, 0).findViewById(R.id.refresh);
        // records lays the list out, so failThenRetry can read its rows.
        ScreenText.failThenRetry(records(a), refresh, "/api/redlog", 12);

        // cancelling the newest on page 2 shows page 1 again, each row once
        UserLogin.click(records(a).getChildAt(1).findViewById(R.id.tv_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast())
                && "已取消".equals(ScreenText.texts(records(a), R.id.tv_recharge_title).get(0)));
        // After paging had loaded all 12 rows, the reload that follows the cancel leaves exactly
        // 10 data items.
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // a pull just before the screen closes: its delayed reload finds no screen and asks for nothing
        Wait.settle(0);
        ScreenText.pull(refresh);
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void requestThenCancel() {
        Member m = funded("100");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Wait.until("no withdrawals yet", () -> ScreenText.find(page(a, 0), "您还没有进行提现") != null
                && "¥100.00".contentEquals(((TextView) page(a, 0).findViewById(R.id.tv_all_price)).getText()));

        a.findViewById(R.id.rb_right).performClick();
        View form = page(a, 1);
        fill(form, "张三", "zhangsan@alipay.example", "30", "生活费");
        ScreenText.tap(form.findViewById(R.id.btn_commit));
        Wait.until("request sent", () -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A successful request clears the amount field.
        assertEquals("", ((EditText) form.findViewById(R.id.et_money)).getText().toString());
        WalletApi.Withdrawal w = last(m);
        assertEquals(WalletApi.PENDING, w.state);
        assertEquals("张三 zhangsan@alipay.example 30 生活费", w.name + " " + w.alipay + " " + w.amount + " " + w.note);
        // The request takes 30 from the balance at once: 100 becomes 70 while the request is still
        // pending.
        assertEquals(0, new BigDecimal("70").compareTo(m.predeposit));

        // the records page, pulled to refresh, shows it pending with a cancel button
        a.findViewById(R.id.rb_left).performClick();
        // The records page loaded empty earlier, so it needs a pull plus 600 ms of looper time to
        // show the new request.
        ScreenText.pull(page(a, 0).findViewById(R.id.refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until("the pending record and the lower balance", () -> ScreenText.texts(records(a), R.id.tv_recharge_title).size() == 1
                && "¥70.00".contentEquals(((TextView) page(a, 0).findViewById(R.id.tv_all_price)).getText()));
        assertEquals(Arrays.asList("待审核", "30.00", "取消提现"), Arrays.asList(
                ScreenText.texts(records(a), R.id.tv_recharge_title).get(0),
                ScreenText.texts(records(a), R.id.tv_recharge_income).get(0),
                ScreenText.texts(records(a), R.id.tv_cancel).get(0)));

        // Child 1 holds the only record's cancel button.
        UserLogin.click(records(a).getChildAt(1).findViewById(R.id.tv_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast())
                && ScreenText.texts(records(a), R.id.tv_recharge_title).equals(Collections.singletonList("已取消")));
        // A cancelled record no longer offers a cancel button.
        assertTrue(ScreenText.texts(records(a), R.id.tv_cancel).isEmpty());
        assertEquals(WalletApi.CANCELLED, w.state);
        // Cancelling the pending 30 gives it back, so the balance is 100 again.
        assertEquals(0, new BigDecimal("100").compareTo(m.predeposit));
    }

    @Test
    public void requestChecks() {
        Member m = funded("100");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        a.findViewById(R.id.rb_right).performClick();
        View form = page(a, 1);
        // Each case fills one more field than the one before, so each toast names the first field
        // still missing or wrong. The amounts 1.234, with three decimals, and 0.5 both get the
        // same refusal text.
        String[][] cases = {
                {"", "", "", "请输入您的真实姓名！"},
                {"李四", "", "", "请输入您的支付宝账号！"},
                {"李四", "lisi@alipay.example", "", "请输入您的提现金额！"},
                {"李四", "lisi@alipay.example", "12345678", "您输入的数值太大了！"},
                {"李四", "lisi@alipay.example", "1.234", "请输入正确的充值金额！"},
                {"李四", "lisi@alipay.example", "0.5", "请输入正确的充值金额！"},
        };
        for (String[] c : cases) {
            int shown = ShadowToast.shownToastCount();
            fill(form, c[0], c[1], c[2], "");
            ScreenText.tap(form.findViewById(R.id.btn_commit));
            Wait.settle(0);
            // Exactly one new toast per case shows that the checks stop at their first failure;
            // the amount serves as the assert message.
            assertEquals(c[2], shown + 1, ShadowToast.shownToastCount());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // over 10000 asks first; the server refuses more than the balance
        fill(form, "李四", "lisi@alipay.example", "20000", "");
        ScreenText.tap(form.findViewById(R.id.btn_commit));
        Wait.settle(0);
        // 20000 is over 10000, so the form asks for confirmation and echoes the typed amount.
        assertEquals("您确定要提现 20000 吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal stores no withdrawal and leaves the balance at 100.
        assertEquals(null, last(m));
        assertEquals(0, new BigDecimal("100").compareTo(m.predeposit));
    }
}
