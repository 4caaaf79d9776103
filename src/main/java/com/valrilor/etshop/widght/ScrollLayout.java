/*
 * Stacks two full-size pages and moves between them by scrolling this view by exactly its own
 * height. closed records which page is the target, and layout, touch handling and the animation
 * all read it. open and close set closed at once and then animate the scroll with a Scroller,
 * which computeScroll drives frame by frame. A drag is taken from the children only at the edge of
 * the current page, and the page is switched on release.
 */
package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as this layout. open() shows the first page,
 * close() the second. Dragging up at the bottom of the first page closes it, dragging down while
 * the second page is shown opens it again (unless a child disallows interception).
 */
public class ScrollLayout extends ViewGroup {

    public interface OnScrollChangeListener {
        void onScrollChange(ScrollLayout view, int l, int t, int oldl, int oldt);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnScrollChangeListener listener;
    private boolean closed;
    private float downY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is measured at exactly this view's size, so each page fills the layout.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, for example at 800 to 1600 for the second page when the
            // height is 800.
            getChildAt(i).layout(0, h * i, r - l, h * (i + 1));
        }
        // On a size change the scroll is moved to the current page's new offset, so a resize does
        // not leave the view between pages.
        if (changed) {
            scrollTo(0, closed ? getScrollHeight() : 0);
        }
    }

    /**
     * The distance between the two pages.
     */
    public int getScrollHeight() {
        return getHeight();
    }

    public boolean isClosed() {
        return closed;
    }

    public void open() {
        smoothTo(false);
    }

    public void close() {
        smoothTo(true);
    }

    private void smoothTo(boolean close) {
        // closed is set before the animation, so isClosed already reports the target while the
        // scroll is still running.
        closed = close;
        int target = close ? getScrollHeight() : 0;
        // Any running animation is stopped first, so the new one starts from the current scrollY
        // and lasts 300 ms.
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Another frame is requested until the Scroller reports that it is done.
            postInvalidateOnAnimation();
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View page = getChildAt(closed ? 1 : 0);
                // The layout takes the gesture only when the drag has gone past the touch slop
                // toward the other page and the shown page cannot scroll any further that way;
                // otherwise the child keeps it.
                if (!closed && dy < -touchSlop && page != null && !page.canScrollVertically(1)) {
                    return true;
                }
                if (closed && dy > touchSlop && page != null && !page.canScrollVertically(-1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The pages do not follow the finger. Only the total drag from the down point, checked on
        // release or cancel, picks a page.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dy = ev.getY() - downY;
            if (dy < -touchSlop) {
                close();
            } else if (dy > touchSlop) {
                open();
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
