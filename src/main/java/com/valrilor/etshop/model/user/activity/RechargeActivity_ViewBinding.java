/*
 * Binds RechargeActivity's back area, pager, two radio buttons and their group into the activity's
 * fields, and sends back-area clicks to onViewClicked. Only the back area gets a listener here;
 * radio changes are handled by the activity's own listener. unbind clears the fields once and
 * throws on a second call.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View llLeftClickView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // All lookups use the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step and throws when the id is missing or the
    // view is not a NoSlidingViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoSlidingViewPager.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.vp = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rg = null;

    // The back area is the only view kept, because it is the only one with a listener to detach.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
  }
}
