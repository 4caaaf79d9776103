/*
 * Shows the user's collected shops as a paged list with pull-to-refresh, load-more and removal.
 * initData creates an empty adapter and loads page one through getShopSroreCollection. That method
 * replaces the list for page 1 or appends for later pages, and leaves load-more on only when a
 * page holds at least 15 items. Refresh resets NowPage to 1 and load-more increments it, each
 * after a 500 ms delay, and a failed later page steps NowPage back. Removing a shop first calls
 * getToken; on errcode 0 it calls removeCollection, which posts to favorites_add and reloads from
 * page one when that request succeeds.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.user.adapter.ShopStoreAdapter;
import com.valrilor.etshop.model.user.bean.ShopStoreCollectionBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopStoreCollectionActivity extends BaseActivity {
    LinearLayout llLeft;
    RecyclerView rvShopStore;
    SmartRefreshLayout refreshGShopStore;
    RadioButton rbLeft;
    RadioButton rbRight;
    private ShopStoreAdapter shopStoreAdapter;
    /**
     * 1-based page number sent as "NowPage". It is incremented by load-more, reset to 1 by refresh
     * and after a removal, and decremented when a later page fails.
     */
    private int NowPage=1;
    /**
     * Stays 0 until the first errcode-0-or-not response is parsed in onSuccess. While it is 0,
     * each list request shows the progress dialog. A failure dismisses the dialog but leaves this
     * at 0, so the next request shows it again.
     */
    private int first;
    private ShopStoreCollectionBean shopStoreCollectionBean;
    /**
     * Filled by getToken just before it calls removeCollection, which reads the token from it.
     * Removal therefore has to go through getToken.
     */
    private TokenBean tokenBean;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        customDialog = new CustomDialog(this);
    }

    @Override
    protected void initData() {
        // Starts with an empty list so the RecyclerView has an adapter before the first response.
        // initListener also uses this adapter, so it relies on initData having run first.
        shopStoreAdapter = new ShopStoreAdapter(new ArrayList<>());
        rvShopStore.setLayoutManager(new LinearLayoutManager(this));
        rvShopStore.setAdapter(shopStoreAdapter);
        // NowPage is still 1 here, so this first request takes the replace-list path.
        getShopSroreCollection();

    }
    private void getShopSroreCollection(){
        // The blocking dialog is shown only for the first load. isFinishing keeps it from being
        // shown on a closing activity.
        if(first==0&&!isFinishing()){
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("NowPage",NowPage);
        HttpHelper.getInstance().request("https://api.shop.example/api/shop_collection_list", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    // 如果Activity已经销毁，直接返回，不更新UI
                    return;
                }
                try {
                    // Dismissing the dialog and bumping first means later refreshes and load-mores
                    // run without the blocking dialog.
                    if(first==0&&!isFinishing()){
                        progressDialog.dismiss();
                        first++;
                    }
                    // errcode and message are read from the raw JSON first. The full body is
                    // mapped to ShopStoreCollectionBean only when errcode is 0.
                    JSONObject resonseObject = new JSONObject(response);
                    int errcode = resonseObject.getInt("errcode");
                    String message = resonseObject.getString("message");
                    if(errcode ==0){
                        shopStoreCollectionBean = GsonUtil.GsonToObject(response, ShopStoreCollectionBean.class);
                        if(refreshGShopStore!=null&&refreshGShopStore.isRefreshing()){
                            refreshGShopStore.finishRefresh();
                        }
                        // Page 1 replaces the adapter data; any other page appends. An empty or
                        // null first page swaps in the empty view, whose button posts a
                        // ShowHomeEvent on the RxBus and then opens MainActivity.
                        if(NowPage==1){
                            shopStoreAdapter.setNewData(shopStoreCollectionBean.getData().getList());
                            if(shopStoreCollectionBean.getData().getList()==null||shopStoreCollectionBean.getData().getList().size()==0){
                                shopStoreAdapter.setEmptyView(getEmptyView());
                                tvEmptyContent.setText("去收藏一些中意的店铺吧");
                                tvEmptyTitle.setText("你的收藏列表还是空的");
                                tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxBus.getDefault().post(new ShowHomeEvent("showhome",1));
                                        openActivity(MainActivity.class);
                                    }
                                });
                            }
                        }else{
                            shopStoreAdapter.addData(shopStoreCollectionBean.getData().getList());
                            shopStoreAdapter.loadMoreComplete();
                        }
                        // Fewer than 15 items marks the last page. For example, a 15-item page
                        // leaves load-more on; if the next page returns 4 items, they are appended
                        // and load-more is switched off.
                        if(shopStoreCollectionBean.getData().getList().size()<15){
                            shopStoreAdapter.setEnableLoadMore(false);
                        }else{
                            shopStoreAdapter.setEnableLoadMore(true);
                        }
                    }else{
                        // A non-zero errcode shows the server message and leaves the list as it
                        // was. It ends a refresh, and a failed later page is stepped back and its
                        // footer asks for it again when tapped.
                        if(refreshGShopStore!=null&&refreshGShopStore.isRefreshing()){
                            refreshGShopStore.finishRefresh();
                        }
                        if(NowPage>1){
                            NowPage--;
                            shopStoreAdapter.loadMoreFail();
                        }
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only printed to the stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure dismisses the dialog (first stays 0) and ends the refresh or load-more
                // as a non-zero errcode does.
                if(first==0&&!isFinishing()) {
                    progressDialog.dismiss();
                }
                if(refreshGShopStore!=null&&refreshGShopStore.isRefreshing()){
                    refreshGShopStore.finishRefresh();
                }
                if(NowPage>1){
                    NowPage--;
                    shopStoreAdapter.loadMoreFail();
                }
            }

            // onError takes the same three steps as onFailure.
            @Override
            public void onError(String error) {
                if(first==0&&!isFinishing()) {
                    progressDialog.dismiss();
                }
                if(refreshGShopStore!=null&&refreshGShopStore.isRefreshing()){
                    refreshGShopStore.finishRefresh();
                }
                if(NowPage>1){
                    NowPage--;
                    shopStoreAdapter.loadMoreFail();
                }
            }
        });
    }
    /**
     * The token request is sent with no parameters. id and memberId are only carried through to
     * removeCollection, which runs only when errcode is 0; any other outcome ends the removal
     * without a message.
     */
    public void getToken(String id, String memberId) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resonseObject = new JSONObject(response);
                    int errcode = resonseObject.getInt("errcode");
                    resonseObject.getString("message");
                    if (errcode == 0) {
                        tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                        removeCollection(id,memberId);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
    /**
     * Shows the progress dialog, then posts type "2", the object id, the token from tokenBean and
     * the member id. The server message is toasted whatever the errcode.
     */
    public void removeCollection(String objectId,String memberId){
        if(!isFinishing()){
            progressDialog.show();
        }
        Map<String,Object>params=new HashMap<>();
        params.put("type","2");
        params.put("object_id",objectId);
        params.put("_token",tokenBean.getData().get_token());
        params.put("member_id",memberId);
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/favorites_add", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if(!isFinishing()){
                    progressDialog.dismiss();
                }
                try {
                    JSONObject resonseObject = new JSONObject(response);
                    int errcode = resonseObject.getInt("errcode");
                    String message = resonseObject.getString("message");
                    showToastShort(message);
                    if(errcode==0){
                        // Resetting to page 1 makes the reload replace the list, so the removed
                        // shop disappears. first is normally already 1 by now, so the reload shows
                        // no second dialog.
                        NowPage=1;
                        getShopSroreCollection();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                if(!isFinishing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if(!isFinishing()){
                    progressDialog.dismiss();
                }
            }
        });
    }
    @Override
    protected void initListener() {
        rbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbRight.setChecked(true);
                openActivityAndCloseThis(GoodsCollectionActivity.class);
            }
        });
        shopStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The shop id is sent as a string under "store_id"; concatenating with "" turns a
                // null id into the text "null".
                bundle.putString("store_id",shopStoreAdapter.getData().get(position).getShop_id()+"");
                openActivity(ShopCardDetailActivity.class,bundle);
            }
        });
        shopStoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.iv_delete){
                    // The removal runs from the dialog's negative callback; the positive callback
                    // does nothing.
                    customDialog.remmoveCollection(ShopStoreCollectionActivity.this, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            // position is the one from the tap on iv_delete, and the adapter data
                            // is read again when the dialog is confirmed.
                            getToken(shopStoreAdapter.getData().get(position).getObject_id()+"",shopStoreAdapter.getData().get(position).getMember_id()+"");
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                        }
                    });

                }
            }
        });
        refreshGShopStore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay, the page is reset to 1, so the response takes the
                // replace-list path and finishes the refresh.
                refreshGShopStore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage=1;
                        getShopSroreCollection();

                    }
                }, 500);

            }
        });
        shopStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 500 ms delay, the page is incremented before the request. If that page
                // fails, the callbacks step it back so a retry asks for the same page.
                rvShopStore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage++;
                        getShopSroreCollection();

                    }
                }, 500);

            }
        }, rvShopStore);

    }

    /**
     * Only the ll_left id is handled: it closes the screen. Other ids fall through to the empty
     * default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
        }
    }
}
