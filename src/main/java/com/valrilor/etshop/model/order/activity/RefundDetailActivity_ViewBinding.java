/*
 * Binds RefundDetailActivity's view fields to the views with matching ids under a root view.
 * Clicks on the back row, the title and the voucher row are routed to onViewClicked. Each required
 * lookup fails with the quoted field description when an id is missing or has the wrong type.
 * unbind reverses all of this once: it nulls the fields and detaches the listeners, and a second
 * call throws IllegalStateException.
 */
package com.valrilor.etshop.model.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewLlLeft;

  private View viewTitle;

  private View viewLlCertificateForReturn;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the activity's window decor view as the root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps do not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReasonForReturn = Utils.findRequiredViewAsType(source, R.id.tv_reason_for_return, "field 'tvReasonForReturn'", TextView.class);
    target.tvPriceForReturn = Utils.findRequiredViewAsType(source, R.id.tv_price_for_return, "field 'tvPriceForReturn'", TextView.class);
    target.tvDescriptionForReturn = Utils.findRequiredViewAsType(source, R.id.tv_description_for_return, "field 'tvDescriptionForReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_certificate_for_return, "field 'llCertificateForReturn' and method 'onViewClicked'");
    target.llCertificateForReturn = Utils.castView(view, R.id.ll_certificate_for_return, "field 'llCertificateForReturn'", LinearLayout.class);
    viewLlCertificateForReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
    target.tvRemarkSeller = Utils.findRequiredViewAsType(source, R.id.tv_remark_seller, "field 'tvRemarkSeller'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPredepositReturn = Utils.findRequiredViewAsType(source, R.id.tv_predeposit_return, "field 'tvPredepositReturn'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llLeft = null;
    target.title = null;
    target.tvReasonForReturn = null;
    target.tvPriceForReturn = null;
    target.tvDescriptionForReturn = null;
    target.llCertificateForReturn = null;
    target.tvAuditStatus = null;
    target.tvRemarkSeller = null;
    target.tvPayWay = null;
    target.tvPredepositReturn = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewLlCertificateForReturn.setOnClickListener(null);
    viewLlCertificateForReturn = null;
  }
}
