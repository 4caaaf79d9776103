/*
 * Shows the account's stored balance in a list header above a paged log of recharges, ten per
 * page. setupViews builds the adapter and header, then starts both requests: getAsset for the
 * balance and getRcbLog for the log, each sending the member_id stored in shared preferences. A
 * pull-to-refresh reloads both after 500 ms, while load-more asks only for the next log page. The
 * listeners and getRcbLog's callbacks share curpage, and first decides whether the progress dialog
 * appears.
 */
package com.valrilor.etshop.model.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.adapter.RechargeAdapter;
import com.valrilor.etshop.model.user.bean.RecharBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户余额/充值界面
 */
public class RechargeFragment extends BaseFragment {

    /**
     * Balance string from the my_asset reply; it is displayed only when non-empty.
     */
    private String predepoit;
    /**
     * Assigned in getHeadView when the header is inflated; the getAsset callback writes the
     * balance into it.
     */
    private TextView tvAllPrice;
    /**
     * Defaults to 0; only a handled getRcbLog success with a live Activity sets it to 1, so after
     * a failure or error the next log request shows the dialog again.
     */
    private int first;
    private RecharBean recharBean;
    private RechargeAdapter adapter;
    
    /**
     * Both views are set by RechargeFragment_ViewBinding and cleared on unbind.
     */
    RecyclerView rvRechargeDetail;
    SmartRefreshLayout refresh;
 

    /**
     * One-based log page: reset to 1 on refresh, raised by 1 before load-more, and lowered when a
     * later page fails.
     */
    private int curpage = 1;

    
    public static RechargeFragment newInstance() {

        Bundle args = new Bundle();

        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void setupViews(View view) {
    
        adapter = new RechargeAdapter(new ArrayList<RecharBean.DataBean. ListBean>());
        rvRechargeDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRechargeDetail.setAdapter(adapter);
        // The header is added before the requests start because getHeadView assigns tvAllPrice,
        // which the balance callback uses.
        adapter.addHeaderView(getHeadView());
    
        
        // The two requests run independently, so their replies may arrive in either order.
        getAsset();
        getRcbLog();
        
        //初始化监听
        initListener();
    }
    /**
     * 初始化监听
     */
    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh resets the log to page 1 and also reloads the balance.
                        curpage = 1;
                        getAsset();
                        getRcbLog();
                        
                    }
                }, 500);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fetches only the next log page; the balance is left as it is.
                rvRechargeDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage += 1;
                        getRcbLog();
                    }
                }, 500);

            }
        }, rvRechargeDetail);
    }
    
    /**
     * 获取 预存款
     */
    private void getAsset() {
        // Returns early when the fragment is detached, since reading member_id from preferences
        // needs the Activity.
        if (getActivity() == null) {
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // An empty string is sent when no member id is stored.
        map.put("member_id", SharedPreferencesUtils.getUser(getActivity(),"user_member_id",""));
    
        HttpHelper.getInstance().request("https://api.shop.example/api/my_asset",map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    
                    if (errcode == 0) {
                        
                        // Each level is checked with has(), so a reply without data or without
                        // predepoit leaves the header text unchanged.
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
    
                            if (data.has("predepoit")) {
    
                                predepoit = data.getString("predepoit");
                                if (!TextUtils.isEmpty(predepoit)) {
                                    // For example, a predepoit of "12.50" is shown as "¥12.50".
                                    tvAllPrice.setText("¥" + predepoit);
                                }
                            }
                        }
                        
                    } else {
                        // A non-zero errcode shows the server's message as a toast and leaves the
                        // header unchanged.
                        showToastShort(message);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    
            @Override
            public void onFailure(String errorMsg) {
        
            }
    
            @Override
            public void onError(String error) {
        
            }
        });
    }

    /**
     * 获取预存款日志
     */
    private void getRcbLog() {

        if (getActivity() == null) {
            return;
        }
        // The dialog is shown only while no log request has succeeded and the Activity is alive.
        if (getActivity() !=null && !getActivity().isFinishing() && first == 0) {
            progressDialog.show();
        }
        
        Map<String,Object> map = new HashMap<>();
        map.put("curpage",curpage);
        // Page size 10, matched by the check of fewer than 10 items below.
        map.put("page",10);
        map.put("member_id", SharedPreferencesUtils.getUser(getActivity(),"user_member_id",""));
        HttpHelper.getInstance().request("https://api.shop.example/api/rcblog",map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // A reply is dropped only when the Activity exists and is finishing.
                if (getActivity() != null && getActivity().isFinishing())
                    return;
    
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                // The first success with a live Activity dismisses the dialog and sets first, so
                // later requests skip it.
                if (getActivity() !=null && !getActivity().isFinishing() && first== 0){
                    progressDialog.dismiss();
                    first++;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
    
                    if (errcode == 0) {
                        recharBean = GsonUtil.GsonToObject(json, RecharBean.class);
                        

                        // Page 1 replaces the rows under the header; later pages are appended and
                        // end the footer's loading state.
                        if (curpage == 1) {
                            adapter.setNewData(recharBean.getData().getList());

                            if (recharBean == null || recharBean.getData().getList().size() == 0) {
                                
                                // setHeaderAndEmpty(true) keeps the balance header visible
                                // together with the empty view when the first page has no rows.
                                adapter.setHeaderAndEmpty(true);
                                adapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("您还没有进行充值");
                                tvEmptyContent.setText("充值后可在购物结算时使用余额进行支付");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.addData(recharBean.getData().getList());
                            adapter.loadMoreComplete();
                        }
                        // Fewer than 10 rows means the last page; for example, 4 rows turn
                        // load-more off, while 10 rows leave it on for another request.
                        if (recharBean == null ||recharBean.getData().getList().size() < 10) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        // A non-zero errcode shows the server message and leaves the list
                        // unchanged; a later page steps back so that it can be asked for again.
                        showToastShort(message);
                        if (curpage > 1) {
                            curpage -= 1;
                            adapter.loadMoreFail();
                        }
                    }

                } catch (Exception e) {
                    // A parse error is only printed; the spinner and dialog were already handled
                    // above the try block.
                    e.printStackTrace();
                }
            }
    
            @Override
            public void onFailure(String errorMsg) {
                // Dismisses the dialog without incrementing first, so the next log request shows
                // it again.
                if (getActivity() !=null && !getActivity().isFinishing() && first== 0){
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                // A failed later page is asked for again: the page steps back and the footer offers a retry.
                if (curpage > 1) {
                    curpage -= 1;
                    adapter.loadMoreFail();
                }
            }
    
            @Override
            public void onError(String error) {
                // Mirrors onFailure: dismiss the dialog, end the refresh, and step back a failed
                // later page.
                if (getActivity() !=null && !getActivity().isFinishing() && first== 0){
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage -= 1;
                    adapter.loadMoreFail();
                }
            }
        });
        
    }


    
    
    @Override
    protected int setContentView() {
        // Layout that holds rv_recharge_detail and refresh, which the binding looks up.
        return R.layout.fragment_recharge;
    }

    public View getHeadView() {

        // Inflated without a parent; each call replaces tvAllPrice, so only the newest header
        // receives the balance.
        View view = View.inflate(getActivity(), R.layout.recharge_detail_head, null);

        tvAllPrice = view.findViewById(R.id.tv_all_price);

        return view;
    }

}
