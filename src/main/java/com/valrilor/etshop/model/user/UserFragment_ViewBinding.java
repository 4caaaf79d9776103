/*
 * Connects a UserFragment to the views inside its inflated layout and sends their taps back to it.
 * The constructor looks up each view by id under the given source root and stores it in the
 * fragment's fields. For every clickable view it installs a debounced listener that passes the
 * tapped view to the fragment's single onViewClicked handler, which tells the views apart by that
 * argument. It also keeps each clickable view in its own fields so unbind can later remove the
 * listeners. The lifecycle is one constructor call followed by at most one unbind; a second unbind
 * throws.
 */
package com.valrilor.etshop.model.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.ZoomInScrollView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private UserFragment target;

  /**
   * The nineteen views that receive a click listener, kept only so unbind can remove those
   * listeners; several, such as the order-state text views and the address row, are not stored on
   * the fragment at all.
   */
  private View imgRegisterView;
  private View imgAvatarView;
  private View ivScanningView;
  private View ivSettingView;
  private View layoutFollowingView;
  private View layoutFollowersView;
  private View tvSettingView;
  private View tvWithdrawView;
  private View tvRechargeView;
  private View layoutMyFootstepsView;
  private View tvCouponView;
  private View tvPreDepositView;
  private View tvOrderStateRefundView;
  private View tvOrderStateNoevalView;
  private View tvOrderStateSendView;
  private View tvOrderStateNewView;
  private View rlAllOrderView;
  private View rlMyPropertyView;
  private View llAddressView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused working variable: each clickable view is looked up once, then cast into the fragment
    // field, saved for unbind and given its listener, in that order.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.layout_login = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layout_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_register, "field 'img_register' and method 'onViewClicked'");
    target.img_register = Utils.castView(view, R.id.img_register, "field 'img_register'", ImageView.class);
    imgRegisterView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one is
    // handled, so a quick double tap calls onViewClicked once; p0 is the tapped view, which lets
    // the shared handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_user_info = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layout_user_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onViewClicked'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scanning, "field 'ivScanning' and method 'onViewClicked'");
    target.ivScanning = Utils.castView(view, R.id.iv_scanning, "field 'ivScanning'", ImageView.class);
    ivScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlScanning = Utils.findRequiredViewAsType(source, R.id.rl_scanning, "field 'rlScanning'", RelativeLayout.class);
    // Typed as ZoomInScrollView, so the layout must declare that widget class for scroll or the
    // type check throws here.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ZoomInScrollView.class);
    target.fmHead = Utils.findRequiredViewAsType(source, R.id.fm_head, "field 'fmHead'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_following, "field 'layout_following' and method 'onViewClicked'");
    target.layout_following = Utils.castView(view, R.id.layout_following, "field 'layout_following'", LinearLayout.class);
    layoutFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_followers, "field 'layout_followers' and method 'onViewClicked'");
    target.layout_followers = Utils.castView(view, R.id.layout_followers, "field 'layout_followers'", LinearLayout.class);
    layoutFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These collection and order-state icons are bound as fields only and get no tap handling,
    // while the matching order-state text views further down are clickable.
    target.tvGoodsCollection = Utils.findRequiredViewAsType(source, R.id.tv_goods_collection, "field 'tvGoodsCollection'", TextView.class);
    target.tvStoreCollection = Utils.findRequiredViewAsType(source, R.id.tv_store_collection, "field 'tvStoreCollection'", TextView.class);
    target.ivGoodsCollection = Utils.findRequiredViewAsType(source, R.id.iv_goods_collection, "field 'ivGoodsCollection'", ImageView.class);
    target.ivStoreCollection = Utils.findRequiredViewAsType(source, R.id.iv_store_collection, "field 'ivStoreCollection'", ImageView.class);
    target.ivOrderStateNew = Utils.findRequiredViewAsType(source, R.id.iv_order_state_new, "field 'ivOrderStateNew'", ImageView.class);
    target.ivOrderStateSend = Utils.findRequiredViewAsType(source, R.id.iv_order_state_send, "field 'ivOrderStateSend'", ImageView.class);
    target.ivOrderStateNoeval = Utils.findRequiredViewAsType(source, R.id.iv_order_state_noeval, "field 'ivOrderStateNoeval'", ImageView.class);
    target.ivOrderStateRefund = Utils.findRequiredViewAsType(source, R.id.iv_order_state_refund, "field 'ivOrderStateRefund'", ImageView.class);
    // From here on the views are click targets only: the description names just the method, and no
    // fragment field receives them.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_footsteps, "method 'onViewClicked'");
    layoutMyFootstepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_deposit, "method 'onViewClicked'");
    tvPreDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_state_refund, "method 'onViewClicked'");
    tvOrderStateRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_state_noeval, "method 'onViewClicked'");
    tvOrderStateNoevalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_state_send, "method 'onViewClicked'");
    tvOrderStateSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_state_new, "method 'onViewClicked'");
    tvOrderStateNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "method 'onViewClicked'");
    rlAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_property, "method 'onViewClicked'");
    rlMyPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding; the first call clears the target reference, so any later call hits the
   * null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy be collected while the
    // fragment object itself lives on; fragment code that reads these fields after unbind gets
    // null.
    target.ivBg = null;
    target.layout_login = null;
    target.img_register = null;
    target.layout_user_info = null;
    target.img_avatar = null;
    target.layout_count = null;
    target.ivScanning = null;
    target.rlScanning = null;
    target.scroll = null;
    target.fmHead = null;
    target.iv_setting = null;
    target.txt_user_name = null;
    target.layout_following = null;
    target.layout_followers = null;
    target.tvGoodsCollection = null;
    target.tvStoreCollection = null;
    target.ivGoodsCollection = null;
    target.ivStoreCollection = null;
    target.ivOrderStateNew = null;
    target.ivOrderStateSend = null;
    target.ivOrderStateNoeval = null;
    target.ivOrderStateRefund = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment before the saved reference is dropped.
    imgRegisterView.setOnClickListener(null);
    imgRegisterView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    ivScanningView.setOnClickListener(null);
    ivScanningView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    layoutFollowingView.setOnClickListener(null);
    layoutFollowingView = null;
    layoutFollowersView.setOnClickListener(null);
    layoutFollowersView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    layoutMyFootstepsView.setOnClickListener(null);
    layoutMyFootstepsView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvPreDepositView.setOnClickListener(null);
    tvPreDepositView = null;
    tvOrderStateRefundView.setOnClickListener(null);
    tvOrderStateRefundView = null;
    tvOrderStateNoevalView.setOnClickListener(null);
    tvOrderStateNoevalView = null;
    tvOrderStateSendView.setOnClickListener(null);
    tvOrderStateSendView = null;
    tvOrderStateNewView.setOnClickListener(null);
    tvOrderStateNewView = null;
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    rlMyPropertyView.setOnClickListener(null);
    rlMyPropertyView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
