/*
 * Fills GoodProductEvalListFragment's rvProductList and refresh fields with the RecyclerView and
 * SmartRefreshLayout of those ids under the given root; when no view of that id and type is found
 * it fails with the quoted field name. unbind nulls both fields and may run only once.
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

public class GoodProductEvalListFragment_ViewBinding implements Unbinder {
  private GoodProductEvalListFragment target;

  @UiThread
  public GoodProductEvalListFragment_ViewBinding(GoodProductEvalListFragment target, View source) {
    this.target = target;

    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodProductEvalListFragment target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductList = null;
    target.refresh = null;
  }
}
