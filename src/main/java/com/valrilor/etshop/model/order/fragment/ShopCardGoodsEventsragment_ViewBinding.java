/*
 * Connects ShopCardGoodsEventsragment's RecyclerView field to its layout view. The constructor
 * looks the view up by id and assigns it. unbind clears the field and the held fragment, and a
 * second unbind throws IllegalStateException.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ShopCardGoodsEventsragment_ViewBinding implements Unbinder {
  private ShopCardGoodsEventsragment target;

  @UiThread
  public ShopCardGoodsEventsragment_ViewBinding(ShopCardGoodsEventsragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, naming the field in the message.
    target.rvShopCardEvents = Utils.findRequiredViewAsType(source, R.id.rv_shop_card_events, "field 'rvShopCardEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCardGoodsEventsragment target = this.target;
    // The target is set to null right after this check, so this is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopCardEvents = null;
  }
}
