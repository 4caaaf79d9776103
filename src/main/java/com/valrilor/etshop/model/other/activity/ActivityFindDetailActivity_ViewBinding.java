/*
 * Finds seven views by id in the given tree, writes them into the activity's fields and hooks
 * click listeners on five of them. A separate reference to each clicked view is kept here so
 * unbind can detach its listener after the activity's fields are nulled. A binding can be unbound
 * only once.
 */
package com.valrilor.etshop.model.other.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ActivityFindDetailActivity's views; the header buttons, back-to-top and footprints all
 * go to target.onViewClicked.
 */
public class ActivityFindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ActivityFindDetailActivity target;

  private View rlHeaderLeftView;

  private View rlHeaderCenterView;

  private View rlHeaderRightView;

  private View ivBackTopView;

  private View ivFootStepView;

  public ActivityFindDetailActivity_ViewBinding(ActivityFindDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFindDetailActivity_ViewBinding(final ActivityFindDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, quoting
    // the field description in the message, so a layout change shows up at bind time.
    target.rvActivityDetail = Utils.findRequiredViewAsType(source, R.id.rv_activity_detail, "field 'rvActivityDetail'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Found as a plain View first, so the same object can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_header_left, "field 'rlHeaderLeft' and method 'onViewClicked'");
    target.rlHeaderLeft = Utils.castView(view, R.id.rl_header_left, "field 'rlHeaderLeft'", RelativeLayout.class);
    rlHeaderLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_center, "field 'rlHeaderCenter' and method 'onViewClicked'");
    target.rlHeaderCenter = Utils.castView(view, R.id.rl_header_center, "field 'rlHeaderCenter'", RelativeLayout.class);
    rlHeaderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header_right, "field 'rlHeaderRight' and method 'onViewClicked'");
    target.rlHeaderRight = Utils.castView(view, R.id.rl_header_right, "field 'rlHeaderRight'", RelativeLayout.class);
    rlHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClicked'");
    target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foot_step, "field 'ivFootStep' and method 'onViewClicked'");
    target.ivFootStep = Utils.castView(view, R.id.iv_foot_step, "field 'ivFootStep'", ImageView.class);
    ivFootStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFindDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityDetail = null;
    target.refresh = null;
    target.rlHeaderLeft = null;
    target.rlHeaderCenter = null;
    target.rlHeaderRight = null;
    target.ivBackTop = null;
    target.ivFootStep = null;

    // Each listener captures target, so clearing it drops the view's reference to the activity.
    rlHeaderLeftView.setOnClickListener(null);
    rlHeaderLeftView = null;
    rlHeaderCenterView.setOnClickListener(null);
    rlHeaderCenterView = null;
    rlHeaderRightView.setOnClickListener(null);
    rlHeaderRightView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    ivFootStepView.setOnClickListener(null);
    ivFootStepView = null;
  }
}
