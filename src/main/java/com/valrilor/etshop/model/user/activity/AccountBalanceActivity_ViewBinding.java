/*
 * Connects an AccountBalanceActivity to its layout views and sends taps on the back area and the
 * three tab containers to its onViewClicked method. All lookups happen once, in the constructor.
 * unbind then clears the activity's fields and removes the listeners, and it can be called only
 * once.
 */
package com.valrilor.etshop.model.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.NoSlidingViewPager;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove each listener.
   */
  private View llLeftView;
  private View llAccountBalanceView;
  private View llRechargeDetailsView;
  private View llBalanceWithdrawalsView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found; the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Repeat taps in quick succession are dropped, and the tapped view is passed on so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPreDepositBalance = Utils.findRequiredViewAsType(source, R.id.tv_pre_deposit_balance, "field 'tvPreDepositBalance'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    // Underline views are bound as plain View with no cast, so any widget type in the layout is
    // accepted.
    target.lineAccountBalance = Utils.findRequiredView(source, R.id.line_account_balance, "field 'lineAccountBalance'");
    view = Utils.findRequiredView(source, R.id.ll_account_balance, "field 'llAccountBalance' and method 'onViewClicked'");
    target.llAccountBalance = Utils.castView(view, R.id.ll_account_balance, "field 'llAccountBalance'", LinearLayout.class);
    llAccountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeDetails = Utils.findRequiredViewAsType(source, R.id.tv_recharge_details, "field 'tvRechargeDetails'", TextView.class);
    target.lineRechargeDetails = Utils.findRequiredView(source, R.id.line_recharge_details, "field 'lineRechargeDetails'");
    view = Utils.findRequiredView(source, R.id.ll_recharge_details, "field 'llRechargeDetails' and method 'onViewClicked'");
    target.llRechargeDetails = Utils.castView(view, R.id.ll_recharge_details, "field 'llRechargeDetails'", LinearLayout.class);
    llRechargeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalanceWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_balance_withdrawals, "field 'tvBalanceWithdrawals'", TextView.class);
    target.lineBalanceWithdrawals = Utils.findRequiredView(source, R.id.line_balance_withdrawals, "field 'lineBalanceWithdrawals'");
    view = Utils.findRequiredView(source, R.id.ll_balance_withdrawals, "field 'llBalanceWithdrawals' and method 'onViewClicked'");
    target.llBalanceWithdrawals = Utils.castView(view, R.id.ll_balance_withdrawals, "field 'llBalanceWithdrawals'", LinearLayout.class);
    llBalanceWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as NoSlidingViewPager, so the layout must declare that class.
    target.vpAccountBalance = Utils.findRequiredViewAsType(source, R.id.vp_account_balance, "field 'vpAccountBalance'", NoSlidingViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // The first call nulls target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.tvPreDepositBalance = null;
    target.tvAccountBalance = null;
    target.lineAccountBalance = null;
    target.llAccountBalance = null;
    target.tvRechargeDetails = null;
    target.lineRechargeDetails = null;
    target.llRechargeDetails = null;
    target.tvBalanceWithdrawals = null;
    target.lineBalanceWithdrawals = null;
    target.llBalanceWithdrawals = null;
    target.vpAccountBalance = null;

    // Each anonymous listener holds the activity, so the listeners are removed from the saved
    // views before those references are dropped.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llAccountBalanceView.setOnClickListener(null);
    llAccountBalanceView = null;
    llRechargeDetailsView.setOnClickListener(null);
    llRechargeDetailsView = null;
    llBalanceWithdrawalsView.setOnClickListener(null);
    llBalanceWithdrawalsView = null;
  }
}
