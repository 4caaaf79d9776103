/*
 * Shows a goods item's reviews in pages of 10, requested through HttpHelper from the
 * product_eval_list endpoint and shown by a GoodsCommentListAdapter. curpage is the shared paging
 * state: pull-to-refresh and each GoodsDetailEvent set it to 1 so the response replaces the list,
 * load-more raises it so the response is appended, and failed() lowers it again after a later page
 * fails. The goods id comes from the arguments and is then replaced by events. Load-more stays on
 * only while the last page held at least 10 reviews.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.event.GoodsDetailEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.adapter.GoodsCommentListAdapter;
import com.valrilor.etshop.model.order.bean.GoodsCommentListBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class GoodProductEvalListFragment extends BaseFragment {
    /**
     * Set by GoodProductEvalListFragment_ViewBinding from R.id.rv_product_list and R.id.refresh.
     */
    RecyclerView rvProductList;
    SmartRefreshLayout refresh;

    private static final String GOODSID = "goodsId";

    private String goodsId;

    /**
     * Last parsed response; replaced on each errcode 0 reply.
     */
    private GoodsCommentListBean goodsCommentListBean;
    private GoodsCommentListAdapter adapter;

    /**
     * One-based page number sent as curpage; 1 means the response replaces the list, higher values
     * append to it.
     */
    private int curpage = 1;

    public static GoodProductEvalListFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString(GOODSID, goodsId);

        GoodProductEvalListFragment fragment = new GoodProductEvalListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_good_product_list;
    }

    @Override
    public void setupViews(View view) {
        goodsId = getArguments().getString(GOODSID);
        // Starting with an empty list is what lets setUserVisibleHint see size 0 and make the
        // first request.
        adapter = new GoodsCommentListAdapter(new ArrayList<>());
        rvProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductList.setAdapter(adapter);

        if (null == adapter){
            getProductEvalList();
        }
        registerRxBus();
        setListener();
    }
    private void registerRxBus() {
        subscription = RxBus.getDefault().toObserverable(GoodsDetailEvent.class)
                .subscribe(new Action1<GoodsDetailEvent>(){
                    @Override
                    public void call(GoodsDetailEvent event) {
                        // An event switches the list to another goods id and fetches its page 1.
                        goodsId = event.type+"";
                        curpage = 1;
                        getProductEvalList();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    private Subscription subscription;
    private void setListener() {
        // Every touch on the list first tells the host to stop touch handling in its scroll
        // layout. The host must be a GoodDetailActivity for this cast. Returning false lets the
        // list scroll with the event too.
        rvProductList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((GoodDetailActivity) getActivity()).setScrollLayoutNoTouchEvent(true);
                return false;
            }
        });


        if (null != refresh) {
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    // After 500 ms curpage resets to 1 and page 1 is requested; the response
                    // handler or failed() ends the spinner.
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            curpage = 1;
                            getProductEvalList();
                        }
                    }, 500);
                }
            });
        }

        // curpage is raised before the request so it names the next page: with pages 1 and 2
        // shown, load-more asks for page 3, and failed() sets it back to 2. Passing rvProductList
        // ties the load-more footer to that list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvProductList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage++;
                        getProductEvalList();
                    }
                }, 500);
            }
        }, rvProductList);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible fetches only while the goods id is known and the list is empty, so
        // returning to a filled list sends nothing. Before setupViews the id is still null, so no
        // request goes out.
        if( isVisibleToUser){
            if (!TextUtils.isEmpty(goodsId) && (null == adapter || adapter.getData().size()==0)){
                getProductEvalList();
            }
        }
    }

    private void getProductEvalList() {
        // Without a live host activity no request is made.
        if (getActivity() != null && !getActivity().isFinishing() ){

        }else{
            return;
        }

        Map<String,Object> map = new HashMap<>();
        // curpage goes as a number and the page size as the string "10"; the same 10 is the
        // load-more threshold below.
        map.put("goods_id",goodsId);
        map.put("curpage",curpage);
        map.put("page","10");
        HttpHelper.getInstance().request("https://appapi.shop.example/api/product_eval_list",map,new HttpHelper.HttpCallBack(){
            @Override
            public void onSuccess(String json) {

                // A response that arrives while the host activity is finishing is dropped.
                if (getActivity() != null && getActivity().isFinishing() ){
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only errcode 0 updates the list. Another errcode or a parse exception ends
                    // the request as a failure.
                    int errCode = jsonObject.getInt("errcode");
                    if (errCode ==0){
                        goodsCommentListBean = GsonUtil.GsonToObject(json,GoodsCommentListBean.class);
                        if (null != refresh && refresh.isRefreshing()){
                            refresh.finishRefresh();
                        }
                        // Page 1 replaces the list; an empty or null review list shows the empty
                        // view from getEmptyView, when there is one, with review-specific title
                        // and content text and its look-around button hidden.
                        if (curpage == 1){
                            adapter.setNewData(goodsCommentListBean.getData().getGoods_eval_list());

                            if (null==goodsCommentListBean.getData().getGoods_eval_list() || goodsCommentListBean.getData().getGoods_eval_list().size() == 0){
                                if (null != getEmptyView()){
                                    adapter.setEmptyView(getEmptyView());
                                    tvEmptyTitle.setText("该商品尚未收到任何评价");
                                    tvEmptyContent.setText("期待您的购买与评价");
                                    btnLookingAround.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            // Later pages are appended and the footer's loading state ends.
                            adapter.addData(goodsCommentListBean.getData().getGoods_eval_list());
                            adapter.loadMoreComplete();
                        }

                        // At least 10 reviews keep load-more on; a page of 7 or a null list turns
                        // it off, so the footer stops requesting.
                        if (null != goodsCommentListBean.getData().getGoods_eval_list() && goodsCommentListBean.getData().getGoods_eval_list().size() >= 10){
                            adapter.setEnableLoadMore(true);
                        }else{
                            adapter.setEnableLoadMore(false);
                        }

                    } else {
                        failed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed();
                }
            }

            @Override
            public void onFailure(String json) {
                failed();
            }

            @Override
            public void onError(String json) {
                failed();
            }
        });

    }

    /**
     * A failed request ends the refresh spinner; a failed later page steps curpage back and lets
     * the load-more footer offer it again.
     */
    private void failed() {
        if (null != refresh && refresh.isRefreshing()){
            refresh.finishRefresh();
        }
        // A page-1 failure leaves curpage at 1 and the list as it was.
        if (curpage > 1){
            curpage--;
            adapter.loadMoreFail();
        }
    }
}
