package com.valrilor.etshop.model.home;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.server.ServerFaults;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** What the load-more footer of a list says after its page failed. */
    public static final String RETRY = "加载失败，请点我重试";

    /**
     * Page 1 of the list is shown. While path fails, the list's next page fails (the footer offers a retry)
     * and, where refresh is given, a pull ends its spinner; with the server back, the retry shows all rows.
     */
    public static void failThenRetry(RecyclerView rv, SmartRefreshLayout refresh, String path, int all) throws Exception {
        try (AutoCloseable f = ServerFaults.failing(path)) {
            Wait.until("the next page fails", () -> {
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                CartOrders.layout(rv);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return find(CartOrders.layout(rv), RETRY) != null;
            });
            if (refresh != null) {
                pull(refresh);
                assertTrue(refresh.isRefreshing());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                Wait.until("the refresh ends", () -> !refresh.isRefreshing());
            }
        }
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        tap(find(CartOrders.layout(rv), RETRY));
        Wait.until("the page again", () -> {
            CartOrders.layout(rv);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == all;
        });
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
