/*
 * Binds views from a layout onto fields of a ForgetActivity and sends clicks on nine of them to
 * the activity's single onViewClicked handler. The constructor finds each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it also keeps its
 * own reference to that view. unbind reverses the work: it nulls the 25 bound fields on the
 * activity, removes each click listener, and may run only once. Every lookup is required, so the
 * layout must contain all of these ids or binding fails.
 */
package com.valrilor.etshop.model.loginregister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.LineTextView;
import com.valrilor.etshop.widght.TimeButton;

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is what makes a second unbind call throw.
     */
    private ForgetActivity target;

    /**
     * These click-target references are kept apart from the activity's fields because unbind nulls
     * those fields first and still needs the views to detach their listeners.
     */
    private View llLeftClickTarget;
    private View btnGetCodeClickTarget;
    private View btnSubmitClickTarget;
    private View ivCaptchaClickTarget;
    private View btnUpdataPwdClickTarget;
    private View llRightClickTarget;
    private View ivCaptchaCheckCodeClickTarget;
    private View btnNextClickTarget;
    private View cxIsVisibleClickTarget;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups find nothing and throw.
     */
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups search only under source, and target receives every bound field.
     */
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, using the
        // description string in the message; castView then throws if the view is not of the
        // requested class.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftClickTarget = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main
        // thread has re-enabled clicks after an earlier one, so a fast double tap runs doClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the nine listeners calls the same method with the clicked view, so
                // onViewClicked must tell them apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no extra reference.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        // The view is cast to TimeButton, so the activity's field must be that type or a supertype
        // of it.
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TimeButton.class);
        btnGetCodeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This binding and the etCaptcha binding below give the activity both the image it clicks
        // and the text field next to it.
        view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'iv_captcha' and method 'onViewClicked'");
        target.iv_captcha = Utils.castView(view, R.id.iv_captcha, "field 'iv_captcha'", ImageView.class);
        ivCaptchaClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        target.tvLinePhone = Utils.findRequiredViewAsType(source, R.id.tv_line_phone, "field 'tvLinePhone'", LineTextView.class);
        target.tvLineYZMTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_yzm_title, "field 'tvLineYZMTitle'", LineTextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tv_pwd_title'", LineTextView.class);
        target.tvLineDtmTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_dtm_title, "field 'tvLineDtmTitle'", LineTextView.class);
        target.tvLineTzmTitle = Utils.findRequiredViewAsType(source, R.id.tv_line_yam_title, "field 'tvLineTzmTitle'", LineTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_updata_pwd, "field 'btnUpdataPwd' and method 'onViewClicked'");
        target.btnUpdataPwd = Utils.castView(view, R.id.btn_updata_pwd, "field 'btnUpdataPwd'", TextView.class);
        btnUpdataPwdClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llUpdataPwd = Utils.findRequiredViewAsType(source, R.id.ll_updata_pwd, "field 'llUpdataPwd'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        llRightClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as iv_captcha above: a text field bound without a listener and a clickable
        // image beside it.
        target.etCaptchaCheckCode = Utils.findRequiredViewAsType(source, R.id.et_captcha_check_code, "field 'etCaptchaCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_captcha_check_code, "field 'ivCaptchaCheckCode' and method 'onViewClicked'");
        target.ivCaptchaCheckCode = Utils.castView(view, R.id.iv_captcha_check_code, "field 'ivCaptchaCheckCode'", ImageView.class);
        ivCaptchaCheckCodeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_check_code, "field 'llCheckCode'", LinearLayout.class);
        target.etUpdataPwd = Utils.findRequiredViewAsType(source, R.id.et_updata_pwd, "field 'etUpdataPwd'", ClearEditText.class);
        target.tvPhoneRemark = Utils.findRequiredViewAsType(source, R.id.tv_phone_remark, "field 'tvPhoneRemark'", TextView.class);
        // The checkbox uses a plain click listener, not a checked-change one. CompoundButton
        // toggles its state before the listener runs, so isChecked() in onViewClicked already
        // shows the new value.
        view = Utils.findRequiredView(source, R.id.cx_is_visible, "field 'cxIsVisible' and method 'onViewClicked'");
        target.cxIsVisible = Utils.castView(view, R.id.cx_is_visible, "field 'cxIsVisible'", CheckBox.class);
        cxIsVisibleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the fields are
        // touched, so a repeated call fails fast instead of nulling fields twice.
        ForgetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views in a layout that should no
        // longer be used. Any field read after this point is null.
        target.llLeft = null;
        target.title = null;
        target.etPhone = null;
        target.btnGetCode = null;
        target.btnSubmit = null;
        target.iv_captcha = null;
        target.etCaptcha = null;
        target.tvLinePhone = null;
        target.tvLineYZMTitle = null;
        target.llCheck = null;
        target.tv_pwd_title = null;
        target.tvLineDtmTitle = null;
        target.tvLineTzmTitle = null;
        target.btnUpdataPwd = null;
        target.llUpdataPwd = null;
        target.tvRight = null;
        target.llRight = null;
        target.etCaptchaCheckCode = null;
        target.ivCaptchaCheckCode = null;
        target.etCheckCode = null;
        target.btnNext = null;
        target.llCheckCode = null;
        target.etUpdataPwd = null;
        target.tvPhoneRemark = null;
        target.cxIsVisible = null;

        // Each anonymous listener captures target, so the listener must be removed from the view
        // to break the view-to-activity reference chain. The view reference is nulled only after
        // setOnClickListener(null), because that call needs it.
        llLeftClickTarget.setOnClickListener(null);
        llLeftClickTarget = null;
        btnGetCodeClickTarget.setOnClickListener(null);
        btnGetCodeClickTarget = null;
        btnSubmitClickTarget.setOnClickListener(null);
        btnSubmitClickTarget = null;
        ivCaptchaClickTarget.setOnClickListener(null);
        ivCaptchaClickTarget = null;
        btnUpdataPwdClickTarget.setOnClickListener(null);
        btnUpdataPwdClickTarget = null;
        llRightClickTarget.setOnClickListener(null);
        llRightClickTarget = null;
        ivCaptchaCheckCodeClickTarget.setOnClickListener(null);
        ivCaptchaCheckCodeClickTarget = null;
        btnNextClickTarget.setOnClickListener(null);
        btnNextClickTarget = null;
        // The checkbox is detached last, and after this every click target is null, matching the
        // null target, so the binding holds no views.
        cxIsVisibleClickTarget.setOnClickListener(null);
        cxIsVisibleClickTarget = null;
    }
}
