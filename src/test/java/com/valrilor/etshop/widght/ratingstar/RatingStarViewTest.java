/*
 * Checks that RatingStarView starts at 0, and that a tap sets the rating to the star under the
 * touch while still firing the view's click listener. The view is laid out 500 px wide by hand
 * without being attached, so x 250 falls on star 3 and x 499 on star 5.
 */
package com.valrilor.etshop.widght.ratingstar;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(ShopTestRunner.class)
public class RatingStarViewTest {

    /**
     * A down and an up at the same time and spot make one tap. y 10 lies inside the 100 px height.
     */
    private static void tap(RatingStarView view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void unratedUntilTouchedThenTheTouchedStarCounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingStarView view = new RatingStarView(activity, null);
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());
        view.layout(0, 0, 500, 100);
        assertEquals(0f, view.getRating(), 0f);

        tap(view, 250);
        assertEquals(3f, view.getRating(), 0f);
        // The extreme x values give the minimum 1 and the maximum 5.
        tap(view, 1);
        assertEquals(1f, view.getRating(), 0f);
        tap(view, 499);
        assertEquals(5f, view.getRating(), 0f);
        // Each of the three taps also counts as a click.
        assertEquals(3, clicks.get());
    }
}
