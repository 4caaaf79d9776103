/*
 * Builds confirmation and message dialogs from one shared layout, with a message, an optional
 * title and one or two buttons. Each public method fixes the text and decides which callback each
 * button runs, then calls show. show builds a new Dialog every time and sizes it to four fifths of
 * the screen width. The listener interfaces are wrapped as Runnables so show can treat both kinds
 * alike, and a null listener means the button only closes the dialog.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.umeng.ShareDialog;

/**
 * Confirmation dialogs (layout dialog_custom: message, left and right button).
 * In the (Activity, NegativeOnClick, PositiveOnClick) methods the callers put the action in
 * NegativeOnClick, so there the right button "确定" calls Negative and the left "取消" calls
 * Positive. saveTip and clearAllfootstep call Positive from "确定". dialogForPermission labels
 * the left button with neg (calls Negative) and the right one with pos (calls Positive).
 */
public class CustomDialog {

    public interface PositiveOnClick {
        void onPositiveClick();
    }

    public interface NegativeOnClick {
        void onNegativeClick();
    }

    /**
     * Only showSingleButtonDialog uses this context, and it needs it to be an Activity.
     */
    private Context context;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public void saveTip(Activity activity, String msg, String title, PositiveOnClick positive) {
        // A null left callback makes "取消" just close the dialog.
        show(activity, title, msg, "取消", "确定", null, toRunnable(positive));
    }

    public void clearAllfootstep(Activity activity, PositiveOnClick positive) {
        saveTip(activity, "确定要清空全部足迹吗？", "", positive);
    }

    public void cancleWithdraw(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定要取消提现吗？", negative, positive);
    }

    public void deleteOrder(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定要删除吗？", negative, positive);
    }

    public void cancleOrder(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定要取消订单吗？", negative, positive);
    }

    public void orderConfirm(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定已收到货物吗？", negative, positive);
    }

    public void deleteAddress(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定要删除该地址吗？", negative, positive);
    }

    public void remmoveCollection(Activity activity, NegativeOnClick negative, PositiveOnClick positive) {
        confirm(activity, "确定要取消收藏吗？", negative, positive);
    }

    public void dialogForPermission(Activity activity, String msg, String neg, String pos,
                                    NegativeOnClick negative, PositiveOnClick positive) {
        // Unlike confirm, this keeps the order of the arguments: the left button runs negative and
        // the right button runs positive.
        show(activity, "", msg, neg, pos, toRunnable(negative), toRunnable(positive));
    }

    /**
     * A message with one "确定" button; the listener may be null.
     */
    public void showSingleButtonDialog(String title, String msg, PositiveOnClick positive) {
        // When the context is not an Activity, no dialog is shown and the listener is never
        // called.
        if (context instanceof Activity) {
            show((Activity) context, title, msg, null, "确定", null, toRunnable(positive));
        }
    }

    /**
     * Shows the share dialog in the middle of the screen.
     */
    public static void showCenterDialog(Activity activity, ShareDialog dialog) {
        // Showing over a finishing activity is skipped, so a late callback cannot put a dialog on
        // a closing screen.
        if (activity == null || activity.isFinishing() || dialog == null) {
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The width is applied after show, for example 864 px on a 1080 px screen, and the
            // height wraps the content.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void confirm(Activity activity, String msg, NegativeOnClick negative, PositiveOnClick positive) {
        // The callbacks are swapped here, so the right "确定" button runs negative and the left "取消"
        // button runs positive.
        show(activity, "", msg, "取消", "确定", toRunnable(positive), toRunnable(negative));
    }

    private static Runnable toRunnable(final PositiveOnClick positive) {
        return positive == null ? null : new Runnable() {
            @Override
            public void run() {
                positive.onPositiveClick();
            }
        };
    }

    private static Runnable toRunnable(final NegativeOnClick negative) {
        return negative == null ? null : new Runnable() {
            @Override
            public void run() {
                negative.onNegativeClick();
            }
        };
    }

    private static void show(Activity activity, String title, String msg, String leftText, String rightText,
                             final Runnable left, final Runnable right) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        TextView tvTitle = dialog.findViewById(R.id.dialog_title);
        // The title view is changed only when a title is given, so an empty or null title leaves
        // the layout's own visibility.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
        TextView tvLeft = dialog.findViewById(R.id.dialog_left);
        // A null left text hides the left button and the divider, which leaves a single-button
        // dialog.
        if (leftText == null) {
            tvLeft.setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_divider).setVisibility(View.GONE);
        } else {
            tvLeft.setText(leftText);
        }
        TextView tvRight = dialog.findViewById(R.id.dialog_right);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog before it runs its callback, so a callback that
                // opens a new dialog gets it on top.
                dialog.dismiss();
                if (left != null) {
                    left.run();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (right != null) {
                    right.run();
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // This is the same four-fifths width as in showCenterDialog, set after show.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
