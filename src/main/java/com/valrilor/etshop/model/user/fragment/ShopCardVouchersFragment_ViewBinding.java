/*
 * Finds the list view and the refresh layout of a ShopCardVouchersFragment in the source view and
 * assigns them to the target. unbind clears both fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.valrilor.etshop.model.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCardVouchersFragment_ViewBinding implements Unbinder {
  private ShopCardVouchersFragment target;

  public ShopCardVouchersFragment_ViewBinding(ShopCardVouchersFragment target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or the view has another type, so the layout must
    // contain rv_list and refresh.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopCardVouchersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
