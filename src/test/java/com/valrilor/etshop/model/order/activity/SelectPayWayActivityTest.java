/*
 * Robolectric test of the pay-way chooser: it starts SelectPayWayActivity with pay type 1, picks
 * balance payment, confirms, and checks the result the activity hands back and that the activity
 * finishes.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.os.Looper;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class SelectPayWayActivityTest {

    @Test
    public void choosingBalancePaymentReturnsPayType2() {
        // Starting from pay type 1 means an expected 2 in the result can only come from the
        // balance choice, not from the incoming extra.
        Intent intent = new Intent().putExtra(SelectPayWayActivity.PAY_TYPE, 1);
        SelectPayWayActivity activity = Robolectric.buildActivity(SelectPayWayActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_balance_payment).performClick();
        // Runs the main looper's pending tasks so that whatever the click posted is done before
        // confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(500, shadow.getResultCode());
        // A default of 0 makes a missing extra fail the check rather than pass it.
        assertEquals(2, shadow.getResultIntent().getIntExtra(SelectPayWayActivity.PAY_TYPE, 0));
        assertTrue(activity.isFinishing());
    }
}
