/*
 * Shows one store's goods categories as a grouped list and opens the store search result screen
 * for a chosen category, the typed keyword, or all goods. On start it reads store_id from the
 * intent and sets up the category adapter. It then requests a token and, only after that succeeds,
 * posts the token and store_id to the category endpoint. The flat category reply is folded into
 * level-1 entries that each carry the lower-level entries following them, and that list goes to
 * the adapter. Each opening of the result screen passes store_id, plus stc_id or keyword where one
 * applies.
 */
package com.valrilor.etshop.model.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.adapter.StoreGoodsLevelAdapter;
import com.valrilor.etshop.model.order.bean.StoreGoodClassBean;
import com.valrilor.etshop.model.order.fragment.StoreGoodsSearchResultActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.widght.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品搜索
 */
public class GoodsSearchActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_edit_text)
    ClearEditText etSearchEditText;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_all_goods)
    TextView tvAllGoods;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.rv_my_level)
    RecyclerView rvMyLevel;
    /**
     * Set by getToken's success callback. getStoreGoodsClass reads the token from it, so the class
     * request must not run before it is set.
     */
    private TokenBean tokenBean;
    private String store_id;
    private StoreGoodClassBean storeGoodClassBean;
    /**
     * Collects the non-level-1 entries that follow the current level-1 entry. A fresh list is made
     * at each level-1 entry, so groups never share a child list.
     */
    private List<StoreGoodClassBean.DataBean.StoreGoodsClassBean> classBeanList = new ArrayList<>();
    /**
     * Index, in the reply list, of the most recent level-1 entry. Children gathered in
     * classBeanList are attached to that entry.
     */
    private int nowPosition;
    /**
     * The grouped result: one element per level-1 entry. It is cleared before each rebuild and
     * then given to the adapter.
     */
    private List<StoreGoodClassBean.DataBean.StoreGoodsClassBean> levelList = new ArrayList<>();
    private StoreGoodsLevelAdapter storeGoodsLevelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // store_id comes only from the launching intent. It stays null if the extra is absent, and
        // is then passed on as null in every request and bundle.
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled once the class reply arrives. initListener uses
        // this field, so it needs initData to have run first.
        storeGoodsLevelAdapter = new StoreGoodsLevelAdapter(new ArrayList<>());
        rvMyLevel.setHasFixedSize(true);
        rvMyLevel.setLayoutManager(new LinearLayoutManager(this));
        rvMyLevel.setAdapter(storeGoodsLevelAdapter);

        // Starts the token-then-categories chain. No categories appear until both requests
        // succeed.
        getToken();
    }

    @Override
    protected void initListener() {
        // A tap on ll_title opens results filtered to that level-1 entry's stc_id. The position is
        // the row index in the adapter's data, which is levelList.
        storeGoodsLevelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_title:
                        Bundle bundle = new Bundle();
                        bundle.putString("store_id", store_id);
                        bundle.putString("stc_id", storeGoodsLevelAdapter.getData().get(position).getStc_id() + "");
                        openActivity(StoreGoodsSearchResultActivity.class,bundle);
                        break;
                }
            }
        });
        // The adapter's own callback hands over an stc_id string directly, so this path does not
        // index the adapter data.
        storeGoodsLevelAdapter.setOnItenClickListener(new StoreGoodsLevelAdapter.OnItenClickListener() {
            @Override
            public void OnClick(int posotion, String stc_id) {
                Bundle bundle = new Bundle();
                bundle.putString("store_id", store_id);
                bundle.putString("stc_id", stc_id);
                openActivity(StoreGoodsSearchResultActivity.class,bundle);
            }
        });
    }

    /**
     * Must run only after tokenBean holds data. A null tokenBean or null data throws here,
     * synchronously, before any request is sent.
     */
    private void getStoreGoodsClass() {
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("store_id", store_id);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/store_goods_class", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String responseStr) {
                // The dialog is dismissed before parsing, so it closes even when the reply is
                // unreadable or errcode is non-zero.
                if (!isFinishing())
                    progressDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(responseStr);
                    int resultCode = result.getInt("errcode");
                    if (resultCode == 0) {
                        // levelList is emptied before the rebuild, so a second reply replaces the
                        // groups rather than appending to them.
                        levelList.clear();
                        storeGoodClassBean = GsonUtil.GsonToObject(responseStr, StoreGoodClassBean.class);
                        // For an empty category list, the loop and setNewData are skipped and the
                        // adapter keeps what it had.
                        if (storeGoodClassBean != null && storeGoodClassBean.getData().getStore_goods_class().size() > 0) {
                            for (int i = 0; i < storeGoodClassBean.getData().getStore_goods_class().size(); i++) {
                                // Walks the flat list once. For example, levels [1,2,2,1,2] give
                                // two groups: entry 0 with entries 1 and 2, and entry 3 with entry
                                // 4. Levels [1,1] give two groups, each with an empty child list.
                                if (storeGoodClassBean.getData().getStore_goods_class().get(i).getLevel() == 1) {
                                    //Level =1的时候，开始初始分类
                                    nowPosition = i;
                                    // A level-1 entry is added to levelList here only if the next
                                    // entry is also level 1, or if it is last. Otherwise it is
                                    // added when its last child is reached.
                                    classBeanList=new ArrayList<StoreGoodClassBean.DataBean.StoreGoodsClassBean>();
                                    if (i < storeGoodClassBean.getData().getStore_goods_class().size() - 1) {
                                        if (storeGoodClassBean.getData().getStore_goods_class().size() >= i + 1) {
                                            //Level =1的时候，如果下一位也是分类
                                            if (storeGoodClassBean.getData().getStore_goods_class().get(i + 1).getLevel() == 1) {
                                                // The new bean is immediately replaced by the list
                                                // element itself. The child list is therefore set on
                                                // the parsed reply object, and levelList holds those
                                                // same objects.
                                                StoreGoodClassBean.DataBean.StoreGoodsClassBean beanTemp = new StoreGoodClassBean.DataBean.StoreGoodsClassBean();
                                                beanTemp = storeGoodClassBean.getData().getStore_goods_class().get(nowPosition);
                                                beanTemp.setStoreGoodsClassBeenList(classBeanList);
                                                levelList.add(beanTemp);
                                            }
                                        }
                                    } else {
                                        StoreGoodClassBean.DataBean.StoreGoodsClassBean beanTemp = new StoreGoodClassBean.DataBean.StoreGoodsClassBean();
                                        beanTemp = storeGoodClassBean.getData().getStore_goods_class().get(nowPosition);
                                        beanTemp.setStoreGoodsClassBeenList(classBeanList);
                                        levelList.add(beanTemp);
                                    }
                                } else {
                                    // Entries that come before the first level-1 entry go into the
                                    // initial field list. If they are added, they attach to the
                                    // element at nowPosition, which is still 0.
                                    classBeanList.add(storeGoodClassBean.getData().getStore_goods_class().get(i));
                                    // A group is closed when the next entry is level 1 or this
                                    // entry is last. This is the only point where a parent with
                                    // children enters levelList.
                                    if (i < storeGoodClassBean.getData().getStore_goods_class().size() - 1) {
                                        if (storeGoodClassBean.getData().getStore_goods_class().size() >= i + 1) {
                                            if (storeGoodClassBean.getData().getStore_goods_class().get(i + 1).getLevel() == 1) {
                                                StoreGoodClassBean.DataBean.StoreGoodsClassBean beanTemp = new StoreGoodClassBean.DataBean.StoreGoodsClassBean();
                                                beanTemp = storeGoodClassBean.getData().getStore_goods_class().get(nowPosition);
                                                beanTemp.setStoreGoodsClassBeenList(classBeanList);
                                                levelList.add(beanTemp);
                                            }
                                        }
                                    } else {
                                        StoreGoodClassBean.DataBean.StoreGoodsClassBean beanTemp = new StoreGoodClassBean.DataBean.StoreGoodsClassBean();
                                        beanTemp = storeGoodClassBean.getData().getStore_goods_class().get(nowPosition);
                                        beanTemp.setStoreGoodsClassBeenList(classBeanList);
                                        levelList.add(beanTemp);
                                    }
                                }
                            }
                            // Only reached when the reply has at least one class. The adapter is
                            // given levelList itself, not a copy.
                            storeGoodsLevelAdapter.setNewData(levelList);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure leaves levelList as cleared or partly rebuilt, and the
                    // adapter is not updated in this call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }

            @Override
            public void onError(String errorStr) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Callers rely on this being the only entry point to getStoreGoodsClass. The dialog shown here
     * is expected to be dismissed by one of the paths noted below.
     */
    public void getToken() {
        // Shown here and dismissed by the class request's callbacks, or by this request's failure,
        // error, non-zero errcode or unreadable reply.
        if (!isFinishing())
            progressDialog.show();
        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(final String responseStr) {
                try {
                    JSONObject result = new JSONObject(responseStr);
                    int resultCode = result.getInt("errcode");
                    if (resultCode == 0) {
                        // No null check follows. If the parse yields no data, getStoreGoodsClass
                        // throws inside this try, and the catch below hides the dialog.
                        tokenBean = GsonUtil.GsonToObject(responseStr, TokenBean.class);

                        // Chaining the class request here keeps the required order: the token
                        // exists before it is read.
                        getStoreGoodsClass();
                    } else {
                        if (!isFinishing())
                            progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isFinishing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errorStr) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }

            @Override
            public void onError(String errorStr) {
                if (!isFinishing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Search and all-goods open the same result screen with store_id; search also passes the
     * typed word as keyword.
     */
    @OnClick({R.id.iv_back, R.id.tv_all_goods,R.id.tv_search})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_goods:
                bundle.putString("store_id", store_id);
                openActivity(StoreGoodsSearchResultActivity.class,bundle);
                break;
            case R.id.tv_search:
                bundle.putString("store_id", store_id);
                // The keyword is trimmed, so a blank entry is sent as an empty keyword rather than
                // skipped.
                bundle.putString("keyword", etSearchEditText.getText().toString().trim());
                openActivity(StoreGoodsSearchResultActivity.class,bundle);
                break;
        }
    }
}
