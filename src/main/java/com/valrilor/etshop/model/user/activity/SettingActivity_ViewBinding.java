/*
 * Binds the settings screen's views into a SettingActivity and sends clicks on eleven of them to
 * its single onViewClicked(View) handler. Both constructors look up each required view by resource
 * id under a source view, and the one-argument form uses the window's decor view as that source.
 * Nine of the views are stored on the target's fields. Each clickable view gets a
 * DebouncingOnClickListener and is kept in a private field here, so unbind can detach it later.
 * unbind nulls the target's fields and drops every listener; it works once, and a second call
 * throws.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Each ...ClickView field keeps a view that was given a click listener, so unbind can remove it.
   * For the five views from rl_updata_phone onward, these fields are the only references kept,
   * because the target has no field for them.
   */
  private View llLeftClickView;
  private View tvUsermoreFeedbackClickView;
  private View tvUsermoreVersionClickView;
  private View llUsermoreOutClickView;
  private View rlUsermoreClearClickView;
  private View tvUserLogoutClickView;
  private View rlUpdataPhoneClickView;
  private View tvUserServiceClickView;
  private View tvUserPrivacyClickView;
  private View rlPayPwdClickView;
  private View rlLoginPwdClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws with the field description if
    // the type does not match.
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still being handled, so a rapid double tap does not run the handler twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is only read or updated by the activity, so it gets no listener and no
    // ...ClickView field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_usermore_feedback, "field 'tvUsermoreFeedback' and method 'onViewClicked'");
    target.tvUsermoreFeedback = Utils.castView(view, R.id.tv_usermore_feedback, "field 'tvUsermoreFeedback'", TextView.class);
    tvUsermoreFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usermore_version, "field 'tvUsermoreVersion' and method 'onViewClicked'");
    target.tvUsermoreVersion = Utils.castView(view, R.id.tv_usermore_version, "field 'tvUsermoreVersion'", TextView.class);
    tvUsermoreVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvUsermoreClearSize and tvUsermoreOut are display-only and are bound without click handling.
    target.tvUsermoreClearSize = Utils.findRequiredViewAsType(source, R.id.tv_usermore_clear_size, "field 'tvUsermoreClearSize'", TextView.class);
    target.tvUsermoreOut = Utils.findRequiredViewAsType(source, R.id.tv_usermore_out, "field 'tvUsermoreOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usermore_out, "field 'llUsermoreOut' and method 'onViewClicked'");
    target.llUsermoreOut = Utils.castView(view, R.id.ll_usermore_out, "field 'llUsermoreOut'", LinearLayout.class);
    llUsermoreOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usermore_clear, "field 'rlUsermoreClear' and method 'onViewClicked'");
    target.rlUsermoreClear = Utils.castView(view, R.id.rl_usermore_clear, "field 'rlUsermoreClear'", RelativeLayout.class);
    rlUsermoreClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_logout, "field 'tvUserLogout' and method 'onViewClicked'");
    // The cast requires the view with this id to be a RelativeLayout; any other type throws here.
    target.tvUserLogout = Utils.castView(view, R.id.tv_user_logout, "field 'tvUserLogout'", RelativeLayout.class);
    tvUserLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description names only the method, so this view is not stored on the target.
    // rlUpdataPhoneClickView is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_updata_phone, "method 'onViewClicked'");
    rlUpdataPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onViewClicked'");
    tvUserServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'onViewClicked'");
    tvUserPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
    rlPayPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "method 'onViewClicked'");
    rlLoginPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null ...ClickView fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the guard above.
    this.target = null;

    // Nulling the activity's view fields stops it from holding on to the view tree after
    // unbinding.
    target.llLeft = null;
    target.title = null;
    target.tvUsermoreFeedback = null;
    target.tvUsermoreVersion = null;
    target.tvUsermoreClearSize = null;
    target.tvUsermoreOut = null;
    target.llUsermoreOut = null;
    target.rlUsermoreClear = null;
    target.tvUserLogout = null;

    // Removing each listener drops the anonymous listener objects, which capture target, from the
    // views.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    tvUsermoreFeedbackClickView.setOnClickListener(null);
    tvUsermoreFeedbackClickView = null;
    tvUsermoreVersionClickView.setOnClickListener(null);
    tvUsermoreVersionClickView = null;
    llUsermoreOutClickView.setOnClickListener(null);
    llUsermoreOutClickView = null;
    rlUsermoreClearClickView.setOnClickListener(null);
    rlUsermoreClearClickView = null;
    tvUserLogoutClickView.setOnClickListener(null);
    tvUserLogoutClickView = null;
    rlUpdataPhoneClickView.setOnClickListener(null);
    rlUpdataPhoneClickView = null;
    tvUserServiceClickView.setOnClickListener(null);
    tvUserServiceClickView = null;
    tvUserPrivacyClickView.setOnClickListener(null);
    tvUserPrivacyClickView = null;
    rlPayPwdClickView.setOnClickListener(null);
    rlPayPwdClickView = null;
    rlLoginPwdClickView.setOnClickListener(null);
    rlLoginPwdClickView = null;
  }
}
