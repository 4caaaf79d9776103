/*
 * Lists the goods of one store, found by keyword and/or a store category read from the launching
 * intent, and lets the user change the sort, sort by sales, filter by a price range and switch
 * between a list and a two-column grid. Sort, sales and price-filter choices set the shared
 * curpage and type fields and then call getAllGoods. getAllGoods builds the request from store_id,
 * keyword, stc_id, type and the price bounds, and loads the parsed goods into allGoodsAdapter.
 * initData must build the sort popup and adapter before any click reaches the sort handlers. The
 * price bounds come back from GoodsFilterActivity through onActivityResult.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.home.adapter.ListDropDownAdapter;
import com.valrilor.etshop.model.order.activity.GoodsFilterActivity;
import com.valrilor.etshop.model.order.adapter.StoreAllGoodsAdapter;
import com.valrilor.etshop.model.order.bean.StoreAllGoodsBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.widght.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;

public class StoreGoodsSearchResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_searchEditText)
    ClearEditText etSearchEditText;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_sorting)
    TextView tvSorting;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_shop_card_allgoods)
    RecyclerView rvShopCardAllgoods;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private String store_id;
    /**
     * Extra keys a caller must use to pass store_id, keyword and stc_id; initView reads them back
     * with the same keys.
     */
    public static final String STORE_ID = "store_id";
    public static final String KEYWORD = "keyword";
    public static final String STC_ID = "stc_id";
    /**
     * keyword starts as the intent extra and is replaced by any non-blank search input; a null or
     * empty keyword or stc_id is left out of the request.
     */
    private String keyword;
    private String stc_id;

    private PopupWindowHelper popupWindowHelper;
    /**
     * Request code for GoodsFilterActivity; onActivityResult acts only on results that carry this
     * code and non-null data.
     */
    public static final int REQUESTCODE = 1007;
    /**
     * Popup labels; the picked list position is used directly as type, so this order must match
     * cases 0 to 3 of the switch in getAllGoods.
     */
    private String[] sortNames = new String[]{
            "综合排序",
            "价格从高到低",
            "价格从低到高",
            "人气排序",
    };
    private ListView sortList;
    private ListDropDownAdapter listDropDownAdapter;
    private StoreAllGoodsAdapter allGoodsAdapter;
    /**
     * Page sent to the server; a response for page 1 replaces the adapter data, and a response for
     * a higher page is appended to it.
     */
    private int curpage = 1;
    private StoreAllGoodsBean storeAllGoodsBean;
    /**
     * Price bounds from the filter screen; they are passed back to it as its starting values and
     * are sent to the server only while type is 5.
     */
    private String minPrice;
    private String maxPrice;
    private int type = 0;//综合排序（0），价格从高到低（1），价格从低到高（2），人气排序（3），销量降序（4） ,价格区间（5）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_goods_search_result;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            store_id = getIntent().getStringExtra(STORE_ID);
            keyword = getIntent().getStringExtra(KEYWORD);
            stc_id = getIntent().getStringExtra(STC_ID);
        }

    }

    @Override
    protected void initListener() {


    }

    /**
     * Single click handler for the six clickable views; the binding class routes each click here
     * and the switch picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_search: {
                String input = etSearchEditText.getText().toString().trim();
                // Blank input leaves keyword and the list as they are; a new keyword is searched
                // with the current type, page and price bounds.
                if (!TextUtils.isEmpty(input)) {
                    keyword = input;
                    //搜索店铺内商品
                    getAllGoods();
                }

                break;
            }
            case R.id.tv_sorting: {
                // Only highlights the label and opens or closes the popup; no request is made
                // until an item is picked in showSortPop.
                tvSorting.setTextColor(this.getResources().getColor(R.color.red));
                tvSales.setTextColor(this.getResources().getColor(R.color.black));
                showSortPop();
                break;
            }
            case R.id.tv_sales: {
                // Sales sort replaces the popup choice, so the label and the checked item go back
                // to the first entry before type 4 is requested from page 1.
                tvSorting.setText("综合排序");
                listDropDownAdapter.setCheckItem(0);
                tvSales.setTextColor(this.getResources().getColor(R.color.red));
                tvSorting.setTextColor(this.getResources().getColor(R.color.black));
                curpage = 1;
                type = 4;
                getAllGoods();
                break;
            }
            case R.id.tv_filter: {
                Intent intent = new Intent(StoreGoodsSearchResultActivity.this, GoodsFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("minPrice", minPrice);
                bundle.putString("maxPrice", maxPrice);
                intent.putExtras(bundle);
                // The current bounds go to the filter screen so it can show them; its result
                // arrives in onActivityResult.
                startActivityForResult(intent, REQUESTCODE);
                break;
            }
            case R.id.iv_more: {
                // Nothing happens while the list is empty. With adapter type 0 the view switches
                // to a two-column grid and the adapter is set to type 1; any other type switches
                // back to a single-column list and type 0. The adapter is attached again after
                // each change of layout manager.
                if (allGoodsAdapter != null && allGoodsAdapter.getData().size() > 0) {
                    if (allGoodsAdapter.getType() == 0) {
                        ivMore.setImageResource(R.drawable.qiehuan_grid);
                        rvShopCardAllgoods.setLayoutManager(new GridLayoutManager(this, 2));
                        rvShopCardAllgoods.setAdapter(allGoodsAdapter);
                        allGoodsAdapter.setType(1);
                    } else {
                        ivMore.setImageResource(R.drawable.qiehuan_list);
                        rvShopCardAllgoods.setLayoutManager(new LinearLayoutManager(this));
                        rvShopCardAllgoods.setAdapter(allGoodsAdapter);
                        allGoodsAdapter.setType(0);
                    }
                }
                break;
            }
        }
    }


    @Override
    protected void initData() {
        // Must run before any sort click, since tv_sales and showSortPop use listDropDownAdapter
        // and the popup.
        initSortPop();
        allGoodsAdapter = new StoreAllGoodsAdapter(new ArrayList<>());
        rvShopCardAllgoods.setLayoutManager(new LinearLayoutManager(this));
        rvShopCardAllgoods.setAdapter(allGoodsAdapter);

        // Loads the first page when the adapter holds no goods, as is the case with the empty list
        // it was just given.
        if (allGoodsAdapter == null || allGoodsAdapter.getData().size() == 0) {
            getAllGoods();
        }
    }

    private void getAllGoods() {
        // The dialog is shown and dismissed only while the activity is not finishing; each of the
        // three callbacks dismisses it.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", store_id);
        map.put("curpage", curpage);
        map.put("page", "20");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(stc_id)) {
            map.put("stc_id", stc_id);
        }
        // Type 0 adds no sort key and leaves the order to the server. Type 5 sends the price
        // bounds instead of a sort key, so a sort and a price filter never go out in the same
        // request.
        switch (type) {
            case 0:
                break;
            case 1:
                map.put("sort", "price-desc");
                break;
            case 2:
                map.put("sort", "price-asc");
                break;
            case 3:
                map.put("sort", "view-desc");
                break;
            case 4:
                map.put("sort", "sale-desc");
                break;
            case 5:
                map.put("price_from", minPrice);
                map.put("price_to", maxPrice);
                break;
        }
        HttpHelper.getInstance().request("https://appapi.shop.example/api/store_goods", map,
                new HttpHelper.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errcode = jsonObject.getInt("errcode");
                            // A non-zero errcode or any parse exception leaves the list unchanged;
                            // the exception is only printed.
                            if (errcode == 0) {
                                storeAllGoodsBean = GsonUtil.GsonToObject(result, StoreAllGoodsBean.class);
                                // Page 1 replaces the data, and a null or empty goods list then
                                // shows the empty view with store-specific text and its button
                                // hidden.
                                if (curpage == 1) {
                                    allGoodsAdapter.setNewData(storeAllGoodsBean.getData().getGoods_list());
                                    if (storeAllGoodsBean.getData().getGoods_list() == null || storeAllGoodsBean.getData().getGoods_list().size() == 0) {
                                        allGoodsAdapter.setEmptyView(getEmptyView());
                                        tvEmptyContent.setText("去其他店铺看看吧");
                                        tvEmptyTitle.setText("这个店铺没有这种商品！");
                                        btnLookingAround.setVisibility(View.GONE);
                                    }
                                } else if (curpage > 1) {
                                    allGoodsAdapter.addData(storeAllGoodsBean.getData().getGoods_list());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(String failure) {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Builds the popup around a plain ListView filled with sortNames; the item click listener is
     * attached later, in showSortPop.
     */
    private void initSortPop() {

        sortList = new ListView(this);
        popupWindowHelper = new PopupWindowHelper(sortList);
        listDropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(sortNames));
        sortList.setAdapter(listDropDownAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. Two empty bounds go back to type
        // 0. Otherwise type 5 sends both values, so minPrice "10" with an empty maxPrice sends
        // price_from 10 and an empty price_to.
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
        // A second click on the sort label closes an open popup instead of opening it again.
        if (popupWindowHelper != null && popupWindowHelper.isShowing()) {
            popupWindowHelper.dismiss();
        } else {
            if (popupWindowHelper != null) {

                popupWindowHelper.showAsDropDown(tvSorting);
                // The listener is attached again on each open, and the picked position becomes
                // type directly (see sortNames).
                sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // For example, picking position 2 shows the third label, checks that item,
                        // closes the popup and requests type 2, which getAllGoods sends as sort
                        // price-asc, starting from page 1.
                        tvSorting.setText(listDropDownAdapter.getItem(position).toString());
                        listDropDownAdapter.setCheckItem(position);
                        popupWindowHelper.dismiss();
                        curpage=1;
                        type = position;
                        getAllGoods();

                    }
                });
            }
        }
    }
}
