/*
 * Paged goods search. initView reads the keyword or category id, initData builds the list and the
 * sort drop-down and loads page 1, and every change of sort or filter resets to page 1 through
 * reload. getGoods builds its query from shared state (curpage, type, price range, storeType and
 * the two chosen tag positions). On success it either replaces the list and keeps the attribute
 * groups for FilterActivity, or appends a later page. FilterActivity receives the current filter
 * in its extras and sends the new one back through onActivityResult.
 */
package com.valrilor.etshop.model.home.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.home.adapter.ListDropDownAdapter;
import com.valrilor.etshop.model.home.adapter.SearchGoodAdapter;
import com.valrilor.etshop.model.home.bean.SearchGoodsListBean;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.user.activity.MyFootStepActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.PopupWindowHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索结果: goods of a keyword ("Search_Value") or a category ("Search_c_id") from goods_list,
 * 20 a page, ordered by the sort drop-down or by sales, narrowed by FilterActivity.
 */
public class SearchGoodResultActivity extends BaseActivity {

    public static final String SEARCH_VALUE = "Search_Value";
    public static final String SEARCH_C_ID = "Search_c_id";
    /** Request code for FilterActivity, which answers with result code 500. */
    public static final int REQUESTCODE = 1008;

    RecyclerView rvSearch;
    TextView tvSorting;
    TextView tvSales;
    TextView tvFilter;
    ImageView ivMore;
    ImageView back;
    LinearLayout llLeft;
    TextView title;
    ImageView ivFootStep;
    ImageView ivBackTop;

    /** Position i of the drop-down is sort type i. */
    private String[] sorts = new String[]{"综合排序", "价格从高到低", "价格从低到高", "人气排序"};
    /**
     * Indexed by type: entries 0-3 match sorts, and entry 4, "sale-desc", is used only by the
     * sales button. Entry 0 is never sent, because getGoods adds "sort" only for type > 0.
     */
    private String[] sortKeys = new String[]{"", "price-desc", "price-asc", "view-desc", "sale-desc"};
    private ListView sortList;
    private PopupWindowHelper popupWindowHelper;
    private ListDropDownAdapter listDropDownAdapter;
    private SearchGoodAdapter adapter;

    private String keyword;
    private String cid;
    /**
     * Page to request next, starting at 1; load-more raises it before the request and failed()
     * lowers it back.
     */
    private int curpage = 1;
    /** 0-3 the drop-down entries, 4 sales. */
    private int type = 0;
    /**
     * For minPrice, maxPrice and storeType, 0 means not set, and getGoods leaves a zero out of the
     * query.
     */
    private int minPrice;
    private int maxPrice;
    private int storeType;
    /**
     * Positions of the chosen tag in attribute groups 0 and 1, or -1 for none; they index into
     * productAttribute.
     */
    private int nowBrandPos = -1;
    private int nowVersionPos = -1;
    /**
     * Attribute groups from the first page of the current query; later pages leave it unchanged.
     */
    private List<SearchGoodsListBean.DataBean.ProductAttributeBean> productAttribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good_result;
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra(SEARCH_VALUE);
        cid = getIntent().getStringExtra(SEARCH_C_ID);
        // Without a keyword, as in a category search, the title falls back to 商品列表.
        title.setText(TextUtils.isEmpty(keyword) ? "商品列表" : keyword);
    }

    @Override
    protected void initData() {
        sortList = new ListView(this);
        popupWindowHelper = new PopupWindowHelper(sortList);
        listDropDownAdapter = new ListDropDownAdapter(this, Arrays.asList(sorts));
        sortList.setAdapter(listDropDownAdapter);

        // The adapter starts empty and opens as a list; iv_more switches it to a grid.
        adapter = new SearchGoodAdapter(new ArrayList<SearchGoodsListBean.DataBean.GoodsListBean>());
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        getGoods();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", "" + adapter.getData().get(position).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_search_good_store_name) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", "" + adapter.getData().get(position).getShop_id());
                    openActivity(ShopCardDetailActivity.class, bundle);
                }
            }
        });
        // Load-more is bound to rvSearch; each call asks for the next page, and the success
        // handler turns it off once hasmore is false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curpage++;
                getGoods();
            }
        }, rvSearch);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSorting.setText(sorts[position]);
                listDropDownAdapter.setCheckItem(position);
                popupWindowHelper.dismiss();
                // The drop-down position is used directly as the sort type, 0 to 3.
                type = position;
                reload();
            }
        });
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds in both list
                // and grid mode. The back-to-top button shows as soon as the first row has
                // scrolled out of view.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                ivBackTop.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void reload() {
        // Resetting to 1 makes getGoods replace the list and reread the attribute groups instead
        // of appending.
        curpage = 1;
        getGoods();
    }

    private void getGoods() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("curpage", curpage);
        // "page" carries the page size, 20, while "curpage" carries the page number.
        map.put("page", 20);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if (type > 0) {
            map.put("sort", sortKeys[type]);
        }
        if (minPrice > 0) {
            map.put("price_from", minPrice);
        }
        if (maxPrice > 0) {
            map.put("price_to", maxPrice);
        }
        if (storeType > 0) {
            map.put("owner", storeType);
        }
        // With no tag chosen both halves are empty and pv is just ";", length 1, so it is not
        // sent. With brand pid 3, vid 7 and no version it is "3:7;" and goes out as p_v.
        String pv = attributeValue(0, nowBrandPos) + ";" + attributeValue(1, nowVersionPos);
        if (pv.length() > 1) {
            map.put("p_v", pv);
        }
        HttpHelper.getInstance().request("https://appapi.example/api/goods_list", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A response arriving after the activity closed is dropped before it touches the
                // views.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errcode") != 0) {
                        showToastShort(jsonObject.getString("message"));
                        // A server-side error also stops load-more, so the list does not keep
                        // asking.
                        adapter.setEnableLoadMore(false);
                        return;
                    }
                    SearchGoodsListBean bean = GsonUtil.GsonToObject(result, SearchGoodsListBean.class);
                    List<SearchGoodsListBean.DataBean.GoodsListBean> goods = bean.getData().getGoods_list();
                    // Page 1 replaces the list and takes the new attribute groups, which
                    // FilterActivity then receives; later pages only append.
                    if (curpage == 1) {
                        productAttribute = bean.getData().getProduct_attribute();
                        adapter.setNewData(goods);
                        // An empty first page swaps in the shared empty view with no-results text
                        // and hides its browse button.
                        if (goods == null || goods.size() == 0) {
                            adapter.setEmptyView(getEmptyView());
                            tvEmptyTitle.setText("没有找到相关商品");
                            tvEmptyContent.setText("换个词试试吧");
                            btnLookingAround.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(goods);
                    }
                    adapter.loadMoreComplete();
                    // hasmore false turns load-more off, so the list stops requesting after the
                    // last page.
                    adapter.setEnableLoadMore(bean.getData().isHasmore());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                failed();
            }

            @Override
            public void onError(String msg) {
                failed();
            }
        });
    }

    /**
     * Handles both failure and error: the dialog closes, curpage steps back to the page that last
     * loaded (page 3 failing leaves it at 2), and load-more is switched off.
     */
    private void failed() {
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
        if (curpage > 1) {
            curpage--;
        }
        adapter.setEnableLoadMore(false);
    }

    /** "pid:vid" of the chosen tag in attribute group i, or "" when none is chosen. */
    private String attributeValue(int group, int pos) {
        // Any missing piece yields an empty string: no choice (-1), no groups yet, too few groups,
        // or a position past the group's values. Stale positions therefore cannot index out of
        // range.
        if (pos < 0 || productAttribute == null || productAttribute.size() <= group
                || productAttribute.get(group).getValue().size() <= pos) {
            return "";
        }
        SearchGoodsListBean.DataBean.ProductAttributeBean attribute = productAttribute.get(group);
        // For pid 3 and a chosen value with vid 7 this gives "3:7".
        return attribute.getPid() + ":" + attribute.getValue().get(pos).getVid();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_sorting:
                // Opening the drop-down marks the sort tab red and the sales tab black; type
                // changes only when a row is picked.
                tvSorting.setTextColor(getResources().getColor(R.color.red));
                tvSales.setTextColor(getResources().getColor(R.color.black));
                if (popupWindowHelper.isShowing()) {
                    popupWindowHelper.dismiss();
                } else {
                    popupWindowHelper.showAsDropDown(tvSorting);
                }
                break;
            case R.id.tv_sales:
                // Sales ordering resets the drop-down label and tick to its first entry and uses
                // type 4, an index past the drop-down's four entries that only this button sets.
                tvSorting.setText(sorts[0]);
                listDropDownAdapter.setCheckItem(0);
                tvSales.setTextColor(getResources().getColor(R.color.red));
                tvSorting.setTextColor(getResources().getColor(R.color.black));
                type = 4;
                reload();
                break;
            case R.id.tv_filter: {
                Intent intent = new Intent(this, FilterActivity.class);
                // The attribute groups go as JSON only once a first page has loaded them; the rest
                // of the current filter is always sent, so FilterActivity can show it.
                if (productAttribute != null) {
                    intent.putExtra(FilterActivity.PRODUCT_ATTRIBUTE, GsonUtil.GsonToString(productAttribute));
                }
                intent.putExtra(FilterActivity.MINPRICE, minPrice);
                intent.putExtra(FilterActivity.MAXPRICE, maxPrice);
                intent.putExtra(FilterActivity.STORE_TYPE, storeType);
                intent.putExtra(FilterActivity.NOWBRANDPOS, nowBrandPos);
                intent.putExtra(FilterActivity.NOWVERSIONPOS, nowVersionPos);
                startActivityForResult(intent, REQUESTCODE);
                break;
            }
            case R.id.iv_more:
                // getType 0 is list mode and 1 is grid; the icon, the layout manager and the
                // adapter type are all switched together, and the adapter is set again on the new
                // manager.
                if (adapter.getType() == 0) {
                    ivMore.setImageResource(R.drawable.qiehuan_grid);
                    rvSearch.setLayoutManager(new GridLayoutManager(this, 2));
                    rvSearch.setAdapter(adapter);
                    adapter.setType(1);
                } else {
                    ivMore.setImageResource(R.drawable.qiehuan_list);
                    rvSearch.setLayoutManager(new LinearLayoutManager(this));
                    rvSearch.setAdapter(adapter);
                    adapter.setType(0);
                }
                break;
            case R.id.iv_foot_step:
                openActivity(MyFootStepActivity.class);
                break;
            case R.id.iv_back_top:
                rvSearch.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FilterActivity's result code 500 with data applies. Missing extras fall back to no
        // bound (0) and no tag (-1), and the list reloads from page 1.
        if (requestCode == REQUESTCODE && resultCode == 500 && data != null) {
            minPrice = data.getIntExtra(FilterActivity.MINPRICE, 0);
            maxPrice = data.getIntExtra(FilterActivity.MAXPRICE, 0);
            storeType = data.getIntExtra(FilterActivity.STORE_TYPE, 0);
            nowBrandPos = data.getIntExtra(FilterActivity.NOWBRANDPOS, -1);
            nowVersionPos = data.getIntExtra(FilterActivity.NOWVERSIONPOS, -1);
            reload();
        }
    }
}
