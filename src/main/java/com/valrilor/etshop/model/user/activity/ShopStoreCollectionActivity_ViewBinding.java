/*
 * Binds five views into a ShopStoreCollectionActivity and sends clicks on ll_left to its
 * onViewClicked(View). unbind nulls those fields and the listener, and it may run only once.
 */
package com.valrilor.etshop.model.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopStoreCollectionActivity_ViewBinding implements Unbinder {
  private ShopStoreCollectionActivity target;

  private View llLeftClickView;

  public ShopStoreCollectionActivity_ViewBinding(ShopStoreCollectionActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopStoreCollectionActivity_ViewBinding(final ShopStoreCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing ll_left or a non-LinearLayout view throws, with the description naming the field
    // in the error.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvShopStore = Utils.findRequiredViewAsType(source, R.id.rv_shop_store, "field 'rvShopStore'", RecyclerView.class);
    // The layout id refresh_shop_store is bound to the field refreshGShopStore.
    target.refreshGShopStore = Utils.findRequiredViewAsType(source, R.id.refresh_shop_store, "field 'refreshGShopStore'", SmartRefreshLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShopStoreCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the guard above.
    this.target = null;

    target.llLeft = null;
    target.rvShopStore = null;
    target.refreshGShopStore = null;
    target.rbLeft = null;
    target.rbRight = null;

    // Only ll_left received a listener, so it is the only one to detach.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
  }
}
