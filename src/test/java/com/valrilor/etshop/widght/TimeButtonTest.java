/*
 * Checks TimeButton's countdown by advancing Robolectric's main looper. Starting disables the
 * button and shows 60 seconds left, the label ticks down with looper time, and a second start is
 * ignored. After the countdown the label set before starting and the enabled state return.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.os.Looper;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class TimeButtonTest {

    @Test
    public void countsDownSixtySecondsThenCanBeUsedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeButton button = new TimeButton(activity, null);
        button.setText("获取验证码");
        button.setBgBefore(R.drawable.login_shape);
        button.setBgAfter(R.drawable.login_shape);
        activity.setContentView(button);

        button.enableStarted(true);
        assertFalse(button.isEnabled());
        assertEquals("60秒后重新获取", button.getText().toString());

        // 30 s of looper time takes the label from 60 to 30, one step per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新获取", button.getText().toString());
        // a second start while counting does not restart the countdown
        button.enableStarted(true);
        assertEquals("30秒后重新获取", button.getText().toString());

        // 31 more seconds makes 61 in all, past the 60 s countdown, so the finished state is
        // reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
