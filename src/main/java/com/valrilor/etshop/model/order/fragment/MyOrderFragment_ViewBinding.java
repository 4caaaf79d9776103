/*
 * Fills MyOrderFragment's rvOrderFm and refreshOrderFm fields with the RecyclerView and
 * SmartRefreshLayout of those ids under the given root view, failing with the quoted field name
 * when no view of that id and type is found.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.rvOrderFm = Utils.findRequiredViewAsType(source, R.id.rv_order_fm, "field 'rvOrderFm'", RecyclerView.class);
    target.refreshOrderFm = Utils.findRequiredViewAsType(source, R.id.refresh_order_fm, "field 'refreshOrderFm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // unbind may run once: the first call nulls target and both fields, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderFm = null;
    target.refreshOrderFm = null;
  }
}
