/*
 * Searches the root view it is given, so it needs the fragment's inflated view and must finish
 * before the fragment reads any bound field. Each clicked view is also kept in a private field so
 * unbind can detach its listener after the fragment's fields are nulled, and unbind throws if run
 * a second time.
 */
package com.valrilor.etshop.model.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills ShopFragment's @BindView fields from fragment_shop and routes clicks on ll_left, ivSelectAll and btnSettle to onViewClicked.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View viewLlLeft;

  private View viewIvselectall;

  private View viewBtnsettle;

  /**
   * Lookups run in field order, so the first missing or mistyped id throws and leaves the later
   * fields unset.
   */
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClicked'");
    // ivSelectAll is a CheckBox, so a tap toggles its checked state before the listener runs, and
    // onViewClicked sees the state after the toggle.
    target.ivSelectAll = Utils.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'", CheckBox.class);
    viewIvselectall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onViewClicked'");
    // Cast to TextView, so any TextView subclass in the layout, such as a Button, also passes.
    target.btnSettle = Utils.castView(view, R.id.btnSettle, "field 'btnSettle'", TextView.class);
    viewBtnsettle = view;
    // Debounced like the others, so a quick double tap on settle calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.llRight = null;
    target.ivSelectAll = null;
    target.btnSettle = null;
    target.rvShop = null;
    target.refresh = null;
    target.rlBottomBar = null;
    target.tvCountMoney = null;

    // Each listener captures target; detaching it lets the views stop holding the fragment.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewIvselectall.setOnClickListener(null);
    viewIvselectall = null;
    viewBtnsettle.setOnClickListener(null);
    viewBtnsettle = null;
  }
}
