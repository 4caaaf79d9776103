/*
 * Wires ShopCardGoodsAllFragment to its layout: it finds the sorting, sales, and filter TextViews,
 * the more ImageView, and the goods RecyclerView by id, and writes them into the fragment's
 * package-private fields. Each of the four header views gets a DebouncingOnClickListener that
 * forwards the clicked view to the fragment's onViewClicked, where it is dispatched by view id.
 * Those four views are also kept in this object's own fields, because the fragment's fields are
 * nulled on unbind and the listeners still have to be removed. unbind runs once, clearing the
 * fragment's fields and then each listener; calling it a second time throws.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ShopCardGoodsAllFragment_ViewBinding implements Unbinder {
  private ShopCardGoodsAllFragment target;

  private View sortingClickView;
  private View salesClickView;
  private View filterClickView;
  private View moreClickView;

  public ShopCardGoodsAllFragment_ViewBinding(final ShopCardGoodsAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method bound to it; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting' and method 'onViewClicked'");
    target.tvSorting = Utils.castView(view, R.id.tv_sorting, "field 'tvSorting'", TextView.class);
    sortingClickView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run
    // onViewClicked twice, for example starting the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView only needs a field, so it gets no click listener and no stored view to
    // clear later.
    target.rvShopCardAllgoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_card_allgoods, "field 'rvShopCardAllgoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCardGoodsAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSorting = null;
    target.tvSales = null;
    target.tvFilter = null;
    target.ivMore = null;
    target.rvShopCardAllgoods = null;

    // Listeners are removed through the stored views, so the views no longer call back into the
    // fragment after unbind.
    sortingClickView.setOnClickListener(null);
    sortingClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
