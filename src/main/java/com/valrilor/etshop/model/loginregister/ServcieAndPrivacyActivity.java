/*
 * Shows a web page inside the activity, with the title bar text and the page address passed in the
 * launching Intent under the TITLE and URL keys. initView colours the title bar red, sets the
 * title and reads the address, and initData configures the WebView and loads the page. When a page
 * finishes loading, a custom client runs scripts that restyle its images, tables and text. The
 * WebView is paused, resumed and destroyed along with the activity, and every touch on it is
 * consumed.
 */
package com.valrilor.etshop.model.loginregister;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.widght.MyScrollView;

/**
 * 服务协议、隐私政策
 */
public class ServcieAndPrivacyActivity extends BaseActivity {
    /**
     * Intent extra keys a launching screen uses for the title bar text and the page address.
     */
    public static final String TITLE = "title";
    public static final String URL = "URL";
    ImageView back;
    LinearLayout llLeft;
    TextView title;
    View viewLineTitle;
    RelativeLayout rlTitle;
    /**
     * Set to null in onDestroy, which is why the lifecycle methods check it before use.
     */
    WebView tvContent;
    MyScrollView scrollView;
    private String mTitle;
    private String url;


    @Override
    protected void initView() {
        //设置标题栏上占位view不显示
        viewLineTitle.setVisibility(View.GONE);
        setStatusBar(ContextCompat.getColor(this,R.color.red));
        rlTitle.setBackgroundResource(R.color.red);
        back.setImageResource(R.drawable.back_write);
        title.setTextColor(ContextCompat.getColor(this,R.color.white));
        // getStringExtra returns null when the launching Intent did not supply this key.
        mTitle = getIntent().getStringExtra(TITLE);
        title.setText(mTitle);
        scrollView.setVisibility(View.GONE);
        // The address is read only here, so initData must run after initView or loadUrl receives
        // null.
        url = getIntent().getStringExtra(URL);
    }

    @Override
    protected void initData() {
        // The scroll view hidden in initView is shown only when the WebView is being set up.
        scrollView.setVisibility(View.VISIBLE);
        initWebview(tvContent);
    }

    @Override
    protected void initListener() {
        // 拦截 WebView 上的所有触摸事件
        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the WebView itself never receives
                // taps, scrolls or zoom gestures.
                return true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servcie_and_privacy;
    }

    /**
     * Click target for the bound back area; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        if (tvContent != null) {
            // Pauses the WebView's processing while the activity is in the background; onResume
            // restarts it.
            tvContent.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (tvContent != null) {
            tvContent.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (tvContent != null) {
            // The WebView's children are removed and the view destroyed before the field is
            // nulled, so later lifecycle calls skip it.
            tvContent.removeAllViews();
            tvContent.destroy();
            tvContent = null;
        }
        super.onDestroy();
    }


    /**
     * 加载网页
     * @param webView
     */
    public void initWebview(WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);//支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        // 设置WebView
        settings.setTextZoom(100);  //设置字体大小
        settings.setJavaScriptEnabled(true); //onPageFinished 注入的脚本需要JS
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JS打开窗口
        settings.setBuiltInZoomControls(true);  //设置是否显示缩放按钮
        settings.setDisplayZoomControls(false); //是否显示缩放控件(包括加减号)，默认为true

        // Replaces the SINGLE_COLUMN algorithm set above, so NARROW_COLUMNS is the one in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The client keeps this same WebView, so its page-finished scripts run against this view.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.loadUrl(url);  //加载url 地址

    }

    private class MyWebViewClient extends WebViewClient {
        WebView webView;

        public MyWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each helper runs a javascript: URL in the loaded page. They run after every finished
            // load, including pages reached by following links.
            imgReset(webView);
            tableReset(webView);
            textsize(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Every link opens in this same WebView, and returning true tells the WebView that the
            // client handled the navigation itself.
            view.loadUrl(urls);
            return true;
        }


    }

    /**
     * 图片宽度自适应
     * @param webView
     */
    private void imgReset(WebView webView) {
        // Caps each image at the page width and lets its height follow the aspect ratio, so wide
        // images fit the screen.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++)  " +
                "{var img = objs[i];   " +
                " img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()";
        webView.loadUrl(js);
    }

    /**
     * 适应表格
     * @param webView
     */
    private void tableReset(WebView webView) {
        // Stretches each table to the full page width and sets its height to auto.
        String js = "javascript:(function(){" + "var tables = document.getElementsByTagName('table');" + "for(var i = 0; i<tables.length; i++){" + "tables[i].style.width = '100%';" + "tables[i].style.height = 'auto';" + "}" + "})()";
        webView.loadUrl(js);
    }

    /**
     * 设置文字大小
     * @param webView
     */
    private void textsize(WebView webView) {
        String js = "javascript:(function(){" + "var objs = document.getElementsByTagName('h1');" + "var divs = document.getElementsByTagName('div ');" + "for(var i=0;i<divs.length;i++)  " + "{var img = divs[i];    " + "img.style.font-size = '48px';" + "}" + "})()" + "for(var i=0;i<objs.length;i++)  " + "{var img = objs[i];    " + "img.style.font-size = '48px';" + "}" + "})()";


        webView.loadUrl(js);
    }
}
