/*
 * Connects SelectPayWayActivity to its layout. The constructor looks up the back row, the title,
 * both payment options and the confirm button by id and stores them in the activity's fields. Each
 * of the four clickable views gets a listener that forwards to onViewClicked. unbind works once:
 * it clears those fields and removes the four listeners.
 */
package com.valrilor.etshop.model.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class SelectPayWayActivity_ViewBinding implements Unbinder {
  private SelectPayWayActivity target;

  /**
   * Each clickable view is also kept here so its listener can be removed in unbind, apart from the
   * activity fields.
   */
  private View viewLlLeft;

  private View viewTvOnlinePayment;

  private View viewTvBalancePayment;

  private View viewBtnConfirm;

  public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayWayActivity_ViewBinding(final SelectPayWayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the exception
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only looked up and cast, with no listener, because it is not clickable here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_payment, "field 'tvOnlinePayment' and method 'onViewClicked'");
    target.tvOnlinePayment = Utils.castView(view, R.id.tv_online_payment, "field 'tvOnlinePayment'", TextView.class);
    viewTvOnlinePayment = view;
    // All four listeners forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_payment, "field 'tvBalancePayment' and method 'onViewClicked'");
    target.tvBalancePayment = Utils.castView(view, R.id.tv_balance_payment, "field 'tvBalancePayment'", TextView.class);
    viewTvBalancePayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayWayActivity target = this.target;
    // Guards against a double unbind: target is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.tvOnlinePayment = null;
    target.tvBalancePayment = null;
    target.btnConfirm = null;

    // Listeners are removed so the views stop calling back into the activity after it is released.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvOnlinePayment.setOnClickListener(null);
    viewTvOnlinePayment = null;
    viewTvBalancePayment.setOnClickListener(null);
    viewTvBalancePayment = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
