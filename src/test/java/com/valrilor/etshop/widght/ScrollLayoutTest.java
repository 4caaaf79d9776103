/*
 * Checks that ScrollLayout stacks two full-height pages, and that close and open scroll to the
 * second and the first page. After each call the test alternates 20 ms of main-looper time with
 * computeScroll, 40 times (800 ms), to step the scroll animation with no draw pass. The scroll
 * listener keeps the last top offset it was given.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class ScrollLayoutTest {

    @Test
    public void closeShowsTheSecondPageAndOpenTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollLayout layout = new ScrollLayout(activity, null);
        layout.addView(new View(activity));
        layout.addView(new View(activity));
        AtomicInteger lastTop = new AtomicInteger(-1);
        // The cast selects ScrollLayout's own listener type, because the lambda would also fit
        // View's setOnScrollChangeListener with the same parameter shape.
        layout.setOnScrollChangeListener((ScrollLayout.OnScrollChangeListener) (view, l, t, oldl, oldt) -> lastTop.set(t));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        // With the layout exactly 800 px tall, the second child starts at 800, one page below the
        // first.
        assertEquals(800, layout.getChildAt(1).getTop());

        layout.close();
        assertTrue(layout.isClosed());
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        // Closing ends scrolled by one page height, 800, and the listener's last t matches it.
        assertEquals(800, layout.getScrollY());
        assertEquals(800, lastTop.get());

        layout.open();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        assertFalse(layout.isClosed());
        assertEquals(0, layout.getScrollY());
    }
}
