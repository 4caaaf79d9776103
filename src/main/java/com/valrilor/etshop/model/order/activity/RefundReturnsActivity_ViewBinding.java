/*
 * Binds RefundReturnsActivity's views from a root view and undoes the binding on request. The
 * constructor finds each required view by id, casts it into the activity's matching field and
 * attaches a click forwarder to the back row. unbind clears those fields and removes the listener.
 * The one-argument constructor uses the window's decor view as the root, so the activity's layout
 * must already be set.
 */
package com.valrilor.etshop.model.order.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.NoSlidingViewPager;

public class RefundReturnsActivity_ViewBinding implements Unbinder {
  private RefundReturnsActivity target;

  /**
   * Held apart from target.llLeft so unbind can still remove the listener after the activity's
   * fields are nulled.
   */
  private View viewLlLeft;

  public RefundReturnsActivity_ViewBinding(RefundReturnsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundReturnsActivity_ViewBinding(final RefundReturnsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing listener drops clicks that follow each other too quickly, then passes the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSlidingViewPager.class);
  }

  @Override
  public void unbind() {
    RefundReturnsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.tablayout = null;
    target.vp = null;

    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
