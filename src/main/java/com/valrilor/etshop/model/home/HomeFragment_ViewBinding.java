/*
 * Binds views in the home fragment's layout to HomeFragment's fields and sends clicks on the three
 * header areas and the back-to-top image to target.onViewClicked. The constructor looks up each id
 * under the given source view. It also keeps the four clickable views in fields of its own,
 * because unbind must detach their listeners later. unbind undoes all of this once: it drops the
 * target, nulls every bound field and clears the four listeners, so those views no longer refer to
 * the fragment.
 */
package com.valrilor.etshop.model.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held apart from the target's field so unbind can still reach the view and remove its listener
   * after the target's fields have been set to null.
   */
  private View viewRlHeaderLeft;

  private View viewRlHeaderCenter;

  private View viewRlHeaderRight;

  private View viewIvBackTop;

  /**
   * Each required lookup throws an exception naming the field when the id is missing under source
   * or the view has a different type, so the layout must contain every id used here with a
   * matching view class.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_header_left, "field 'rlHeaderLeft' and method 'onViewClicked'");
    target.rlHeaderLeft = Utils.castView(view, R.id.rl_header_left, "field 'rlHeaderLeft'", RelativeLayout.class);
    viewRlHeaderLeft = view;
    // All four clickable views get a debouncing listener that ignores rapid repeat clicks. They
    // all forward to the same onViewClicked, which has to tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_center, "field 'rlHeaderCenter' and method 'onViewClicked'");
    target.rlHeaderCenter = Utils.castView(view, R.id.rl_header_center, "field 'rlHeaderCenter'", RelativeLayout.class);
    viewRlHeaderCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_right, "field 'rlHeaderRight' and method 'onViewClicked'");
    target.rlHeaderRight = Utils.castView(view, R.id.rl_header_right, "field 'rlHeaderRight'", RelativeLayout.class);
    viewRlHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookups without a listener only fill the field; nothing about them is stored here, since
    // unbind has no listener to remove for them.
    target.top_home = Utils.findRequiredViewAsType(source, R.id.top_home, "field 'top_home'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvmsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvmsg'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHead = null;
    target.refresh = null;
    target.rlHeaderLeft = null;
    target.rlHeaderCenter = null;
    target.rlHeaderRight = null;
    target.top_home = null;
    target.ivBackTop = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivMsg = null;
    target.tvmsg = null;

    // Listeners are cleared through the views stored in this object because the matching fields on
    // the target were nulled just above.
    viewRlHeaderLeft.setOnClickListener(null);
    viewRlHeaderLeft = null;
    viewRlHeaderCenter.setOnClickListener(null);
    viewRlHeaderCenter = null;
    viewRlHeaderRight.setOnClickListener(null);
    viewRlHeaderRight = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
  }
}
