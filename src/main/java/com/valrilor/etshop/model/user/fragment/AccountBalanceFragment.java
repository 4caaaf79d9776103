/*
 * Shows the prepaid-deposit transaction log as a paged list with pull-to-refresh and load-more.
 * setupViews builds the adapter, loads page 1 and then wires the listeners. After 500 ms, each
 * listener sets NowPage (reset to 1, or advanced by one) and calls getData. getData's callback
 * replaces the list for page 1 or appends later pages. NowPage is the shared state: it moves
 * before the request and steps back when a later page fails.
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
import com.valrilor.etshop.model.user.adapter.AccountBalanceAdapter;
import com.valrilor.etshop.model.user.bean.AccountBalanceBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预存款-账户余额
 */

public class AccountBalanceFragment extends BaseFragment {


    /**
     * Assigned by AccountBalanceFragment_ViewBinding from R.id.rv and R.id.refresh, so they stay
     * package-visible and are null after unbind.
     */
    RecyclerView rv;
    SmartRefreshLayout refresh;

    /**
     * One-based page number sent as curpage; it starts at 1 so the request from setupViews asks
     * for the first page.
     */
    private int NowPage=1;
    private AccountBalanceAdapter adapter;
    private AccountBalanceBean accountBalanceBean;

    public static AccountBalanceFragment newInstance(){
        Bundle args = new Bundle();
        AccountBalanceFragment fragment = new AccountBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_accountbalance;
    }

    @Override
    public void setupViews(View view) {
        // The adapter starts empty and must exist before getData and initListener, since both the
        // response callback and setOnLoadMoreListener use it.
        adapter = new AccountBalanceAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        getData();
        initListener();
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

        // Passing rv lets the adapter fire onLoadMoreRequested when the list is scrolled to its
        // end, as long as load-more is enabled.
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

    /**
     * Loads one page of the deposit log for NowPage. Only onSuccess fills the list; onFailure
     * and onError end the refresh, and a failed later page steps back and offers a retry.
     */
    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("curpage",NowPage);
        HttpHelper.getInstance().request("https://appapi.shop.example/api/predepositlog_list", map , new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (getActivity()!=null&&getActivity().isFinishing()){
                    return;
                }

                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }

                try {
                    JSONObject object = new JSONObject(result);
                    // errcode is read with org.json before the Gson parse; a missing errcode or a
                    // malformed body throws into the catch, which only prints the trace and leaves
                    // the list as it was.
                    int errcode = object.getInt("errcode");
                    if (errcode==0){
                        accountBalanceBean = GsonUtil.GsonToObject(result, AccountBalanceBean.class);

                        // Page 1 replaces everything, which is how a refresh drops rows loaded
                        // earlier; later pages are appended and the load-more footer is closed.
                        if (NowPage==1){
                            adapter.setNewData(accountBalanceBean.getData().getList());
                            //如果没有数据，添加空布局
                            if (accountBalanceBean.getData().getList()==null || accountBalanceBean.getData().getList().size()==0){
                                setEmptyView();
                            }
                        }else {
                            adapter.addData(accountBalanceBean.getData().getList());
                            adapter.loadMoreComplete();
                        }

                        // Fewer than 10 rows marks the last page: a page of 7 rows turns load-more
                        // off, while a full page of 10 keeps it on so the next scroll to the end
                        // asks for NowPage + 1.
                        if (accountBalanceBean.getData().getList().size() < 10) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                    }else {
                        // A non-zero errcode shows the empty layout, whichever page was asked for;
                        // a later page steps back so that it can be asked for again.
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
                // A failed later page rolls NowPage back, e.g. from 3 to 2, so the retry offered
                // by loadMoreFail increments it to 3 again; a failed page 1 changes nothing.
                if (NowPage > 1) {
                    NowPage--;
                    adapter.loadMoreFail();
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
            }
        });

    }

    /**
     * Fills the shared empty layout from BaseFragment with this screen's title and hint and hides
     * its browse button; used for an empty first page and for a non-zero errcode.
     */
    private void setEmptyView() {
        adapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("您尚无预存款收支信息");
        tvEmptyContent.setText("使用商城预存款结算更方便");
        btnLookingAround.setVisibility(View.GONE);
    }
}
