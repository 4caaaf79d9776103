/*
 * Binds RefundRequestActivity's views and click handlers from its layout and undoes the binding on
 * request. The constructor looks each id up under a root view and assigns it to the matching
 * activity field, failing with the field name when a required view is missing. The back area and
 * the submit button both send their clicks to onViewClicked through a debouncing listener. unbind
 * may run once: it clears the target, nulls every field it set and detaches both listeners.
 */
package com.valrilor.etshop.model.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.CustomSinnper;

public class RefundRequestActivity_ViewBinding implements Unbinder {
  private RefundRequestActivity target;

  private View viewLlLeft;

  private View viewBtnSubmit;

  public RefundRequestActivity_ViewBinding(RefundRequestActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public RefundRequestActivity_ViewBinding(final RefundRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivOrderGoods = Utils.findRequiredViewAsType(source, R.id.iv_order_goods, "field 'ivOrderGoods'", ImageView.class);
    target.itemTvShopPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_shop_price, "field 'itemTvShopPrice'", TextView.class);
    target.itemTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_price, "field 'itemTvPrice'", TextView.class);
    target.itemTvSaleNum = Utils.findRequiredViewAsType(source, R.id.item_tv_sale_num, "field 'itemTvSaleNum'", TextView.class);
    target.llOrderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_goods_price, "field 'llOrderGoodsPrice'", LinearLayout.class);
    target.itemTvGoodsName = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_name, "field 'itemTvGoodsName'", TextView.class);
    target.itemTvGoodsStatue = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_statue, "field 'itemTvGoodsStatue'", TextView.class);
    target.rlGoodsGroup = Utils.findRequiredViewAsType(source, R.id.rl_goods_group, "field 'rlGoodsGroup'", RelativeLayout.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSelectReasons = Utils.findRequiredViewAsType(source, R.id.tv_select_reasons, "field 'tvSelectReasons'", CustomSinnper.class);
    target.evSelectReasons = Utils.findRequiredViewAsType(source, R.id.ev_select_reasons, "field 'evSelectReasons'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.tv_member_address, "field 'tvMemberAddress'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", CustomSinnper.class);
    // The submit button is only kept for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundRequestActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.ivOrderGoods = null;
    target.itemTvShopPrice = null;
    target.itemTvPrice = null;
    target.itemTvSaleNum = null;
    target.llOrderGoodsPrice = null;
    target.itemTvGoodsName = null;
    target.itemTvGoodsStatue = null;
    target.rlGoodsGroup = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvSelectReasons = null;
    target.evSelectReasons = null;
    target.rvImgs = null;
    target.tvMemberAddress = null;
    target.serviceType = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
