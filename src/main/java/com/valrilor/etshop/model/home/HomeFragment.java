/*
 * Builds and drives the shop's home screen: a pull-to-refresh list of recommended goods, topped by
 * an inflated header that holds a banner, a category grid, three single ad images, two six-image
 * groups and a guess-you-like grid. setupViews runs initView, initData and initListener in that
 * order, then fires two requests: one for the home index and one for search keywords. The parsed
 * index response is kept in homeIndexBean. setHeadData renders it, and onClick later reads the
 * same object by fixed list positions to decide where a tapped image leads. Scrolling fades the
 * top bar between transparent and white, and pull-to-refresh re-requests only the index data. The
 * scan entry goes through a camera and storage permission check first.
 */
package com.valrilor.etshop.model.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.LocalImageHolderView;
import com.valrilor.etshop.model.WebViewActivity;
import com.valrilor.etshop.model.ZxingActivity;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.home.activity.SearchGoodResultActivity;
import com.valrilor.etshop.model.home.adapter.HomeAdapter;
import com.valrilor.etshop.model.home.adapter.HomeShopAdapter;
import com.valrilor.etshop.model.home.adapter.HomeYouLikeAdapter;
import com.valrilor.etshop.model.home.bean.HomeIndexBean;
import com.valrilor.etshop.model.home.bean.SearchKeyBean;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.massage.MassageActivity;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.other.activity.ActivityFindDetailActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.valrilor.etshop.widght.NoticeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The fragment is itself the View.OnClickListener for the fifteen header images wired in
 * initListener, so every one of those taps arrives in onClick and is told apart by view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.rl_header_left)
    RelativeLayout rlHeaderLeft;
    @BindView(R.id.rl_header_center)
    RelativeLayout rlHeaderCenter;
    @BindView(R.id.rl_header_right)
    RelativeLayout rlHeaderRight;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    /**
     * Top bar laid over the list: onStateChanged hides it while the list is pulled down, and the
     * scroll listener changes its background alpha and the scan/message icon colours.
     */
    @BindView(R.id.top_home)
    LinearLayout top_home;
    /**
     * Pull-to-refresh container around the goods list; load-more is switched off in initView and
     * over-scroll bounce in initData, so only the header refresh is active.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Not bound by ButterKnife because it lives in the separately inflated header layout;
     * getHeadView assigns it, so it is null until initData has run.
     */
    ConvenientBanner bannerHome;

    /**
     * Full banner image URLs; setHeadData clears and refills this same list on each successful
     * index load, so refreshes replace entries rather than adding to them.
     */
    private List<String> imgs = new ArrayList<>();
    private HomeShopAdapter homeShopAdapter;
    private HomeYouLikeAdapter youLikeAdapter;
    private GridLayoutManager youListGvManagers;
    /**
     * Guess-you-like grid inside the header view; assigned in getHeadView and given its adapter in
     * initData.
     */
    private RecyclerView rvYouList;
    /**
     * Category grid inside the header view; like rvYouList it only exists after getHeadView has
     * run.
     */
    RecyclerView rvShopType;
    /**
     * Back-to-top button; the scroll listener shows it once the list has moved past the header or
     * the bar is fully opaque, and onViewClicked scrolls to position 0 when it is tapped.
     */
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    /**
     * Two-column manager for the main list; the scroll listener casts it to LinearLayoutManager,
     * which works because GridLayoutManager extends that class.
     */
    private GridLayoutManager homeLayoutManager;

    private GridLayoutManager gridLayoutManager;
    private HomeAdapter homeAdapter;
    private CustomDialog customDialog;

    private LinearLayout llHome2One;
    private LinearLayout llHome2Two;
    private ImageView ivHome2One;
    private ImageView ivHome2Two;
    private ImageView ivHome2Three;
    private ImageView ivHome2Four;
    private ImageView ivHome2Five;
    private ImageView ivHome2Six;
    private ImageView ivHomeAdvertisingOne;
    private ImageView ivHomeAdvertisingTwo;
    private LinearLayout llHome3One;
    private LinearLayout llHome3Two;
    private LinearLayout llHome3Three;
    private ImageView ivHome3One;
    private ImageView ivHome3Two;
    private ImageView ivHome3Three;
    private ImageView ivHome3Four;
    private ImageView ivHome3Five;
    private ImageView ivHome3Six;
    private ImageView ivHomeAdvertisingThree;
    TextView tvScan;
    TextView tvmsg;
    /**
     * Last successfully parsed home index response, or null before the first success; setHeadData
     * renders it and onClick ignores all header image taps while it is null.
     */
    private HomeIndexBean homeIndexBean;
    NoticeView noticeview;
    ImageView ivScan;
    ImageView ivMsg;
    /**
     * Search keyword data handed to SearchActivity; while it is null a tap on the search bar does
     * nothing.
     */
    private SearchKeyBean searchKeyBean;

    /**
     * Screen width in pixels, read once in initData and used by setHeadData to size the six-image
     * group rows.
     */
    private int mWidth;

    /**
     * Requests the search keyword list with no parameters. On errcode 0 the whole response body is
     * parsed into searchKeyBean; any other code shows the server message as a toast, and failure
     * or error callbacks toast the string they receive.
     */
    private void getSearchKeyData() {
        HttpHelper.getInstance().request("https://api.mall.example/api/search_key_list", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int errcode = jsonObject.getInt("errcode");
                    // The message is read before errcode is tested, so a success body without a
                    // message field throws here, lands in the catch, and leaves searchKeyBean
                    // unchanged.
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        // The entire response string, not a nested data object, is parsed, so
                        // SearchKeyBean must mirror the top-level JSON shape including errcode and
                        // message.
                        searchKeyBean = GsonUtil.GsonToObject(str, SearchKeyBean.class);
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(String str) {
                showToastShort(str);
            }

            @Override
            public void onError(String str) {
                showToastShort(str);
            }
        });
    }

    /**
     * The order matters: initData inflates the header and creates the three adapters, and
     * initListener then attaches listeners to those adapters and header views; swapping them would
     * dereference null fields.
     */
    @Override
    public void setupViews(View view) {
        initView();
        initData();
        initListener();
        geHomeIndexData();
        getSearchKeyData();
    }


    /**
     * Posts type=1 to the index endpoint. On success with errcode 0 it replaces homeIndexBean and
     * calls setHeadData; every outcome, including error and failure, stops a running refresh
     * animation, so the spinner cannot stay on after a failed reload.
     */
    public void geHomeIndexData() {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "1");
        HttpHelper.getInstance().request("https://api.mall.example/api/index", paramMap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                // refresh is null-checked before use, and finishRefresh is called only while a
                // refresh is running, so the first load at startup leaves the layout alone.
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        // homeIndexBean is replaced only after errcode is 0, so a failed reload
                        // keeps the previous data on screen and usable by onClick.
                        homeIndexBean = GsonUtil.GsonToObject(str, HomeIndexBean.class);


                        // setHeadData runs inside the same try block, so any exception while
                        // rendering (for example a data list shorter than ten entries) is printed
                        // and the rest of the header is left as it was.
                        setHeadData();
                    } else {
                        showToastShort(jsonObject.getString("message"));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(String str) {
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Wires the list adapters, refresh layout, scroll listener and header image clicks. It depends
     * on initData having created homeAdapter, homeShopAdapter, youLikeAdapter and the header
     * views.
     */
    private void initListener() {
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position is used directly against getData(); the adapter's click listener
                // reports data positions, not adapter positions that include the header.
                bundle.putString("goods_id", homeAdapter.getData().get(position).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
        homeShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Category taps pass the item's pic_id under the key Search_c_id, so the search
                // result screen is opened pre-filtered by that value rather than by a goods id.
                bundle.putString("Search_c_id", homeShopAdapter.getData().get(position).getPic_id());
                openActivity(SearchGoodResultActivity.class, bundle);
            }
        });
        youLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", youLikeAdapter.getData().get(position).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });

        // A pull gesture waits 500 ms before re-requesting the index data; the refresh animation
        // is ended later by the request callbacks, not here. Search keywords are not reloaded.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        geHomeIndexData();


                    }
                }, 500);
            }
        });

        // Of all these callbacks only onStateChanged does anything; the others are empty
        // implementations required by the interface.
        refresh.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // The top bar is hidden as soon as the layout enters the pull-down state and shown
                // again only when it returns to None, so it stays hidden through the release and
                // refresh states in between.
                switch (newState) {
                    case None:
                        top_home.setVisibility(View.VISIBLE);
                        break;
                    case PullDownToRefresh://下拉中
                        top_home.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Drives the top bar look from scroll position: past the header it is near-opaque with
        // grey icons, at the top it is transparent with white icons, and in between its alpha
        // follows how far the header has scrolled.
        rvHead.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The work is posted to a Handler on the calling thread's looper, so it runs after
                // the current onScrolled call returns, with the layout manager's positions already
                // settled for that pass.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // Position 0 is the header view added in initData, so any first visible
                        // position above 0 means the header has scrolled fully off screen.
                        if (firstVisiblePosition > 0) {
                            // Alpha 220 matches the top of the scaled range below, so the bar
                            // looks the same as at the end of the gradual fade.
                            top_home.setBackgroundColor(Color.argb(220, 255, 255, 255));
                            ivBackTop.setVisibility(View.VISIBLE);
                            ivScan.setImageResource(R.drawable.saoyisao_32_hui);
                            tvScan.setTextColor(getResources().getColor(R.color.textColor));
                            ivMsg.setImageResource(R.drawable.xiaoxi_32_hui);
                            tvmsg.setTextColor(getResources().getColor(R.color.textColor));
                        } else {
                            //计算透明度
                            int alphaValue = Math.abs(layoutManager.findViewByPosition(firstVisiblePosition).getTop()) * 220 / getHeight();
                            // alphaValue scales how far the header's top has moved above the list
                            // by the top bar height onto 0..220. Example: top = -75 px and bar
                            // height 150 px gives 75 * 220 / 150 = 110, a half-transparent white.
                            // At top = 0 the value is 0 and the next branch applies.
                            if (alphaValue <= 220 && alphaValue > 0) {
                                // The partial-fade branch changes only the background; icons and
                                // text keep whatever colours an earlier branch last set.
                                ivBackTop.setVisibility(View.GONE);
                                top_home.setBackgroundColor(Color.argb(alphaValue, 255, 255, 255));
                            } else if (alphaValue <= 0) {
                                // Fully at the top the bar becomes transparent and the icons
                                // switch to their white variants so they stay visible over the
                                // banner.
                                ivBackTop.setVisibility(View.GONE);
                                top_home.setBackgroundColor(Color.argb(0, 255, 255, 255));

                                ivScan.setImageResource(R.drawable.saoyisao_32_bai);
                                tvScan.setTextColor(getResources().getColor(R.color.white));
                                ivMsg.setImageResource(R.drawable.xiaoxi_32_bai);
                                tvmsg.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                // Values above 220 occur when the header has moved farther than
                                // the bar height; the bar is then fully opaque and uses the grey
                                // icons.
                                ivBackTop.setVisibility(View.VISIBLE);
                                top_home.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                ivScan.setImageResource(R.drawable.saoyisao_32_hui);
                                tvScan.setTextColor(getResources().getColor(R.color.textColor));
                                ivMsg.setImageResource(R.drawable.xiaoxi_32_hui);
                                tvmsg.setTextColor(getResources().getColor(R.color.textColor));
                            }
                        }
                    }
                });
            }
        });
        // All fifteen header images share the fragment's onClick, so adding a new clickable header
        // image needs both a listener here and a case there.
        ivHomeAdvertisingOne.setOnClickListener(this);
        ivHomeAdvertisingTwo.setOnClickListener(this);
        ivHomeAdvertisingThree.setOnClickListener(this);
        ivHome2One.setOnClickListener(this);
        ivHome2Two.setOnClickListener(this);
        ivHome2Three.setOnClickListener(this);
        ivHome2Four.setOnClickListener(this);
        ivHome2Five.setOnClickListener(this);
        ivHome2Six.setOnClickListener(this);
        ivHome3One.setOnClickListener(this);
        ivHome3Two.setOnClickListener(this);
        ivHome3Three.setOnClickListener(this);
        ivHome3Four.setOnClickListener(this);
        ivHome3Five.setOnClickListener(this);
        ivHome3Six.setOnClickListener(this);
    }

    /**
     * Routes a header image tap by looking up the matching entry in homeIndexBean.getData() by
     * fixed position: 2, 3 and 4 hold the three single ads, 5 holds the first six-image group and
     * 7 the second. These positions must match those used in setHeadData.
     */
    @Override
    public void onClick(View view) {
        // Before the first successful index load nothing happens; the Bundle is created fresh per
        // tap so extras never carry over between taps.
        if (homeIndexBean != null) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_home_advertising_one:

                    try {
                        // Single ads only navigate when their pic_url contains act_id; any other
                        // link makes the tap do nothing.
                        if (homeIndexBean.getData().get(2).getHome_1().getPic_url().contains("act_id")) {
                            // The id is the text after the first '='. Example: "detail?act_id=57"
                            // splits into ["detail?act_id", "57"], so act_id 57 is passed. With
                            // several '=' signs only the part between the first and second is
                            // used.
                            String[] split = homeIndexBean.getData().get(2).getHome_1().getPic_url().split("=");
                            // A URL with act_id but nothing after '=' yields a single-element
                            // array and the tap is ignored.
                            if (split.length > 1) {
                                bundle.putString("act_id", "" + split[1]);
                                openActivity(ActivityFindDetailActivity.class, bundle);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.iv_home_advertising_two:
                    try {
                        if (homeIndexBean.getData().get(3).getHome_2().getPic_url().contains("act_id")) {
                            String[] split = homeIndexBean.getData().get(3).getHome_2().getPic_url().split("=");
                            if (split.length > 1) {
                                bundle.putString("act_id", "" + split[1]);
                                openActivity(ActivityFindDetailActivity.class, bundle);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home_advertising_three:
                    try {
                        if (homeIndexBean.getData().get(4).getHome_3().getPic_url().contains("act_id")) {
                            String[] split = homeIndexBean.getData().get(4).getHome_3().getPic_url().split("=");
                            if (split.length > 1) {
                                bundle.putString("act_id", "" + split[1]);
                                openActivity(ActivityFindDetailActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.iv_home2_one:
                    try {
                        // The size test maps the tapped slot to its item: the first slot needs at
                        // least one item, the sixth needs six; a tap on a slot without an item
                        // does nothing.
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 1) {
                            // An empty or null pic_url returns from onClick at once, skipping
                            // navigation entirely.
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(0).getPic_url())) {
                                return;
                            }
                            // goods_id is tested before store_id, so a URL containing both opens
                            // the goods detail screen.
                            if (homeIndexBean.getData().get(5).getHome4().get(0).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(0).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(0).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(0).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                // A pic_url with neither marker is treated as a web page and
                                // passed whole to WebViewActivity under web_url.
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(0).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home2_two:
                    try {
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 2) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(1).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(5).getHome4().get(1).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(1).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(1).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(1).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(1).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home2_three:
                    try {
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 3) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(2).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(5).getHome4().get(2).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(2).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(2).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(2).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(2).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home2_four:
                    try {
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 4) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(3).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(5).getHome4().get(3).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(3).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(3).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(3).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(3).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home2_five:
                    try {
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 5) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(4).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(5).getHome4().get(4).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(4).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(4).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(4).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(4).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home2_six:
                    try {
                        if (homeIndexBean.getData().get(5).getHome4().size() >= 6) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(5).getHome4().get(5).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(5).getHome4().get(5).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(5).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(5).getHome4().get(5).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(5).getHome4().get(5).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(5).getHome4().get(5).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The second six-image group reads from getHome3().getItem() at data position 7,
                // one level deeper than the first group's getHome4() list at position 5, but
                // follows the same goods, store, web routing.
                case R.id.iv_home3_one:
                    try {
                        if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 1) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(0).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home3_two:
                    try {
                        if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 2) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(1).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home3_three:
                    try {
                        if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 3) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(2).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home3_four:
                    try {
                        if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 4) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(3).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_home3_five:
                    try {
                        if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 5) {
                            if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url())) {
                                return;
                            }
                            if (homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url().contains("goods_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("goods_id", "" + split[1]);
                                    openActivity(GoodDetailActivity.class, bundle);
                                }
                            } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url().contains("store_id")) {
                                String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url().split("=");
                                if (split.length > 1) {
                                    bundle.putString("store_id", "" + split[1]);
                                    openActivity(ShopCardDetailActivity.class, bundle);
                                }
                            } else {
                                bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(4).getPic_url());
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Unlike the other image cases this one has no try/catch around it, so an
                // exception here propagates out of onClick instead of being printed.
                case R.id.iv_home3_six:
                    if (homeIndexBean.getData().get(7).getHome3().getItem().size() >= 6) {
                        if (TextUtils.isEmpty(homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url())) {
                            return;
                        }
                        if (homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url().contains("goods_id")) {
                            String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url().split("=");
                            if (split.length > 1) {
                                bundle.putString("goods_id", "" + split[1]);
                                openActivity(GoodDetailActivity.class, bundle);
                            }
                        } else if (homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url().contains("store_id")) {
                            String[] split = homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url().split("=");
                            if (split.length > 1) {
                                bundle.putString("store_id", "" + split[1]);
                                openActivity(ShopCardDetailActivity.class, bundle);
                            }
                        } else {
                            bundle.putString("web_url", homeIndexBean.getData().get(7).getHome3().getItem().get(5).getPic_url());
                            openActivity(WebViewActivity.class, bundle);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the top bar's measured height for the alpha calculation, or 150 when top_home is
     * null; a bar not yet laid out reports 0 here.
     */
    private int getHeight() {
        int height = 150;
        try {
            if (top_home != null) {
                height = top_home.getHeight();
            }
        } catch (Exception e) {

        }
        return height;
    }

    /**
     * Creates the layout managers and adapters and inflates the header. The header must be added
     * to homeAdapter before rvShopType and rvYouList are configured, because those two fields are
     * only assigned inside getHeadView.
     */
    private void initData() {
        //下拉到头无效果
        if (refresh != null) {
            // With bounce off the list stops at its ends instead of springing past them.
            refresh.setEnableOverScrollBounce(false);
        }
        // Stored for setHeadData so row heights can be derived from the screen width without
        // measuring views.
        mWidth = ScreenSizeUtil.getScreenWidth(getActivity());
        // Main goods list and guess-you-like list use two columns, the category grid four.
        homeLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);//列，
        youListGvManagers = new GridLayoutManager(getActivity(), 2);//列，
        rvHead.setLayoutManager(homeLayoutManager);
        homeAdapter = new HomeAdapter(new ArrayList());
        // All adapters start with empty lists; setHeadData later replaces their data with
        // setNewData once the index response arrives.
        homeAdapter.addHeaderView(getHeadView());
        rvHead.setAdapter(homeAdapter);

        rvShopType.setLayoutManager(gridLayoutManager);
        // Fixed size tells RecyclerView that data changes will not alter this grid's own
        // dimensions.
        rvShopType.setHasFixedSize(true);
        homeShopAdapter = new HomeShopAdapter(new ArrayList<>());
        rvShopType.setAdapter(homeShopAdapter);

        rvYouList.setLayoutManager(youListGvManagers);
        rvYouList.setHasFixedSize(true);
        youLikeAdapter = new HomeYouLikeAdapter(new ArrayList<>());
        rvYouList.setAdapter(youLikeAdapter);

    }

    /**
     * Loads a remote image into the given view through the project's ImageLoaderUtil, building a
     * new util and request for every call.
     */
    public void setImgByIvUrl(ImageView ivImg, String urlImg) {
        ImageLoaderUtil util = new ImageLoaderUtil();
        util.loadImage(getActivity(), new ImageLoader.Builder()
                .imgView(ivImg)
                .url(urlImg)
                .build());
    }

    /**
     * Creates the dialog used by the permission flows and turns off load-more, so the refresh
     * layout only supports pull-to-refresh.
     */
    private void initView() {
        customDialog = new CustomDialog(getActivity());
        if (refresh != null) {
            refresh.setEnableLoadmore(false);
            refresh.setEnableAutoLoadmore(false);
        }
    }

    /**
     * Stores the given id in the arguments Bundle under the key id; setArguments must happen
     * before the fragment is attached.
     */
    public static HomeFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders homeIndexBean into the header and lists. It reads data positions 0 to 9 directly, so
     * the response must contain at least ten entries or a lookup throws and rendering stops where
     * it failed.
     */
    private void setHeadData() {

        if (homeIndexBean != null) {
            //轮播图
            List<HomeIndexBean.DataBean.AdvListBean.ItemBean> item = homeIndexBean.getData().get(0).getAdv_list().getItem();
            // A null or empty banner list leaves the banner untouched, neither showing nor hiding
            // it.
            if (item != null && item.size() > 0) {
                bannerHome.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated refreshes from stacking duplicate banner pages.
                imgs.clear();
                for (int i = 0; i < item.size(); i++) {
                    // Each banner path is trimmed and prefixed with the API host, so the server is
                    // expected to send host-relative paths.
                    imgs.add("https://api.mall.example" + item.get(i).getPic_img().trim());
                }
                // Pages turn every 3000 ms; the two drawables are the unselected and selected
                // indicator dots, right-aligned.
                bannerHome.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, imgs)
                        //设置两个点图片作为翻页指示器
                        .setPageIndicator(new int[]{R.drawable.icon_banner_nomal, R.drawable.icon_banner_select})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .startTurning(3000);
                // Looping is enabled only with two or more images, so a single banner image does
                // not scroll onto itself.
                if (imgs.size() > 1) {
                    bannerHome.setCanLoop(true);
                } else {
                    bannerHome.setCanLoop(false);
                }
                // Banner taps are registered but do nothing.
                bannerHome.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {


                    }
                });
            }
            // The category grid shows only when the list exists and has items; otherwise it is
            // hidden.
            if (homeIndexBean.getData().get(1).getCategory_list() != null && homeIndexBean.getData().get(1).getCategory_list().getItem().size() > 0) {
                //指定日期只保留第一个分类
                //获取当前时间
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DATE);
                // Calendar.MONTH is zero-based, so the compared month value is one less than the
                // month number in the logged string.
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                // Example: the fifth day of the third month of a year prints as "5/3/" followed by
                // the year, because one is added to the zero-based month.
                String now = "" + day + "/" + (month + 1) + "/" + year;
                Log.e("zzz", "now:" + now);
                // When the device's year, zero-based month and day match the hard-coded values,
                // the category list is cut down to its first item before display.
                if (year == 2022) {

                    if (month == 4) {
                        if (day == 19 || day == 20) {
                            List<HomeIndexBean.DataBean.CategoryListBean.ItemBeanX> categoryItems = homeIndexBean.getData().get(1).getCategory_list().getItem();
                            // Removal runs from the end down to index 1 so earlier indices stay
                            // valid; it changes the list held inside homeIndexBean itself, and an
                            // empty list stays untouched.
                            for (int i = categoryItems.size() - 1; i >= 1; i--) {
                                categoryItems.remove(i);
                            }
                        }
                    }
                }
                rvShopType.setVisibility(View.VISIBLE);
                // setNewData hands the bean's own list to the adapter, so the trimmed list is what
                // both the grid and later category taps see.
                homeShopAdapter.setNewData(homeIndexBean.getData().get(1).getCategory_list().getItem());
            } else {
                rvShopType.setVisibility(View.GONE);
            }
            //首页推荐商品列表
            if (homeIndexBean.getData().get(9).getHot_goods() != null && homeIndexBean.getData().get(9).getHot_goods().getItem().size() > 0) {
                // The recommended list is replaced only when the new list is non-empty; an empty
                // result keeps whatever goods were shown before.
                homeAdapter.setNewData(homeIndexBean.getData().get(9).getHot_goods().getItem());
            }
            //广告图
            if (homeIndexBean.getData().get(2).getHome_1() != null) {
                // Each ad is shown and loaded when its object exists and hidden otherwise; the
                // same positions 2, 3 and 4 are read again in onClick.
                ivHomeAdvertisingOne.setVisibility(View.VISIBLE);
                setImgByIvUrl(ivHomeAdvertisingOne, "https://api.mall.example" + homeIndexBean.getData().get(2).getHome_1().getPic_img().trim());
            } else {
                ivHomeAdvertisingOne.setVisibility(View.GONE);
            }
            if (homeIndexBean.getData().get(3).getHome_2() != null) {
                ivHomeAdvertisingTwo.setVisibility(View.VISIBLE);
                setImgByIvUrl(ivHomeAdvertisingTwo, "https://api.mall.example" + homeIndexBean.getData().get(3).getHome_2().getPic_img().trim());
            } else {
                ivHomeAdvertisingTwo.setVisibility(View.GONE);
            }
            if (homeIndexBean.getData().get(4).getHome_3() != null) {
                ivHomeAdvertisingThree.setVisibility(View.VISIBLE);
                setImgByIvUrl(ivHomeAdvertisingThree, "https://api.mall.example" + homeIndexBean.getData().get(4).getHome_3().getPic_img().trim());
            } else {
                ivHomeAdvertisingThree.setVisibility(View.GONE);
            }


            //组合六
            //设置它的高度
            ViewGroup.LayoutParams layoutParams = llHome2One.getLayoutParams();
            // The row height is one twelfth of the screen width minus one, integer-divided, times
            // seven. Example: 1080 px gives (1079 / 12) * 7 = 89 * 7 = 623 px.
            layoutParams.height = ((mWidth - 1) / 12) * 7;
            llHome2One.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = llHome2Two.getLayoutParams();
            layoutParams2.height = ((mWidth - 1) / 12) * 7;
            llHome2Two.setLayoutParams(layoutParams2);

            // Each non-null item i becomes visible in ivHome2[i] and gets its image; slots are
            // never hidden here, so one without an item keeps the visibility set by the layout or
            // an earlier load.
            if (homeIndexBean.getData().get(5).getHome4() != null) {
                for (int i = 0; i < homeIndexBean.getData().get(5).getHome4().size(); i++) {
                    if (homeIndexBean.getData().get(5).getHome4().get(i) != null) {
                        // ivHome2 holds six views, so the loop's index maps the first item to the
                        // first image view, and so on in order.
                        ivHome2[i].setVisibility(View.VISIBLE);
                        setImgByIvUrl(ivHome2[i], "https://api.mall.example" + homeIndexBean.getData().get(5).getHome4().get(i).getPic_img().trim());
                    }
                }
            }


            //组合七
            if (homeIndexBean.getData().get(7).getHome3().getItem() != null) {
                // Same rendering for the second image group from position 7. After it, the
                // guess-you-like grid is filled from the goods list at position 8, replacing its
                // data even when that list is empty.
                for (int i = 0; i < homeIndexBean.getData().get(7).getHome3().getItem().size(); i++) {
                    if (homeIndexBean.getData().get(7).getHome3().getItem().get(i) != null) {
                        ivHome3[i].setVisibility(View.VISIBLE);
                        setImgByIvUrl(ivHome3[i], "https://api.mall.example" + homeIndexBean.getData().get(7).getHome3().getItem().get(i).getPic_img().trim());
                    }
                }
            }
            //猜你喜欢
            youLikeAdapter.setNewData(homeIndexBean.getData().get(8).getGoods().getItem());

        }
    }

    /**
     * Lookup arrays that let setHeadData index the six image views of each group by item position;
     * they are filled at the end of getHeadView.
     */
    private ImageView[] ivHome2;
    private ImageView[] ivHome3;

    /**
     * Inflates the header layout and assigns every header view field. It must run before initData
     * configures rvShopType and rvYouList and before initListener attaches click handlers to the
     * images.
     */
    private View getHeadView() {
        View view = View.inflate(getActivity(), R.layout.home_head, null);
        noticeview = view.findViewById(R.id.noticeview);
        bannerHome = view.findViewById(R.id.banner_home);
        rvShopType = view.findViewById(R.id.rv_shop_type);
        llHome2One = view.findViewById(R.id.ll_home2_one);
        llHome2Two = view.findViewById(R.id.ll_home2_two);

        llHome3One = view.findViewById(R.id.ll_home3_one);
        llHome3Two = view.findViewById(R.id.ll_home3_two);
        llHome3Three = view.findViewById(R.id.ll_home3_three);

        ivHomeAdvertisingOne = view.findViewById(R.id.iv_home_advertising_one);
        ivHome2One = view.findViewById(R.id.iv_home2_one);
        ivHome2Two = view.findViewById(R.id.iv_home2_two);
        ivHome2Three = view.findViewById(R.id.iv_home2_three);
        ivHome2Four = view.findViewById(R.id.iv_home2_four);
        ivHome2Five = view.findViewById(R.id.iv_home2_five);
        ivHome2Six = view.findViewById(R.id.iv_home2_six);

        ivHomeAdvertisingTwo = view.findViewById(R.id.iv_home_advertising_two);
        ivHome3One = view.findViewById(R.id.iv_home3_one);
        ivHome3Two = view.findViewById(R.id.iv_home3_two);
        ivHome3Three = view.findViewById(R.id.iv_home3_three);
        ivHome3Four = view.findViewById(R.id.iv_home3_four);
        ivHome3Five = view.findViewById(R.id.iv_home3_five);
        ivHome3Six = view.findViewById(R.id.iv_home3_six);

        ivHomeAdvertisingThree = view.findViewById(R.id.iv_home_advertising_three);

        rvYouList = view.findViewById(R.id.rv_you_list);
        // The arrays are built after all the findViewById calls, so they hold the real views and
        // not nulls.
        ivHome2 = new ImageView[]{ivHome2One, ivHome2Two, ivHome2Three, ivHome2Four, ivHome2Five, ivHome2Six};
        ivHome3 = new ImageView[]{ivHome3One, ivHome3Two, ivHome3Three, ivHome3Four, ivHome3Five, ivHome3Six};
        return view;
    }

    /**
     * Handles the four ButterKnife-bound top bar controls: messages, search, scan and back-to-top.
     */
    @OnClick({R.id.rl_header_right, R.id.rl_header_center, R.id.rl_header_left, R.id.iv_back_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_right://消息
                // Without a login the message button opens the login screen instead of the message
                // list.
                if (SharedPreferencesUtils.isLogin(getActivity())) {
                    openActivity(MassageActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_header_center://搜索框
                // Search opens only after the keyword request has succeeded; before that the tap
                // is silently ignored.
                if (searchKeyBean != null) {
                    Bundle bundle = new Bundle();
                    if (searchKeyBean != null) {
                        bundle.putSerializable("searchKeyBean", searchKeyBean);
                    }
                    openActivity(SearchActivity.class, bundle);
                }
                break;
            case R.id.rl_header_left://扫一扫
                toZxing();
                break;
            case R.id.iv_back_top://返回顶部
                // Smooth scroll to position 0 returns to the header, which also brings the top bar
                // back to its transparent state through the scroll listener.
                rvHead.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Asks for the camera and storage permission groups; when granted it opens the scanner, and
     * when denied it offers the system settings page through the custom dialog.
     */
    private void toZxing() {
        permissionsJudgment(new PermissionCallBack() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {


                openActivity(ZxingActivity.class);

            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // The setting service is created with request code 400 before the dialog is shown,
                // so both dialog buttons can act on it.
                final SettingService settingService = AndPermission.defineSettingDialog(getActivity(), 400);


                if (customDialog != null) {
                    // The message says scanning needs camera and file permissions; cancel calls
                    // settingService.cancel and the positive button calls execute to open the
                    // settings page.
                    customDialog.dialogForPermission(getActivity(), "扫描二维码需要打开相机和文件读写的权限，请在设置中授权！", "取消", "去设置", new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            settingService.cancel();
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            settingService.execute();
                        }
                    });
                }

            }
        }, Permission.CAMERA, Permission.STORAGE);

    }

    /**
     * Requests storage and phone-state permissions and does nothing once granted; what it shows on
     * denial depends on whether any permission was denied permanently and on isToHx.
     */
    private void toHXpermission(boolean isToHx) {
        permissionsJudgment(new PermissionCallBack() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // With no permanently denied permission the settings dialog is always shown.
                if (!AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                    KLog.e("没有不再提示并拒绝的权限222222");
                    showPermissionDialog();
                } else {
                    KLog.e("有不再提示并拒绝的权限222222");
                    // With a permanently denied permission, isToHx true still shows the settings
                    // dialog; false only shows a long toast asking the user to grant permissions
                    // in settings.
                    if (isToHx) {
                        showPermissionDialog();
                    } else {
                        showToastLong("当前应用缺少必要权限，可能会影响您的正常使用。请在设置中授权！");
                    }
                }
            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
    }

    /**
     * Shows the generic missing-permission dialog, wiring cancel and go-to-settings to a setting
     * service created with request code 400; nothing is shown while customDialog is null.
     */
    private void showPermissionDialog() {
        final SettingService settingService = AndPermission.defineSettingDialog(getActivity(), 400);
        if (customDialog != null) {
            customDialog.dialogForPermission(getActivity(), "当前应用缺少必要权限，请在设置中授权！", "取消", "去设置", new CustomDialog.NegativeOnClick() {
                @Override
                public void onNegativeClick() {
                    settingService.cancel();
                }
            }, new CustomDialog.PositiveOnClick() {
                @Override
                public void onPositiveClick() {
                    settingService.execute();
                }
            });
        }

    }

    /**
     * Returns the root layout resource id for this fragment as the override of the base class
     * method.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

}
