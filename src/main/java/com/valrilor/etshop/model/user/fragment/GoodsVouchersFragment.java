/*
 * Shows the user's goods vouchers as one unpaged list that pull-to-refresh reloads in full.
 * setupViews creates the adapter first, then requests the list and wires the listeners, since both
 * need the adapter. A successful reply replaces the list, or clears it and shows the empty layout
 * when it has no rows. A non-zero errcode only shows the server's message as a toast. Tapping a
 * voucher opens GoodDetailActivity with that voucher's goods_id.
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
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.user.adapter.VouchersAdapter;
import com.valrilor.etshop.model.user.bean.GoodsVoucherBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 代金券-商品类代金券
 */

public class GoodsVouchersFragment extends BaseFragment {

    /**
     * Set by GoodsVouchersFragment_ViewBinding from R.id.rv_list and R.id.refresh, so they stay
     * package-visible.
     */
    RecyclerView rvList;
    SmartRefreshLayout refresh;

    private VouchersAdapter vouchersAdapter;

    /**
     * Zero until a request succeeds; while it is zero, each request shows progressDialog.
     */
    private int first=0;

    private GoodsVoucherBean goodsVoucherBean;

    public static GoodsVouchersFragment newInstance(){
        Bundle args = new Bundle();
        GoodsVouchersFragment fragment = new GoodsVouchersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_vouchers;
    }

    @Override
    public void setupViews(View view) {
        initData();
        getGoodsVouchers();
        initListener();
    }

    private void initListener() {
        vouchersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, so the voucher is looked up at
                // tap time rather than from goodsVoucherBean.
                GoodsVoucherBean.DataBean.ListBean listBean = vouchersAdapter.getData().get(position);
                // goods_id is passed as a string, whatever type its getter returns.
                bundle.putString("goods_id",listBean.getGoods_id()+"");
                openActivity(GoodDetailActivity.class,bundle);

            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Waits 500 ms before reloading; there is no page number to reset, since the whole
                // list comes back in one reply.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getGoodsVouchers();
                    }
                },500);

            }
        });
    }

    private void initData() {

        vouchersAdapter = new VouchersAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(vouchersAdapter);
    }

    private void getGoodsVouchers() {

        if (first==0){
            if (getActivity()!=null&&!getActivity().isFinishing()){
                progressDialog.show();
            }
        }

        // No parameters are sent, so the request carries no page number or page size.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/chain_voucher_list", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    // If the activity is finishing, the reply is dropped before the refresh header
                    // or dialog is touched.
                    if (getActivity()!=null&&getActivity().isFinishing()){
                        return;
                    }

                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }

                    // first only moves past zero on success; onFailure and onError close the
                    // dialog but leave first at 0, so the next refresh shows it again until a
                    // request succeeds.
                    if (first==0){
                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            progressDialog.dismiss();
                        }
                        first++;
                    }

                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");
                    // message is read before errcode is checked, so a reply without it throws into
                    // the catch even when errcode is 0, and the list is not updated.
                    String message = object.getString("message");

                    if (errcode==0){
                        goodsVoucherBean = GsonUtil.GsonToObject(result, GoodsVoucherBean.class);
                        // A null or empty list clears the old one and shows the empty layout;
                        // otherwise the new list replaces the old one.
                        if (goodsVoucherBean!=null&&goodsVoucherBean.getData().getList()!=null&& goodsVoucherBean.getData().getList().size()>0){
                            vouchersAdapter.setNewData(goodsVoucherBean.getData().getList());
                        }else {
                            vouchersAdapter.setNewData(null);
                            vouchersAdapter.setEmptyView(getEmptyView());
                            tvEmptyTitle.setText("暂无可用的优惠券");
                            tvEmptyContent.setText("代金券可享受商品折扣");
                            btnLookingAround.setVisibility(View.GONE);
                        }

                    }else {
                        // A non-zero errcode leaves the current list in place and only toasts the
                        // server's message.
                        showToastShort(message);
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
                // Dismisses only while first is 0, which is the only case in which
                // getGoodsVouchers shows the dialog.
                if (first==0){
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
                if (first==0){
                    if (getActivity()!=null&&!getActivity().isFinishing()){
                        progressDialog.dismiss();
                    }
                }
            }
        });

    }
}
