/*
 * Binds WithdrawActivity's back row, pager, radio buttons and radio group from a root view.
 * Debounced clicks on the back row are forwarded to onViewClicked. The convenience constructor
 * uses the activity window's decor view as that root. unbind may be called once: it nulls each
 * field it set and detaches the click listener, and a second call throws.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.NoSlidingViewPager;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Retained only so that unbind can clear the listener set on it.
   */
  private View llLeftClickView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the description passed
    // for the missing-view error names both.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or if the view is not of the given
    // class.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSlidingViewPager.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.llLeft = null;
    target.vp = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rg = null;

    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
  }
}
