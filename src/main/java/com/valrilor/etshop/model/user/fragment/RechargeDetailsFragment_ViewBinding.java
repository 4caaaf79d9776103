/*
 * Binds RechargeDetailsFragment's list and refresh layout from the inflated root view when
 * constructed; unbind() clears them and keeps no reference to the fragment.
 */
package com.valrilor.etshop.model.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeDetailsFragment_ViewBinding implements Unbinder {
  private RechargeDetailsFragment target;

  public RechargeDetailsFragment_ViewBinding(RechargeDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without rv or refresh fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeDetailsFragment target = this.target;
    // target is nulled after the check, so a second unbind() call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
  }
}
