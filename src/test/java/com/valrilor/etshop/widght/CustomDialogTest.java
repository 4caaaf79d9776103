/*
 * Drives CustomDialog's prebuilt dialogs in a Robolectric activity. Each shown dialog is fetched
 * with ShadowDialog.getLatestDialog, and its left and right views are clicked to see which
 * callback runs. One calls list records callbacks in order across dialogs shown one after another
 * on the same CustomDialog, so each assertion checks the whole history so far.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(ShopTestRunner.class)
public class CustomDialogTest {

    /**
     * Reads a view's text by id. The view must be a TextView, or the cast throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmRunsTheNegativeActionAndCancelRunsPositive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog customDialog = new CustomDialog(activity);
        List<String> calls = new ArrayList<>();

        // cancleWithdraw takes the negative action first and the positive one second. The right
        // button, labelled 确定, runs the negative one.
        customDialog.cancleWithdraw(activity, () -> calls.add("neg"), () -> calls.add("pos"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消提现吗？", text(dialog, R.id.dialog_message));
        assertEquals("确定", text(dialog, R.id.dialog_right));
        dialog.findViewById(R.id.dialog_right).performClick();
        assertEquals(Collections.singletonList("neg"), calls);
        // A button click also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // In deleteOrder the left button runs the positive action, so the list grows from neg to
        // neg, pos.
        customDialog.deleteOrder(activity, () -> calls.add("neg"), () -> calls.add("pos"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        assertEquals(Arrays.asList("neg", "pos"), calls);
    }

    @Test
    public void tipPermissionAndSingleButtonDialogsMapTheirButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog customDialog = new CustomDialog(activity);
        List<String> calls = new ArrayList<>();

        // saveTip has one callback, run only by the right button. The left click below leaves the
        // list empty.
        customDialog.saveTip(activity, "您确定要提现 20000 吗？", "", () -> calls.add("save"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要提现 20000 吗？", text(dialog, R.id.dialog_message));
        dialog.findViewById(R.id.dialog_left).performClick();
        assertEquals(Collections.emptyList(), calls);
        customDialog.saveTip(activity, "确定要删除此消息吗？", "", () -> calls.add("save"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertEquals(Collections.singletonList("save"), calls);

        // The fourth argument labels the right button, and that button runs the second callback,
        // so the list becomes save, settings.
        customDialog.dialogForPermission(activity, "当前应用缺少必要权限，请在设置中授权！", "取消", "去设置",
                () -> calls.add("cancel"), () -> calls.add("settings"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("去设置", text(dialog, R.id.dialog_right));
        dialog.findViewById(R.id.dialog_right).performClick();
        assertEquals(Arrays.asList("save", "settings"), calls);

        // A null listener is accepted here. The left button is GONE, and the right one still
        // dismisses the dialog.
        customDialog.showSingleButtonDialog("商城1.0", "当前已是最新版本", null);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("商城1.0", text(dialog, R.id.dialog_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_left).getVisibility());
        dialog.findViewById(R.id.dialog_right).performClick();
        assertFalse(dialog.isShowing());
    }
}
