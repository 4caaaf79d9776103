/*
 * Connects ActivityListFragment to its layout. The constructor looks up each required view in
 * source by id and stores it in the fragment's field. On the three header views it also attaches a
 * DebouncingOnClickListener that forwards to the fragment's onViewClicked. unbind reverses this by
 * nulling the fragment's fields and detaching the listeners, and it can run only once per binding.
 */
package com.valrilor.etshop.model.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  /**
   * The header views are also kept here so that unbind can still remove their listeners after it
   * nulls the fragment's fields.
   */
  private View leftHeaderClickView;
  private View centerHeaderClickView;
  private View rightHeaderClickView;

  public ActivityListFragment_ViewBinding(final ActivityListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.rvActivityList = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'rvActivityList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_header_left, "field 'rlHeaderLeft' and method 'onViewClicked'");
    target.rlHeaderLeft = Utils.castView(view, R.id.rl_header_left, "field 'rlHeaderLeft'", RelativeLayout.class);
    leftHeaderClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // fully handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_center, "field 'rlHeaderCenter' and method 'onViewClicked'");
    target.rlHeaderCenter = Utils.castView(view, R.id.rl_header_center, "field 'rlHeaderCenter'", RelativeLayout.class);
    centerHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_right, "field 'rlHeaderRight' and method 'onViewClicked'");
    target.rlHeaderRight = Utils.castView(view, R.id.rl_header_right, "field 'rlHeaderRight'", RelativeLayout.class);
    rightHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topHome = Utils.findRequiredViewAsType(source, R.id.top_home, "field 'topHome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityListFragment target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of running the
    // cleanup again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityList = null;
    target.refresh = null;
    target.rlHeaderLeft = null;
    target.rlHeaderCenter = null;
    target.rlHeaderRight = null;
    target.topHome = null;

    leftHeaderClickView.setOnClickListener(null);
    leftHeaderClickView = null;
    centerHeaderClickView.setOnClickListener(null);
    centerHeaderClickView = null;
    rightHeaderClickView.setOnClickListener(null);
    rightHeaderClickView = null;
  }
}
