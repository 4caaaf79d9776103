/*
 * Drives the home scan button (rl_header_left) with HomeFragment hosted in a plain
 * FragmentActivity. With camera and storage granted, the tap starts ZxingActivity. That activity
 * is then built from the captured intent, shown a generated QR code of a product link through
 * CameraStandIn, and must start GoodDetailActivity for the link's goods_id. With the permissions
 * denied, the tap starts PermissionActivity, and after denial results the latest dialog must show
 * the settings message.
 */
package com.valrilor.etshop.model;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.HomeFragment;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import devicestub.CameraStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home scan button: with the camera allowed a code is decoded and its link opened; else the permission dialog. */
@RunWith(ShopTestRunner.class)
public class ZxingActivityTest {

    /**
     * The same three permissions are granted, denied and reported back, so the results array is
     * sized from this list.
     */
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * commitNow attaches the fragment synchronously so its views exist, and the short settle runs
     * work queued by its start before the scan button is tapped.
     */
    private static FragmentActivity home() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        Wait.settle(50);
        ScreenText.tap(activity.findViewById(R.id.rl_header_left));
        return activity;
    }

    /**
     * Pixel i lies at column i % width and row i / width, the row-major order createBitmap
     * expects; with width 200, i = 405 is column 5 of row 2.
     */
    private static Bitmap qr(String text) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scannedCodeOpensItsGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_AND_STORAGE);
        FragmentActivity activity = home();
        // getNextStartedActivity consumes the intent, unlike the peek calls below, which leave it
        // in place.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());

        ZxingActivity zxing = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();
        // After 400 ms, but before any frame is shown, nothing may have been started yet.
        Wait.settle(400);
        assertEquals(null, shadowOf(zxing).peekNextStartedActivity());
        CameraStandIn.showFrame(qr("http://appapi.example/api/product_info?goods_id=3"));
        // the camera is looked at every 300 ms
        Wait.until("decoded link", () -> {
            // Each poll moves the looper clock on by a full period, so the timed scan runs even
            // though only about 20 ms of real time passes between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return shadowOf(zxing).peekNextStartedActivity() != null;
        });
        Intent goods = shadowOf(zxing).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The id arrives as the String "3" taken from the link's query.
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void deniedCameraShowsThePermissionDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA_AND_STORAGE);
        FragmentActivity activity = home();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        int[] denied = new int[CAMERA_AND_STORAGE.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The denial reaches the activity directly, one PERMISSION_DENIED per requested
        // permission, in the same order.
        permissions.onRequestPermissionsResult(0, CAMERA_AND_STORAGE, denied);
        Wait.settle(50);
        // getLatestDialog returns the most recently shown dialog, or null when none was shown,
        // hence the assert.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View window = dialog.getWindow().getDecorView();
        assertNotNull(ScreenText.find(window, "扫描二维码需要打开相机和文件读写的权限，请在设置中授权！"));
    }
}
