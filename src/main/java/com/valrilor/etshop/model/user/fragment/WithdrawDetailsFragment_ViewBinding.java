/*
 * Assigns the recycler view and refresh layout found in the source view to a
 * WithdrawDetailsFragment. unbind nulls both fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.valrilor.etshop.model.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawDetailsFragment_ViewBinding implements Unbinder {
  private WithdrawDetailsFragment target;

  public WithdrawDetailsFragment_ViewBinding(WithdrawDetailsFragment target, View source) {
    this.target = target;

    target.rvRechargeDetail = Utils.findRequiredViewAsType(source, R.id.rv_recharge_detail, "field 'rvRechargeDetail'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here. This binding attaches no listeners, so there is nothing to
    // detach.
    target.rvRechargeDetail = null;
    target.refresh = null;
  }
}
