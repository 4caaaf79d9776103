/*
 * Binds the activity's view fields to the views found by id under a source view and sends clicks
 * on six of them to onViewClicked. The one-argument constructor uses the window's decor view as
 * that source. Each clickable view is also kept in a field of this class so that unbind can remove
 * its listener. unbind clears every bound field on the activity and may run only once.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ClearEditText;

public class StoreGoodsSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private StoreGoodsSearchResultActivity target;

  private View ivBackClickView;
  private View tvSearchClickView;
  private View tvSortingClickView;
  private View tvSalesClickView;
  private View tvFilterClickView;
  private View ivMoreClickView;

  public StoreGoodsSearchResultActivity_ViewBinding(StoreGoodsSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreGoodsSearchResultActivity_ViewBinding(final StoreGoodsSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and its message names the
    // field and method; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a click that arrives right after another one, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field, the list and the container below are bound without click listeners, so
    // they have no click-view fields to clear in unbind.
    target.etSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_searchEditText, "field 'etSearchEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting' and method 'onViewClicked'");
    target.tvSorting = Utils.castView(view, R.id.tv_sorting, "field 'tvSorting'", TextView.class);
    tvSortingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    tvSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopCardAllgoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_card_allgoods, "field 'rvShopCardAllgoods'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreGoodsSearchResultActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above even if clearing the
    // fields below were to stop partway.
    this.target = null;

    target.ivBack = null;
    target.etSearchEditText = null;
    target.tvSearch = null;
    target.tvSorting = null;
    target.tvSales = null;
    target.tvFilter = null;
    target.ivMore = null;
    target.rvShopCardAllgoods = null;
    target.llAll = null;

    // Each listener holds the activity through target, so removing it stops the view from keeping
    // the activity reachable after unbinding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvSortingClickView.setOnClickListener(null);
    tvSortingClickView = null;
    tvSalesClickView.setOnClickListener(null);
    tvSalesClickView = null;
    tvFilterClickView.setOnClickListener(null);
    tvFilterClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
  }
}
