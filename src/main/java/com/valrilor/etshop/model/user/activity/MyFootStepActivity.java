/*
 * Shows the logged-in user's browsing history as a paged list of goods, fetched ten at a time from
 * the browse_list endpoint, and lets the user clear it. The page counter curpage and the
 * first-load flag first are shared between getBrowseList and its callbacks. Refresh resets curpage
 * to 1, load-more increments it, and a failed page request rolls it back. Clearing is a
 * two-request chain: a confirmation dialog calls getToken, whose success stores tokenBean and then
 * calls browseClearAll, which posts the token. Tapping a row opens the goods detail screen for
 * that item's goods_id.
 */
package com.valrilor.etshop.model.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.user.adapter.FootStepAdapter;
import com.valrilor.etshop.model.user.bean.MyFootStepBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFootStepActivity extends BaseActivity {

    /**
     * These view fields are filled by MyFootStepActivity_ViewBinding, which also routes clicks on
     * llLeft and llRight to onViewClicked.
     */
    LinearLayout llLeft;
    TextView title;
    RecyclerView rvFootstep;
    SmartRefreshLayout refresh;
    TextView tvRight;
    LinearLayout llRight;
    private FootStepAdapter footStepAdapter;

    private MyFootStepBean myFootStepBean;
    /**
     * Stays 0 until the first successful list response, so the blocking progress dialog appears
     * only for the initial load. After a failed first load it is still 0, and the next request
     * shows the dialog again.
     */
    private int first = 0;//判断是否第一次进来
    /**
     * 1-based page number sent to the server. Refresh, load-more and the failure rollback all
     * change it.
     */
    private int curpage = 1;
    /**
     * Set by getToken's success callback and read by browseClearAll, which must not run before it
     * is set.
     */
    private TokenBean tokenBean;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_foot_step;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        title.setText("我的足迹");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.tv_price_color));
        tvRight.setText("清空");

        customDialog = new CustomDialog(this);
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is created here, so initListener, which registers listeners
        // on it, must run after this method.
        footStepAdapter = new FootStepAdapter(new ArrayList<>());
        rvFootstep.setLayoutManager(new LinearLayoutManager(this));
        rvFootstep.setAdapter(footStepAdapter);

        // A logged-out user gets the empty view and no request is made.
        if (SharedPreferencesUtils.isLogin(this)) {
            getBrowseList();
        } else {
            setEmtpyData();
        }
    }

    private void setEmtpyData() {
        // The empty view is installed first, and its title, content and button are then adjusted;
        // hiding the button leaves the empty state with no action.
        footStepAdapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("暂无您的浏览记录");
        tvEmptyContent.setText("可以去看看那些想要买的");
        btnLookingAround.setVisibility(View.GONE);
    }

    /**
     * 浏览记录列表
     */
    private void getBrowseList() {
        if (!isFinishing()) {
            // Only the first load blocks with a dialog; later pages and pull-to-refresh rely on
            // the list's own indicators.
            if (first == 0) {
                progressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        map.put("curpage", curpage);
        // Page size is 10, and the onSuccess check against 10 items depends on this value.
        map.put("page", 10);

        HttpHelper.getInstance().request("https://appapi.shop.example/api/browse_list", map, new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {

                // Once the activity is finishing, the response is dropped entirely, so neither the
                // dialog nor the adapter is touched.
                if (isFinishing()) return;
                if (!isFinishing()) {
                    if (first == 0) {
                        progressDialog.dismiss();
                        first++;
                    }
                }
                // Ends the pull-to-refresh spinner whatever the outcome; onFailure and onError
                // repeat this step.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }

                try {
                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");
                    String message = object.getString("message");

                    if (errcode == 0) {
                        myFootStepBean = GsonUtil.GsonToObject(result, MyFootStepBean.class);
                        // Page 1 replaces the list (initial load or refresh), while later pages
                        // append and end the adapter's load-more state.
                        if (curpage == 1) {
                            footStepAdapter.setNewData(myFootStepBean.getData().getList());
                            if (myFootStepBean == null || myFootStepBean.getData().getList().size() == 0) {
                                setEmtpyData();
                            }
                        } else {
                            footStepAdapter.addData(myFootStepBean.getData().getList());
                            footStepAdapter.loadMoreComplete();
                        }
                        // A short page marks the end of the history. For example, 7 returned items
                        // disable load-more, while exactly 10 keep it on, and the next scroll to
                        // the end asks for page curpage+1.
                        if (myFootStepBean == null || myFootStepBean.getData().getList().size() < 10) {
                            footStepAdapter.setEnableLoadMore(false);
                        } else {
                            footStepAdapter.setEnableLoadMore(true);
                        }

                    } else {
                        // Rolls the page counter back so the next load-more asks for the same page
                        // again. A failed request for page 3 leaves curpage at 2, and the retry
                        // increments it to 3 again. Page 1 has no load-more state to fail.
                        if (curpage > 1) {
                            curpage--;
                            footStepAdapter.loadMoreFail();
                        }
                        showToastShort(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String result) {

                if (!isFinishing()) {
                    if (first == 0) {
                        progressDialog.dismiss();
                    }
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage--;
                    footStepAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(String result) {

                if (!isFinishing()) {
                    if (first == 0) {
                        progressDialog.dismiss();
                    }
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                if (curpage > 1) {
                    curpage--;
                    footStepAdapter.loadMoreFail();
                }

            }
        });

    }

    /**
     * 获取token
     */
    public void getToken() {

        // The token request is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();

        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");
                    // On a non-zero errcode, or on failure or error, nothing happens: no message
                    // is shown and browseClearAll is not called.
                    if (errcode == 0) {
                        tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                        browseClearAll();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onError(String result) {
            }
        });

    }

    /**
     * 清空浏览记录
     */
    private void browseClearAll() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();

        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        // tokenBean is set here because, in this class, this method is reached only from
        // getToken's success path.
        map.put("_token", tokenBean.getData().get_token());

        // Unlike the list fetch, this is a POST, and it carries the member id and the token just
        // obtained.
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/browse_clearall", map, new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int errcode = object.getInt("errcode");
                    String message = object.getString("message");

                    // The server message is shown whether or not the clear succeeded.
                    showToastShort(message);
                    if (errcode == 0) {

                        // On success the list is emptied locally rather than fetched again.
                        footStepAdapter.setNewData(new ArrayList<>());
                        setEmtpyData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String result) {

                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    @Override
    protected void initListener() {

        footStepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // goods_id is passed as a string, built by concatenating with "" whatever type the
                // bean returns.
                bundle.putString("goods_id", "" + footStepAdapter.getData().get(position).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });

        // paging: the next page when the list's end comes into view (load-more is on after a full page)
        footStepAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                curpage++;
                getBrowseList();
            }
        }, rvFootstep);

        //下拉监听
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload starts 500 ms after the pull. Resetting curpage to 1 makes onSuccess
                // replace the list instead of appending to it.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage = 1;
                        getBrowseList();
                    }
                }, 500);
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Clearing runs only when ButtonUtils.isFastDoubleClick() returns true and the
                // user is logged in; an empty list gets a toast instead of the dialog.
                if (ButtonUtils.isFastDoubleClick() && SharedPreferencesUtils.isLogin(MyFootStepActivity.this)) {
                    if (footStepAdapter == null || footStepAdapter.getData().size() == 0) {
                        showToastShort("您还没有浏览记录");
                        return;
                    }
                    // Confirming the dialog starts the getToken then browseClearAll chain.
                    customDialog.clearAllfootstep(this, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            getToken();
                        }
                    });
                }
                break;
        }

    }
}
