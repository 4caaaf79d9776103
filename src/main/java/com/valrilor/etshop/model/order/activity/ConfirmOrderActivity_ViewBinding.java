/*
 * Binds an order confirmation screen. Each id is found under the given root, checked against its
 * widget class and stored in the activity, covering the title, the two address panels, the goods
 * list, the payment status and the total. Five views get a debounced listener forwarding to
 * onViewClicked and are kept here so unbind can detach them. unbind clears everything it set and
 * rejects a second call.
 */
package com.valrilor.etshop.model.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

/**
 * Fills ConfirmOrderActivity's @BindView fields from activity_confirm_order and routes its @OnClick ids to onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses that to reject a repeat call.
   */
  private ConfirmOrderActivity target;

  private View viewLlLeft;

  private View viewLlNoSeleceAddress;

  private View viewLlSeleceAddress;

  private View viewBtnCommit;

  private View viewLlPayStatus;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the decor view as the root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_no_selece_address and ll_selece_address are both required, so the layout must contain
    // both panels; a missing one fails construction.
    view = Utils.findRequiredView(source, R.id.ll_no_selece_address, "field 'llNoSeleceAddress' and method 'onViewClicked'");
    target.llNoSeleceAddress = Utils.castView(view, R.id.ll_no_selece_address, "field 'llNoSeleceAddress'", LinearLayout.class);
    viewLlNoSeleceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name, phone and address text views are plain fields; the binding fills in no text.
    target.tvMemberNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_member_name_phone, "field 'tvMemberNamePhone'", TextView.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.tv_member_address, "field 'tvMemberAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selece_address, "field 'llSeleceAddress' and method 'onViewClicked'");
    target.llSeleceAddress = Utils.castView(view, R.id.ll_selece_address, "field 'llSeleceAddress'", LinearLayout.class);
    viewLlSeleceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the list view is bound; no adapter is set here.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // btn_commit is checked as a TextView, so any TextView subclass in the layout passes the cast.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five click views share onViewClicked, which must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_pay_status, "field 'llPayStatus' and method 'onViewClicked'");
    target.llPayStatus = Utils.castView(view, R.id.ll_pay_status, "field 'llPayStatus'", LinearLayout.class);
    viewLlPayStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Throws on a second unbind rather than nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llLeft = null;
    target.llNoSeleceAddress = null;
    target.tvMemberNamePhone = null;
    target.tvMemberAddress = null;
    target.llSeleceAddress = null;
    target.rvGoods = null;
    target.tvPayStatus = null;
    target.tvAllPrice = null;
    target.btnCommit = null;
    target.llPayStatus = null;

    // Listeners hold the activity through the captured target, so removing them drops that link
    // from the views.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlNoSeleceAddress.setOnClickListener(null);
    viewLlNoSeleceAddress = null;
    viewLlSeleceAddress.setOnClickListener(null);
    viewLlSeleceAddress = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlPayStatus.setOnClickListener(null);
    viewLlPayStatus = null;
  }
}
