/*
 * Lets the user narrow a product search by price range, store type, and at most one brand tag and
 * one version tag, then returns the choices to the screen that started it. initData restores
 * earlier choices from the launching intent. It also builds both tag lists from a JSON attribute
 * list: the first attribute feeds the brand tags and the second feeds the version tags. Tag
 * clicks, the store buttons and the reset action all change the same fields. The filter button
 * checks the prices and returns every field with result code 500 before finishing.
 */
package com.valrilor.etshop.model.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.TagAdapter;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.model.home.bean.SearchGoodsListBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品筛选
 */
public class FilterActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_min_price)
    EditText etMinPrice;
    @BindView(R.id.et_max_price)
    EditText etMaxPrice;
    @BindView(R.id.fl_brand)
    TagFlowLayout flBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.fl_version)
    TagFlowLayout flVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_store_all)
    TextView tvStoreAll;
    @BindView(R.id.tv_store_self)
    TextView tvStoreSelf;
    @BindView(R.id.tv_store_join)
    TextView tvStoreJoin;
    @BindView(R.id.ll_store_type)
    LinearLayout llStoreType;
    @BindView(R.id.btn_filter)
    CardView btnFilter;
    /**
     * Parsed attribute list, kept after initData so the tag click handlers can turn a tapped
     * position into that attribute's pid and the value's vid.
     */
    private List<SearchGoodsListBean.DataBean.ProductAttributeBean> productList;
    private List<String> brandList = new ArrayList<>();
    private List<String> versionList = new ArrayList<>();
    /**
     * Extra keys: initData reads the incoming values under these keys, and the filter button
     * writes its results under the same keys. A caller can therefore pass back the positions and
     * prices it received last time.
     */
    public static final String PRODUCT_ATTRIBUTE = "productAttribute";
    public static final String MINPRICE = "minPrice";//下传入
    public static final String MAXPRICE = "maxPrice";//下传入
    public static final String STORE_TYPE = "storeType";//下传入
    public static final String NOWBRANDPOS = "nowBrandPos";//下传入
    /**
     * Position of the selected brand tag, or -1 when none is selected. It is restored from the
     * intent, toggled by tag clicks, set to -1 by reset, and returned so the same tag can be
     * preselected on the next launch.
     */
    private int nowBrandPos = -1;
    public static final String NOWVERSIONPOS = "nowVersionPos";//下传入
    private int nowVersionPos = -1;
    public static final String BRAND = "brand";//返回数据
    public static final String VERSION = "version";//返回数据

    /**
     * Prices where 0 means no bound. initData leaves the field empty for 0, and the filter button
     * stores 0 for an empty field.
     */
    private int minPrice;
    private int maxPrice;
    private int storeType;
    /**
     * Selected value as the attribute's pid, a colon and the value's vid; for example, pid 3 and
     * vid 17 give "3:17". It is empty after a deselect or reset and null until a tag is tapped.
     */
    private String brand;
    private String version;
    /**
     * Both adapters stay null when their tag list is empty or the attribute string is missing,
     * which is why reset checks them before clearing.
     */
    private TagAdapter<String> brandtagAdapter;
    private TagAdapter<String> versiontagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initView() {
        // The right-hand header text becomes a red reset label; tapping its container is handled
        // by the ll_right case of onViewClicked.
        title.setText("商品筛选");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");
        tvRight.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    protected void initListener() {

    }


    /**
     * Restores prices, store type and tag positions first, so the tag adapters built afterwards
     * can preselect the restored positions.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            String productAttributeStr = getIntent().getStringExtra(PRODUCT_ATTRIBUTE);
            //回填数据
            minPrice = getIntent().getIntExtra(MINPRICE, 0);
            maxPrice = getIntent().getIntExtra(MAXPRICE, 0);
            storeType = getIntent().getIntExtra(STORE_TYPE, 0);
            nowBrandPos = getIntent().getIntExtra(NOWBRANDPOS, -1);
            nowVersionPos = getIntent().getIntExtra(NOWVERSIONPOS, -1);
            // A price of 0, which is also the default when the extra is absent, leaves the field
            // empty so it shows no bound; a minPrice of 50 fills in "50".
            if (minPrice != 0) {
                etMinPrice.setText(minPrice + "");
            }
            if (maxPrice != 0) {
                etMaxPrice.setText(maxPrice + "");
            }
            // Highlights the restored store button; any value other than 1 or 2 highlights the
            // all-stores button and resets storeType to 0.
            setStoreType(storeType);
            // Without an attribute string both tag sections are hidden, and the adapters and
            // productList stay null.
            if (!TextUtils.isEmpty(productAttributeStr)) {
                try {
                    // The sections are shown before parsing, so if parsing or building throws,
                    // they stay visible with whatever tags were set up before the failure.
                    llBrand.setVisibility(View.VISIBLE);
                    llVersion.setVisibility(View.VISIBLE);
                    productList = GsonUtil.getObjectList(productAttributeStr, SearchGoodsListBean.DataBean.ProductAttributeBean.class);
                    // Both lists are emptied before refilling, so the tags reflect only this
                    // attribute string.
                    brandList.clear();
                    versionList.clear();
                    // Only the first two attributes are used: index 0 supplies brand names and
                    // index 1 supplies version names, and null entries are skipped. Tag positions
                    // therefore equal value positions within that attribute, which the click
                    // handlers rely on to look up the vid.
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i) != null) {
                            if (productList.get(i).getValue().size() > 0) {
                                for (SearchGoodsListBean.DataBean.ProductAttributeBean.ValueBean value : productList.get(i).getValue()) {
                                    if (i == 0) {
                                        brandList.add(value.getName());
                                    } else if (i == 1) {
                                        versionList.add(value.getName());
                                    }
                                }
                            }
                        }
                    }
                    if (brandList.size() > 0) {
                        // Each tag is a TextView inflated from the tag layout without being
                        // attached to a parent, then given the selectable background and the
                        // value's name.
                        brandtagAdapter = new TagAdapter<String>(brandList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String name) {
                                TextView tv = (TextView)LayoutInflater.from(FilterActivity.this).inflate(R.layout.layout_flow_tag_bg,
                                        flBrand, false);
                                tv.setBackgroundResource(R.drawable.tag_select);
                                tv.setText(name);
                                return tv;
                            }
                        };
                        flBrand.setAdapter(brandtagAdapter);
                        flBrand.setMaxSelectCount(1);//设置最大选择个数
                        // Preselects the position passed back from an earlier filter; for example,
                        // 2 highlights the third brand tag.
                        if (nowBrandPos != -1) {
                            brandtagAdapter.setSelectedList(nowBrandPos);
                        }
                        flBrand.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                closeInputMethod();
                                // Tapping the selected tag again clears the choice. Any other tag
                                // replaces the choice with its pid:vid string; for example,
                                // tapping position 1 while 0 was selected sets nowBrandPos to 1
                                // and brand to the second value of the first attribute.
                                if (nowBrandPos == position) {
                                    brand = "";
                                    nowBrandPos = -1;
                                } else {
                                    brand = productList.get(0).getPid() + ":" + productList.get(0).getValue().get(position).getVid();
                                    nowBrandPos = position;
                                }

                                return false;
                            }
                        });

                    }
                    // Built the same way as the brand tags, but from the second attribute's
                    // values, with its own selected position and result string.
                    if (versionList.size() > 0) {
                        flVersion.setMaxSelectCount(1);//设置最大选择个数
                        versiontagAdapter = new TagAdapter<String>(versionList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String name) {
                                TextView tv = (TextView)LayoutInflater.from(FilterActivity.this).inflate(R.layout.layout_flow_tag_bg,
                                        flBrand, false);
                                tv.setBackgroundResource(R.drawable.tag_select);
                                tv.setText(name);
                                return tv;
                            }
                        };
                        flVersion.setAdapter(versiontagAdapter);
                        if (nowVersionPos != -1) {
                            versiontagAdapter.setSelectedList(nowVersionPos);
                        }
                        flVersion.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                closeInputMethod();
                                // Same toggle as the brand tags: a repeated tap sets version back
                                // to empty and the position to -1.
                                if (nowVersionPos == position) {
                                    version = "";
                                    nowVersionPos = -1;
                                } else {
                                    version = productList.get(1).getPid() + ":" + productList.get(1).getValue().get(position).getVid();
                                    nowVersionPos = position;
                                }

                                return false;
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure is only printed; tag setup after the failing step is skipped and
                    // the screen stays open.
                    e.printStackTrace();
                }
            } else {
                llBrand.setVisibility(View.GONE);
                llVersion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置店铺类型
     */
    public void setStoreType(int type) {
        // Shows exactly one store button as selected, with the selected background and white text,
        // and resets the other two. For 0 and any unknown value this method also stores 0 in
        // storeType; for 1 and 2 the callers set storeType themselves before calling.
        closeInputMethod();
        switch (type) {
            case 0:
                tvStoreAll.setBackgroundResource(R.drawable.et_bg_cancel);
                tvStoreSelf.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreJoin.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreAll.setTextColor(getResources().getColor(R.color.white));
                tvStoreSelf.setTextColor(getResources().getColor(R.color.textColor));
                tvStoreJoin.setTextColor(getResources().getColor(R.color.textColor));
                storeType = 0;
                break;
            case 1:
                tvStoreAll.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreSelf.setBackgroundResource(R.drawable.et_bg_cancel);
                tvStoreJoin.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreAll.setTextColor(getResources().getColor(R.color.textColor));
                tvStoreSelf.setTextColor(getResources().getColor(R.color.white));
                tvStoreJoin.setTextColor(getResources().getColor(R.color.textColor));
                break;
            case 2:
                tvStoreAll.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreSelf.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreJoin.setBackgroundResource(R.drawable.et_bg_cancel);
                tvStoreAll.setTextColor(getResources().getColor(R.color.textColor));
                tvStoreSelf.setTextColor(getResources().getColor(R.color.textColor));
                tvStoreJoin.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                tvStoreAll.setBackgroundResource(R.drawable.et_bg_cancel);
                tvStoreSelf.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreJoin.setBackgroundResource(R.drawable.et_bg_price_hui);
                tvStoreAll.setTextColor(getResources().getColor(R.color.white));
                tvStoreSelf.setTextColor(getResources().getColor(R.color.textColor));
                tvStoreJoin.setTextColor(getResources().getColor(R.color.textColor));
                storeType = 0;
                break;
        }
    }


    /**
     * Single handler for all six clickable views, chosen by the clicked view's id.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_store_all, R.id.tv_store_self, R.id.tv_store_join, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // Reset clears both prices, selects all stores and drops both tag selections, but
            // keeps the screen open. Nothing is returned until the filter button is pressed.
            case R.id.ll_right:
                //重置
                etMaxPrice.setText("");
                etMinPrice.setText("");
                storeType = 0;
                setStoreType(0);
                // Clearing the adapter's preselected positions and notifying it redraws the tags
                // as unselected.
                if (versiontagAdapter != null && versiontagAdapter.getPreCheckedList() != null) {
                    versiontagAdapter.getPreCheckedList().clear();
                    versiontagAdapter.notifyDataChanged();
                }
                if (brandtagAdapter != null && brandtagAdapter.getPreCheckedList() != null) {
                    brandtagAdapter.getPreCheckedList().clear();
                    brandtagAdapter.notifyDataChanged();
                }
                nowVersionPos = -1;
                nowBrandPos = -1;
                brand = "";
                version = "";
                break;
            // Each store button stores its number (0 all, 1 self, 2 join) and then updates the
            // three buttons' highlighting.
            case R.id.tv_store_all:
                storeType = 0;
                setStoreType(storeType);
                break;
            case R.id.tv_store_self:
                storeType = 1;
                setStoreType(storeType);
                break;
            case R.id.tv_store_join:
                storeType = 2;
                setStoreType(storeType);
                break;
            // Prices are checked before anything is returned. An empty field means 0. A
            // non-numeric one shows a toast and returns early, leaving the screen open with no
            // result set.
            case R.id.btn_filter:
                String maxPriceStr = etMaxPrice.getText().toString().trim();
                String minPriceStr = etMinPrice.getText().toString().trim();

                if (!TextUtils.isEmpty(minPriceStr)) {
                    if (!VerifyUtils.IsNumber(minPriceStr)) {
                        showToastShort("价格请输入数字");
                        return;
                    }
                    minPrice = NumberFormatUtils.getInteger(minPriceStr, 0);
                } else {
                    minPrice = 0;
                }
                if (!TextUtils.isEmpty(maxPriceStr)) {
                    if (!VerifyUtils.IsNumber(maxPriceStr)) {
                        showToastShort("价格请输入数字");
                        return;
                    }
                    maxPrice = NumberFormatUtils.getInteger(maxPriceStr, 0);
                } else {
                    maxPrice = 0;
                }
                // Positions go back together with the id strings, so the caller can pass them in
                // again on the next launch and get the same tags preselected.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt(MINPRICE, minPrice);
                bundle.putInt(MAXPRICE, maxPrice);
                bundle.putInt(STORE_TYPE, storeType);
                bundle.putInt(NOWBRANDPOS, nowBrandPos);
                bundle.putInt(NOWVERSIONPOS, nowVersionPos);
                bundle.putString(BRAND, brand);

                bundle.putString(VERSION, version);
                intent.putExtras(bundle);
                // The caller has to check for result code 500 to read these extras.
                setResult(500, intent);
                finish();
                break;
        }
    }
}
