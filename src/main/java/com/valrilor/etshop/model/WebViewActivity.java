/*
 * Shows one web page: initData loads the URL from the WEB_URL extra into the layout's WebView with
 * JavaScript on, and the back button in the title bar finishes the activity.
 */
package com.valrilor.etshop.model;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;

/**
 * Shows the page named by the "web_url" extra.
 */
public class WebViewActivity extends BaseActivity {

    public static final String WEB_URL = "web_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("详情");
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // With a plain WebViewClient set, links the page follows open inside this WebView rather
        // than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(WEB_URL);
        // Without the extra the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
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
}
