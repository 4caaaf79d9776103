package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Button for fetching an SMS code. enableStarted(true) starts a 60 s countdown: the button is
 * disabled and shows the seconds left on the "after" background, then returns to its own text on
 * the "before" background.
 */
public class TimeButton extends TextView {

    private static final int SECONDS = 60;

    private int bgBefore;
    private int bgAfter;
    private CharSequence textBefore;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                stop();
                return;
            }
            setText(left + "秒后重新获取");
            left--;
            postDelayed(this, 1000);
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgBefore(int drawable) {
        bgBefore = drawable;
        if (isEnabled() && drawable != 0) {
            setBackgroundResource(drawable);
        }
    }

    public void setBgAfter(int drawable) {
        bgAfter = drawable;
    }

    /**
     * true starts the countdown (unless one is running); false stops it.
     */
    public void enableStarted(boolean start) {
        if (!start) {
            stop();
            return;
        }
        if (left > 0) {
            return;
        }
        textBefore = getText();
        setEnabled(false);
        if (bgAfter != 0) {
            setBackgroundResource(bgAfter);
        }
        left = SECONDS;
        tick.run();
    }

    private void stop() {
        removeCallbacks(tick);
        if (textBefore != null) {
            setText(textBefore);
        }
        left = 0;
        setEnabled(true);
        if (bgBefore != 0) {
            setBackgroundResource(bgBefore);
        }
    }

    public void onDestroy() {
        removeCallbacks(tick);
    }
}
