/*
 * Shows one goods item's detail page in a WebView, loaded from the product_info endpoint with the
 * current goodsId as its goods_id query value. The id is read from the arguments in setupViews,
 * and each GoodsDetailEvent from the RxBus replaces it and reloads the page. The page is blanked
 * while paused and loaded again when the fragment resumes or becomes visible. A loading animation
 * and a progress layout stay up until the first page finishes, and the bus subscription is held
 * until onDestroy.
 */
package com.valrilor.etshop.model.order.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.event.GoodsDetailEvent;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.utils.WebViewUtils;

import rx.Subscription;
import rx.functions.Action1;

public class GoodDetailFragment extends BaseFragment {
    /**
     * Set by GoodDetailFragment_ViewBinding from R.id.webView and R.id.progress; both must exist
     * in the layout.
     */
    WebView webView;
    LinearLayout progress;

    /**
     * Bundle key shared by newInstance, which writes the id, and setupViews, which reads it back.
     */
    private static final String GOODSID = "goodsId";

    private String goodsId;

    /**
     * The id is kept in the arguments bundle rather than only in a field, so Android can restore
     * it when it recreates the fragment.
     */
    public static GoodDetailFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString(GOODSID, goodsId);

        GoodDetailFragment fragment = new GoodDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading about:blank replaces the product page while paused. It is loaded again by
        // onResume while this page is shown, by setUserVisibleHint(true), by a GoodsDetailEvent or
        // by setupViews.
        webView.loadUrl("about:blank");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes while it is not the page the user sees stays on about:blank
        // until setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            webView.loadUrl("https://appapi.shop.example/api/product_info?goods_id=" + goodsId);
        }
    }

    @Override
    public void setupViews(View view) {
        ImageView allLoadingImage = view.findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) allLoadingImage.getBackground();
        animationDrawable.start();

        goodsId = getArguments().getString(GOODSID);

        WebViewUtils.initWebView(getActivity(),webView);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progress != null){
                    progress.setVisibility(View.GONE);
                }
                // Nulling the drawable makes the stop run once, on the first finished page; later
                // loads, about:blank included, only hide the progress layout again.
                if (animationDrawable !=  null){
                    animationDrawable.stop();
                    animationDrawable = null;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.loadUrl("https://appapi.shop.example/api/product_info?goods_id=" + goodsId);

        registerRxBus();

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_good_detail;
    }

    private void registerRxBus() {
        subscription = RxBus.getDefault().toObserverable(GoodsDetailEvent.class)
                .subscribe(new Action1<GoodsDetailEvent>(){
                    @Override
                    public void call(GoodsDetailEvent event) {
                        // Concatenation turns the event's type into the id string; a type of 42
                        // gives goods_id=42.
                        goodsId = event.type+"";
                        webView.loadUrl("https://appapi.shop.example/api/product_info?goods_id=" + goodsId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops later events from reloading the WebView of a destroyed fragment.
        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    private Subscription subscription;
    private AnimationDrawable animationDrawable;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading on every visible hint restores the page after onPause has blanked it. Before
        // the view exists there is no WebView yet, and setupViews loads the page.
        if(isVisibleToUser && webView != null){
            webView.loadUrl("https://appapi.shop.example/api/product_info?goods_id=" + goodsId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
