/*
 * Shows one product's detail screen. It reads a goods id from the launching Intent, fetches the
 * product over HTTP, and fills a banner, prices, a rating, a shop block and a related-goods grid
 * from the parsed GoodsDetailBean. A ScrollLayout splits the page into a top section and a lower
 * ViewPager of three fragments; the custom action-bar tabs, the pager and the scroll layout stay
 * in step through the static nowSelectPosition. A bottom popup lets the user pick a colour, a size
 * and a count, and closing it turns those picks into data_str and the summary row, which the
 * add-to-cart and buy-now paths then send. Favourite and cart requests first fetch a fresh token,
 * then continue in the callback chosen by a type code.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.MainViewPagerAdapter;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.GoodsDetailEvent;
import com.valrilor.etshop.event.ShowMyEvent;
import com.valrilor.etshop.event.ShowShopEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivity;
import com.valrilor.etshop.model.order.adapter.GoodsGridAdapter;
import com.valrilor.etshop.model.order.adapter.GoodsImageHolderView;
import com.valrilor.etshop.model.order.adapter.GoodsSelectColorAdapter;
import com.valrilor.etshop.model.order.adapter.GoodsSelectSizeAdapter;
import com.valrilor.etshop.model.order.bean.GoodsDetailBean;
import com.valrilor.etshop.model.order.fragment.GoodDetailFragment;
import com.valrilor.etshop.model.order.fragment.GoodDetailNullFragment;
import com.valrilor.etshop.model.order.fragment.GoodProductEvalListFragment;
import com.valrilor.etshop.model.shop.activity.ShopActivity;
import com.valrilor.etshop.umeng.ShareDialog;
import com.valrilor.etshop.utils.ActivityManage;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.utils.StatusBarUtil;
import com.valrilor.etshop.utils.TimeUtils;
import com.valrilor.etshop.widght.ArgbAnimator;
import com.valrilor.etshop.widght.CustomDialog;
import com.valrilor.etshop.widght.MyGridView;
import com.valrilor.etshop.widght.ScrollLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodDetailActivity extends AppCompatActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate. initView then assigns the first
     * group again with findViewById from the same layout.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_banner)
    ConvenientBanner ivBanner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_tabs)
    ViewPager vpTabs;
    @BindView(R.id.sl_root)
    ScrollLayout slRoot;
    @BindView(R.id.iv_float)
    ImageView ivFloat;
    @BindView(R.id.sv_first)
    NestedScrollView svFirst;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_no_select)
    LinearLayout llNoSelect;
    @BindView(R.id.tv_favorable_rate)
    TextView tvFavorableRate;
    @BindView(R.id.tv_favorable_num)
    TextView tvFavorableNum;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_shop_info_name)
    TextView tvShopInfoName;
    @BindView(R.id.ll_shop_info)
    LinearLayout llShopInfo;
    @BindView(R.id.tv_shop_desc)
    TextView tvShopDesc;
    @BindView(R.id.tv_shop_service)
    TextView tvShopService;
    @BindView(R.id.tv_shop_delivery)
    TextView tvShopDelivery;
    @BindView(R.id.ll_goods_list)
    LinearLayout llGoodsList;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.iv_goods_comment)
    ImageView ivGoodsComment;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_select_size_color)
    TextView tvSelectSizeColor;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;


    /**
     * Pages for vpTabs in this order: placeholder (0), detail (1) and evaluations (2). The indexes
     * match the three action-bar tabs and every setCurrentItem call in this class.
     */
    private List<Fragment> fragments = new ArrayList<>();


    private MainViewPagerAdapter viewPagerAdapter;

    /**
     * Intent extra key under which the caller passes the product id as a String.
     */
    public static final String GOODSID = "goods_id";

    /**
     * Selected spec sent to the cart and order APIs. The popup dismiss listener builds it as
     * 'pid:vid' pairs joined by ';', or as an empty string when nothing is picked. It stays null
     * until the popup has closed at least once.
     */
    private String data_str;

    private GoodDetailFragment goodDetailFragment;
    private GoodDetailNullFragment goodDetailNullFragment;
    private GoodProductEvalListFragment goodProductEvalListFragment;


    /**
     * Id of the product being shown. getGoodDetail sends it on every load, and a tap on a related
     * item in the grid replaces it.
     */
    private String goods_id = "";

    //商品详情数据bean
    private GoodsDetailBean goodsDetailBean;

    private ShareDialog shareDialog;

    private Unbinder unbinder;
    private ArgbAnimator argb;

    private TextView tvGoodsTabOne;
    private TextView tvGoodsTabTwo;
    private TextView tvGoodsTabThree;

    private LinearLayout llGoodsTabOne;
    private LinearLayout llGoodsTabTwo;
    private LinearLayout llGoodsTabThree;
    /**
     * Tab labels indexed 0 to 2 in tab order; setGoodsTabsBg turns exactly one of them red.
     */
    private TextView[] goodsTextViews;

    private View lineGoodsTabOne;
    private View lineGoodsTabTwo;
    private View lineGoodsTabThree;
    /**
     * Underline views, indexed like goodsTextViews so that label i and underline i belong to the
     * same tab.
     */
    private View[] goodsViews;
    /**
     * Index of the selected tab and pager page, 0 to 2. Because it is static, all instances of
     * this activity share one value. The tab clicks, the pager listener and the ScrollLayout
     * listener all write it.
     */
    public static int nowSelectPosition;

    /**
     * Positions chosen in the popup's colour and size lists. Like nowSelectPosition they are
     * static, so they survive popup reopenings. They are reset to 0 only when another product is
     * loaded from the grid.
     */
    public static int nowColorPosition;
    public static int nowSizePosition;

    /**
     * Parsed token response from getToken. favoritesAdd and addCart read its _token, so they may
     * run only after getToken has stored it.
     */
    private TokenBean tokenBean;
    private CustomProgressDialog progressDialog;

    /**
     * Builds the text of the selected-spec row. A new buffer is assigned before each rebuild so
     * earlier picks do not pile up in it.
     */
    private StringBuffer sb = new StringBuffer();
    private StringBuffer sb_Skus = new StringBuffer();

    private GoodsGridAdapter adapter;

    //底部弹出框的控件
    private PopupWindowHelper popupWindowHelper;
    /**
     * Views of the selection popup, reassigned each time showPopSelect inflates a fresh layout.
     */
    ImageView popGoodsImg;
    TextView popGoodsTitle;
    TextView popGoodsPrice;
    TextView popGoodsSaleNum;
    RecyclerView popGvColor;
    RecyclerView popGvSize;
    LinearLayout rlEdit;
    LinearLayout ll_pop;
    TextView ivSub;
    TextView tvCommodityShowNum;
    TextView ivAdd;
    TextView tvPopKefu;
    TextView tvPopStore;
    TextView tvPopAddCard;
    TextView tvPopBuyNow;

    private GoodsSelectColorAdapter colorAdapter;
    private GoodsSelectSizeAdapter sizeAdapter;
    /**
     * Display names and 'pid:vid' ids of the picked colour and size. They are set when the popup
     * closes and cleared when another product is loaded from the grid.
     */
    String colorName;
    String sizeName;
    String colorNameId;
    String sizeNameId;
    /**
     * Count text read from the popup when it closed; it is used only in the summary row.
     */
    String commodityNum = "";
    /**
     * Quantity sent to the cart and order APIs. It starts at 1, and the popup's minus button never
     * takes it below 1.
     */
    int commodityNums = 1;

    /**
     * Entries of the navigation popup from showPopToMain, reassigned on each opening.
     */
    LinearLayout llHome;
    LinearLayout llSearch;
    LinearLayout llShop;
    LinearLayout llMessage;
    LinearLayout llMy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加Activity到堆栈
        ActivityManage.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // initView reads goods_id and builds the action bar. initData then creates the fragments
        // with that id and starts the request, and initListener wires the listeners last.
        initView();
        initData();
        initListener();
    }


    /**
     * 设置ScrollLayout是否禁止父布局拦截触摸事件
     *
     * @param flag 是否禁止拦截
     */
    public void setScrollLayoutNoTouchEvent(boolean flag) {
        // Passes the flag to the ScrollLayout's requestDisallowInterceptTouchEvent. By the
        // ViewGroup contract, true asks its parents not to intercept the current touch stream.
        slRoot.requestDisallowInterceptTouchEvent(flag);
    }

    protected void initView() {
        llBottom = findViewById(R.id.ll_bottom);
        ivBanner = findViewById(R.id.iv_banner);
        toolbar = findViewById(R.id.toolbar);
        vpTabs = findViewById(R.id.vp_tabs);
        slRoot = findViewById(R.id.sl_root);
        ivFloat = findViewById(R.id.iv_float);
        svFirst = findViewById(R.id.sv_first);
        goodsTitle = findViewById(R.id.goods_title);
        tvShopPrice = findViewById(R.id.tv_shop_price);
        tvPrice = findViewById(R.id.tv_price);
        llSelect = findViewById(R.id.ll_select);
        llNoSelect = findViewById(R.id.ll_no_select);
        tvFavorableRate = findViewById(R.id.tv_favorable_rate);
        tvFavorableNum = findViewById(R.id.tv_favorable_num);
        llEvaluation = findViewById(R.id.ll_evaluation);
        tvShopInfoName = findViewById(R.id.tv_shop_info_name);
        llShopInfo = findViewById(R.id.ll_shop_info);
        tvShopDesc = findViewById(R.id.tv_shop_desc);
        tvShopService = findViewById(R.id.tv_shop_service);
        tvShopDelivery = findViewById(R.id.tv_shop_delivery);
        llGoodsList = findViewById(R.id.ll_goods_list);
        gv = findViewById(R.id.gv);
        // getStringExtra yields null when the extra is absent, so goods_id can be null after this
        // line.
        if (getIntent() != null) {
            goods_id = getIntent().getStringExtra(GOODSID);
        }
        // One dialog is reused by favoritesAdd, addCart and getGoodDetail. Each shows it before
        // its request and dismisses it in the callbacks.
        progressDialog = new CustomProgressDialog(this);
        //将状态栏的颜色改变
        StatusBarUtil.setColor(this, getResources().getColor(R.color.c_663333));

        // initActionbar needs toolbar and looks it up itself if the field is still null.
        initActionbar();
    }

    /**
     * 初始化actionbar
     */
    private void initActionbar() {
        // Falls back to a direct lookup in case the bound field is still null.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        //设置去掉actionbar遮住的阴影效果
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));


        // Custom action-bar content holds a back icon, a more icon and three tabs, each tab a
        // label over an underline view.
        View rootView = getLayoutInflater().inflate(R.layout.actionbar_main, null);
        //tab切换项的文字
        tvGoodsTabOne =rootView.findViewById(R.id.tv_goods_tab_one);
        lineGoodsTabOne = rootView.findViewById(R.id.line_goods_tab_one);
        tvGoodsTabTwo =rootView.findViewById(R.id.tv_goods_tab_two);
        lineGoodsTabTwo = rootView.findViewById(R.id.line_goods_tab_two);
        tvGoodsTabThree =rootView.findViewById(R.id.tv_goods_tab_three);
        lineGoodsTabThree = rootView.findViewById(R.id.line_goods_tab_three);


        //tab切换项
        llGoodsTabOne =rootView.findViewById(R.id.ll_goods_tab_one);
        llGoodsTabTwo =rootView.findViewById(R.id.ll_goods_tab_two);
        llGoodsTabThree =rootView.findViewById(R.id.ll_goods_tab_three);

        // These arrays pair each label with its underline by index, and setGoodsTabsBg relies on
        // that pairing.
        goodsTextViews = new TextView[]{tvGoodsTabOne, tvGoodsTabTwo, tvGoodsTabThree};
        goodsViews = new View[]{lineGoodsTabOne, lineGoodsTabTwo, lineGoodsTabThree};

        //记录第一项为选中
        nowSelectPosition = 0;
        //默认选中第一页
        setGoodsTabsBg(0);
        //将actionbar和toolbar关联起来
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the bar built from toolbar only after the
        // setSupportActionBar call above. Setting DISPLAY_SHOW_CUSTOM alone as the display options
        // shows the inflated view in place of the title and the home icon.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(rootView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        rootView.findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // The more icon opens the navigation popup anchored under itself.
        rootView.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //商品详情页面的跳转
                showPopToMain(v);
            }
        });


        // Tab 0 opens the ScrollLayout so the top section is visible. Unlike the other tabs, it
        // does not set the pager page itself.
        llGoodsTabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowSelectPosition = 0;
                setGoodsTabsBg(0);
                slRoot.open();
            }
        });

        // Tab 1 closes the ScrollLayout to reveal the lower pager, then shows the detail page.
        llGoodsTabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowSelectPosition = 1;
                setGoodsTabsBg(1);
                slRoot.close();
                vpTabs.setCurrentItem(1);
            }
        });

        llGoodsTabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tab 2 shows the evaluation page the same way, but the switch runs 100 ms later
                // through postDelayed on the tab view. It therefore executes on the UI thread
                // after the click handler has returned.
                llGoodsTabThree.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowSelectPosition = 2;
                        slRoot.close();
                        setGoodsTabsBg(2);
                        vpTabs.setCurrentItem(2);
                    }
                }, 100);

            }
        });


    }
    /**
     * 设置popu点击后的头部跳转
     *
     * @param v
     */
    private void showPopToMain(View v) {
        // A new popup view is inflated on every call, so the listeners below bind to fresh views
        // each time.
        View popView = View.inflate(this, R.layout.to_main, null);
        llHome = popView.findViewById(R.id.ll_home);
        llSearch = popView.findViewById(R.id.ll_search);
        llShop = popView.findViewById(R.id.ll_shop);
        llMessage = popView.findViewById(R.id.ll_message);
        llMy = popView.findViewById(R.id.ll_my);

        // The 'my' entry is made visible here, whatever visibility the layout gives it.
        llMy.setVisibility(View.VISIBLE);

        // Each entry starts its target and then finishes this screen. finish() does not end the
        // handler, so any event post after it still runs.
        llHome.setOnClickListener(new View.OnClickListener() {
            //跳到首页
            @Override
            public void onClick(View v) {

                //跳到首页
                Intent intent = new Intent(GoodDetailActivity.this, MainActivity.class);

                startActivity(intent);

                finish();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            //跳到搜索
            @Override
            public void onClick(View v) {
                //跳到搜索
                Intent intent = new Intent(GoodDetailActivity.this, SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });

        llShop.setOnClickListener(new View.OnClickListener() {
            //跳到购物车
            @Override
            public void onClick(View v) {

                //跳到购物车
                Intent intent = new Intent(GoodDetailActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

                // Posted after startActivity for any RxBus subscriber. The cart entry sends 0 as
                // the second argument, while the tv_store button and the popup's store button send
                // 1.
                RxBus.getDefault().post(new ShowShopEvent("showshop",0));

            }
        });

        llMy.setOnClickListener(new View.OnClickListener() {
            //跳到我的
            @Override
            public void onClick(View v) {

                //跳到我的
                Intent intent = new Intent(GoodDetailActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                // Same pattern as the cart entry, but it posts a ShowMyEvent.
                RxBus.getDefault().post(new ShowMyEvent("showmy",0));

            }
        });
        // Shown as a drop-down directly under the tapped icon, with no offset.
        PopupWindowHelper mainPopup = new PopupWindowHelper(popView);
        mainPopup.showAsDropDown(v, 0, 0);
    }
    /**
     * 设置导航栏切换
     *
     * @param id
     */
    private void setGoodsTabsBg(int id) {

        // Ignores any id outside 0 to length-1, for example -1 or 3 with three tabs, so the arrays
        // are never indexed out of bounds. All labels are reset and all underlines hidden before
        // the chosen one is marked, which leaves exactly one tab highlighted.
        if (id < 0 || id > goodsTextViews.length - 1) {
            return;
        }
        //首先在全部背景深色处理
        for (TextView goodsTextView : goodsTextViews) {
            goodsTextView.setTextColor(getResources().getColor(R.color.textColor));
        }
        //设置当前点击项变色
        goodsTextViews[id].setTextColor(getResources().getColor(R.color.red));

        //首先隐藏全部
        for (View goodsView : goodsViews) {
            goodsView.setVisibility(View.GONE);
        }
        //将要显示的现实出来
        goodsViews[id].setVisibility(View.VISIBLE);
    }



    protected void initData() {

        //清空集合list
        fragments.clear();
        //商品图文详情fragment
        goodDetailNullFragment=GoodDetailNullFragment.newInstance();
        // The detail and evaluation fragments are created with the goods_id that initView read
        // from the Intent.
        goodDetailFragment = GoodDetailFragment.newInstance(goods_id);
        //商品评价列表
        goodProductEvalListFragment=GoodProductEvalListFragment.newInstance(goods_id);

        //添加到集合
        fragments.add(goodDetailNullFragment);
        // The order of these adds defines the page indexes the tabs and listeners use: 0
        // placeholder, 1 detail, 2 evaluations.
        fragments.add(goodDetailFragment);
        fragments.add(goodProductEvalListFragment);

        viewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);

        //给viewpager绑定数据
        vpTabs.setAdapter(viewPagerAdapter);

        // A limit equal to the page count (3) keeps every page attached, so switching tabs does
        // not rebuild the fragments.
        vpTabs.setOffscreenPageLimit(fragments.size());

        // Colour value 0 is fully transparent in ARGB.
        toolbar.setBackgroundColor(0);

        //请求网络数据
        getData();

    }


    /**
     * Single entry point for loading or reloading the product. The grid click calls it after
     * changing goods_id.
     */
    private void getData() {
        getGoodDetail();
    }


    //获取Token
    public void getToken(final int type, final boolean isToConfirm) {
        // Fetches a token, then continues by type: 0 runs favoritesAdd, 1 runs
        // addCart(isToConfirm), and any other value only stores the token. The follow-up request
        // runs only when errcode is 0. A non-zero errcode, a parse exception, onFailure or onError
        // ends the chain with no message shown.
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://appapi.shop.example/api/getToken";
        HttpHelper.getInstance().request(url, map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {//0成功；
                        // The token is stored before the switch because favoritesAdd and addCart
                        // read tokenBean's _token.
                        tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                        switch (type) {
                            case 0:
                                //收藏/取消收藏
                                favoritesAdd();
                                break;
                            case 1://加入购物车
                                addCart(isToConfirm);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString) {

            }

            @Override
            public void onError(String errorString) {

            }
        });
    }
    //-----------------------------------------收藏相关----------------------------------------------

    //收藏/取消收藏
    public void favoritesAdd() {
        //显示dialog
        if (!this.isFinishing()) {
            // The dialog is shown only while the activity is not finishing, so no dialog is
            // attached to a closing window.
            progressDialog.show();
        }

        // The request sends type "1", the product id as object_id and the stored member id. The
        // member id defaults to an empty string when none is saved.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("object_id", goodsDetailBean.getData().getGoods_info().getGoods_id());
        // tokenBean must already have been set by getToken.
        map.put("_token", tokenBean.getData().get_token());
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/favorites_add", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                //隐藏dialog
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server message is toasted whatever the errcode is.
                    showToastShort(message);

                    if (errcode == 0) {//0成功；
                        // With errcode 0, the icon depends on the literal message: an exact match
                        // of 收藏成功 ('favourited') selects the filled icon, and any other message
                        // selects the grey one.
                        if (message.equals("收藏成功")) {
                            ivCollection.setImageResource(R.drawable.shoucang_fen);
                        } else {
                            ivCollection.setImageResource(R.drawable.shoucang_hui);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString) {
                //隐藏dialog
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorString) {
                //隐藏dialog
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
    //---------------------------------------- 加入购物车 ------------------------------------------

    private void addCart(final boolean isConfirm) {
        //显示dialog
        if (!this.isFinishing()) {
            progressDialog.show();
        }

        Map<String, Object> map = new HashMap<>();
        // The request is built and sent only when product data is loaded.
        if (goodsDetailBean != null) {
            map.put("goods_id", goodsDetailBean.getData().getGoods_info().getGoods_id());
            // commodityNums is the quantity chosen in the popup, 1 by default. data_str is the
            // spec built when the popup is dismissed.
            map.put("goods_number", commodityNums);
            map.put("data_str", data_str);

            map.put("shop_id", goodsDetailBean.getData().getGoods_info().getShop_id());

            // tokenBean must already have been set by getToken type 1.
            map.put("_token", tokenBean.getData().get_token());

            HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/addCart", map, new HttpHelper.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        //隐藏dialog
                        if (!GoodDetailActivity.this.isFinishing()) {
                            // The dialog is dismissed before parsing, so a malformed body still
                            // clears it.
                            progressDialog.dismiss();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        int errcode = jsonObject.getInt("errcode");
                        String message = jsonObject.getString("message");
                        showToastShort(message);
                        if (errcode == 0) {//0成功；

                            // With isConfirm true, the cart screen opens after a successful add;
                            // otherwise only the toast appears.
                            if (isConfirm) {
                                Intent intent = new Intent(GoodDetailActivity.this, ShopActivity.class);

                                startActivity(intent);
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String errorString) {
                    //隐藏dialog
                    if (!GoodDetailActivity.this.isFinishing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onError(String errorString) {
                    //隐藏dialog
                    if (!GoodDetailActivity.this.isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }


    //--------------------------------------------商品详情---------------------------------------------


    /**
     * 商品详情
     */
    private void getGoodDetail() {
        //显示dialog
        if (!this.isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // goods_id is sent as it is: either the id from the Intent or the id from the last grid
        // tap.
        map.put("goods_id", goods_id);
        String url = "https://appapi.shop.example/api/productDetail";
        HttpHelper.getInstance().request(url, map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                //隐藏dialog
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {//0成功；

                        // The full body is parsed into the bean, and setGoodsData then fills the
                        // views from it.
                        goodsDetailBean = GsonUtil.GsonToObject(result, GoodsDetailBean.class);
                        setGoodsData();
                    } else {
                        // When errcode is non-zero, the server message is toasted and the views
                        // keep their previous content.
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorString) {
                //隐藏dialog
                showToastShort(errorString);
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorString) {
                //隐藏dialog
                showToastShort(errorString);
                if (!GoodDetailActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    //---------------------------获取到数据后的处理------------------------------

    private void setGoodsData() {
        // A null bean or null data leaves the views unchanged. Inside this block, goods_image,
        // goods_info, goods_eval_list, shop_info and goods_list are read directly, so the response
        // must contain them. The labels further down are built by concatenation: a sale number of
        // 12 gives '销量： 12件', and 5 evaluations give '(5人评价)'.
        if (goodsDetailBean != null && goodsDetailBean.getData() != null) {
            if (goodsDetailBean.getData().getGoods_image().size() > 0) {//有图片
                List<String> imgs = goodsDetailBean.getData().getGoods_image();

                if (ivBanner != null) {
                    ivBanner.setPages(new CBViewHolderCreator<GoodsImageHolderView>() {
                        @Override
                        public GoodsImageHolderView createHolder() {
                            return new GoodsImageHolderView();
                        }
                    }, imgs);
                    //只有一张图片时不轮播
                    if (imgs.size() > 1) {
                        ivBanner.setCanLoop(true);
                    } else {
                        ivBanner.setCanLoop(false);
                    }
                    // Banner taps are consumed with no action.
                    ivBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
                }

            }
            //设置商品是否被收藏
            if (goodsDetailBean.getData().getGoods_info().getCollect() == 1) {
                // A collect value of 1 shows the filled icon; any other value shows the grey one.
                ivCollection.setImageResource(R.drawable.shoucang_fen);
            } else {
                ivCollection.setImageResource(R.drawable.shoucang_hui);
            }
            //商品名称
            goodsTitle.setText(goodsDetailBean.getData().getGoods_info().getTitle());
            //商品原价
            tvPrice.setText("¥ "+goodsDetailBean.getData().getGoods_info().getPrice());
            //商品现价
            tvShopPrice.setText("¥ "+goodsDetailBean.getData().getGoods_info().getShop_price());
            //给textView中间加一条横线
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //添加评论
            if (goodsDetailBean.getData().getGoods_eval_list().size()>0){

                // Only the first evaluation is previewed in this section.
                rlFavorable.setVisibility(View.VISIBLE);

                // The image URL is formed by appending the head picture path to the API host. The
                // avatar drawable covers both loading and error.
                new ImageLoaderUtil().loadCircleImg(this,new ImageLoader.Builder().imgView(ivGoodsComment).url("https://appapi.shop.example"+goodsDetailBean.getData().getGoods_eval_list().get(0).getHeadpic())
                                .errorHolder(R.drawable.ic_me_touxiang).placeHolder(R.drawable.ic_me_touxiang).build(),1,0);
                tvMemberPhone.setText(goodsDetailBean.getData().getGoods_eval_list().get(0).getMember_phone());
                tvContent.setText(goodsDetailBean.getData().getGoods_eval_list().get(0).getContent());

                try {
                    // create_time is treated as seconds and multiplied by 1000L to get
                    // milliseconds, so 90 becomes 90000. The long literal keeps the product in
                    // long arithmetic.
                    tvCreateTime.setText(TimeUtils.getWeddingDateToString(goodsDetailBean.getData().getGoods_eval_list().get(0).getCreate_time()*1000L));
                }catch (Exception e){
                    // If formatting throws, the raw seconds value is shown instead.
                    tvCreateTime.setText(""+goodsDetailBean.getData().getGoods_eval_list().get(0).getCreate_time());
                }

            }else {
                rlFavorable.setVisibility(View.GONE);
            }

            //销量
            tvSaleNumber.setText("销量： "+goodsDetailBean.getData().getGoods_info().getSale_number()+"件");
            //评论数量
            tvFavorableNum.setText("("+goodsDetailBean.getData().getGoods_info().getGoods_eval_num()+"人评价)");
            //好评率
            tvFavorableRate.setText("好评率"+goodsDetailBean.getData().getGoods_info().getAssess_score());

            //商家店铺名字
            tvShopInfoName.setText(goodsDetailBean.getData().getShop_info().getShop_name());
            //商家的描述
            tvShopDesc.setText(goodsDetailBean.getData().getShop_info().getShop_desc());
            //商家的服务
            tvShopService.setText(goodsDetailBean.getData().getShop_info().getShop_service());
            //商家的配送
            tvShopDelivery.setText(goodsDetailBean.getData().getShop_info().getShop_delivery());

            //添加init商品列表的数据
            adapter = new GoodsGridAdapter(GoodDetailActivity.this, goodsDetailBean.getData().getGoods_list());
            // A new adapter is created on each load, and the grid listener reads its data. Taps
            // therefore refer to the related list of the latest product.
            gv.setAdapter(adapter);
            // Scrolls the first section back near its top after the views are refilled.
            svFirst.smoothScrollTo(0, 20);
        }

    }

    protected void initListener() {

        // Tapping a related product reloads this screen in place. The selection state and spec row
        // are reset, goods_id is replaced, and a GoodsDetailEvent carrying the new id is posted on
        // RxBus before the detail request starts.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击gridView在刷新接口

                llNoSelect.setVisibility(View.VISIBLE);
                llSelect.setVisibility(View.GONE);
                sb = new StringBuffer();
                sb_Skus = new StringBuffer();

                colorName = null;
                colorNameId = null;
                nowColorPosition = 0;
                sizeName = null;
                sizeNameId = null;
                nowSizePosition = 0;
                commodityNum = null;

                // Appending to "" turns the id into the String form that goods_id holds.
                goods_id = adapter.getData().get(position).getGoods_id() + "";

                RxBus.getDefault().post(new GoodsDetailEvent("goodsDetail",adapter.getData().get(position).getGoods_id()));

                getData();

            }
        });

        // This listener is installed with an empty body.
        svFirst.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // Keeps the float button, tab and pager in step with the ScrollLayout. ivFloat shows once
        // t reaches half of getScrollHeight, using integer division, so a height of 1000 gives
        // 500. When the layout is closed, page 2 stays if it was current and otherwise page 1 is
        // chosen; when it is open, page 0 is chosen.
        slRoot.setOnScrollChangeListener(new ScrollLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(ScrollLayout view, int l, int t, int oldl, int oldt) {
                ivFloat.setVisibility(t >= (view.getScrollHeight() / 2) ? View.VISIBLE : View.GONE);
                if (slRoot.isClosed()) {
                    if (nowSelectPosition == 2) {
                        nowSelectPosition = 2;
                        vpTabs.setCurrentItem(2);
                        setGoodsTabsBg(2);
                    } else {
                        nowSelectPosition = 1;
                        vpTabs.setCurrentItem(1);
                        setGoodsTabsBg(1);
                    }
                } else {
                    nowSelectPosition = 0;
                    vpTabs.setCurrentItem(0);
                    setGoodsTabsBg(0);
                }

            }
        });
        // The float button returns to the top section by opening the ScrollLayout.
        ivFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slRoot.open();
            }
        });

        vpTabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 0 reopens the top section. For every page, the tab highlight and
                // nowSelectPosition follow the pager.
                if (position == 0) {
                    slRoot.open();
                }
                nowSelectPosition = position;
                setGoodsTabsBg(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 测试友盟分享
     */
    private void share() {

        // The share dialog gets a fixed link and a listener that toasts the result, error and
        // cancel outcomes and logs through KLog. CustomDialog shows it centred.
        shareDialog = new ShareDialog(this, "https://www.baidu.com", new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                KLog.e("sss  000000000000" + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(GoodDetailActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(GoodDetailActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
                KLog.e("sss  222222222222222222222" + share_media + "    " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                Toast.makeText(GoodDetailActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
                KLog.e("sss  333333333333333333" + share_media);
            }
        });
        CustomDialog.showCenterDialog(this, shareDialog);
    }

    public void showToastShort(String content) {
        try {
            // TextUtils.isEmpty covers both null and empty text, so neither shows a toast.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Builds a Toast around the custom toast_view layout. Any exception during inflation
            // or showing is printed and swallowed.
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = View.inflate(this, R.layout.toast_view, null);
            TextView textViewInfo = view.findViewById(R.id.TextViewInfo);
            textViewInfo.setText("" + content);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout id used by onCreate; it is protected, so a subclass may return a different one.
     */
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    /**
     * The override body is empty, so this method puts no instance state into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不做保存
    }

    //  ---------------------------------友盟统计-----------------------------------

    @Override
    protected void onResume() {
        // The page name comes from getRunningActivityName. onPageStart runs before the session
        // call here, mirroring onPageEnd in onPause.
        MobclickAgent.onPageStart(getRunningActivityName()); //手动统计页面
        MobclickAgent.onResume(this);    //统计时长
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //移除指定activity
        ActivityManage.getAppManager().finishActivity(getClass());
        // Dismisses a dialog that is still showing. Afterwards progressDialog is null, and the
        // request callbacks touch it only while isFinishing() is false.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        // Releases the ButterKnife bindings after super.onDestroy.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(getRunningActivityName()); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 获取当前运行的activity的名字
     *
     * @return runningActivity
     */
    private String getRunningActivityName() {
        // Object.toString gives the class name, '@' and a hash, for example
        // 'com.valrilor.etshop.model.order.GoodDetailActivity@5e2f'. The substring from after the
        // last '.' up to the first '@' yields 'GoodDetailActivity'.
        String contextString = this.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    /**
     * One handler serves all the bound click ids. item and bundle are used only by the buy-now and
     * shop-info cases.
     */
    @OnClick({R.id.iv_collection, R.id.ll_no_select, R.id.ll_select, R.id.tv_add_shopcard, R.id.tv_buy_now, R.id.tv_customer_service, R.id.tv_store, R.id.ll_shop_info,R.id.ll_evaluation})
    public void onViewClicked(View view) {
        Intent item = null;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_collection://收藏
                // When not logged in, the login screen opens. When logged in, the favourite toggle
                // starts through getToken type 0, but only if ButtonUtils.isFastDoubleClick()
                // returns true and product data is loaded.
                if (SharedPreferencesUtils.isLogin(this)) {
                    if (ButtonUtils.isFastDoubleClick() && goodsDetailBean != null) {
                        getToken(0, false);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }


                break;
            case R.id.tv_add_shopcard://加入购物车

                // The return leaves onViewClicked before any request while the product is not
                // loaded.
                if (goodsDetailBean == null) {
                    return;
                }
                if (ButtonUtils.isFastDoubleClick()) {
                    if (SharedPreferencesUtils.isLogin(this)) {
                        // A visible no-selection row means no spec has been confirmed, so the
                        // picker opens instead. Once its dismiss listener has hidden that row, the
                        // token request with type 1 adds the item to the cart.
                        if (llNoSelect.getVisibility() == View.VISIBLE) {//需要选择属性
                            showPopSelect(view);
                        } else {
                            //1 就是购物车
                            getToken(1, false);
                        }
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }


                break;


            case R.id.tv_buy_now://立即购买（不跳转购物车）


                if (goodsDetailBean == null) {
                    return;
                }
                if (ButtonUtils.isFastDoubleClick()) {
                    if (SharedPreferencesUtils.isLogin(this)) {
                        if (llNoSelect.getVisibility() == View.VISIBLE) {
                            showPopSelect(view);
                        } else {
                            try {
                                // The price is shop_price parsed by NumberFormatUtils, or 0.0 if
                                // parsing fails. order_id joins id and quantity with '|', so goods
                                // 57 with 2 pieces gives '57|2'. Any exception while building the
                                // bundle is printed and the screen is not opened.
                                bundle.putDouble("all_goods_price", NumberFormatUtils.getDouble(goodsDetailBean.getData().getGoods_info().getShop_price(), 0.0));
                                bundle.putString("key", SharedPreferencesUtils.getUser(this, "user_member_id", "").toString());
                                bundle.putString("order_id", goodsDetailBean.getData().getGoods_info().getGoods_id() + "|" + commodityNums);

                                //商品的新属性
                                bundle.putString("goods_skus", data_str);

                                //代表立即购买
                                bundle.putInt("order_type", 1);
                                item = new Intent(this, ConfirmOrderActivity.class);
                                item.putExtras(bundle);
                                startActivity(item);
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_on);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.tv_customer_service://联系客服

                // Customer service only shows a not-connected notice (未接入).
                showToastShort("未接入");
                break;

            case R.id.tv_store://店铺

                // Goes to MainActivity, finishes this screen and posts ShowShopEvent with 1. This
                // differs from the navigation popup's cart entry, which posts 0.
                if (ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    RxBus.getDefault().post(new ShowShopEvent("showshop",1));

                }


                break;


            case R.id.ll_shop_info:
                //跳转到店铺主页

                if (ButtonUtils.isFastDoubleClick() && goodsDetailBean != null) {
                    // Opens the shop page and passes the shop id as a String under store_id.
                    item = new Intent(this, ShopCardDetailActivity.class);

                    bundle.putString("store_id", goodsDetailBean.getData().getGoods_info().getShop_id() + "");
                    item.putExtras(bundle);
                    startActivity(item);

                }

                break;


            // Both spec rows open the picker, so they share one case.
            case R.id.ll_no_select:
            case R.id.ll_select:
                //属性选择
                if (goodsDetailBean == null) {
                    return;
                }
                showPopSelect(view);
                break;


            case R.id.ll_evaluation:

                // Reuses tab three's click handler, including its 100 ms delay. The case then
                // falls into default, which only breaks.
                if (llGoodsTabThree != null) {
                    llGoodsTabThree.performClick();
                }


            default:
                break;
        }
    }

    private void showPopSelect(View view) {
        // Each call inflates a new popup and rebinds every field and listener. State carried
        // between openings is held in commodityNums and the static colour and size positions.
        View popView = View.inflate(this, R.layout.layout_pop_goods_select, null);
        popupWindowHelper = new PopupWindowHelper(popView);


        popGoodsImg = popView.findViewById(R.id.pop_goods_img);
        popGoodsTitle = popView.findViewById(R.id.pop_goods_title);
        popGoodsPrice = popView.findViewById(R.id.pop_goods_price);
        popGoodsSaleNum = popView.findViewById(R.id.pop_goods_sale_num);
        popGvColor = popView.findViewById(R.id.pop_gv_color);
        popGvSize = popView.findViewById(R.id.pop_gv_size);
        rlEdit = popView.findViewById(R.id.rl_edit);
        ll_pop = popView.findViewById(R.id.ll_pop);
        ivSub = popView.findViewById(R.id.iv_sub);
        tvCommodityShowNum = popView.findViewById(R.id.tv_commodity_show_num);
        ivAdd = popView.findViewById(R.id.iv_add);
        tvPopKefu = popView.findViewById(R.id.tv_pop_kefu);
        tvPopStore = popView.findViewById(R.id.tv_pop_store);
        tvPopAddCard = popView.findViewById(R.id.tv_pop_add_card);
        tvPopBuyNow = popView.findViewById(R.id.tv_pop_buy_now);

        // The thumbnail is the first banner image, used as a complete URL without the host prefix
        // that avatars get.
        if (goodsDetailBean.getData().getGoods_image().size() > 0) {
            new ImageLoaderUtil().loadImage(this,new ImageLoader.Builder().url(goodsDetailBean.getData().getGoods_image().get(0)).imgView(popGoodsImg).build());
        }
        popGoodsTitle.setText(goodsDetailBean.getData().getGoods_info().getTitle());
        popGoodsPrice.setText("¥"+goodsDetailBean.getData().getGoods_info().getShop_price());
        // The stock text is fixed in the code and is not read from the product.
        popGoodsSaleNum.setText("库存：999");
        tvCommodityShowNum.setText(""+commodityNums);


        // goods_skus[0] supplies the colour choices, shown 4 per row. A tap stores the position in
        // nowColorPosition and redraws the list.
        if (goodsDetailBean.getData().getGoods_skus() != null && goodsDetailBean.getData().getGoods_skus().size() > 0) {
            //颜色
            popGvColor.setLayoutManager(new GridLayoutManager(this, 4));
            colorAdapter = new GoodsSelectColorAdapter(new ArrayList<>());
            popGvColor.setAdapter(colorAdapter);
            colorAdapter.setNewData(goodsDetailBean.getData().getGoods_skus().get(0).getChild());
            colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    nowColorPosition = position;
                    colorAdapter.notifyDataSetChanged();
                }
            });
        }
        // Tapping ll_pop dismisses the popup.
        ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });

        // Sizes need a second group: goods_skus[1] is used only when the list has at least 2
        // entries.
        if (goodsDetailBean.getData().getGoods_skus() != null && goodsDetailBean.getData().getGoods_skus().size() > 1) {
            //尺寸
            popGvSize.setLayoutManager(new GridLayoutManager(this, 4));
            sizeAdapter = new GoodsSelectSizeAdapter(new ArrayList<>());
            popGvSize.setAdapter(sizeAdapter);
            sizeAdapter.setNewData(goodsDetailBean.getData().getGoods_skus().get(1).getChild());
            sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    nowSizePosition = position;
                    sizeAdapter.notifyDataSetChanged();
                }
            });
        }


        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commodityNums += 1;
                tvCommodityShowNum.setText(""+commodityNums);
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1 with a toast, so the count never drops below 1; plus has no
                // limit in this method.
                if (commodityNums == 1) {
                    showToastShort("不能再减了！");
                    return;
                }

                commodityNums -= 1;
                tvCommodityShowNum.setText(""+commodityNums);

            }
        });


        //卖家客服，未接入

        tvPopKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastShort("未接入");
            }
        });
        //卖家店铺跳转

        tvPopStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the tv_store button in onViewClicked, after closing the
                // popup.
                popupWindowHelper.dismiss();
                Intent intent = new Intent(GoodDetailActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                RxBus.getDefault().post(new ShowShopEvent("showshop",1));

            }
        });

        //添加购物车
        tvPopAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the login and selection checks. If the
                // no-selection row is still visible, a new picker opens from this button.
                popupWindowHelper.dismiss();
                if (SharedPreferencesUtils.isLogin(GoodDetailActivity.this)) {
                    if (llNoSelect.getVisibility() == View.VISIBLE) {//需要选择属性
                        showPopSelect(v);
                    } else {
                        //1 就是购物车
                        getToken(1, false);
                    }
                } else {
                    Intent intent = new Intent(GoodDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //立即购买
        tvPopBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then applies the same login and selection checks as the
                // add-to-cart button.
                popupWindowHelper.dismiss();
                //立即购买（不跳转购物车）
                if (SharedPreferencesUtils.isLogin(GoodDetailActivity.this)) {
                    if (llNoSelect.getVisibility() == View.VISIBLE) {
                        showPopSelect(v);
                    } else {
                        Bundle bundle = new Bundle();
                        // Builds the same bundle as the buy-now case in onViewClicked, but without
                        // that case's try/catch.
                        bundle.putDouble("all_goods_price", NumberFormatUtils.getDouble(goodsDetailBean.getData().getGoods_info().getShop_price(), 0.0));
                        bundle.putString("key", SharedPreferencesUtils.getUser(GoodDetailActivity.this, "user_member_id", "").toString());
                        bundle.putString("order_id", goodsDetailBean.getData().getGoods_info().getGoods_id() + "|" + commodityNums);

                        //代表立即购买
                        bundle.putInt("order_type", 1);

                        //商品的新属性
                        bundle.putString("goods_skus", data_str);
                        Intent item = new Intent(GoodDetailActivity.this, ConfirmOrderActivity.class);
                        item.putExtras(bundle);
                        startActivity(item);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_on);

                    }

                } else {
                    Intent intent = new Intent(GoodDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The popup is shown before the dismiss listener is attached. The listener is set on the
        // PopupWindow returned by getmPopupWindow.
        popupWindowHelper.showFromBottom(view);

        // However the popup closes, the picks become the confirmed spec. The select row replaces
        // the no-select row, the ids are built as 'pid:vid' from goods_skus[0] and goods_skus[1],
        // and the summary text is rebuilt.
        popupWindowHelper.getmPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llNoSelect.setVisibility(View.GONE);
                llSelect.setVisibility(View.VISIBLE);
                sb = new StringBuffer();
                sb_Skus = new StringBuffer();

                if (colorAdapter != null && goodsDetailBean.getData().getGoods_skus() != null && goodsDetailBean.getData().getGoods_skus().size() > 0) {
                    // The size check stops a position left over from a longer list from indexing
                    // past the end. When the check fails, colorName keeps its earlier value.
                    if (colorAdapter.getData().size() > nowColorPosition) {
                        colorName = colorAdapter.getData().get(nowColorPosition).getVname();
                        // The group pid and the chosen vid are joined with ':', so pid 3 and vid
                        // 12 give '3:12'.
                        colorNameId = goodsDetailBean.getData().getGoods_skus().get(0).getPid() + ":" + colorAdapter.getData().get(nowColorPosition).getVid();

                    }

                }
                if (sizeAdapter != null && goodsDetailBean.getData().getGoods_skus() != null && goodsDetailBean.getData().getGoods_skus().size() > 1) {
                    if (sizeAdapter.getData().size() > nowSizePosition) {
                        sizeName = sizeAdapter.getData().get(nowSizePosition).getVname();
                        sizeNameId = goodsDetailBean.getData().getGoods_skus().get(1).getPid() + ":" + sizeAdapter.getData().get(nowSizePosition).getVid();

                    }

                }

                // The count is read back from the popup's text view.
                commodityNum = tvCommodityShowNum.getText().toString();

                // Four cases: with no ids, data_str is empty; with both, it is colour;size, for
                // example '3:12;4:20'; with only one, it is that pair alone.
                if (TextUtils.isEmpty(colorNameId) && TextUtils.isEmpty(sizeNameId)) {
                    data_str = "";
                } else if (!TextUtils.isEmpty(colorNameId) && !TextUtils.isEmpty(sizeNameId)) {
                    data_str = colorNameId + ";" + sizeNameId;
                } else if (TextUtils.isEmpty(colorNameId) && !TextUtils.isEmpty(sizeNameId)) {
                    data_str = sizeNameId;
                } else if (!TextUtils.isEmpty(colorNameId) && TextUtils.isEmpty(sizeNameId)) {
                    data_str = colorNameId;
                }


                if (!TextUtils.isEmpty(colorName)) {
                    sb.append(colorName);
                }
                if (!TextUtils.isEmpty(sizeName)) {
                    sb.append(sizeName);
                }
                // The summary is the names run together, then 'x' and the count, so Red, M and 2
                // give 'RedMx2'. With no names it is only 'x2'.
                sb.append("x" + commodityNum);
                tvSelectSizeColor.setText(sb.toString());
            }
        });

    }
}
