/*
 * Shows the goods of one activity in a two-column grid under a header image, loading them page by
 * page with the id passed from ActivityListFragment. initView reads the id; initData builds the
 * adapter and header and asks for page 1. initListener wires pull-to-refresh, load more, item
 * clicks and the back-to-top button. Refresh and load more change nowPage before calling
 * getActList, whose callbacks replace or append goods, switch load more on or off, and roll
 * nowPage back on failure. A progress dialog covers loads until the first success.
 */
package com.valrilor.etshop.model.other.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.event.ShowFindEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.other.adapter.ActivityDetailAdapter;
import com.valrilor.etshop.model.other.bean.ActivityListDetailBean;
import com.valrilor.etshop.model.user.activity.MyFootStepActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityFindDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which ActivityListFragment passes the activity id. initView reads it
     * into act_id, which every request sends.
     */
    public static final String ACT_LIST_ID = "act_id";
    RecyclerView rvActivityDetail;
    SmartRefreshLayout refresh;
    RelativeLayout rlHeaderLeft;
    RelativeLayout rlHeaderCenter;
    RelativeLayout rlHeaderRight;
    ImageView ivBackTop;
    ImageView ivFootStep;
    private ActivityDetailAdapter adapter;
    private String act_id;
    private ActivityListDetailBean activityListDetailBean;
    /**
     * Page number sent with each request. Refresh sets it back to 1, load more raises it by one,
     * and a failed later page lowers it again.
     */
    private int nowPage = 1;
    /**
     * Header image created by getHeadView and reused by every response to show the activity
     * picture.
     */
    private ImageView imageView;
    /**
     * Stays 0 until the first successful response and is raised only once. So the progress dialog
     * is shown for loads up to and including the first success and never after.
     */
    private int first;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // act_id stays null when the intent lacks the extra, and it is sent as is in the request
        // map.
        if (getIntent() != null) {
            act_id = getIntent().getStringExtra(ACT_LIST_ID);
        }
    }

    @Override
    protected void initData() {
        // A two-column grid with the header image as its first row. The header must exist before
        // getActList runs because the response writes into imageView.
        adapter = new ActivityDetailAdapter(new ArrayList<ActivityListDetailBean.DataBean.GoodsListBean>());
        rvActivityDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rvActivityDetail.setAdapter(adapter);
        adapter.addHeaderView(getHeadView());
        getActList();
    }

    private void getActList() {
        if (!this.isFinishing()) {
            if (first == 0) {
                progressDialog.show();
            }
        }
        // The request parameters are the page number, the activity id and a fixed cid value.
        Map<String, Object> map = new HashMap<>();
        map.put("nowPage", nowPage);
        map.put("act_id", act_id);
        map.put("cid", "app");
        HttpHelper.getInstance().request("https://appapi.shop.example/api/act_list", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // A response that arrives once the activity is finishing is dropped before it
                // touches any views.
                if (isFinishing()) {
                    return;
                }

                if (!ActivityFindDetailActivity.this.isFinishing()) {
                    if (first == 0) {
                        first++;
                        progressDialog.dismiss();
                    }
                }

                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // errcode 0 carries a page of goods. errcode 1 shows the message but can still
                    // supply the background picture. Any other code only shows the message.
                    if (errcode == 0) {
                        if (data == null) {
                            return;
                        }
                        activityListDetailBean = GsonUtil.GsonToObject(data, ActivityListDetailBean.class);
                        if (activityListDetailBean != null) {
                            // pic1 is a path appended to the server host before it is loaded into
                            // the header image.
                            new ImageLoaderUtil().loadImage(ActivityFindDetailActivity.this, new ImageLoader.Builder().imgView(imageView).url("https://appapi.shop.example" + activityListDetailBean.getData().getAct_info().getPic1()).build());
                            // Page 1 replaces the list, or shows the empty view when it holds no
                            // goods. Later pages are appended.
                            if (nowPage == 1) {
                                if (activityListDetailBean.getData().getGoods_list().size() > 0) {
                                    adapter.setNewData(activityListDetailBean.getData().getGoods_list());
                                }
                                if (activityListDetailBean.getData().getGoods_list().size() == 0) {
                                    setEmptyView();
                                }
                            } else {
                                adapter.addData(activityListDetailBean.getData().getGoods_list());
                            }
                            adapter.loadMoreComplete();
                            // A page with fewer than 20 goods is taken as the last one and turns
                            // load more off. For example, 20 goods on page 1 keep it on, so page 2
                            // is requested when the footer is reached; if page 2 brings 7 goods,
                            // load more stops.
                            if (activityListDetailBean.getData().getGoods_list().size() < 20) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                    } else if (errcode == 1) {
                        showToastShort(message);
                        //加载活动背景图
                        if (jsonObject.has("data")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject.has("pic1")) {
                                String picUrl = dataObject.getString("pic1");
                                new ImageLoaderUtil().loadImage(ActivityFindDetailActivity.this, new ImageLoader.Builder().imgView(imageView).url("https://appapi.shop.example" + picUrl).build());
                                // The empty view is set only when pic1 is present, so an errcode 1
                                // reply without it changes nothing but the toast.
                                setEmptyView();
                            }
                        }
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String msg) {

                // Failure and error dismiss the dialog only while no response has succeeded yet,
                // matching when it was shown. They end the refresh, and a failed later page is
                // asked for again from its footer.
                if (!ActivityFindDetailActivity.this.isFinishing()) {
                    if (first == 0) {
                        progressDialog.dismiss();
                    }
                }
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
                // Rolling the page back keeps nowPage equal to the last page that loaded. The
                // retry from the footer adds one again and so asks for the same page.
                if (nowPage > 1) {
                    nowPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String msg) {
                if (!ActivityFindDetailActivity.this.isFinishing()) {
                    if (first == 0) {
                        progressDialog.dismiss();
                    }
                }
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
                if (nowPage > 1) {
                    nowPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void setEmptyView() {
        // Keeps the header image visible above the empty view and hides the empty view's button.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("没有找到数商品信息");
        tvEmptyContent.setText("去其他地方看看吧");
        btnLookingAround.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        rvActivityDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check is posted to run after the current scroll callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Show the back-to-top button once the header has scrolled far enough
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        // When any row after the header is the first one showing, the header is
                        // off screen, so the button appears.
                        if (pos > 0) {
                            ivBackTop.setVisibility(View.VISIBLE);
                        } else {
                            View firstVisiableChildView = layoutManager.findViewByPosition(pos);
                            int currentTop = Math.abs(firstVisiableChildView.getTop());
                            int currentDivideHeight = 220;
                            // Scales how far the header has scrolled off, using integer math, so
                            // fixHeight exceeds 220 only once top is past 401 px. For example, a
                            // top of 500 gives 275 and shows the button, 200 gives 110 and hides
                            // it, and 1 gives 0 and hides it.
                            int fixHeight = currentDivideHeight * currentTop / 400;
                            if (fixHeight > currentDivideHeight || fixHeight <= 0) {
                                if (fixHeight <= 0) {
                                    ivBackTop.setVisibility(View.GONE);

                                } else {
                                    ivBackTop.setVisibility(View.VISIBLE);

                                }

                            } else {
                                ivBackTop.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped item's goods id is passed as a String under "goods_id" to
                // GoodDetailActivity.
                bundle.putString("goods_id", ActivityFindDetailActivity.this.adapter.getData().get(position).getGoods_id() + "");
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After 500 ms the page is reset to 1, so the reply replaces the list instead of
                // appending to it.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowPage = 1;
                        getActList();
                    }
                }, 500);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After 500 ms the next page is requested. Its goods are appended, and a page of
                // fewer than 20 ends load more.
                rvActivityDetail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowPage++;
                        getActList();
                    }
                }, 500);
            }
        }, rvActivityDetail);
    }

    /**
     * The header is full screen width and half as tall; for example, 1080 px wide gives 540 px
     * high. It is stored in imageView for the response handlers.
     */
    public View getHeadView() {
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenSizeUtil.getScreenWidth(this), ScreenSizeUtil.getScreenWidth(this) / 2);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return imageView;
    }

    /**
     * Routes clicks by view id. The left header closes this screen, and the right one closes it
     * and posts a ShowFindEvent on RxBus. iv_back_top scrolls back to the first row, and
     * iv_foot_step opens MyFootStepActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_center:
                openActivity(SearchActivity.class);
                break;
            case R.id.rl_header_left:
                finish();
                break;
            case R.id.rl_header_right:
                this.finish();
                RxBus.getDefault().post(new ShowFindEvent("showfind", 1));
                break;
            case R.id.iv_back_top:
                rvActivityDetail.smoothScrollToPosition(0);
                break;
            case R.id.iv_foot_step:
                openActivity(MyFootStepActivity.class);
                break;
        }
    }
}
