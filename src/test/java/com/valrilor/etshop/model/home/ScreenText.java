package com.valrilor.etshop.model.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;

/** Finds what a screen shows: text views by their text, and the list row that holds a view; pulls a list to refresh. */
public final class ScreenText {

    private ScreenText() {
    }

    /**
     * Clicks v. ButterKnife's click listeners drop clicks until a posted runnable re-enables them; a
     * click whose runnable never ran (its screen went away) would block every later one, so this
     * re-enables them first.
     */
    public static void tap(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Pulls refresh down with a finger, far past its header, and lets go. */
    public static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 2000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 2000, 0));
    }

    /** The first shown TextView under root whose text is s, or null. */
    public static TextView find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews with the given id under root, in order. */
    public static List<String> texts(View root, int id) {
        List<String> list = new ArrayList<>();
        collect(root, id, list);
        return list;
    }

    private static void collect(View v, int id, List<String> list) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            list.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, list);
            }
        }
    }

    /** The child of parent that holds v. */
    public static View row(ViewGroup parent, View v) {
        while (v.getParent() != parent) {
            v = (View) v.getParent();
        }
        return v;
    }
}
