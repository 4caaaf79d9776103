/*
 * Shows the member's favourite goods as a paged two-column grid and keeps the current page in
 * nowPage. Pull-to-refresh and a successful removal reset nowPage to 1, and the adapter's
 * load-more increments it. Each change is followed by getGoodsCollection, which replaces the list
 * for page 1 or appends for later pages, then enables load-more only when a full page came back.
 * Removal fetches a token, then POSTs, then reloads page 1. The Callback base ends the refresh
 * spinner on failure or error, and pageFailed rolls nowPage back after a failed later page.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.user.adapter.GoodsCollectionAdapter;
import com.valrilor.etshop.model.user.bean.GoodsCollectionBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品收藏: the member's favourite goods in two columns, 15 a page (goods_collection_list?NowPage).
 * A tap opens the goods; the delete mark removes it (favorites_add type 1 toggles it off). The right
 * tab switches to the shop collection, as that screen's left tab switches here.
 */
public class GoodsCollectionActivity extends BaseActivity {

    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 15;

    private RecyclerView rvGoods;
    private SmartRefreshLayout refresh;
    private GoodsCollectionAdapter adapter;
    /**
     * 1-based page number sent as NowPage; each request reads it when it is built, so it must be
     * set before getGoodsCollection is called.
     */
    private int nowPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_collection;
    }

    @Override
    protected void initView() {
        rvGoods = findViewById(R.id.rv_goods_collection);
        refresh = findViewById(R.id.refresh);
    }

    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, and initListener attaches its
        // listeners to it, so initData has to run before initListener.
        adapter = new GoodsCollectionAdapter(new ArrayList<>());
        // A span count of 2 gives the two-column grid.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoods.setAdapter(adapter);
        getGoodsCollection();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rb_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndCloseThis(ShopStoreCollectionActivity.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // goods_id is an int in the reply and is passed on as a string extra.
                bundle.putString("goods_id", adapter.getData().get(position).getGoods_id() + "");
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_delete_goods_collection) {
                    // The id is read at tap time, before the dialog opens, so the removal targets
                    // the row that was tapped.
                    final String goodsId = adapter.getData().get(position).getGoods_id() + "";
                    // Removal runs from the dialog's NegativeOnClick callback.
                    new CustomDialog(GoodsCollectionActivity.this).remmoveCollection(GoodsCollectionActivity.this, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            removeCollection(goodsId);
                        }
                    }, null);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting to 1 makes the reply replace the list instead of being appended to it.
                nowPage = 1;
                getGoodsCollection();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; pageFailed undoes this if the page cannot be
                // loaded. For example, nowPage 3 falls back to 2, and the next load-more asks for
                // 3 again.
                nowPage++;
                getGoodsCollection();
            }
        }, rvGoods);
    }

    private void getGoodsCollection() {
        Map<String, Object> params = new HashMap<>();
        params.put("NowPage", nowPage);
        HttpHelper.getInstance().request("https://api.shop.example/api/goods_collection_list", params, new Callback() {
            @Override
            public void onSuccess(String response) {
                // Replies that arrive after the screen has started closing are dropped before any
                // view is touched.
                if (isFinishing()) {
                    return;
                }
                // Ends the spinner on every reply that gets this far, whichever page was
                // requested.
                refresh.finishRefresh();
                GoodsCollectionBean bean = GsonUtil.GsonToObject(response, GoodsCollectionBean.class);
                // A reply that did not parse or had a non-zero errcode shows its message, if it
                // has one, and rolls back only a later page.
                if (bean == null || bean.getErrcode() != 0) {
                    showToastShort(bean == null ? null : bean.getMessage());
                    pageFailed();
                    return;
                }
                List<GoodsCollectionBean.DataBean.ListBean> list = bean.getData().getList();
                // Page 1 replaces the data, so refreshes and post-removal reloads drop rows that
                // no longer exist.
                if (nowPage == 1) {
                    adapter.setNewData(list);
                    if (list == null || list.isEmpty()) {
                        // Only an empty page 1 gets the empty view, with its own title, text and a
                        // button leading back to the main screen.
                        adapter.setEmptyView(getEmptyView());
                        tvEmptyTitle.setText("你的收藏列表还是空的");
                        tvEmptyContent.setText("去收藏一些中意的商品吧");
                        tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                                openActivity(MainActivity.class);
                            }
                        });
                    }
                } else {
                    adapter.addData(list);
                    // Ends the footer's loading state for a later page; page 1 has no pending
                    // footer.
                    adapter.loadMoreComplete();
                }
                // For example, 15 rows keep load-more on, while 9 rows, an empty list or null turn
                // it off and mark the end of the list.
                adapter.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
            }

            @Override
            public void onFailure(String t) {
                // super ends the refresh spinner before the page rollback.
                super.onFailure(t);
                pageFailed();
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                pageFailed();
            }
        });
    }

    /** A failed later page steps back, and its footer asks for it again when tapped. */
    private void pageFailed() {
        // Page 1 has nothing to step back to, so a failed first load only stops the spinner
        // through Callback.
        if (nowPage > 1) {
            nowPage--;
            adapter.loadMoreFail();
        }
    }

    /** Gets a form token, then toggles the goods off the favourites and reloads page 1. */
    private void removeCollection(String goodsId) {
        // The token is fetched first; a missing or failed token reply returns silently and leaves
        // the item in place.
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", new Callback() {
            @Override
            public void onSuccess(String response) {
                TokenBean tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                if (tokenBean == null || tokenBean.getErrcode() != 0) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("type", "1");
                params.put("object_id", goodsId);
                params.put("_token", tokenBean.getData().get_token());
                // member_id falls back to an empty string when none is stored.
                params.put("member_id", SharedPreferencesUtils.getUser(GoodsCollectionActivity.this, "user_member_id", ""));
                HttpHelper.getInstance().requestPost("https://api.shop.example/api/favorites_add", params, new Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // The server's message is toasted whatever the errcode; only errcode 0
                            // triggers the reload.
                            showToastShort(json.getString("message"));
                            if (json.getInt("errcode") == 0) {
                                // Reloading from page 1 replaces the whole list, so the removed
                                // goods disappears and later pages are fetched again through
                                // load-more.
                                nowPage = 1;
                                getGoodsCollection();
                            }
                        } catch (Exception e) {
                            // An unparseable reply is only printed, and the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /** Failures end the refresh spinner (HttpHelper has already toasted them). */
    private abstract class Callback implements HttpHelper.HttpCallBack {
        @Override
        public void onFailure(String t) {
            // Subclasses that override these methods call super first so the spinner still stops.
            refresh.finishRefresh();
        }

        @Override
        public void onError(String e) {
            refresh.finishRefresh();
        }
    }
}
