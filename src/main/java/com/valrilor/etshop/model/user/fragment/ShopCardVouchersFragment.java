/*
 * Shows the user's store vouchers in a pull-to-refresh list, and tapping one opens a store detail
 * screen for its shop. Loading starts when the fragment becomes visible while the list is empty,
 * or on a pull-to-refresh after a half-second delay. Both paths call getGoodsVouchers, whose
 * callback either fills the adapter or installs an empty view. The field first limits the blocking
 * progress dialog to requests made before the first successful response.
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
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.user.adapter.StoreVouchersAdapter;
import com.valrilor.etshop.model.user.bean.MyStoreVoucherBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShopCardVouchersFragment extends BaseFragment {

    RecyclerView rvList;
    SmartRefreshLayout refresh;
    private StoreVouchersAdapter vouchersAdapter;
    private MyStoreVoucherBean storeVoucherBean;
    /**
     * Goes from 0 to 1 on the first success and never higher. While it is 0, requests show and
     * dismiss the progress dialog. Failures leave it at 0, so the next attempt shows the dialog
     * again.
     */
    private int first = 0;

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_vouchers;
    }


    @Override
    public void setupViews(View view) {
        // initData has to run first, because initListener registers a click listener on the
        // adapter that initData creates.
        initData();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Requests only when the adapter does not exist yet or holds no vouchers, so returning
            // to a filled list does not reload it.
            if (vouchersAdapter == null || vouchersAdapter.getData().size() == 0) {
                getGoodsVouchers();
            }
        }
    }

    public static ShopCardVouchersFragment newInstance() {
        Bundle args = new Bundle();
        ShopCardVouchersFragment fragment = new ShopCardVouchersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener() {
        vouchersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("store_id",vouchersAdapter.getData().get(position).getShop_id()+"");
                openActivity(ShopCardDetailActivity.class,bundle);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Waits 500 ms before requesting. The refresh spinner keeps running until one of
                // the callbacks calls finishRefresh.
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
        vouchersAdapter = new StoreVouchersAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(vouchersAdapter);
    }

    //代金券列表
    private void getGoodsVouchers() {
        // The conditions here match the dismiss conditions in the callbacks: before the first
        // success, and only while the activity is alive.
        if (first == 0&&getActivity()!=null&&!getActivity().isFinishing()) {
            progressDialog.show();
        }
        HttpHelper.getInstance().request("https://appapi.shop.example/api/voucher_list", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A response that arrives after the activity has started finishing is dropped
                    // without touching any view.
                    if (getActivity()!=null&&getActivity().isFinishing()){
                        return;
                    }
                    if (refresh!=null&&refresh.isRefreshing()){
                        refresh.finishRefresh();
                    }
                    if (first == 0) {
                        if (getActivity()!=null&&!getActivity().isFinishing()) {
                            progressDialog.dismiss();
                        }
                        first++;
                    }
                    // The body must be JSON with an int errcode and a string message. A missing
                    // key throws, the catch below handles it, and the list stays unchanged.
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("errcode");
                    String msg = object.getString("message");
                    if (code == 0) {
                        storeVoucherBean = GsonUtil.GsonToObject(data, MyStoreVoucherBean.class);
                        // A null or empty list clears the adapter and installs the inherited empty
                        // view, sets its title and content text, and hides its button.
                        if (storeVoucherBean != null && storeVoucherBean.getData().getList() != null && storeVoucherBean.getData().getList().size() > 0) {
                            vouchersAdapter.setNewData(storeVoucherBean.getData().getList());
                        } else {
                            vouchersAdapter.setNewData(null);
                            vouchersAdapter.setEmptyView(getEmptyView());
                            tvEmptyTitle.setText("暂无可用的优惠券");
                            tvEmptyContent.setText("代金券可享受商品折扣");
                            btnLookingAround.setVisibility(View.GONE);
                        }
                    } else {
                        // A nonzero errcode only toasts the server message. The list keeps
                        // whatever it already showed.
                        showToastShort(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                // The failure and error paths stop the spinner, and before the first success they
                // also dismiss the dialog. They never increment first.
                if (refresh!=null&&refresh.isRefreshing()){
                    refresh.finishRefresh();
                }
                if (first == 0&&getActivity()!=null&&!getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (refresh!=null&&refresh.isRefreshing()){
                    refresh.finishRefresh();
                }
                if (first == 0&&getActivity()!=null&&!getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
