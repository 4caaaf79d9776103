/*
 * Wires RegisterActivity's widgets to views found under a root view, and routes twelve clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each id, casts it
 * to the field's declared widget type and stores it in the activity's fields. Clickable views are
 * also kept in this object's own fields so their listeners can be detached later. unbind reverses
 * all of this exactly once: it nulls the activity's view fields, clears each stored listener and
 * drops its own references. After unbind the activity's bound fields are all null.
 */
package com.valrilor.etshop.model.loginregister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.TimeButton;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through one
 * unbind call.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to reject a second call.
   */
  private RegisterActivity target;

  /**
   * Views that were given a click listener, kept so unbind can remove the listeners. The target's
   * own fields cannot serve for this, because unbind nulls them before the listeners are cleared.
   */
  private View llLeftView;
  private View llRightView;
  private View btnGetCodeView;
  private View userRegistProtocolView;
  private View btnRegisterView;
  private View llSelectLeftView;
  private View llSelectRightView;
  private View btnPwd1View;
  private View btnPwd2View;
  private View btnPwd3View;
  private View btnPwd4View;
  private View userPrivacyProtocolView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window. The activity's content must already be set, or the required lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view given by the caller. Each lookup throws if the id is absent or the
   * view has another type, and the quoted field description goes into the error message. A layout
   * change that drops or retypes one of these ids therefore fails here, not at first use.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field,
    // remembered in a field of this binding and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once. Every listener passes the clicked
    // view, which lets the one handler branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no handler are only looked up and cast; unbind only has to null their fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPhonePwd = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd, "field 'etPhonePwd'", ClearEditText.class);
    target.etPhonePwdTwo = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd_two, "field 'etPhonePwdTwo'", ClearEditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    // Cast to the project's TimeButton type, so the view at this id must be that class or a
    // subclass, or binding throws.
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlInputCode = Utils.findRequiredViewAsType(source, R.id.rl_input_code, "field 'rlInputCode'", LinearLayout.class);
    target.llRegistByPhone = Utils.findRequiredViewAsType(source, R.id.ll_regist_by_phone, "field 'llRegistByPhone'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", ClearEditText.class);
    target.etUserPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_two, "field 'etUserPwdTwo'", ClearEditText.class);
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etUserEmail'", ClearEditText.class);
    target.llRegistByUsername = Utils.findRequiredViewAsType(source, R.id.ll_regist_by_username, "field 'llRegistByUsername'", LinearLayout.class);
    target.tvAccountHava = Utils.findRequiredViewAsType(source, R.id.tv_account_hava, "field 'tvAccountHava'", TextView.class);
    target.cxDefauleAddress = Utils.findRequiredViewAsType(source, R.id.cx_defaule_address, "field 'cxDefauleAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.user_regist_protocol, "field 'userRegistProtocol' and method 'onViewClicked'");
    target.userRegistProtocol = Utils.castView(view, R.id.user_regist_protocol, "field 'userRegistProtocol'", TextView.class);
    userRegistProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlAutoLogin = Utils.findRequiredViewAsType(source, R.id.rl_auto_login, "field 'rlAutoLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectLeft = Utils.findRequiredViewAsType(source, R.id.iv_select_left, "field 'ivSelectLeft'", ImageView.class);
    target.tvSelectLeft = Utils.findRequiredViewAsType(source, R.id.tv_select_left, "field 'tvSelectLeft'", TextView.class);
    // Fetched without a cast, so this field holds a plain View.
    target.lineSelectLeft = Utils.findRequiredView(source, R.id.line_select_left, "field 'lineSelectLeft'");
    view = Utils.findRequiredView(source, R.id.ll_select_left, "field 'llSelectLeft' and method 'onViewClicked'");
    target.llSelectLeft = Utils.castView(view, R.id.ll_select_left, "field 'llSelectLeft'", LinearLayout.class);
    llSelectLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectRight = Utils.findRequiredViewAsType(source, R.id.iv_select_right, "field 'ivSelectRight'", ImageView.class);
    target.tvSelectRight = Utils.findRequiredViewAsType(source, R.id.tv_select_right, "field 'tvSelectRight'", TextView.class);
    target.lineSelectRight = Utils.findRequiredView(source, R.id.line_select_right, "field 'lineSelectRight'");
    view = Utils.findRequiredView(source, R.id.ll_select_right, "field 'llSelectRight' and method 'onViewClicked'");
    target.llSelectRight = Utils.castView(view, R.id.ll_select_right, "field 'llSelectRight'", LinearLayout.class);
    llSelectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd1, "field 'btnPwd1' and method 'onViewClicked'");
    target.btnPwd1 = Utils.castView(view, R.id.btn_pwd1, "field 'btnPwd1'", ImageButton.class);
    btnPwd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd2, "field 'btnPwd2' and method 'onViewClicked'");
    target.btnPwd2 = Utils.castView(view, R.id.btn_pwd2, "field 'btnPwd2'", ImageButton.class);
    btnPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd3, "field 'btnPwd3' and method 'onViewClicked'");
    target.btnPwd3 = Utils.castView(view, R.id.btn_pwd3, "field 'btnPwd3'", ImageButton.class);
    btnPwd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd4, "field 'btnPwd4' and method 'onViewClicked'");
    target.btnPwd4 = Utils.castView(view, R.id.btn_pwd4, "field 'btnPwd4'", ImageButton.class);
    btnPwd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound for its click only. No activity field receives this view, so userPrivacyProtocolView
    // is the only reference through which unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.user_privacy_protocol, "method 'onViewClicked'");
    userPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing anything, so a second
    // call hits the null check and throws instead of touching the views again.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views so they are not held through the
    // activity.
    target.llLeft = null;
    target.title = null;
    target.tvRight = null;
    target.llRight = null;
    target.etPhone = null;
    target.etPhonePwd = null;
    target.etPhonePwdTwo = null;
    target.etInputCode = null;
    target.btnGetCode = null;
    target.rlInputCode = null;
    target.llRegistByPhone = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.etUserPwdTwo = null;
    target.etUserEmail = null;
    target.llRegistByUsername = null;
    target.tvAccountHava = null;
    target.cxDefauleAddress = null;
    target.userRegistProtocol = null;
    target.rlAutoLogin = null;
    target.btnRegister = null;
    target.ivSelectLeft = null;
    target.tvSelectLeft = null;
    target.lineSelectLeft = null;
    target.llSelectLeft = null;
    target.ivSelectRight = null;
    target.tvSelectRight = null;
    target.lineSelectRight = null;
    target.llSelectRight = null;
    target.tvTip = null;
    target.btnPwd1 = null;
    target.btnPwd2 = null;
    target.btnPwd3 = null;
    target.btnPwd4 = null;

    // Each listener is an anonymous class that holds the activity, so removing it breaks the link
    // from view to activity. The stored view is then nulled so this binding holds nothing either.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    userRegistProtocolView.setOnClickListener(null);
    userRegistProtocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    llSelectLeftView.setOnClickListener(null);
    llSelectLeftView = null;
    llSelectRightView.setOnClickListener(null);
    llSelectRightView = null;
    btnPwd1View.setOnClickListener(null);
    btnPwd1View = null;
    btnPwd2View.setOnClickListener(null);
    btnPwd2View = null;
    btnPwd3View.setOnClickListener(null);
    btnPwd3View = null;
    btnPwd4View.setOnClickListener(null);
    btnPwd4View = null;
    userPrivacyProtocolView.setOnClickListener(null);
    userPrivacyProtocolView = null;
  }
}
