package com.valrilor.etshop.utils;

/**
 * Guards against double clicks. isFastDoubleClick() returns TRUE when the click may go ahead,
 * i.e. when at least MIN_INTERVAL ms (wall-clock time) passed since the last allowed click.
 */
public class ButtonUtils {

    public static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
