/*
 * Connects ShopCardGoodsNewestFragment's grid RecyclerView field to its layout view. The view is
 * found by id and assigned in the constructor. unbind clears both the field and the held fragment,
 * and a repeated unbind throws IllegalStateException.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ShopCardGoodsNewestFragment_ViewBinding implements Unbinder {
  private ShopCardGoodsNewestFragment target;

  @UiThread
  public ShopCardGoodsNewestFragment_ViewBinding(ShopCardGoodsNewestFragment target, View source) {
    this.target = target;

    // Fails with the field name in the message if the layout lacks this id.
    target.rvShopCardNewgoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_card_newgoods, "field 'rvShopCardNewgoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCardGoodsNewestFragment target = this.target;
    // Because the target is nulled right after this check, only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopCardNewgoods = null;
  }
}
