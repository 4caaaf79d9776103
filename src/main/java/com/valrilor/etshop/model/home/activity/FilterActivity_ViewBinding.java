/*
 * Connects FilterActivity's fields to the views of its layout and sends clicks on the back area,
 * reset area, three store buttons and filter button to target.onViewClicked. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one takes any root
 * view. The six clickable views are also kept here, so unbind can detach their listeners after it
 * has nulled the activity's fields. unbind throws if it is called a second time.
 */
package com.valrilor.etshop.model.home.activity;

import android.support.v7.widget.CardView;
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
import com.valrilor.etshop.widght.TagFlowLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Stored apart from the activity's field so unbind can still remove the listener after that
   * field is nulled.
   */
  private View viewLlLeft;

  private View viewLlRight;

  private View viewTvStoreAll;

  private View viewTvStoreSelf;

  private View viewTvStoreJoin;

  private View viewBtnFilter;

  /**
   * Searches from the window's decor view, so the lookups succeed only once the activity's layout
   * has been set.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field when an id is missing under source
   * or the view has another type, so every id used here must exist in the bound layout.
   */
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // Every clickable view gets a debouncing listener that ignores rapid repeat clicks and
    // forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'etMinPrice'", EditText.class);
    target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'etMaxPrice'", EditText.class);
    // Both tag areas must be the project's TagFlowLayout, or the type check in the lookup fails.
    target.flBrand = Utils.findRequiredViewAsType(source, R.id.fl_brand, "field 'flBrand'", TagFlowLayout.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.flVersion = Utils.findRequiredViewAsType(source, R.id.fl_version, "field 'flVersion'", TagFlowLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_store_all, "field 'tvStoreAll' and method 'onViewClicked'");
    target.tvStoreAll = Utils.castView(view, R.id.tv_store_all, "field 'tvStoreAll'", TextView.class);
    viewTvStoreAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_self, "field 'tvStoreSelf' and method 'onViewClicked'");
    target.tvStoreSelf = Utils.castView(view, R.id.tv_store_self, "field 'tvStoreSelf'", TextView.class);
    viewTvStoreSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_join, "field 'tvStoreJoin' and method 'onViewClicked'");
    target.tvStoreJoin = Utils.castView(view, R.id.tv_store_join, "field 'tvStoreJoin'", TextView.class);
    viewTvStoreJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llStoreType = Utils.findRequiredViewAsType(source, R.id.ll_store_type, "field 'llStoreType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    // The filter button is bound as a CardView; it is one of the six views whose listener unbind
    // later removes.
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", CardView.class);
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Single use: a second call finds target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llLeft = null;
    target.title = null;
    target.tvRight = null;
    target.llRight = null;
    target.rlTitle = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.flBrand = null;
    target.llBrand = null;
    target.flVersion = null;
    target.llVersion = null;
    target.tvStoreAll = null;
    target.tvStoreSelf = null;
    target.tvStoreJoin = null;
    target.llStoreType = null;
    target.btnFilter = null;

    // Listeners are removed through the views stored in this object because the activity's fields
    // are already null at this point.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewTvStoreAll.setOnClickListener(null);
    viewTvStoreAll = null;
    viewTvStoreSelf.setOnClickListener(null);
    viewTvStoreSelf = null;
    viewTvStoreJoin.setOnClickListener(null);
    viewTvStoreJoin = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
