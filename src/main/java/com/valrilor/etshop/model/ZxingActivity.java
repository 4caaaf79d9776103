/*
 * Scans for a code. initData starts the scan runnable on the main-thread handler; it takes a frame
 * from CameraStandIn, shows it, tries to decode it and reposts itself every FRAME_INTERVAL ms
 * until a code is read. The read text goes to openLink, which picks the goods screen, the store
 * screen or WebViewActivity by what the text contains, then finishes this activity. onDestroy
 * drops any pending scan.
 */
package com.valrilor.etshop.model;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;

import devicestub.CameraStandIn;

/**
 * 扫一扫: looks at the camera's frames, decodes a code with ZXing and opens its link the way
 * HomeFragment opens picture links (goods, store, or else the web page).
 */
public class ZxingActivity extends BaseActivity {

    /**
     * Milliseconds between two frame attempts.
     */
    private static final long FRAME_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView ivFrame;
    private TextView tvTip;

    /**
     * A frame that is missing or holds no code schedules the next try; only a decoded text ends
     * the loop, so nothing reposts it after openLink.
     */
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once the activity is closing, even if a post was already queued.
            if (isFinishing()) {
                return;
            }
            Bitmap frame = CameraStandIn.takeFrame();
            String text = frame == null ? null : decode(frame);
            if (text == null) {
                handler.postDelayed(this, FRAME_INTERVAL);
            } else {
                tvTip.setText(text);
                openLink(text);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("扫一扫");
        ivFrame = findViewById(R.id.iv_zxing_frame);
        tvTip = findViewById(R.id.tv_zxing_tip);
    }

    @Override
    protected void initData() {
        handler.post(scan);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a scan still waiting in the handler's queue.
        handler.removeCallbacks(scan);
        super.onDestroy();
    }

    /** The code's text, or null when the frame holds none. */
    private String decode(Bitmap frame) {
        ivFrame.setImageBitmap(frame);
        int width = frame.getWidth();
        int height = frame.getHeight();
        // RGBLuminanceSource reads one packed ARGB int per pixel, so the whole frame is copied
        // into an array of width*height ints with a row stride of width.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void openLink(String url) {
        Bundle bundle = new Bundle();
        // A text like "goods?goods_id=42" splits into "goods?goods_id" and "42", and "42" becomes
        // the goods id. goods_id is checked before store_id, and text with neither key, or with no
        // "=", opens as a web page.
        String[] split = url.split("=");
        if (url.contains("goods_id") && split.length > 1) {
            bundle.putString("goods_id", split[1]);
            openActivity(GoodDetailActivity.class, bundle);
        } else if (url.contains("store_id") && split.length > 1) {
            bundle.putString("store_id", split[1]);
            openActivity(ShopCardDetailActivity.class, bundle);
        } else {
            bundle.putString(WebViewActivity.WEB_URL, url);
            openActivity(WebViewActivity.class, bundle);
        }
        finish();
    }
}
