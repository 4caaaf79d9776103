/*
 * Drives the member tab from two entry points: onResume refreshes the header through showMember,
 * and onViewClicked routes taps. showMember first flips the logged-out and logged-in layouts from
 * the stored login flag, then either resets counts and badges at once or fills them when the
 * member info reply arrives. onViewClicked checks the same flag on each tap, so a stale header
 * never lets a logged-out user into a member screen.
 */
package com.valrilor.etshop.model.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.ZxingActivity;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.order.activity.MyOrderActivity;
import com.valrilor.etshop.model.order.activity.RefundReturnsActivity;
import com.valrilor.etshop.model.order.fragment.MyOrderFragment;
import com.valrilor.etshop.model.user.activity.AccountBalanceActivity;
import com.valrilor.etshop.model.user.activity.AddressManagementActivity;
import com.valrilor.etshop.model.user.activity.GoodsCollectionActivity;
import com.valrilor.etshop.model.user.activity.InformationActivity;
import com.valrilor.etshop.model.user.activity.MyFootStepActivity;
import com.valrilor.etshop.model.user.activity.PreDepositActivity;
import com.valrilor.etshop.model.user.activity.RechargeActivity;
import com.valrilor.etshop.model.user.activity.SettingActivity;
import com.valrilor.etshop.model.user.activity.ShopStoreCollectionActivity;
import com.valrilor.etshop.model.user.activity.VouchersActivity;
import com.valrilor.etshop.model.user.activity.WithdrawActivity;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.valrilor.etshop.widght.ZoomInScrollView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import org.json.JSONObject;

import java.util.List;

/**
 * 我的: logged out it shows the login entry; logged in it shows the member from /api/memberInfo
 * (name, avatar, collection counts and a badge per order state with orders). The state is read
 * again on every resume, so it follows a login or logout made on another screen. Every entry but
 * settings needs a login and opens LoginActivity otherwise.
 */
public class UserFragment extends BaseFragment {

    ImageView ivBg;
    LinearLayout layout_login;
    ImageView img_register;
    LinearLayout layout_user_info;
    ImageView img_avatar;
    LinearLayout layout_count;
    ImageView ivScanning;
    RelativeLayout rlScanning;
    ZoomInScrollView scroll;
    FrameLayout fmHead;
    ImageView iv_setting;
    TextView txt_user_name;
    LinearLayout layout_following;
    LinearLayout layout_followers;
    TextView tvGoodsCollection;
    TextView tvStoreCollection;
    ImageView ivGoodsCollection;
    ImageView ivStoreCollection;
    ImageView ivOrderStateNew;
    ImageView ivOrderStateSend;
    ImageView ivOrderStateNoeval;
    ImageView ivOrderStateRefund;

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    @Override
    public void setupViews(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        showMember();
    }

    private void showMember() {
        boolean login = SharedPreferencesUtils.isLogin(getActivity());
        // The two layouts are always set opposite, and the flip runs before the request, so the
        // right layout shows at once and only its contents wait for the reply.
        layout_login.setVisibility(login ? View.GONE : View.VISIBLE);
        layout_user_info.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            // Reset here so the numbers and badges of an earlier member do not stay on screen
            // after a logout.
            tvGoodsCollection.setText("0");
            tvStoreCollection.setText("0");
            showBadges(null);
            return;
        }
        HttpHelper.getInstance().request("https://appapi.shop.example/api/memberInfo", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A null txt_user_name means the views are not available, so the reply is dropped
                // before any view is touched.
                if (txt_user_name == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt throws when errcode is missing; that JSONException is caught below
                    // and only printed, leaving the header as it was.
                    if (json.getInt("errcode") != 0) {
                        // Any non-zero errcode shows the server's message and leaves the previous
                        // name, counts and badges on screen.
                        showToastShort(json.getString("message"));
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    // optString gives an empty string when username is absent, so the name is
                    // blanked rather than left from before.
                    txt_user_name.setText(data.optString("username"));
                    // A missing count key falls back to "0" instead of throwing.
                    tvGoodsCollection.setText(data.optString("goods_collection", "0"));
                    tvStoreCollection.setText(data.optString("store_collection", "0"));
                    showBadges(data);
                    String headpic = data.optString("headpic");
                    // An empty headpic skips the load, so the avatar keeps whatever image it last
                    // showed.
                    if (!headpic.isEmpty()) {
                        // Fetched from the host plus headpic, with the same default avatar shown
                        // while loading and on error.
                        new ImageLoaderUtil().loadCircleImg(getActivity(), new ImageLoader.Builder()
                                .url("https://appapi.shop.example" + headpic).imgView(img_avatar)
                                .placeHolder(R.drawable.ic_me_touxiang).errorHolder(R.drawable.ic_me_touxiang).build(),
                                2, ContextCompat.getColor(getActivity(), R.color.white));
                    }
                } catch (Exception e) {
                    // Any parse or view error in this block is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String t) {
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    /** A red dot on each order state that has orders (data null: none). */
    private void showBadges(JSONObject data) {
        // badges[i] and keys[i] pair by position, so adding a state means adding to both arrays at
        // the same index.
        ImageView[] badges = {ivOrderStateNew, ivOrderStateSend, ivOrderStateNoeval, ivOrderStateRefund};
        String[] keys = {"order_new", "order_send", "order_noeval", "order_refund"};
        for (int i = 0; i < badges.length; i++) {
            // A dot shows only for a count above zero: order_send 2 shows it, while a missing key
            // reads as 0 through optInt and hides it, as does a null data.
            badges[i].setVisibility(data != null && data.optInt(keys[i]) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // This must stay above the login gate; moved below it, settings would send logged-out
        // users to LoginActivity.
        if (id == R.id.iv_setting || id == R.id.tv_setting) {
            openActivity(SettingActivity.class);
            return;
        }
        // Login is read again at tap time rather than taken from the layout, since the stored flag
        // may have changed since the last resume.
        if (!SharedPreferencesUtils.isLogin(getActivity())) {
            openActivity(LoginActivity.class);
            return;
        }
        // Only the order cases put anything in this bundle; the other cases open their screen
        // without extras.
        Bundle bundle = new Bundle();
        // An id not listed here falls out of the switch and does nothing.
        switch (id) {
            case R.id.img_avatar:
                openActivity(InformationActivity.class);
                break;
            case R.id.layout_following:
                openActivity(GoodsCollectionActivity.class);
                break;
            case R.id.layout_followers:
                openActivity(ShopStoreCollectionActivity.class);
                break;
            case R.id.layout_my_footsteps:
                openActivity(MyFootStepActivity.class);
                break;
            case R.id.ll_address:
                openActivity(AddressManagementActivity.class);
                break;
            case R.id.tv_withdraw:
                openActivity(WithdrawActivity.class);
                break;
            case R.id.tv_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.tv_coupon:
                openActivity(VouchersActivity.class);
                break;
            case R.id.tv_pre_deposit:
                openActivity(AccountBalanceActivity.class);
                break;
            case R.id.rl_my_property:
                openActivity(PreDepositActivity.class);
                break;
            // These four ids share one branch and the nested conditional picks the state:
            // tv_order_state_send gives "state_send", and rl_all_order, matching none of the
            // tests, falls through to "state_all".
            case R.id.rl_all_order:
            case R.id.tv_order_state_new:
            case R.id.tv_order_state_send:
            case R.id.tv_order_state_noeval:
                bundle.putString(MyOrderFragment.STATE_TYPE, id == R.id.tv_order_state_new ? "state_new"
                        : id == R.id.tv_order_state_send ? "state_send"
                        : id == R.id.tv_order_state_noeval ? "state_noeval" : "state_all");
                openActivity(MyOrderActivity.class, bundle);
                break;
            // Refunds open their own screen instead of an order state in MyOrderActivity.
            case R.id.tv_order_state_refund:
                openActivity(RefundReturnsActivity.class);
                break;
            case R.id.iv_scanning:
                // The scanner needs both camera and storage; ZxingActivity opens only when the
                // grant succeeds.
                permissionsJudgment(new PermissionCallBack() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        openActivity(ZxingActivity.class);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // On denial a dialog offers the system settings: its positive button runs
                        // the setting service and the negative one cancels it.
                        final SettingService settingService = AndPermission.defineSettingDialog(getActivity(), 400);
                        new CustomDialog(getActivity()).dialogForPermission(getActivity(), "扫描二维码需要打开相机和文件读写的权限，请在设置中授权！", "取消", "去设置", new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                settingService.cancel();
                            }
                        }, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                settingService.execute();
                            }
                        });
                    }
                }, Permission.CAMERA, Permission.STORAGE);
                break;
        }
    }
}
