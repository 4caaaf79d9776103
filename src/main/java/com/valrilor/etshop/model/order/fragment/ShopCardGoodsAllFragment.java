/*
 * Lists one store's goods, 20 per page, and lets the user change the order or filter by price
 * before reloading from page 1. The type field selects what getAllGoods adds to the store_goods
 * request: values 0–3 come from the sort popup position, 4 from the sales tab, and 5 from a price
 * range returned by the filter screen. Every change of sort or filter resets curpage to 1, so the
 * callback replaces the list, while load-more raises curpage and appends. The icon button switches
 * the same adapter between a one-column list and a two-column grid.
 */
package com.valrilor.etshop.model.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.home.adapter.ListDropDownAdapter;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.activity.GoodsFilterActivity;
import com.valrilor.etshop.model.order.adapter.StoreAllGoodsAdapter;
import com.valrilor.etshop.model.order.bean.StoreAllGoodsBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.PopupWindowHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopCardGoodsAllFragment extends BaseFragment {


    /**
     * Used both as the argument key in newInstance and as the request parameter name in
     * getAllGoods.
     */
    public static final String STORE_ID = "store_id";
    private String store_id;

    TextView tvSorting;
    TextView tvSales;
    TextView tvFilter;
    ImageView ivMore;
    RecyclerView rvShopCardAllgoods;
    /**
     * The position in this array becomes type, so index 2 (price low to high) is sent as
     * sort=price-asc and index 0 sends no sort at all.
     */
    private String[] sortNames = {"综合排序", "价格从高到低", "价格从低到高", "人气排序"};
    private ListView sortList;
    private PopupWindowHelper popupWindowHelper;
    private ListDropDownAdapter listDropDownAdapter;
    private StoreAllGoodsBean storeAllGoodsBean;
    private StoreAllGoodsAdapter allGoodsAdapter;
    private int curpage = 1;
    /**
     * 0 = no sort, 1 = price-desc, 2 = price-asc, 3 = view-desc, 4 = sale-desc, 5 = price range;
     * any other value adds nothing to the request.
     */
    private int type = 0;
    /**
     * Set only from the filter screen's result and sent only while type is 5; a later sort choice
     * keeps them, so the filter screen opens with them again.
     */
    private String minPrice;
    private String maxPrice;
    public static final int REQUESTCODE = 1007;


    public static ShopCardGoodsAllFragment newInstance(String store_id) {

        Bundle args = new Bundle();
        args.putString(STORE_ID, store_id);
        ShopCardGoodsAllFragment fragment = new ShopCardGoodsAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopcard_second;
    }

    @Override
    public void setupViews(View view) {
        // getArguments is only non-null when the fragment was created through newInstance.
        store_id = getArguments().getString(STORE_ID);
        initSortPop();
        initData();
        initListener();
    }

    private void initListener() {
        allGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情

                Bundle bundle = new Bundle();
                bundle.putString("goods_id", allGoodsAdapter.getData().get(position).getGoods_id() + "");
                openActivity(GoodDetailActivity.class, bundle);


            }
        });
        allGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Unlike the refund list, the next page is requested immediately, with no delay.
                curpage++;
                getAllGoods();
            }
        }, rvShopCardAllgoods);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read here as well because this may run before setupViews, and getAllGoods needs
        // store_id.
        store_id = getArguments().getString(STORE_ID);
        if (isVisibleToUser) {
            if (allGoodsAdapter == null || allGoodsAdapter.getData().size() == 0) {
                getAllGoods();
            }

        }
    }

    private void initSortPop() {
        sortList = new ListView(getActivity());
        popupWindowHelper = new PopupWindowHelper(sortList);
        listDropDownAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(sortNames));
        sortList.setAdapter(listDropDownAdapter);
    }

    private void initData() {

        allGoodsAdapter = new StoreAllGoodsAdapter(new ArrayList<StoreAllGoodsBean.DataBean.GoodsListBean>());
        // Starts as a one-column list; the iv_more button swaps this layout manager.
        rvShopCardAllgoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvShopCardAllgoods.setAdapter(allGoodsAdapter);
    }


    private void getAllGoods() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("store_id", store_id);
        stringObjectMap.put("curpage", curpage);
        // The page size is sent as the string "20", while the load-more check in the callback
        // treats 10 or more items as a full page.
        stringObjectMap.put("page", "20");
        // Sort and price filter are exclusive per request: type 5 sends price_from and price_to
        // but no sort, and any sort type sends no price bounds.
        switch (type) {
            case 1:
                stringObjectMap.put("sort", "price-desc");
                break;
            case 2:
                stringObjectMap.put("sort", "price-asc");
                break;
            case 3:
                stringObjectMap.put("sort", "view-desc");
                break;
            case 4:
                stringObjectMap.put("sort", "sale-desc");
                break;
            case 5:
                stringObjectMap.put("price_from", minPrice);
                stringObjectMap.put("price_to", maxPrice);
                break;
        }

        HttpHelper.getInstance().request("https://api.shopapp.example/api/store_goods", stringObjectMap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        storeAllGoodsBean = GsonUtil.GsonToObject(response, StoreAllGoodsBean.class);
                        if (curpage == 1) {

                            // Page 1 replaces the list; an empty or null list shows the shared
                            // empty view with store-specific texts and hides its button.
                            allGoodsAdapter.setNewData(storeAllGoodsBean.getData().getGoods_list());
                            if (storeAllGoodsBean.getData().getGoods_list() == null || storeAllGoodsBean.getData().getGoods_list().size() == 0) {
                                allGoodsAdapter.setEmptyView(getEmptyView());
                                tvEmptyContent.setText("去其他店铺看看吧");
                                tvEmptyTitle.setText("这个店铺的商品没有了！");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        } else {
                            allGoodsAdapter.addData(storeAllGoodsBean.getData().getGoods_list());
                            allGoodsAdapter.loadMoreComplete();
                        }

                        // 20 items enables load-more for the next page, and 9 items disables it.
                        if (storeAllGoodsBean != null && storeAllGoodsBean.getData().getGoods_list().size() >= 10) {
                            allGoodsAdapter.setEnableLoadMore(true);
                        } else {
                            allGoodsAdapter.setEnableLoadMore(false);                        }


                    } else {
                        // An error code goes to failed() with no message shown to the user.
                        failed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    failed();
                }
            }

            @Override
            public void onFailure(String response) {
                failed();
            }

            @Override
            public void onError(String response) {
                failed();
            }
        });
    }

    /**
     * A later page that failed steps curpage back, so the load-more footer asks for the same page
     * again when tapped.
     */
    private void failed() {
        // A failed page 1 changes nothing, so the previous list stays on screen.
        if (curpage > 1) {
            curpage--;
            allGoodsAdapter.loadMoreFail();
        }
    }

    /**
     * Called by ShopCardGoodsAllFragment_ViewBinding for the four clickable header views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sorting:
                tvSorting.setTextColor(getResources().getColor(R.color.red));
                tvSales.setTextColor(getResources().getColor(R.color.black));
                showSortPop();
                break;
            case R.id.tv_sales:
                // The sales tab resets the sort popup to its first entry, so the label and the
                // checked item match a request that now sorts by sales (type 4).
                tvSorting.setText("综合排序");
                listDropDownAdapter.setCheckItem(0);
                tvSales.setTextColor(getResources().getColor(R.color.red));
                tvSorting.setTextColor(getResources().getColor(R.color.black));
                curpage = 1;
                type = 4;
                getAllGoods();
                break;
            case R.id.tv_filter:
                //筛选

                Intent intent = new Intent(getActivity(), GoodsFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("minPrice", minPrice);
                bundle.putString("maxPrice", maxPrice);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE);

                break;
            case R.id.iv_more:
                // Toggling only happens when goods are loaded; adapter type 0 becomes a two-column
                // grid with type 1, and back again.
                if (allGoodsAdapter != null && allGoodsAdapter.getData().size() > 0) {
                    if (allGoodsAdapter.getType() == 0) {
                        ivMore.setImageResource(R.drawable.qiehuan_grid);
                        rvShopCardAllgoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        // The adapter is set again after the layout manager changes, so its items
                        // are laid out with the new layout manager.
                        rvShopCardAllgoods.setAdapter(allGoodsAdapter);
                        allGoodsAdapter.setType(1);

                    } else {
                        ivMore.setImageResource(R.drawable.qiehuan_list);
                        rvShopCardAllgoods.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvShopCardAllgoods.setAdapter(allGoodsAdapter);
                        allGoodsAdapter.setType(0);
                    }
                }


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when data comes back for REQUESTCODE: both bounds empty clears the filter (type 0),
        // while min "50" with max "" gives type 5 and sends price_from=50 and price_to="".
        if (requestCode == REQUESTCODE && data != null) {
            minPrice = data.getStringExtra("minPrice");
            maxPrice = data.getStringExtra("maxPrice");
            curpage = 1;
            if (TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(minPrice)) {
                type = 0;
                getAllGoods();
            } else {
                type = 5;
                getAllGoods();
            }

        }
    }

    private void showSortPop() {
        // Acts as a toggle: a second tap on the sort label closes the popup instead of reopening
        // it.
        if (popupWindowHelper != null && popupWindowHelper.isShowing()) {
            popupWindowHelper.dismiss();
        } else {
            if (popupWindowHelper != null) {
                popupWindowHelper.showAsDropDown(tvSorting);
                // The item listener is set again each time the popup opens; a choice updates the
                // label and check mark, closes the popup, and reloads page 1 with type equal to
                // the chosen position.
                sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showToastShort(position + "");
                        tvSorting.setText(listDropDownAdapter.getItem(position).toString());
                        listDropDownAdapter.setCheckItem(position);
                        popupWindowHelper.dismiss();
                        curpage = 1;
                        type = position;
                        getAllGoods();

                    }
                });
            }
        }
    }
}
