/*
 * Binds WithdrawRequestsFragment's fields to views in an inflated layout, routes commit-button
 * clicks to onViewClicked, and undoes all of it in unbind. The constructor must run before the
 * fragment touches its views; after unbind those fields are null again.
 */
package com.valrilor.etshop.model.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class WithdrawRequestsFragment_ViewBinding implements Unbinder {
  private WithdrawRequestsFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View btnCommitView;

  public WithdrawRequestsFragment_ViewBinding(final WithdrawRequestsFragment target,
      View source) {
    this.target = target;

    // Each view must exist with the expected type, or the lookup fails with a message naming the
    // field.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etZfbCard = Utils.findRequiredViewAsType(source, R.id.et_zfb_card, "field 'etZfbCard'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // The debouncing listener ignores further clicks until the next frame, so one rapid double tap
    // runs checkCommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawRequestsFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etZfbCard = null;
    target.etMoney = null;
    target.etRemark = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
