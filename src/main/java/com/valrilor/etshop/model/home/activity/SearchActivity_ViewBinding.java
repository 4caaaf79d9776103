/*
 * Connects SearchActivity's view fields and its onViewClicked handler to views in the layout, and
 * detaches them again on unbind. The one-argument constructor searches from the activity's decor
 * view. Each click listener is a DebouncingOnClickListener that passes the clicked view to
 * onViewClicked, which switches on the view id. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.valrilor.etshop.model.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View tvSearchView;
  private View tvSearchDeleteView;
  private View llLeftView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if the id is absent from the layout, and the quoted text
    // names the field or method in that message.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.flHotWords = Utils.findRequiredViewAsType(source, R.id.fl_hot_words, "field 'flHotWords'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_delete, "field 'tvSearchDelete' and method 'onViewClicked'");
    target.tvSearchDelete = Utils.castView(view, R.id.tv_search_delete, "field 'tvSearchDelete'", TextView.class);
    tvSearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistoryWords = Utils.findRequiredViewAsType(source, R.id.fl_history_words, "field 'flHistoryWords'", TagFlowLayout.class);
    // The back area has no field on the activity, only a click handler, so only the view reference
    // is kept here.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared so that any later call fails at the check above.
    this.target = null;

    target.searchEditText = null;
    target.tvSearch = null;
    target.tvHot = null;
    target.flHotWords = null;
    target.tvSearchDelete = null;
    target.flHistoryWords = null;

    // Removing the listeners drops their captured references to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearchDeleteView.setOnClickListener(null);
    tvSearchDeleteView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
