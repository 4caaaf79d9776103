/*
 * Lists the user's deposit withdrawals as a paged list with pull-to-refresh and load-more. Loading
 * does not start in setupViews but in setUserVisibleHint, which resets NowPage to 1 each time the
 * fragment is shown. The refresh and load-more listeners set NowPage and call getData after 500
 * ms. getData sends curpage with a page size of 10, and its callback replaces the list for page 1
 * or appends later pages. The first counter keeps the blocking progress dialog to the first
 * request only.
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
import com.valrilor.etshop.model.user.adapter.BalanceWithdrawAdapter;
import com.valrilor.etshop.model.user.bean.BalanceWithDrawableBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预存款-可提现余额
 */

public class BalanceWithDrawableFragment extends BaseFragment {


    /**
     * Set by BalanceWithDrawableFragment_ViewBinding, so they stay package-visible and are null
     * after unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout refresh;

    /**
     * One-based page number sent as curpage; it is decremented again when a later page fails.
     */
    private int NowPage=1;
    private BalanceWithdrawAdapter adapter;
    private BalanceWithDrawableBean balanceWithDrawableBean;
    /**
     * 判断是否是首次加载数据
     */
    private int first = 0;

    public static BalanceWithDrawableFragment newInstance(){
        Bundle args = new Bundle();
        BalanceWithDrawableFragment fragment = new BalanceWithDrawableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        // Shares its layout with AccountBalanceFragment, so the binding looks up the same rv and
        // refresh ids.
        return R.layout.fragment_accountbalance;
    }

    @Override
    public void setupViews(View view) {
        adapter = new BalanceWithdrawAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        // No request is made here; in this class the first load comes from setUserVisibleHint.
        initListener();
    }

    /**
     * Fetches page 1 again every time the fragment becomes visible to the user, not only once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            NowPage=1;
            getData();
        }
    }

    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage=1;
                        getData();
                    }
                },500);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage++;
                        getData();
                    }
                },500);
            }
        },rv);
    }

    private void getData() {

        // Only the first request shows the dialog; later loads rely on the refresh header or the
        // load-more footer. onSuccess, onFailure and onError each close it when the activity is
        // not finishing and bump first, so a failing first request does not leave it open.
        if (first==0){
            if (getActivity()!=null&&!getActivity().isFinishing()){
                progressDialog.show();
            }
        }

        Map<String,Object> map = new HashMap<>();
        map.put("curpage",NowPage);
        // page is the page size; the same 10 is the threshold below that decides the last page.
        map.put("page",10);
        HttpHelper.getInstance().request("https://appapi.shop.example/api/pdcashlist", map , new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (getActivity()!=null&&getActivity().isFinishing()){
                    return;
                }

                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }

                if (first==0){
                    first++;
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        progressDialog.dismiss();
                    }
                }

                try {
                    // A missing errcode or a malformed reply throws into the catch, which only
                    // logs it and leaves the list and the load-more state as they were.
                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");
                    if (errcode==0){
                        balanceWithDrawableBean = GsonUtil.GsonToObject(result, BalanceWithDrawableBean.class);

                        // Page 1 replaces the list, dropping rows from earlier scrolling; a later
                        // page is appended and its footer closed.
                        if (NowPage==1){
                            adapter.setNewData(balanceWithDrawableBean.getData().getList());
                            //如果没有数据，添加空布局
                            if (balanceWithDrawableBean.getData().getList()==null || balanceWithDrawableBean.getData().getList().size()==0){
                                setEmptyView();
                            }
                        }else {
                            adapter.addData(balanceWithDrawableBean.getData().getList());
                            adapter.loadMoreComplete();
                        }

                        // A reply with fewer rows than the requested 10 ends paging, e.g. 4 rows
                        // on page 2 disables load-more; exactly 10 keeps it on.
                        if (balanceWithDrawableBean.getData().getList().size() < 10) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                    }else {
                        // A non-zero errcode shows the empty layout; a later page steps back so
                        // that it can be asked for again.
                        setEmptyView();
                        if (NowPage > 1) {
                            NowPage--;
                            adapter.loadMoreFail();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                // A failed later page steps NowPage back, say from 2 to 1, so the retry offered by
                // loadMoreFail asks for page 2 again.
                if (NowPage > 1) {
                    NowPage--;
                    adapter.loadMoreFail();
                }
                if (first==0){
                    first++;
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String result) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (NowPage > 1) {
                    NowPage--;
                    adapter.loadMoreFail();
                }
                if (first==0){
                    first++;
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Shows the shared empty layout with a no-withdrawals title and hides its browse button.
     */
    private void setEmptyView() {
        adapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("您尚未提现过预存款");
        tvEmptyContent.setText("使用商城预存款结算更方便");
        btnLookingAround.setVisibility(View.GONE);
    }
}
