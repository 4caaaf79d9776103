/*
 * Lists the user's withdrawal records in pages of ten below a header that shows the balance. The
 * list supports pull-to-refresh, load-more and a cancel action on each record. curpage is shared
 * by refresh, load-more and the redlog callbacks: it is reset to 1, advanced before a load-more
 * request, and stepped back when that request fails. Cancelling is a chain of two requests:
 * getToken fetches a token, then redpacketCancel posts it with the record id and reloads page one
 * on success.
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
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.adapter.WithdrawAdapter;
import com.valrilor.etshop.model.user.bean.WithDrawBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawDetailsFragment extends BaseFragment {

    SmartRefreshLayout refresh;
    RecyclerView rvRechargeDetail;
    private WithdrawAdapter adapter;
    /**
     * The price label inside the list header. getHeadView assigns it and getAsset's success
     * callback writes to it.
     */
    private TextView tvAllPrice;
    private CustomDialog customDialog;
    private WithDrawBean withDrawBean;
    /**
     * A 1-based page number sent as curpage. getredlog replaces the list on page 1 and appends to
     * it on later pages.
     */
    private int curpage = 1;
    private String predepoit;
    /**
     * Set to 1 after the first redlog success while the activity is alive. Until then, each redlog
     * request shows and dismisses the progress dialog.
     */
    private int first=0;
    /**
     * Filled by getToken and read by redpacketCancel, so the cancel call depends on a successful
     * token response having arrived first.
     */
    private TokenBean tokenBean;

    @Override
    protected int setContentView() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void setupViews(View view) {
        customDialog = new CustomDialog(getActivity());
        adapter = new WithdrawAdapter(new ArrayList<>());
        rvRechargeDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRechargeDetail.setAdapter(adapter);
        // The header must be added before getAsset runs, because getHeadView is what assigns the
        // tvAllPrice label that the balance callback writes to.
        adapter.addHeaderView(getHeadView());
        getAsset();
        getredlog();
        initListener();
    }

    /**
     * Only calls the superclass. Data is loaded in setupViews, not when visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        // The confirmation dialog opens only when ButtonUtils.isFastDoubleClick
                        // returns true.
                        if (ButtonUtils.isFastDoubleClick()) {
                            customDialog.cancleWithdraw(getActivity(), new CustomDialog.NegativeOnClick() {
                                @Override
                                public void onNegativeClick() {
                                    // The negative button starts the cancellation. The fragment's
                                    // adapter field is named explicitly because the listener's
                                    // adapter parameter shadows it.
                                    getToken(WithdrawDetailsFragment.this.adapter.getData().get(position).getId()+"");
                                }
                            }, new CustomDialog.PositiveOnClick() {
                                // The positive button has no action of its own here.
                                @Override
                                public void onPositiveClick() {
                                }
                            });
                        }

                        break;
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the 500 ms delay, the page resets to 1 and both the balance and
                        // the first page are fetched again.
                        curpage = 1;
                        getAsset();
                        getredlog();
                    }
                }, 500);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvRechargeDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. The failure, error and
                        // nonzero-errcode paths in getredlog decrement it again, so a retry asks
                        // for the same page.
                        curpage++;
                        getredlog();
                    }
                }, 500);
            }
        }, rvRechargeDetail);
    }

    private void getredlog() {
        // Returns early when the fragment is detached, because the member id lookup needs the
        // activity.
        if (getActivity()==null){
            return;
        }
        if (getActivity()!=null&&!getActivity().isFinishing()&&first==0) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("curpage", curpage);
        // page is the page size. It must match the 10 used below to decide whether more pages
        // exist.
        params.put("page", 10);
        params.put("member_id", SharedPreferencesUtils.getUser(getActivity(), "user_member_id", ""));
        HttpHelper.getInstance().request("https://appapi.shop.example/api/redlog", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // Responses that arrive while the activity is finishing are ignored, and the
                // spinner and dialog are left as they are.
                if (getActivity()!=null&&getActivity().isFinishing()){
                    return;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (getActivity()!=null&&!getActivity().isFinishing()&&first==0) {
                    progressDialog.dismiss();
                    first++;
                }
                    try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("errcode");
                    String msg = object.getString("message");
                    if (code == 0) {
                        withDrawBean = GsonUtil.GsonToObject(data, WithDrawBean.class);
                        // Page 1 replaces the list, which covers a refresh, the first load and the
                        // reload after a cancel. Later pages append and close the load-more
                        // spinner.
                        if (curpage == 1) {
                            adapter.setNewData(withDrawBean.getData().getList());
                            // An empty first page installs the inherited empty view, and
                            // setHeaderAndEmpty(true) keeps the balance header visible beside it.
                            if (withDrawBean == null||withDrawBean.getData().getList().size()==0) {
                                adapter.setHeaderAndEmpty(true);
                                adapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("您还没有进行提现");
                                tvEmptyContent.setText("充值后可在购物结算时使用余额进行支付");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.addData(withDrawBean.getData().getList());
                            adapter.loadMoreComplete();
                        }
                        // A page shorter than 10 is treated as the last one. For example, 7
                        // records turn load-more off, while exactly 10 keep it on, so the next
                        // request returns an empty page.
                        if (withDrawBean == null || withDrawBean.getData().getList().size() < 10) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }else {
                        showToastShort(msg);
                        // Only a load-more failure rolls the page back. A failed page 1 leaves
                        // curpage at 1.
                        if (curpage > 1) {
                            curpage--;
                            adapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity()!=null&&!getActivity().isFinishing()&&first==0) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity()!=null&&!getActivity().isFinishing()&&first==0) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Builds the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static WithdrawDetailsFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawDetailsFragment fragment = new WithdrawDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the balance for the stored member id and shows it in the header with a ¥ prefix.
     * Failures and errors are ignored and leave the label unchanged.
     */
    private void getAsset() {
        if (getActivity()==null){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", SharedPreferencesUtils.getUser(getActivity(), "user_member_id", ""));
        HttpHelper.getInstance().request("https://appapi.shop.example/api/my_asset", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("errcode");
                    String msg = object.getString("message");
                    if (code == 0) {
                        // Both data and predepoit are optional. An empty value is logged but does
                        // not change the label.
                        if (object.has("data")) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            if (jsonObject.has("predepoit")) {
                                predepoit = jsonObject.getString("predepoit");
                                if (!TextUtils.isEmpty(predepoit)) {
                                    tvAllPrice.setText("¥" + predepoit);
                                }
                                KLog.e("sss " + predepoit);
                            }
                        }
                    } else {
                        showToastShort(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Inflates the header without a parent and, as a side effect, keeps its price label in
     * tvAllPrice. Calling this again would point the field at the new header.
     */
    public View getHeadView() {
        View head_view = View.inflate(getActivity(), R.layout.recharge_detail_head, null);
        tvAllPrice = head_view.findViewById(R.id.tv_all_price);
        return head_view;
    }
    //取消提现
    public void getToken(String withd_id) {
        // The token request sends no parameters. Only errcode 0 continues to the cancel call; any
        // other result, or a failure, ends the chain silently.
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("errcode");
                    if (code == 0) {
                        tokenBean = GsonUtil.GsonToObject(data, TokenBean.class);
                        redpacketCancel(withd_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Posts the token, member id and record id. The server message is toasted whatever the
     * errcode, and success resets to page 1 and fetches the list again.
     */
    private void redpacketCancel(String withd_id) {
        if (getActivity()!=null&&!getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("member_id", SharedPreferencesUtils.getUser(getActivity(), "user_member_id", ""));
        params.put("withd_id", withd_id);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/redpacket_cancel", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                if (getActivity()!=null&&!getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("errcode");
                    String msg = object.getString("message");
                    showToastShort(msg);
                    if (code == 0) {
                        curpage = 1;
                        getredlog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed on every outcome, but failures and errors show no
                // message.
                if (getActivity()!=null&&!getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity()!=null&&!getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
