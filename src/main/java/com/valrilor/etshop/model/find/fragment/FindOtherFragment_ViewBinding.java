/*
 * Sets FindOtherFragment's RecyclerView from the inflated layout by id and clears it again in
 * unbind.
 */
package com.valrilor.etshop.model.find.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class FindOtherFragment_ViewBinding implements Unbinder {
  private FindOtherFragment target;

  public FindOtherFragment_ViewBinding(FindOtherFragment target, View source) {
    this.target = target;

    target.rvFind_Other = Utils.findRequiredViewAsType(source, R.id.rv_find_other, "field 'rvFind_Other'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindOtherFragment target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFind_Other = null;
  }
}
