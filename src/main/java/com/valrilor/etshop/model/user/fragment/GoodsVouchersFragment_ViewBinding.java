/*
 * Looks up the fragment's rv_list and refresh views by id when constructed and nulls them in
 * unbind. A missing view, or one of another type, makes the constructor throw.
 */
package com.valrilor.etshop.model.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsVouchersFragment_ViewBinding implements Unbinder {
  private GoodsVouchersFragment target;

  public GoodsVouchersFragment_ViewBinding(GoodsVouchersFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsVouchersFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
