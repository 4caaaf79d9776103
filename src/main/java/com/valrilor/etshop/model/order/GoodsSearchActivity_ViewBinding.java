/*
 * Wires the views into the activity's fields at construction: each id is looked up in the given
 * root, checked against the expected widget class and assigned to the target. The ivBack, tvSearch
 * and tvAllGoods views get listeners that pass the clicked view to the activity's single
 * onViewClicked. Those three views are also held here so unbind can detach their listeners. unbind
 * then clears every field it set, and it may be called only once.
 */
package com.valrilor.etshop.model.order;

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

/**
 * Binds GoodsSearchActivity's views and sends clicks on its clickable views to onViewClicked.
 */
public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View ivBackClickView;
  private View tvSearchClickView;
  private View tvAllGoodsClickView;

  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from source, so a
    // layout without iv_back fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debounced listener: rapid repeat clicks are dropped. The handler tells the three views apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_search_edit_text, "field 'etSearchEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_goods, "field 'tvAllGoods' and method 'onViewClicked'");
    target.tvAllGoods = Utils.castView(view, R.id.tv_all_goods, "field 'tvAllGoods'", TextView.class);
    tvAllGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.rvMyLevel = Utils.findRequiredViewAsType(source, R.id.rv_my_level, "field 'rvMyLevel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearchEditText = null;
    target.tvSearch = null;
    target.tvAllGoods = null;
    target.llLevel = null;
    target.rvMyLevel = null;

    // Each anonymous listener captures target, so removing it stops the views keeping the activity
    // reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvAllGoodsClickView.setOnClickListener(null);
    tvAllGoodsClickView = null;
  }
}
