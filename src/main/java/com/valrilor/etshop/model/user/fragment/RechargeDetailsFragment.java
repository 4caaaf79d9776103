/*
 * Shows the user's recharge records as a paged list, ten per page, fetched from the
 * pdrecharge_list endpoint. A fetch for page 1 starts each time the fragment turns visible and
 * after a pull-to-refresh, and scrolling to the end asks for the next page; both listeners wait
 * 500 ms first. The listeners and the response callbacks share curpage: a success replaces or
 * appends rows, and a failed later page steps curpage back. The first counter limits the progress
 * dialog to requests made before the first handled response.
 */
package com.valrilor.etshop.model.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.adapter.RechargeDetailAdapter;
import com.valrilor.etshop.model.user.bean.RechargeDetailBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值明细
 */
public class RechargeDetailsFragment extends BaseFragment {
    
    
    /**
     * Filled by RechargeDetailsFragment_ViewBinding from R.id.rv and R.id.refresh, and set back to
     * null on unbind; setupViews and initListener dereference them, so the binding must come
     * first.
     */
    RecyclerView rv;
    SmartRefreshLayout refresh;
    /**
     * Stays 0 until a response is handled, which increments it once; while it is 0, getData shows
     * the progress dialog, and after that requests run without it.
     */
    private int first = 0;
    /**
     * One-based page sent to the server: reset to 1 on visibility or refresh, raised by 1 before a
     * load-more request, and lowered again when that later page fails.
     */
    private int curpage = 1;
    private RechargeDetailAdapter adapter;
    
    /**
     * Holds the most recent successfully parsed response, replaced on each errcode 0 reply.
     */
    private RechargeDetailBean rechargeDetailBean;
    
    
    public static RechargeDetailsFragment newInstance() {

        Bundle args = new Bundle();

        RechargeDetailsFragment fragment = new RechargeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int setContentView() {
        return R.layout.fragment_accountbalance;
    }

    @Override
    public void setupViews(View view) {
        // The adapter starts empty and is created before initListener, which registers the
        // load-more listener on it.
        adapter = new RechargeDetailAdapter(new ArrayList<RechargeDetailBean.DataBean.ListBean>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    
        initListener();
    }
    
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch happens on every turn to visible rather than in setupViews, and starts again
        // at page 1.
        if (isVisibleToUser){
            curpage = 1;
            getData();
        }
    }

    

    
    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 500 ms delay the page goes back to 1, so the reply replaces the whole
                // list instead of appending to it.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage = 1;
                        getData();
                    }
                }, 500);
               
            }
        });

        // Passing rv ties the load-more footer to this RecyclerView; curpage is raised before the
        // request, so every failure path has to lower it again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage += 1;
                        getData();
                    }
                }, 500);

            }
        }, rv);
    }
    
    private void getData() {
        // The dialog is shown only before the first handled response, and only while the host
        // Activity exists and is not finishing.
        if (first ==0 && this.getActivity() != null && !this.getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("curpage",curpage);
        // "page" carries the page size; the check of fewer than 10 items in onSuccess depends on
        // this same value.
        map.put("page",10);
        HttpHelper.getInstance().request("https://api.shop.example/api/pdrecharge_list", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // A reply is dropped only when the Activity exists and is finishing; with no
                // Activity attached it is still processed.
                if (RechargeDetailsFragment.this.getActivity()!=null && RechargeDetailsFragment.this.getActivity().isFinishing())
                    return;
                if (refresh != null &&refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                
                // The first handled reply increments first and dismisses the dialog that the first
                // getData call showed.
                if (first == 0) {
                    first++;
                    if (RechargeDetailsFragment.this.getActivity() != null && !RechargeDetailsFragment.this.getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
    
    
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    // Only errcode 0 is parsed into the bean; any other value goes to the else
                    // branch.
                    if (errcode == 0) {
                        rechargeDetailBean = GsonUtil.GsonToObject(json, RechargeDetailBean.class);
                        // Page 1 replaces the list, so a refresh after three loaded pages leaves
                        // only the new first ten rows; an empty first page also gets the empty
                        // view.
                        if (curpage ==1) {
                            adapter.setNewData(rechargeDetailBean.getData().getList());
                            if (rechargeDetailBean.getData().getList() == null || rechargeDetailBean.getData().getList().size() == 0) {
                                setEmptyView();
                            }
                        } else {
                            // Later pages are appended, and loadMoreComplete lets the footer
                            // request another page.
                            adapter.addData(rechargeDetailBean.getData().getList());
                            adapter.loadMoreComplete();
                        }
    
                        // A short page marks the end: 7 rows turn load-more off, while exactly 10
                        // leave it on, so the next request may return 0 rows and then turn it off.
                        if (rechargeDetailBean.getData().getList().size() < 10){
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // A non-zero errcode sets the empty-view text; on a later page it also
                        // steps curpage back and marks the load as failed, so the next attempt
                        // asks for the same page.
                        setEmptyView();
                        if (curpage > 1) {
                            curpage -= 1;
                            adapter.loadMoreFail();
                        }
                    }
                    
                } catch (Exception e) {
                    // A parse error is only printed; the refresh spinner and the dialog were
                    // already ended above, so the list keeps its current rows.
                    e.printStackTrace();
                }
            }
    
            @Override
            public void onFailure(String errorMsg) {
                // Ends the pull-to-refresh spinner so that the gesture can start another request.
                if (refresh != null &&refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                // A failed later page steps back, and the footer offers to ask for it again.
                if (curpage > 1) {
                    curpage -= 1;
                    adapter.loadMoreFail();
                }
                // first is incremented even when the Activity is gone, but the dialog is dismissed
                // only if the Activity still exists and is not finishing.
                if (first == 0) {
                    first++;
                    if (RechargeDetailsFragment.this.getActivity() == null || RechargeDetailsFragment.this.getActivity().isFinishing())
                        return;
                    progressDialog.dismiss();
                }
            }
    
            @Override
            public void onError(String error) {
                // Follows the same steps as onFailure: end the refresh, step back a failed later
                // page, and dismiss the first-request dialog.
                if (refresh != null &&refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage -= 1;
                    adapter.loadMoreFail();
                }
                if (first == 0) {
                    first++;
                    if (RechargeDetailsFragment.this.getActivity() == null || RechargeDetailsFragment.this.getActivity().isFinishing())
                        return;
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置空视图
     */
    private void setEmptyView() {
        // Attaches the inherited empty view, then sets its title and hint to recharge-specific
        // text and hides its browse button.
        adapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("您尚无充值过预存款");
        tvEmptyContent.setText("使用商城预存款结算更方便");
        btnLookingAround.setVisibility(View.GONE);
    }
    
}
