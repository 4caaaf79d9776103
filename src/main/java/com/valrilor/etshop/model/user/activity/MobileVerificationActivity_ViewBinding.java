/*
 * Binds MobileVerificationActivity's views by finding each required id in a root view, casting it
 * to the field's type and storing it on the activity. Clicks on eight of those views go to the
 * activity's single onViewClicked(View) handler. The one-argument constructor uses the window's
 * decor view as the root, so it must run after the activity's content view is set. Each clickable
 * view is also kept in its own field so that unbind() can later detach its listener. unbind() then
 * nulls every bound field and may be called only once.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.TimeButton;

public class MobileVerificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private MobileVerificationActivity target;

  /**
   * Views that carry a click listener, held only so unbind() can remove those listeners; there is
   * one such field per view wired to onViewClicked.
   */
  private View llLeftClickView;

  private View ivCodeClickView;

  private View ivUpdataPhoneCodeClickView;

  private View tvGetcodeClickView;

  private View tvCommitClickView;

  private View tvCommitLoginPwdClickView;

  private View tvUpdataCommitClickView;

  private View tvUpdataGetCodeClickView;

  public MobileVerificationActivity_ViewBinding(MobileVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileVerificationActivity_ViewBinding(final MobileVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted description in its message,
    // when the id is absent from the layout. castView throws in the same way when the view is not
    // of the field's type, so a layout change that drops or retypes a view fails here at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has finished, so a rapid double tap reaches onViewClicked once. The handler gets the clicked
    // view and must tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_new_phone, "field 'tvNewPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    // Cast to the project's TimeButton rather than a plain TextView; the layout must declare that
    // type at this id.
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TimeButton.class);
    tvGetcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_login_pwd, "field 'tvCommitLoginPwd' and method 'onViewClicked'");
    target.tvCommitLoginPwd = Utils.castView(view, R.id.tv_commit_login_pwd, "field 'tvCommitLoginPwd'", TextView.class);
    tvCommitLoginPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.llUpdataPwd = Utils.findRequiredViewAsType(source, R.id.ll_updata_pwd, "field 'llUpdataPwd'", LinearLayout.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // The field name and the id differ here (etPhoneCode is bound to et_mphone_code), so a rename
    // must keep the id in this call in step with the layout.
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_mphone_code, "field 'etPhoneCode'", EditText.class);
    target.etCaptchaCode = Utils.findRequiredViewAsType(source, R.id.et_captcha_code, "field 'etCaptchaCode'", EditText.class);
    target.etUpdataCode = Utils.findRequiredViewAsType(source, R.id.et_updata_code, "field 'etUpdataCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_updata_commit, "field 'tvUpdataCommit' and method 'onViewClicked'");
    target.tvUpdataCommit = Utils.castView(view, R.id.tv_updata_commit, "field 'tvUpdataCommit'", TextView.class);
    tvUpdataCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_updata_phone_code, "field 'ivUpdataPhoneCode' and method 'onViewClicked'");
    target.ivUpdataPhoneCode = Utils.castView(view, R.id.iv_updata_phone_code, "field 'ivUpdataPhoneCode'", ImageView.class);
    ivUpdataPhoneCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdataTitle = Utils.findRequiredViewAsType(source, R.id.tv_updata_title, "field 'tvUpdataTitle'", TextView.class);
    // An EditText field bound to an id with a tv_ prefix; the cast requires the view at
    // tv_updata_phone to be an EditText.
    target.etUpdataPhone = Utils.findRequiredViewAsType(source, R.id.tv_updata_phone, "field 'etUpdataPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_updata_get_code, "field 'tvUpdataGetCode' and method 'onViewClicked'");
    target.tvUpdataGetCode = Utils.castView(view, R.id.tv_updata_get_code, "field 'tvUpdataGetCode'", TimeButton.class);
    tvUpdataGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdataPhone = Utils.findRequiredViewAsType(source, R.id.ll_updata_phone, "field 'llUpdataPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileVerificationActivity target = this.target;
    // A second call fails fast instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be reclaimed once the activity is done with them, and
    // makes any later access fail with a NullPointerException.
    target.llLeft = null;
    target.title = null;
    target.ivCode = null;
    target.tvNewPhone = null;
    target.tvGetcode = null;
    target.tvCommit = null;
    target.tvCommitLoginPwd = null;
    target.llCheck = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.llUpdataPwd = null;
    target.etInputCode = null;
    target.etPhoneCode = null;
    target.etCaptchaCode = null;
    target.etUpdataCode = null;
    target.tvUpdataCommit = null;
    target.ivUpdataPhoneCode = null;
    target.tvUpdataTitle = null;
    target.etUpdataPhone = null;
    target.tvUpdataGetCode = null;
    target.llUpdataPhone = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // listener closes over target.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    ivCodeClickView.setOnClickListener(null);
    ivCodeClickView = null;
    tvGetcodeClickView.setOnClickListener(null);
    tvGetcodeClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
    tvCommitLoginPwdClickView.setOnClickListener(null);
    tvCommitLoginPwdClickView = null;
    tvUpdataCommitClickView.setOnClickListener(null);
    tvUpdataCommitClickView = null;
    ivUpdataPhoneCodeClickView.setOnClickListener(null);
    ivUpdataPhoneCodeClickView = null;
    tvUpdataGetCodeClickView.setOnClickListener(null);
    tvUpdataGetCodeClickView = null;
  }
}
