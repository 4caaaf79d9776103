/*
 * Connects InformationActivity's view fields to the views in its layout and routes clicks from
 * four of those views to its onViewClicked. The constructor looks up each id under source, checks
 * the view's type and assigns it to the activity's field. ll_left, tv_birthday_time, img_avatar
 * and btn_commit also get a debouncing click listener. Those four views are kept in fields so
 * unbind can detach their listeners after nulling the activity's fields. unbind may be called only
 * once.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.LineTextView;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private InformationActivity target;

  /**
   * Held only so unbind can remove this view's listener; the three view fields below serve the
   * same purpose.
   */
  private View viewLlLeft;

  private View viewTvBirthdayTime;

  private View viewImgAvatar;

  private View viewBtnCommit;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception ButterKnife throws when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    // castView throws if the view it found is not a LinearLayout.
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until its posted reset
    // runs, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onViewClicked serves all four views and has to
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", LineTextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", LineTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", LineTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday_time, "field 'tvBirthdayTime' and method 'onViewClicked'");
    target.tvBirthdayTime = Utils.castView(view, R.id.tv_birthday_time, "field 'tvBirthdayTime'", TextView.class);
    viewTvBirthdayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", LineTextView.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbSecret = Utils.findRequiredViewAsType(source, R.id.rb_secret, "field 'rbSecret'", RadioButton.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", LineTextView.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.tvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tv_alipay_number, "field 'tvAlipayNumber'", LineTextView.class);
    target.etAlipayNumber = Utils.findRequiredViewAsType(source, R.id.et_alipay_number, "field 'etAlipayNumber'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", LineTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", LineTextView.class);
    // The layout must declare this id as an EditText, or the typed lookup throws.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    // btn_commit has no field in the activity; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbind.
    target.llLeft = null;
    target.title = null;
    target.tvUsername = null;
    target.etUsername = null;
    target.tvNickName = null;
    target.etNickName = null;
    target.tvBirthday = null;
    target.tvBirthdayTime = null;
    target.tvSex = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rbSecret = null;
    target.tvRealname = null;
    target.etRealname = null;
    target.rgSex = null;
    target.tvAlipayNumber = null;
    target.etAlipayNumber = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.imgAvatar = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // callbacks.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvBirthdayTime.setOnClickListener(null);
    viewTvBirthdayTime = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
