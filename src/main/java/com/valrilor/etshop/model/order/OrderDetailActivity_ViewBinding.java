/*
 * Binds an order detail screen in one constructor pass. Each id is looked up in the given root,
 * type-checked and stored in the matching activity field, from the status, payment, member and
 * money text views to the goods container and the row of order action buttons. Eleven views get a
 * debounced listener that forwards the clicked view to onViewClicked, and each is also kept in a
 * field here so unbind can detach it. unbind nulls the activity fields and then the listeners, and
 * it refuses a second call.
 */
package com.valrilor.etshop.model.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

/**
 * Fills OrderDetailActivity's view fields from activity_order_detail and routes the ids its onViewClicked handles. itemTvOrderDetail and itemTvStateDesc are never read, so they are not bound.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call.
   */
  private OrderDetailActivity target;

  private View viewLlLeft;

  private View viewTvOrderStoreTitle;

  private View viewItemTvOrderToPay;

  private View viewItemTvOrderCancel;

  private View viewItemTvOrderRefundCancel;

  private View viewItemTvOrderConfirm;

  private View viewItemTvOrderToevaluate;

  private View viewItemTvOrderDelete;

  private View viewItemTvOrderRefundReturn;

  /**
   * ll_tel and ll_kefu have no activity field, so this field and the next are the only references
   * through which unbind can remove their listeners.
   */
  private View viewLlTel;

  private View viewLlKefu;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // is set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if ll_left is absent, so every id bound
    // here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the field name if it is
    // another class.
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling: each is found and cast in one step, and no reference is
    // kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvOrderMemberName = Utils.findRequiredViewAsType(source, R.id.tv_order_member_name, "field 'tvOrderMemberName'", TextView.class);
    target.tvOrderMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_member_phone, "field 'tvOrderMemberPhone'", TextView.class);
    target.tvOrderMemberAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_member_address, "field 'tvOrderMemberAddress'", TextView.class);
    // The store title is both a field and a click target, so it follows the two-step
    // find-then-cast path and its view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_store_title, "field 'tvOrderStoreTitle' and method 'onViewClicked'");
    target.tvOrderStoreTitle = Utils.castView(view, R.id.tv_order_store_title, "field 'tvOrderStoreTitle'", TextView.class);
    viewTvOrderStoreTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderGoodsGroup = Utils.findRequiredViewAsType(source, R.id.ll_order_goods_group, "field 'llOrderGoodsGroup'", LinearLayout.class);
    // The total, express, coupon and real amounts are four separate views; the binding only wires
    // them and computes nothing.
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvOrderExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_express_money, "field 'tvOrderExpressMoney'", TextView.class);
    target.tvOrderCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_money, "field 'tvOrderCouponMoney'", TextView.class);
    target.tvOrderRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    // The seven item_tv_order_* buttons from here down all call the same onViewClicked, so the
    // handler must branch on the view's id. Adding a button means adding its field, lookup,
    // listener and both unbind lines.
    view = Utils.findRequiredView(source, R.id.item_tv_order_to_pay, "field 'itemTvOrderToPay' and method 'onViewClicked'");
    target.itemTvOrderToPay = Utils.castView(view, R.id.item_tv_order_to_pay, "field 'itemTvOrderToPay'", TextView.class);
    viewItemTvOrderToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and refund-cancel are distinct ids with the same handler; onViewClicked tells them
    // apart by id, not by text.
    view = Utils.findRequiredView(source, R.id.item_tv_order_cancel, "field 'itemTvOrderCancel' and method 'onViewClicked'");
    target.itemTvOrderCancel = Utils.castView(view, R.id.item_tv_order_cancel, "field 'itemTvOrderCancel'", TextView.class);
    viewItemTvOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_order_refund_cancel, "field 'itemTvOrderRefundCancel' and method 'onViewClicked'");
    target.itemTvOrderRefundCancel = Utils.castView(view, R.id.item_tv_order_refund_cancel, "field 'itemTvOrderRefundCancel'", TextView.class);
    viewItemTvOrderRefundCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_order_confirm, "field 'itemTvOrderConfirm' and method 'onViewClicked'");
    target.itemTvOrderConfirm = Utils.castView(view, R.id.item_tv_order_confirm, "field 'itemTvOrderConfirm'", TextView.class);
    viewItemTvOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_order_toevaluate, "field 'itemTvOrderToevaluate' and method 'onViewClicked'");
    target.itemTvOrderToevaluate = Utils.castView(view, R.id.item_tv_order_toevaluate, "field 'itemTvOrderToevaluate'", TextView.class);
    viewItemTvOrderToevaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_order_delete, "field 'itemTvOrderDelete' and method 'onViewClicked'");
    target.itemTvOrderDelete = Utils.castView(view, R.id.item_tv_order_delete, "field 'itemTvOrderDelete'", TextView.class);
    viewItemTvOrderDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_order_refund_return, "field 'itemTvOrderRefundReturn' and method 'onViewClicked'");
    target.itemTvOrderRefundReturn = Utils.castView(view, R.id.item_tv_order_refund_return, "field 'itemTvOrderRefundReturn'", TextView.class);
    viewItemTvOrderRefundReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so the description mentions just the method and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'onViewClicked'");
    viewLlTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    viewLlKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a second call because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity sees null in every bound field, so code that touches these fields
    // later must check for null.
    target.llLeft = null;
    target.title = null;
    target.tvOrderStatus = null;
    target.tvPayWay = null;
    target.tvOrderMemberName = null;
    target.tvOrderMemberPhone = null;
    target.tvOrderMemberAddress = null;
    target.tvOrderStoreTitle = null;
    target.llOrderGoodsGroup = null;
    target.tvOrderTotalMoney = null;
    target.tvOrderExpressMoney = null;
    target.tvOrderCouponMoney = null;
    target.tvOrderRealMoney = null;
    target.tvOrderNo = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.itemTvOrderToPay = null;
    target.itemTvOrderCancel = null;
    target.itemTvOrderRefundCancel = null;
    target.itemTvOrderConfirm = null;
    target.itemTvOrderToevaluate = null;
    target.itemTvOrderDelete = null;
    target.itemTvOrderRefundReturn = null;

    // Listener removal comes after the target is detached. Each listener still holds the activity,
    // so skipping a view here would keep the activity reachable from that view.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvOrderStoreTitle.setOnClickListener(null);
    viewTvOrderStoreTitle = null;
    viewItemTvOrderToPay.setOnClickListener(null);
    viewItemTvOrderToPay = null;
    viewItemTvOrderCancel.setOnClickListener(null);
    viewItemTvOrderCancel = null;
    viewItemTvOrderRefundCancel.setOnClickListener(null);
    viewItemTvOrderRefundCancel = null;
    viewItemTvOrderConfirm.setOnClickListener(null);
    viewItemTvOrderConfirm = null;
    viewItemTvOrderToevaluate.setOnClickListener(null);
    viewItemTvOrderToevaluate = null;
    viewItemTvOrderDelete.setOnClickListener(null);
    viewItemTvOrderDelete = null;
    viewItemTvOrderRefundReturn.setOnClickListener(null);
    viewItemTvOrderRefundReturn = null;
    // These two have no matching activity field, so this is the only cleanup they receive.
    viewLlTel.setOnClickListener(null);
    viewLlTel = null;
    viewLlKefu.setOnClickListener(null);
    viewLlKefu = null;
  }
}
