/*
 * Looks up the refund RecyclerView and the SmartRefreshLayout by id in the inflated layout and
 * assigns them to the fragment's fields; findRequiredViewAsType throws if either id is missing or
 * has the wrong type. unbind clears both fields and the stored target.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturndFragment_ViewBinding implements Unbinder {
  private ReturndFragment target;

  public ReturndFragment_ViewBinding(ReturndFragment target, View source) {
    this.target = target;

    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReturndFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRefund = null;
    target.refresh = null;
  }
}
