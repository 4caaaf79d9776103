/*
 * Shows a store's newest goods in a two-column grid, fetched page by page. The first request runs
 * when the fragment becomes visible while its adapter exists and is empty. After that, the
 * adapter's load-more callback raises curpage and fetches the next page after 500 ms. getNewGoods
 * replaces the list for page 1 and appends for later pages. It also turns load-more on or off from
 * the size of the page it received. Every failure path goes through failed, which rolls curpage
 * back.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.adapter.StoreNewGoodsAdapter;
import com.valrilor.etshop.model.order.bean.StoreNewGoodsBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 店铺新品页
 */
public class ShopCardGoodsNewestFragment extends BaseFragment {
    @BindView(R.id.rv_shop_card_newgoods)
    RecyclerView rvShopCardNewgoods;

    private StoreNewGoodsAdapter storeNewGoodsAdapter;
    private StoreNewGoodsBean storeNewGoodsBean;
    /**
     * The page to request next. Load-more raises it before the request and failed lowers it, and
     * the value 1 is what tells getNewGoods to replace rather than append.
     */
    private int curpage = 1;
    public static final String STORE_ID = "store_id";
    private String store_id;

    public static ShopCardGoodsNewestFragment newInstance(String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString(STORE_ID, storeId);
        ShopCardGoodsNewestFragment fragment = new ShopCardGoodsNewestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews(View view) {
        store_id = getArguments().getString(STORE_ID);
        storeNewGoodsAdapter = new StoreNewGoodsAdapter(new ArrayList<>());
        // A grid with two columns.
        rvShopCardNewgoods.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rvShopCardNewgoods.setAdapter(storeNewGoodsAdapter);
        initListener();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopcard_three;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The store id is read again on every hint, whether the fragment is becoming visible or
        // not.
        store_id = getArguments().getString(STORE_ID);
        KLog.e("ssss   333333333   "+store_id);

        if (isVisibleToUser) {

            // Only an empty adapter triggers a fetch, so returning to a page that already has
            // goods does not reload it.
            if (storeNewGoodsAdapter != null && storeNewGoodsAdapter.getData().size() == 0) {

                KLog.e("ssss   4444444444444   ");
                getNewGoods();
            }
        }

    }


    private void initListener() {
        storeNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation before it goes into the bundle.
                bundle.putString("goods_id",""+storeNewGoodsAdapter.getData().get(position).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
        //加载更多
        storeNewGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page bump and the request run 500 ms after the footer asks for more.
                rvShopCardNewgoods.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage++;
                        getNewGoods();
                    }
                }, 500);
            }
        }, rvShopCardNewgoods);
    }

    private void getNewGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("store_id", store_id);  //店铺ID
        // curpage is sent as a number, while the page value is sent as the string "20".
        params.put("curpage", curpage);//当前页码
        params.put("page", "20");

        HttpHelper.getInstance().request("https://api.shopapp.example/api/store_new_goods", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        storeNewGoodsBean = GsonUtil.GsonToObject(result, StoreNewGoodsBean.class);
                        if (storeNewGoodsBean != null) {
                            //如果有数据，进行以下操作
                            if (curpage == 1) {
                                storeNewGoodsAdapter.setNewData(storeNewGoodsBean.getData().getGoods_list());
                                if (storeNewGoodsBean.getData().getGoods_list() == null || storeNewGoodsBean.getData().getGoods_list().size() == 0) {
                                    storeNewGoodsAdapter.setEmptyView(getEmptyView());
                                    tvEmptyTitle.setText("商铺最近没有新品上架");
                                    tvEmptyContent.setText("收藏店铺经常来逛一逛");
                                    btnLookingAround.setVisibility(View.GONE);
                                }
                            } else {
                                storeNewGoodsAdapter.addData(storeNewGoodsBean.getData().getGoods_list());
                                storeNewGoodsAdapter.loadMoreComplete();
                            }
                            // Example: a page of 12 goods enables further loading. A page of 7
                            // goods, or a null list, disables it, so the footer stops asking.
                            if (storeNewGoodsBean.getData().getGoods_list() != null && storeNewGoodsBean.getData().getGoods_list().size() >= 10) {
                                storeNewGoodsAdapter.setEnableLoadMore(true);
                            } else {
                                storeNewGoodsAdapter.setEnableLoadMore(false);
                            }

                        }

                    } else {
                        // A non-zero errcode is treated like a network failure.
                        failed();
                    }
                } catch (Exception e) {
                    // Parse errors and missing fields are printed; a later page is then offered
                    // again.
                    e.printStackTrace();
                    failed();
                }
            }

            @Override
            public void onError(String e) {
                failed();
            }

            @Override
            public void onFailure(String e) {
                failed();
            }
        });
    }

    /**
     * A later page that failed steps curpage back, so the load-more footer asks for the same page
     * again when tapped.
     */
    private void failed() {
        // Example: a failed request for page 3 sets curpage back to 2, and the next load-more
        // raises it to 3 again. A failure on page 1 changes nothing, so the list stays empty and
        // the next visible hint retries.
        if (curpage > 1) {
            curpage--;
            storeNewGoodsAdapter.loadMoreFail();
        }
    }

}
