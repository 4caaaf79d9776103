/*
 * Binds MyFootStepActivity's six view fields by id from a root view, which is the window's decor
 * view by default. Clicks on llLeft and llRight go to the activity's onViewClicked, which switches
 * on the view id. unbind() nulls the fields, detaches both listeners and throws if called a second
 * time.
 */
package com.valrilor.etshop.model.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFootStepActivity_ViewBinding implements Unbinder {
  private MyFootStepActivity target;

  private View llLeftClickView;

  private View llRightClickView;

  public MyFootStepActivity_ViewBinding(MyFootStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view has another type, so
   * this must run only after the activity's layout is inflated.
   */
  public MyFootStepActivity_ViewBinding(final MyFootStepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvFootstep = Utils.findRequiredViewAsType(source, R.id.rv_footstep, "field 'rvFootstep'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    // This debounced listener on llRight is the entry to the activity's clear-history flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFootStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.rvFootstep = null;
    target.refresh = null;
    target.tvRight = null;
    target.llRight = null;

    // Detaching the listeners drops the views' references to the activity, since each listener
    // closes over target.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
  }
}
