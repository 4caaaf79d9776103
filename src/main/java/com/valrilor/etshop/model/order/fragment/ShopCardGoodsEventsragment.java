/*
 * Shows one store's promotion list in a vertical RecyclerView, as one page of the store detail
 * screen. The store id travels from newInstance through the fragment arguments into the store_id
 * field. When the fragment becomes visible while its adapter exists and holds no items, getToken
 * fetches a token, and only a success with errcode 0 starts getGoodsPromotion. That call posts the
 * token and store id and fills the adapter from the response's xianshi list, or shows an empty
 * view. Tapping any item opens the store's goods search result screen for the same store.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.adapter.StorePromotionAdapter;
import com.valrilor.etshop.model.order.bean.StorePromotionBean;
import com.valrilor.etshop.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 店铺详情活动页
 */
public class ShopCardGoodsEventsragment extends BaseFragment {

    /**
     * Filled in by ShopCardGoodsEventsragment_ViewBinding when the view is bound, so it is usable
     * from setupViews onward.
     */
    @BindView(R.id.rv_shop_card_events)
    RecyclerView rvShopCardEvents;


    /**
     * One key used for the fragment arguments and for the bundle passed to the goods list screen.
     */
    public static final String STORE_ID = "store_id";
    private StorePromotionBean storePromotionBean;
    private StorePromotionAdapter storePromotionAdapter;
    /**
     * Set by getToken's success callback and read by getGoodsPromotion, which runs only after
     * errcode 0 has been checked on it.
     */
    private TokenBean tokenBean;
    private String store_id;

    /**
     * Stores the store id in the arguments, which is where both setupViews and setUserVisibleHint
     * read it from.
     */
    public static ShopCardGoodsEventsragment newInstance(String storeInfoId) {
        Bundle bundle = new Bundle();
        bundle.putString(STORE_ID, storeInfoId);
        ShopCardGoodsEventsragment fragment = new ShopCardGoodsEventsragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews(View view) {
        store_id = getArguments().getString(STORE_ID);
        // The adapter starts with an empty list, and setUserVisibleHint treats an empty list as
        // the sign that loading is still needed.
        storePromotionAdapter = new StorePromotionAdapter(new ArrayList<>());
        rvShopCardEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvShopCardEvents.setAdapter(storePromotionAdapter);
        // The listener is attached only once the adapter above exists.
        initListener();
    }

    private void initListener() {
        storePromotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到商品列表
                Bundle bundle = new Bundle();
                // The click ignores position, so every item opens the same store-wide list keyed
                // by store_id.
                bundle.putString(STORE_ID, store_id);
                openActivity(StoreGoodsSearchResultActivity.class, bundle);

            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopcard_events;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter null check covers a hint that arrives before setupViews, in which case
        // nothing loads until a later visible call. Because the check is on an empty list, a store
        // that returned no promotions is fetched again each time the page becomes visible.
        if (isVisibleToUser) {
            store_id = getArguments().getString(STORE_ID);
            if (storePromotionAdapter != null && storePromotionAdapter.getData().size() == 0) {
                getToken();
            }
        }
    }

    /**
     * 获取token
     */
    public void getToken() {
        // The token request sends no parameters.
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shopapp.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                // Any other errcode, and both empty error callbacks, leave the list empty, so the
                // next visible hint starts the whole token step again.
                if (tokenBean.getErrcode() == 0) {
                    //发起请求
                    getGoodsPromotion();

                }

            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }


    // 店铺的促销活动列表
    private void getGoodsPromotion() {
        Map<String, Object> params = new HashMap<>();
        // The token comes from the response that getToken just parsed.
        params.put("_token", tokenBean.getData().get_token());  //token
        params.put("store_id", store_id);  //店铺ID
        HttpHelper.getInstance().requestPost("https://api.shopapp.example/api/store_promotion", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    // errcode is read from the raw JSON before the Gson parse, so a response with
                    // a non-zero code is never mapped to StorePromotionBean.
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        storePromotionBean = GsonUtil.GsonToObject(response, StorePromotionBean.class);
                        if (storePromotionBean != null) {
                            //如果有数据，进行以下操作
                            storePromotionAdapter.setNewData(storePromotionBean.getData().getPromotion().getXianshi());
                            if (storePromotionBean.getData().getPromotion().getXianshi() == null || storePromotionBean.getData().getPromotion().getXianshi().size() == 0) {
                                // With no promotions, the shared empty view is shown with its own
                                // title and text, and its browse button is hidden.
                                storePromotionAdapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("商品最近没有促销活动");
                                tvEmptyContent.setText("收藏店铺经常来逛一逛");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (Exception e) {
                    // JSON errors, or a null data or promotion object in the chained getters, end
                    // up here and leave the list as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

}
