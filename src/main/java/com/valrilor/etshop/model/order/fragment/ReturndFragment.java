/*
 * Shows the signed-in member's refund list, one page of 10 at a time, in a pull-to-refresh
 * RecyclerView. getRefundData is the single loader: it posts curpage to the member_return
 * endpoint, and its callback either replaces the list (page 1) or appends to it (later pages).
 * Pull-to-refresh resets curpage to 1 and load-more increments it, both after a 500 ms delay. On
 * any failure, getRefundDataFail winds that state back. The first load runs when the tab becomes
 * visible with an empty list, and tapping a row or its detail link opens the refund detail screen
 * by refund id.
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
import com.valrilor.etshop.model.order.adapter.ReTurnAdapter;
import com.valrilor.etshop.model.order.bean.ReturnBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：退款fragment
 */
public class ReturndFragment extends BaseFragment {

    /**
     * Package-private rather than private so ReturndFragment_ViewBinding can assign it from the
     * layout; the same holds for refresh.
     */
    RecyclerView rvRefund;
    private ReTurnAdapter reTurnAdapter;
    private ReturnBean returnBean;
    SmartRefreshLayout refresh;
    /**
     * 1-based page number sent as "curpage": set to 1 by pull-to-refresh, raised by load-more, and
     * lowered again by getRefundDataFail when a later page fails.
     */
    private int curpage = 1;
    /**
     * Counts responses that reached onSuccess without the activity finishing; the progress dialog
     * is only shown while it is still 0, so later refreshes and pages load without it.
     */
    private int first = 0;

    @Override
    protected int setContentView() {
        return R.layout.fragment_refund;
    }

    @Override
    public void setupViews(View view) {
        // Starts with an empty list, which is what makes setUserVisibleHint trigger the first
        // load.
        reTurnAdapter = new ReTurnAdapter(new ArrayList<ReturnBean.DataBean.RefundListBean>());
        rvRefund.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRefund.setAdapter(reTurnAdapter);
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the tab is shown and the adapter is null or empty, so returning to a
        // filled tab keeps its data, while an empty result is fetched again on every visit.
        if (isVisibleToUser) {
            if (reTurnAdapter == null || reTurnAdapter.getData().size() == 0) {
                getRefundData();
            }
        }
    }

    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the callback replace the list instead of
                        // appending to it.
                        curpage = 1;
                        getRefundData();
                    }
                }, 500);
            }
        });
        // Passing rvRefund attaches the load-more footer to that RecyclerView; it only fires while
        // load-more is enabled by the page-size check in the callback.
        reTurnAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage++;
                        getRefundData();
                    }
                }, 500);

            }
        }, rvRefund);
        reTurnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看详情
                Bundle bundle = new Bundle();
                // The id is concatenated with "" to be stored as a String extra under "refund_id".
                bundle.putString("refund_id", reTurnAdapter.getData().get(position).getId() + "");
                openActivity(RefundDetailActivity.class, bundle);
            }
        });
        reTurnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the store title and the refund detail link are handled; clicks on other
                // child views open nothing.
                switch (view.getId()) {
                    case R.id.item_store_title:

                        //进入店铺

                        bundle.putString("store_id", reTurnAdapter.getData().get(position).getShop_id());
                        openActivity(ShopCardDetailActivity.class, bundle);
                        break;
                    case R.id.item_tv_refund_detail:
                        //进入详情页
                        bundle.putString("refund_id", reTurnAdapter.getData().get(position).getId() + "");
                        openActivity(RefundDetailActivity.class, bundle);
                        break;
                }


            }
        });

    }

    public static ReturndFragment newInstance() {

        Bundle bundle = new Bundle();
        ReturndFragment returndFragment = new ReturndFragment();
        returndFragment.setArguments(bundle);
        return returndFragment;
    }

    /**
     * Sends curpage and a page size of 10; the result is applied to the adapter inside the
     * callback, which reads curpage at that moment to decide between replacing and appending.
     */
    private void getRefundData() {
        if (first == 0) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        }

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("curpage", curpage);
        stringObjectMap.put("page", 10);
        HttpHelper.getInstance().request("https://api.shopapp.example/api/member_return", stringObjectMap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // A finishing activity drops the response without touching views, and first is not
                // incremented.
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                // Incremented before the errcode is checked, so even an error response stops later
                // loads from showing the dialog.
                first++;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        returnBean = GsonUtil.GsonToObject(response, ReturnBean.class);
                        if (curpage == 1) {
                            if (refresh != null && refresh.isRefreshing()) {
                                refresh.finishRefresh();
                            }
                            // Page 1 replaces the whole list; an empty or null list then shows the
                            // shared empty view with refund-specific texts and its button hidden.
                            reTurnAdapter.setNewData(returnBean.getData().getRefund_list());
                            if (returnBean.getData().getRefund_list() == null || returnBean.getData().getRefund_list().size() == 0) {
                                reTurnAdapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("您还没有退款");
                                tvEmptyContent.setText("快点去挑选点商品吧");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        } else {
                            reTurnAdapter.addData(returnBean.getData().getRefund_list());
                            reTurnAdapter.loadMoreComplete();
                        }
                        // A full page means more may follow: 10 rows enables load-more for curpage
                        // 2, while 7 rows, or a null list, disables it as the last page.
                        if (returnBean.getData().getRefund_list() != null && returnBean.getData().getRefund_list().size() >= 10) {
                            reTurnAdapter.setEnableLoadMore(true);
                        } else {
                            reTurnAdapter.setEnableLoadMore(false);
                        }
                    } else {
                        // A non-zero errcode shows the server message. The list stays unchanged
                        // and the refresh or load-more ends.
                        showToastShort(message);
                        getRefundDataFail();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    getRefundDataFail();
                }
            }

            @Override
            public void onFailure(String response) {
                // Transport failures and errors take the same path as a bad response, after
                // closing the dialog.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                getRefundDataFail();
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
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
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        // A failed page 1 leaves curpage at 1, so the next pull-to-refresh asks for page 1 again.
        if (curpage != 1) {
            curpage--;
            reTurnAdapter.loadMoreFail();
        }
    }
}
