/*
 * Lists the member's refunds in pages of 10 from the member_refund endpoint, shown by a
 * RefundAdapter. curpage is the paging state: setupViews and pull-to-refresh request page 1, which
 * replaces the list, load-more raises it and appends, and getRefundDataFail lowers it again after
 * a later page fails. A progress dialog covers requests until the first response is handled. A tap
 * on a row or its detail link opens RefundDetailActivity with refund_id, and a tap on the store
 * title opens ShopCardDetailActivity with store_id.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.order.activity.RefundDetailActivity;
import com.valrilor.etshop.model.order.adapter.RefundAdapter;
import com.valrilor.etshop.model.order.bean.RefundBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @des 退款页面
 */

public class RefundFragment extends BaseFragment {


    /**
     * Set by RefundFragment_ViewBinding from R.id.rv_refund and R.id.refresh.
     */
    RecyclerView rvRefund;
    SmartRefreshLayout refresh;
    private RefundAdapter refundAdapter;
    /**
     * Last parsed response; replaced on each errcode 0 reply.
     */
    private RefundBean refundBean;
    /**
     * One-based page number; 1 replaces the list, higher values append to it.
     */
    private int curpage = 1;
    /**
     * Counts responses handled by onSuccess, that is, those not dropped while the activity
     * finishes; the dialog is shown only while it is 0. If the first request ends in onFailure or
     * onError it stays 0, so the next request shows the dialog again.
     */
    private int first = 0;

    public static RefundFragment newInstance() {
        Bundle args = new Bundle();
        RefundFragment fragment = new RefundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews(View view) {
        refundAdapter = new RefundAdapter(new ArrayList<RefundBean.DataBean.RefundListBean>());
        rvRefund.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRefund.setAdapter(refundAdapter);
        // Page 1 is requested as soon as the adapter is attached, before the listeners are added.
        getRefundData();
        initListener();
    }



    private void initListener() {

        refundAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the store title and the detail link react; any other id falls through the
                // switch.
                switch (view.getId()){

                    case R.id.item_store_title:
                        bundle.putString("store_id",refundAdapter.getData().get(position).getShop_id());
                        openActivity(ShopCardDetailActivity.class,bundle);
                        break;

                    case R.id.item_tv_refund_detail:
                        // The id is concatenated into a string because refund_id is passed as a
                        // string extra.
                        bundle.putString("refund_id",""+refundAdapter.getData().get(position).getId());
                        openActivity(RefundDetailActivity.class,bundle);
                        break;
                }
            }
        });


        // A tap on the row itself opens the same refund detail as the detail link.
        refundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("refund_id",""+refundAdapter.getData().get(position).getId());
                openActivity(RefundDetailActivity.class,bundle);
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After 500 ms curpage resets to 1 and page 1 is requested; the response handler
                // or getRefundDataFail ends the refresh.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage = 1;
                        getRefundData();
                    }
                }, 500);
            }
        });
        // curpage is raised before the request so it names the next page: with pages 1 and 2
        // shown, load-more asks for page 3, and a failure sets it back to 2.
        refundAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage++;
                        getRefundData();
                    }
                }, 500);
            }
        }, rvRefund);

    }


    private void getRefundData() {
        if (first == 0){
            // The dialog is shown only while the host activity is alive.
            if (getActivity() != null && !getActivity().isFinishing()){
                progressDialog.show();
            }

        }
        Map<String, Object> params = new HashMap<>();
        params.put("curpage",curpage);
        // Page size 10, matching the load-more threshold below.
        params.put("page",10);
        HttpHelper.getInstance().request("https://appapi.shop.example/api/member_refund",params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {

                // A response that arrives while the activity is finishing is dropped without
                // dismissing the dialog or counting in first.
                if (getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing()){
                    progressDialog.dismiss();
                }
                // Counted before parsing, so a non-zero errcode or a parse failure still turns the
                // dialog off for later requests.
                first++;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errCode = jsonObject.getInt("errcode");
                    // Only errcode 0 updates the list. Other codes (which show the server's
                    // message) and parse exceptions leave it as it was and end the refresh or
                    // load-more.
                    if (errCode == 0){
                        refundBean = GsonUtil.GsonToObject(json,RefundBean.class);
                        // Only page 1 ends the pull-to-refresh here; it also replaces the list,
                        // and an empty or null list shows the empty view with refund-specific
                        // texts and its look-around button hidden.
                        if (curpage ==1){
                            if (refresh!=null && refresh.isRefreshing()){
                                refresh.finishRefresh();
                            }
                            refundAdapter.setNewData(refundBean.getData().getRefund_list());
                            if (refundBean.getData().getRefund_list() == null || refundBean.getData().getRefund_list().size() == 0){
                                refundAdapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("您还没有退款");
                                tvEmptyContent.setText("快点去挑选点商品吧");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        }else {
                            refundAdapter.addData(refundBean.getData().getRefund_list());
                            refundAdapter.loadMoreComplete();
                        }

                        // At least 10 refunds keep load-more on; a page of 6 or a null list turns
                        // it off, so the footer stops requesting.
                        if (null != refundBean.getData().getRefund_list() && refundBean.getData().getRefund_list().size() >= 10) {
                            refundAdapter.setEnableLoadMore(true);
                        } else {
                            refundAdapter.setEnableLoadMore(false);
                        }
                    }else {
                        showToastShort(jsonObject.getString("message"));
                        getRefundDataFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getRefundDataFail();
                }
            }

            @Override
            public void onFailure(String json) {
                // Failure and error dismiss the dialog, end the refresh or load-more and leave the
                // list unchanged.
                if (getActivity() != null && !getActivity().isFinishing()){
                    progressDialog.dismiss();
                }
                getRefundDataFail();
            }

            @Override
            public void onError(String json) {
                if (getActivity() != null && !getActivity().isFinishing()){
                    progressDialog.dismiss();
                }
                getRefundDataFail();
            }
        });
    }

    /**
     * A failed page: page 1 ends the pull-to-refresh, a later page steps curpage back and marks
     * the load-more footer failed, so tapping it asks for the same page again.
     */
    private void getRefundDataFail() {
        if (refresh!=null && refresh.isRefreshing()){
            refresh.finishRefresh();
        }
        if (curpage != 1){
            curpage--;
            refundAdapter.loadMoreFail();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_refund;
    }
}
