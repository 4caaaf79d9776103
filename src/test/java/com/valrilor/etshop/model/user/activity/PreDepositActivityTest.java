/*
 * Checks the fund-management screen for a logged-in member. A completed recharge of 88.5 is stored
 * before the activity is built, so the first load already sees it. The screen shows that balance
 * next to the count of goods vouchers, and tapping each row starts the matching screen.
 */
package com.valrilor.etshop.model.user.activity;

import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.server.CompletedPayments;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fund management: balance and voucher count from member_asset; opens the balance and the vouchers. */
@RunWith(ShopTestRunner.class)
public class PreDepositActivityTest {

    @Test
    public void showsBalanceAndVoucherCount() {
        Member m = UserLogin.loggedIn();
        // The recharge changes shared server data, so it is made under Db.LOCK, the lock every
        // other writer in these tests takes.
        synchronized (Db.LOCK) {
            CompletedPayments.recharge(m, new BigDecimal("88.5"), "支付宝");
        }
        int goodsVouchers = 3; // the seed's goods vouchers, issued to every member
        PreDepositActivity a = Robolectric.buildActivity(PreDepositActivity.class).setup().get();
        TextView balance = a.findViewById(R.id.tv_price_account_balance);
        // The balance arrives asynchronously and is shown with two decimals: 88.5 reads "88.50"
        // followed by the 元 suffix.
        Wait.until("the balance", () -> "88.50元".contentEquals(balance.getText()));
        assertEquals(goodsVouchers + "张", ((TextView) a.findViewById(R.id.tv_num_vouchers)).getText().toString());

        ScreenText.tap(a.findViewById(R.id.rl_vouchers));
        // getNextStartedActivity takes each started intent off the queue in order, so the next
        // check sees only the balance screen's intent.
        assertEquals(VouchersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ScreenText.tap(a.findViewById(R.id.rl_account_balance));
        assertEquals(AccountBalanceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
