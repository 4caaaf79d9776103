/*
 * Connects OrderEvaluationActivity's view fields to views in its layout by id and later clears
 * them. Every lookup is required and fails if the id is missing. The back area, the goods rating
 * view, the anonymous checkbox and the submit button all send clicks through a debouncing listener
 * to onViewClicked. Those four views are also kept here so unbind can remove their listeners.
 * unbind nulls the activity's fields and can succeed only once.
 */
package com.valrilor.etshop.model.order.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ratingstar.RatingStarView;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private OrderEvaluationActivity target;

  private View viewLlLeft;

  private View viewCxDefauleAnonymous;

  private View viewBtnSubmit;

  private View viewRatingView;

  @UiThread
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rating_view_goods, "field 'ratingView' and method 'onViewClicked'");
    target.ratingView = Utils.castView(view, R.id.rating_view_goods, "field 'ratingView'", RatingStarView.class);
    viewRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvShopScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_score_title, "field 'tvShopScoreTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cx_defaule_anonymous, "field 'cxDefauleAnonymous' and method 'onViewClicked'");
    target.cxDefauleAnonymous = Utils.castView(view, R.id.cx_defaule_anonymous, "field 'cxDefauleAnonymous'", CheckBox.class);
    viewCxDefauleAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rsvStoreDesccredit = Utils.findRequiredViewAsType(source, R.id.rsv_store_desccredit, "field 'rsvStoreDesccredit'", RatingStarView.class);
    target.rsvStoreServicecredit = Utils.findRequiredViewAsType(source, R.id.rsv_store_servicecredit, "field 'rsvStoreServicecredit'", RatingStarView.class);
    target.rsvStoreDeliverycredit = Utils.findRequiredViewAsType(source, R.id.rsv_store_deliverycredit, "field 'rsvStoreDeliverycredit'", RatingStarView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.ratingView = null;
    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvShopScoreTitle = null;
    target.etRemark = null;
    target.cxDefauleAnonymous = null;
    target.rvImgs = null;
    target.btnSubmit = null;
    target.rsvStoreDesccredit = null;
    target.rsvStoreServicecredit = null;
    target.rsvStoreDeliverycredit = null;

    // Detaching the listeners stops these views from keeping a reference to the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewRatingView.setOnClickListener(null);
    viewRatingView = null;
    viewCxDefauleAnonymous.setOnClickListener(null);
    viewCxDefauleAnonymous = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
