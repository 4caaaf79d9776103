/*
 * Robolectric tests of the account balance screen, whose view pager holds three list tabs; each
 * tab's RecyclerView and refresh layout are reached through the pager's FragmentPagerAdapter. The
 * data comes from CompletedPayments recharges and from withdrawals made through WithdrawActivity
 * or WithdrawActivityTest.pending, and the lists load 10 rows a page. list lays a tab's list out,
 * rows also gives a next page time to load, and data only reads the loaded count.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account balance: the header and three paged tabs (balance log, recharges, withdrawals) with their empty texts. */
@RunWith(ShopTestRunner.class)
public class AccountBalanceActivityTest {

    static RecyclerView list(AccountBalanceActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_account_balance);
        // The tab's list is found in the view of the fragment the adapter returns for that
        // position.
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv);
        CartOrders.layout(rv);
        return rv;
    }

    /** Rows of the tab's list after it laid out its rows (the last row shown asks for the next page). */
    static int rows(AccountBalanceActivity a, int tab) {
        RecyclerView rv = list(a, tab);
        // Advancing the looper 600 ms lets a page request started by the last laid-out row finish
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Unlike rows, this does no layout and gives no looper time, so reading the count cannot set
     * off another page.
     */
    static int data(AccountBalanceActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_account_balance);
        RecyclerView rv = ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.rv);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static SmartRefreshLayout refresh(AccountBalanceActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_account_balance);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView().findViewById(R.id.refresh);
    }

    @Test
    public void failedRefreshesAndPages() throws Exception {
        Member m = UserLogin.loggedIn();
        // 12 recharges give the log and recharge tabs pages of 10 and 2.
        CompletedPayments.recharges(m, 12);
        // 11 pending withdrawals give pages of 10 and 1.
        WithdrawActivityTest.pending(m, 11);
        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        Wait.until("log page 1", () -> data(a, 0) == 10);
        // 12 is the full count expected once the failed page has been asked for again.
        ScreenText.failThenRetry(list(a, 0), refresh(a, 0), "/api/predepositlog_list", 12);

        ScreenText.tap(a.findViewById(R.id.ll_recharge_details));
        Wait.until("recharges page 1", () -> data(a, 1) == 10);
        ScreenText.failThenRetry(list(a, 1), refresh(a, 1), "/api/pdrecharge_list", 12);

        Wait.settle(0);
        ScreenText.tap(a.findViewById(R.id.ll_balance_withdrawals));
        Wait.until("withdrawals page 1", () -> data(a, 2) == 10);
        // The withdrawals tab ends at the 11 created above.
        ScreenText.failThenRetry(list(a, 2), refresh(a, 2), "/api/pdcashlist", 11);
    }

    @Test
    public void balanceLogRechargesAndWithdrawals() {
        Member m = UserLogin.loggedIn();
        CompletedPayments.recharges(m, 12);
        // a withdrawal of 8 through the withdraw screen
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        w.findViewById(R.id.rb_right).performClick();
        View form = WithdrawActivityTest.page(w, 1);
        WithdrawActivityTest.fill(form, "王五", "wangwu@alipay.example", "8", "");
        ScreenText.tap(form.findViewById(R.id.btn_commit));
        Wait.until("withdrawal", () -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        Wait.until("the balance", () -> "¥ 70.00".contentEquals(((TextView) a.findViewById(R.id.tv_pre_deposit_balance)).getText()));
        // balance log: newest first, 10 a page
        Wait.until("log page 1", () -> rows(a, 0) >= 10);
        // Newest first: the withdrawal just made heads the log, above the latest recharge.
        assertEquals(Arrays.asList("申请提现", "支付宝充值"), ScreenText.texts(list(a, 0), R.id.tv_accountbalance_title).subList(0, 2));
        // Spending and income sit in separate columns: the first spending text is the withdrawal
        // of 8, the first income text a recharge of 12.00.
        assertEquals(Arrays.asList("-8.00", "+12.00"), Arrays.asList(ScreenText.texts(list(a, 0), R.id.tv_accountbalance_expenditure).get(0),
                ScreenText.texts(list(a, 0), R.id.tv_accountbalance_income).get(0)));
        // 12 recharges plus 1 withdrawal give 13 rows over two pages.
        Wait.until("log page 2", () -> rows(a, 0) == 13);

        ScreenText.tap(a.findViewById(R.id.ll_recharge_details));
        Wait.until("recharges", () -> rows(a, 1) == 12);
        assertEquals("支付宝:充值成功", ScreenText.texts(list(a, 1), R.id.tv_recharge_title).get(0));
        assertEquals("12.00", ScreenText.texts(list(a, 1), R.id.tv_recharge_income).get(0));

        Wait.settle(0);
        ScreenText.tap(a.findViewById(R.id.ll_balance_withdrawals));
        // This member has only the one withdrawal.
        Wait.until("withdrawals", () -> rows(a, 2) == 1);
        assertEquals("提现审核：待审核", ScreenText.texts(list(a, 2), R.id.tv_balance_withdrawable_title).get(0));
        assertEquals("8.00", ScreenText.texts(list(a, 2), R.id.tv_balance_withdrawable_income).get(0));

        // back to the recharges: the list is fetched again from page 1, no row twice
        Wait.settle(0);
        ScreenText.tap(a.findViewById(R.id.ll_recharge_details));
        // Waits a second after returning to the tab so that any extra page load has landed; then
        // exactly 12 rows are expected.
        Wait.settle(1000);
        Wait.until("recharges again", () -> rows(a, 1) == 12);
    }

    @Test
    public void emptyTabs() {
        UserLogin.loggedIn();
        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        Wait.until("the balance", () -> "¥ 0.00".contentEquals(((TextView) a.findViewById(R.id.tv_pre_deposit_balance)).getText()));
        // With no data, each tab shows its own empty text inside its list.
        Wait.until("empty log", () -> ScreenText.find(list(a, 0), "您尚无预存款收支信息") != null);
        ScreenText.tap(a.findViewById(R.id.ll_recharge_details));
        Wait.until("no recharges", () -> ScreenText.find(list(a, 1), "您尚无充值过预存款") != null);
        Wait.settle(0);
        ScreenText.tap(a.findViewById(R.id.ll_balance_withdrawals));
        Wait.until("no withdrawals", () -> ScreenText.find(list(a, 2), "您尚未提现过预存款") != null);
    }
}
