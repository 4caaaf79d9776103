/*
 * Connects FindFragment to its inflated layout. The constructor finds the tab layout, the fragment
 * container and two header views by id and writes them into the fragment's fields. Both headers
 * get debounced click listeners that forward to onViewClicked. unbind undoes all of this and may
 * be called only once.
 */
package com.valrilor.etshop.model.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.verticaltablayout.VerticalTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private FindFragment target;

  /**
   * Kept here so unbind can detach the click listeners after the fragment's own fields have been
   * nulled.
   */
  private View rlHeaderLeftView;
  private View rlHeaderCenterView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", VerticalTabLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_header_left, "field 'rlHeaderLeft' and method 'onViewClicked'");
    target.rlHeaderLeft = Utils.castView(view, R.id.rl_header_left, "field 'rlHeaderLeft'", RelativeLayout.class);
    rlHeaderLeftView = view;
    // A debouncing listener swallows a rapid second click, so one double tap fires onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_center, "field 'rlHeaderCenter' and method 'onViewClicked'");
    target.rlHeaderCenter = Utils.castView(view, R.id.rl_header_center, "field 'rlHeaderCenter'", RelativeLayout.class);
    rlHeaderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.fragmentContainer = null;
    target.rlHeaderLeft = null;
    target.rlHeaderCenter = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    rlHeaderLeftView.setOnClickListener(null);
    rlHeaderLeftView = null;
    rlHeaderCenterView.setOnClickListener(null);
    rlHeaderCenterView = null;
  }
}
