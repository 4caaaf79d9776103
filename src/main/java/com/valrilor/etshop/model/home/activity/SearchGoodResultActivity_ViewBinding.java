/*
 * Binds the search-result screen's views into fields of a SearchGoodResultActivity and routes
 * clicks on seven of them to the activity's single onViewClicked handler, then undoes both in
 * unbind. The constructor looks each view up by id under a source view, checks its type, stores it
 * on the target, and for clickable ones also keeps the view here and attaches a listener. unbind
 * is meant to run once after construction; a second call throws.
 */
package com.valrilor.etshop.model.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class SearchGoodResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind nulls it, and that null is what marks the bindings as
   * cleared.
   */
  private SearchGoodResultActivity target;

  /**
   * This and the following View fields exist only so unbind can detach the click listeners; the
   * matching fields on the target are cleared separately.
   */
  private View viewTvSorting;

  private View viewTvSales;

  private View viewTvFilter;

  private View viewIvMore;

  private View viewLlLeft;

  private View viewIvFootStep;

  private View viewIvBackTop;

  public SearchGoodResultActivity_ViewBinding(SearchGoodResultActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodResultActivity_ViewBinding(final SearchGoodResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error message.
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sorting, "field 'tvSorting' and method 'onViewClicked'");
    target.tvSorting = Utils.castView(view, R.id.tv_sorting, "field 'tvSorting'", TextView.class);
    viewTvSorting = view;
    // Each of the seven clickable views forwards to the same onViewClicked(v), so the activity has
    // to tell them apart by the id of v; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    viewTvSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back is bound without a listener, so its clicks never reach onViewClicked through this
    // class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title is bound for display only, with no click handling.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_foot_step, "field 'ivFootStep' and method 'onViewClicked'");
    target.ivFootStep = Utils.castView(view, R.id.iv_foot_step, "field 'ivFootStep'", ImageView.class);
    viewIvFootStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodResultActivity target = this.target;
    // A second unbind finds target already null and fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps the activity from holding views after unbinding.
    target.rvSearch = null;
    target.tvSorting = null;
    target.tvSales = null;
    target.tvFilter = null;
    target.ivMore = null;
    target.back = null;
    target.llLeft = null;
    target.title = null;
    target.ivFootStep = null;
    target.ivBackTop = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // screen no longer keeps the activity reachable.
    viewTvSorting.setOnClickListener(null);
    viewTvSorting = null;
    viewTvSales.setOnClickListener(null);
    viewTvSales = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewIvFootStep.setOnClickListener(null);
    viewIvFootStep = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
  }
}
