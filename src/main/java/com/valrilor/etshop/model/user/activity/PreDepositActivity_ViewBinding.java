/*
 * Wires the pre-deposit screen's views into PreDepositActivity fields and sends clicks on the back
 * area, the account-balance row and the vouchers row to the activity's single onViewClicked
 * handler. The two-argument constructor finds each view by id under a root view, stores it on the
 * activity, and keeps the three clickable views in its own fields. unbind reverses this once: it
 * nulls the activity fields and detaches the listeners.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class PreDepositActivity_ViewBinding implements Unbinder {
  private PreDepositActivity target;

  /**
   * Held apart from target.llLeft so that unbind can still detach the listener after the activity
   * field has been nulled.
   */
  private View llLeftClickView;

  private View rlAccountBalanceClickView;

  private View rlVouchersClickView;

  public PreDepositActivity_ViewBinding(PreDepositActivity target) {
    // The window's decor view is the lookup root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PreDepositActivity_ViewBinding(final PreDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout without the view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_balance, "field 'rlAccountBalance' and method 'onViewClicked'");
    target.rlAccountBalance = Utils.castView(view, R.id.rl_account_balance, "field 'rlAccountBalance'", RelativeLayout.class);
    rlAccountBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vouchers, "field 'rlVouchers' and method 'onViewClicked'");
    target.rlVouchers = Utils.castView(view, R.id.rl_vouchers, "field 'rlVouchers'", RelativeLayout.class);
    rlVouchersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_price_account_balance, "field 'tvPriceAccountBalance'", TextView.class);
    target.tvNumVouchers = Utils.findRequiredViewAsType(source, R.id.tv_num_vouchers, "field 'tvNumVouchers'", TextView.class);
  }

  @Override
  public void unbind() {
    PreDepositActivity target = this.target;
    // The null target doubles as the "already unbound" flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.rlAccountBalance = null;
    target.rlVouchers = null;
    target.tvPriceAccountBalance = null;
    target.tvNumVouchers = null;

    // Each anonymous listener captures target, so the listeners are cleared along with the view
    // references.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    rlAccountBalanceClickView.setOnClickListener(null);
    rlAccountBalanceClickView = null;
    rlVouchersClickView.setOnClickListener(null);
    rlVouchersClickView = null;
  }
}
