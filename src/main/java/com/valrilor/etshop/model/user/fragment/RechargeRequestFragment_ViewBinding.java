/*
 * Connects a RechargeRequestFragment to its layout. The constructor finds the price label, the
 * amount input and the commit button in the source view and stores them on the target. It also
 * sends debounced clicks on the button to onViewClicked. unbind undoes all of this once.
 */
package com.valrilor.etshop.model.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class RechargeRequestFragment_ViewBinding implements Unbinder {
  private RechargeRequestFragment target;

  /**
   * Held apart from target.btnCommit so that unbind can still detach the click listener after the
   * target's fields have been cleared.
   */
  private View btnCommitView;

  public RechargeRequestFragment_ViewBinding(final RechargeRequestFragment target, View source) {
    this.target = target;

    View view;
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRequestFragment target = this.target;
    // The first call nulls the target reference, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPrice = null;
    target.etMoney = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
