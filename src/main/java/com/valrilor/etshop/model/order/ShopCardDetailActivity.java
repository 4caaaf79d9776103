/*
 * Shows one store's page: a collapsing header with the store banner, logo, name, fan count and
 * favorite state, and a four-tab pager of store fragments that each receive the store id from the
 * launching intent. Every server action (loading store info, favoriting, listing vouchers,
 * claiming a voucher) first goes through getToken(type), which fetches a fresh token into
 * tokenBean and then calls the follow-up request chosen by the type code. The follow-up reads that
 * token, and its callbacks dismiss the progress dialog that getToken showed. The results land in
 * shared fields (shopCardInfoBean, storeVoucherBean, coupon_id) that later steps read. Listeners
 * recolor the tabs on selection and swap the header icons between light and dark as the app bar
 * expands or collapses.
 */
package com.valrilor.etshop.model.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.BaseFragmentPagerAdapterWithoutTitle;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowShopEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.listener.AppBarStateChangeListener;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.massage.MassageActivity;
import com.valrilor.etshop.model.order.activity.ShopCardIntroductionActivity;
import com.valrilor.etshop.model.order.adapter.StoreVoucherAdapter;
import com.valrilor.etshop.model.order.bean.ShopCardInfoBean;
import com.valrilor.etshop.model.order.bean.StoreVoucherBean;
import com.valrilor.etshop.model.order.fragment.ShopCardGoodsAllFragment;
import com.valrilor.etshop.model.order.fragment.ShopCardGoodsEventsragment;
import com.valrilor.etshop.model.order.fragment.ShopCardGoodsNewestFragment;
import com.valrilor.etshop.model.order.fragment.ShopCardHomeFragment;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen for a single store, driven by the store id extra. Layout binding and the initView,
 * initData, initListener hooks come from BaseActivity.
 */
public class ShopCardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_shop_card_logo)
    ImageView ivShopCardLogo;
    @BindView(R.id.tv_shop_card_title)
    TextView tvShopCardTitle;
    @BindView(R.id.tv_shop_card_fans)
    TextView tvShopCardFans;
    @BindView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BindView(R.id.tv_shop_card_collection)
    TextView tvShopCardCollection;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.iv_search_icon)
    ImageView iv_search_icon;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.communityConnect)
    TextView communityConnect;
    @BindView(R.id.shop_card_header_tab)
    TabLayout shopCardHeaderTab;
    @BindView(R.id.viewpager_shop_card)
    ViewPager viewpagerShopCard;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * Filled only by getStoreIntro on errcode 0 and null until then. favoritesAdd returns early
     * while it or its nested data is null, so favoriting cannot start before the store info has
     * loaded.
     */
    private ShopCardInfoBean shopCardInfoBean;
    /**
     * Replaced on every successful getToken. Each follow-up request reads its _token from here, so
     * those requests rely on getToken having just run.
     */
    private TokenBean tokenBean;

    /**
     * Set by voucherlist and read immediately by showVoucherListPop.
     */
    private StoreVoucherBean storeVoucherBean;
    private StoreVoucherAdapter storeVoucherAdapter;
    /**
     * Set from the tapped voucher row, as a String built by appending "", just before getToken(3),
     * so that voucherFree sends that id.
     */
    private String coupon_id;
    /**
     * Holds a drawable only during setAppBarStatus, which clears it again before returning.
     */
    private Drawable rightDrawable;
    /**
     * Tab titles from resources. Their length bounds the loop in setupTabIcons, and getTabView
     * uses the same position to index both this array and the four-entry icon arrays, so titles,
     * fragments and icons share one order.
     */
    private String[] shop_card_tab;
    /**
     * Intent extra key for the store id, reused as the bundle key when the id is forwarded to the
     * search and introduction screens.
     */
    public static final String STORE_ID = "store_id";
    private String store_id;


    private BaseFragmentPagerAdapterWithoutTitle pagerAdapterWithoutTitle;
    /**
     * List order is tab order: home, all goods, newest, events.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ShopCardHomeFragment shopCardHomeFragment;
    private ShopCardGoodsAllFragment shopCardGoodsAllFragment;
    private ShopCardGoodsNewestFragment shopCardGoodsNewestFragment;
    private ShopCardGoodsEventsragment shopCardGoodsEventsragment;

    /**
     * Unselected tab icons, indexed by the tab position stored as the tab text view's tag.
     */
    private int[] icon_nors = {R.drawable.dianpuhome_hui, R.drawable.dianpugoods_hui, R.drawable.dianpunews_hui, R.drawable.dianpuhuodong_hui};
    /**
     * Selected tab icons, using the same indexing as icon_nors.
     */
    private int[] icon_pres = {R.drawable.dianpuhome_fen, R.drawable.dianpugoods_fen, R.drawable.dianpunews_fen, R.drawable.dianpuhuodong_fen};

    /**
     * Reassigned every time showPopToMain inflates its menu, so they always refer to the most
     * recently shown popup.
     */
    LinearLayout llHome;
    LinearLayout llpopSearch;
    LinearLayout llShop;
    LinearLayout llMessage;
    LinearLayout llMy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The favorite button stays unclickable until getStoreIntro gets errcode 0, so taps made
        // before the store info arrives do nothing.
        tvShopCardCollection.setClickable(Boolean.FALSE);
        // Null when the extra is missing. getStoreIntro catches that case, shows a toast and sends
        // no request.
        store_id = getIntent().getStringExtra(STORE_ID);
        // Loaded before initFragments because both the pager adapter and the custom tab views read
        // these titles.
        shop_card_tab = getResources().getStringArray(R.array.shop_card_tab);
        initFragments();
    }

    private void initFragments() {
        // Clearing first keeps a repeated call from appending a second set of four fragments.
        fragments.clear();
        shopCardHomeFragment = ShopCardHomeFragment.newInstance(store_id);
        shopCardGoodsAllFragment = ShopCardGoodsAllFragment.newInstance(store_id);
        shopCardGoodsNewestFragment = ShopCardGoodsNewestFragment.newInstance(store_id);
        shopCardGoodsEventsragment = ShopCardGoodsEventsragment.newInstance(store_id);
        fragments.add(shopCardHomeFragment);
        fragments.add(shopCardGoodsAllFragment);
        fragments.add(shopCardGoodsNewestFragment);
        fragments.add(shopCardGoodsEventsragment);
        pagerAdapterWithoutTitle = new BaseFragmentPagerAdapterWithoutTitle(getSupportFragmentManager(), shop_card_tab, fragments);
        viewpagerShopCard.setAdapter(pagerAdapterWithoutTitle);
        // Setting the limit to the fragment count (4) keeps every page alive, so switching tabs
        // does not destroy and rebuild the other pages.
        viewpagerShopCard.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates the tabs from the adapter, which is why the custom views can
        // only be attached afterwards in setupTabIcons.
        shopCardHeaderTab.setupWithViewPager(viewpagerShopCard);
        setupTabIcons();

    }


    /**
     * Replaces each existing tab's view with getTabView(i), skipping any tab that is absent. An
     * exception is printed and swallowed, which leaves the remaining tabs with their default look.
     */
    private void setupTabIcons() {
        try {
            for (int i = 0; i < shop_card_tab.length; i++) {
                if (shopCardHeaderTab != null && shopCardHeaderTab.getTabAt(i) != null) {
                    shopCardHeaderTab.getTabAt(i).setCustomView(getTabView(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Starts the chain with type 0: fetch a token, then load the store info.
        getToken(0);
    }

    /**
     * Fetches a token, then dispatches on type: 0 loads store info, 1 toggles the favorite, 2
     * lists vouchers, 3 claims the voucher in coupon_id. The progress dialog is shown only while
     * the activity is not finishing. It is dismissed here on a non-zero errcode, a failure, an
     * error or an exception; otherwise the follow-up's callbacks dismiss it.
     */
    public void getToken(final int type) {
        if (!isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse failure or a null bean throws into the catch below, which prints the
                    // error and dismisses the dialog without running any follow-up.
                    tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                    if (tokenBean.getErrcode() == 0) {
                        if (type == 0) {
                            getStoreIntro();
                        } else if (type == 1) {
                            favoritesAdd();
                        } else if (type == 2) {
                            voucherlist();
                        } else if (type == 3) {
                            voucherFree();
                        }
                    } else {
                        // A rejected token request ends the chain here, and the server's message
                        // is shown to the user.
                        if (!isFinishing()) {
                            progressDialog.dismiss();
                        }
                        showToastShort(tokenBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Claims the voucher named by coupon_id for the member id stored in preferences, which falls
     * back to an empty string. It runs only as getToken(3)'s follow-up, after the voucher popup
     * has set coupon_id.
     */
    private void voucherFree() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("coupon_id", coupon_id);
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/voucher_free", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                // The server's message is toasted whatever the errcode. A response that fails to
                // parse produces no toast, though the dialog is already gone.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        showToastShort(message);
                    } else {
                        showToastShort(message);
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
            public void onError(String message) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the store's details for the header. It needs both the token from getToken and a
     * non-empty store_id.
     */
    private void getStoreIntro() {
        if (TextUtils.isEmpty(store_id)) {
            // No request follows in this case, so the dialog getToken opened has to be closed
            // here.
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            showToastShort("没有找到此店铺信息");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("store_id", store_id);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/store_info", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    // Only errcode 0 enables the favorite button and fills the header. Any other
                    // code leaves the button unclickable and the header empty.
                    if (errcode == 0) {
                        tvShopCardCollection.setClickable(Boolean.TRUE);
                        shopCardInfoBean = GsonUtil.GsonToObject(result, ShopCardInfoBean.class);
                        setShopCardInfoData();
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
            public void onError(String message) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills the header from shopCardInfoBean and returns silently if any level of the data is
     * null. Image paths arrive relative and are prefixed with the API host. The top image is
     * loaded only when its path is non-empty, while the logo is always requested.
     */
    private void setShopCardInfoData() {
        if (shopCardInfoBean == null || shopCardInfoBean.getData() == null || shopCardInfoBean.getData().getShop_info() == null) {
            return;
        }
        if (!TextUtils.isEmpty(shopCardInfoBean.getData().getShop_info().getShop_top_image())) {
            new ImageLoaderUtil().loadImage(ShopCardDetailActivity.this, new ImageLoader.Builder().url("https://appapi.shop.example" + shopCardInfoBean.getData().getShop_info().getShop_top_image()).imgView(ivTopImg).build());
        }
        new ImageLoaderUtil().loadImage(ShopCardDetailActivity.this, new ImageLoader.Builder().imgView(ivShopCardLogo).url("https://appapi.shop.example" + shopCardInfoBean.getData().getShop_info().getShop_logo()).build());
        tvShopCardTitle.setText(shopCardInfoBean.getData().getShop_info().getShop_name());
        // Only the value 1 shows the favorited label 已收藏; any other value shows 收藏.
        if (shopCardInfoBean.getData().getShop_info().getIs_favorate() == 1) {
            tvShopCardCollection.setText("已收藏");
        } else {
            tvShopCardCollection.setText("收藏");
        }
        // The fan count is placed above its label, so a count of 120 shows as "120" on one line
        // and 粉丝 on the next.
        tvShopCardFans.setText(shopCardInfoBean.getData().getShop_info().getShop_collect() + "\n粉丝");
    }

    /**
     * Sends the store id as object_id with type "2" to the favorites endpoint for the stored
     * member. It runs as getToken(1)'s follow-up.
     */
    public void favoritesAdd() {
        // The dialog getToken showed is dismissed before the request, so no progress indicator
        // shows while this request runs.
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
        if (shopCardInfoBean == null || shopCardInfoBean.getData() == null || shopCardInfoBean.getData().getShop_info() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("object_id", store_id);
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        map.put("type", "2");
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/favorites_add", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    // With errcode 0 the label follows the message text: exactly 收藏成功 sets the
                    // favorited label, any other non-empty message sets the plain label, and an
                    // empty message leaves the label unchanged.
                    if (errcode == 0) {
                        if (!TextUtils.isEmpty(message)) {
                            if (message.equals("收藏成功")) {
                                tvShopCardCollection.setText("已收藏");
                            } else {
                                tvShopCardCollection.setText("收藏");
                            }
                        }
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
            public void onError(String message) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the store's voucher templates as getToken(2)'s follow-up. The popup opens only on
     * errcode 0 with a parsed bean.
     */
    public void voucherlist() {
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("store_id", store_id);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/voucher_tpl_list", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        storeVoucherBean = GsonUtil.GsonToObject(result, StoreVoucherBean.class);
                        if (storeVoucherBean != null) {
                            showVoucherListPop();
                        }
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
            public void onError(String message) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a fresh bottom popup on every call. The adapter starts with an empty list and then
     * receives the server's voucher list through setNewData. The empty view, with its two texts
     * set and the extra button hidden, is what shows when that list is empty.
     */
    private void showVoucherListPop() {
        View contentView = View.inflate(this, R.layout.pop_voucher_list, null);
        PopupWindowHelper popupWindowHelper = new PopupWindowHelper(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_voucher_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        storeVoucherAdapter = new StoreVoucherAdapter(new ArrayList<StoreVoucherBean.DataBean.VoucherListBean>());
        recyclerView.setAdapter(storeVoucherAdapter);
        storeVoucherAdapter.setNewData(storeVoucherBean.getData().getVoucher_list());
        storeVoucherAdapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("暂无代金券可以领取");
        tvEmptyContent.setText("店铺代金券可享受商品折扣");
        btnLookingAround.setVisibility(View.GONE);
        storeVoucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the claim button inside a row reacts. A logged-in user has the row's id
                // stored in coupon_id before getToken(3) starts the claim, and the popup then
                // closes. Otherwise the login screen opens and the popup stays.
                if (view.getId() == R.id.tv_receive_coupon) {
                    boolean isLogin = SharedPreferencesUtils.isLogin(ShopCardDetailActivity.this);
                    if (isLogin) {
                        coupon_id = storeVoucherAdapter.getData().get(position).getId() + "";
                        getToken(3);
                        popupWindowHelper.dismiss();
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            }
        });
        // Tapping the popup's outer container closes it without claiming anything.
        contentView.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowHelper.dismiss();
            }
        });
        popupWindowHelper.showFromBottom(contentView);
    }

    @Override
    protected void initListener() {
        // Swaps text color and icon between the two styles as selection moves. Reselecting a tab
        // changes nothing.
        shopCardHeaderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Only the fully expanded state uses the light style (0). Collapsed and in-between states
        // both use the dark style (1), so the light icons appear only while the banner is fully
        // open.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    setAppBarStatus(0);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    setAppBarStatus(1);
                } else {
                    setAppBarStatus(1);
                    //中间状态
                }
            }
        });
    }

    /**
     * Type 0 applies white icons and text with the bg_search_nor search background, and type 1
     * applies dark ones with bg_search_pre. Any other value changes nothing.
     */
    public void setAppBarStatus(int type) {
        if (type == 0) {
            ivBack.setImageResource(R.drawable.back_write);
            ivMore.setImageResource(R.drawable.more_write);
            communityConnect.setTextColor(ContextCompat.getColor(ShopCardDetailActivity.this, R.color.white));
            rightDrawable = ContextCompat.getDrawable(ShopCardDetailActivity.this, R.drawable.fenlei_write);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first. The drawable is placed in the top slot, above the text.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            communityConnect.setCompoundDrawables(null, rightDrawable, null, null);
            llSearch.setBackgroundResource(R.drawable.bg_search_nor);
            iv_search_icon.setImageResource(R.drawable.search_write);
            etSearch.setTextColor(ContextCompat.getColor(ShopCardDetailActivity.this, R.color.white));
        } else if (type == 1) {
            ivBack.setImageResource(R.drawable.back_hui);
            ivMore.setImageResource(R.drawable.more_black);
            communityConnect.setTextColor(getResources().getColor(R.color.black));
            rightDrawable = ContextCompat.getDrawable(ShopCardDetailActivity.this, R.drawable.fenlei_black);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            communityConnect.setCompoundDrawables(null, rightDrawable, null, null);
            llSearch.setBackgroundResource(R.drawable.bg_search_pre);
            iv_search_icon.setImageResource(R.drawable.search_bleak);
            etSearch.setTextColor(getResources().getColor(R.color.black));
        }
        // The field holds the drawable only for the length of this call.
        rightDrawable = null;
    }

    // 设置tab默认效果
    private void changeTabNormal(TabLayout.Tab tab) {
        // Works only on tabs given a custom view by getTabView, whose text view tag carries the
        // Integer position used to pick from icon_nors.
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.tab_imageView);
        TextView textView = view.findViewById(R.id.tab_textView);
        int index = (Integer) textView.getTag();
        textView.setTextColor(getResources().getColor(R.color.textColor));
        imageView.setImageResource(icon_nors[index]);
    }

    // 设置tab选中效果
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.tab_imageView);
        TextView textView = view.findViewById(R.id.tab_textView);
        // Same tag lookup as changeTabNormal, here selecting from icon_pres.
        int index = (Integer) textView.getTag();
        textView.setTextColor(getResources().getColor(R.color.pinkBuy));
        imageView.setImageResource(icon_pres[index]);
    }


    /**
     * Inflated with no parent, since TabLayout attaches the view. The position is stored as the
     * text view's tag for later recoloring. Position 0 starts in the selected color and icon to
     * match the first page shown, and every other tab starts in the normal style.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_card_tab_view, null);
        ImageView imageView = view.findViewById(R.id.tab_imageView);
        TextView textView = view.findViewById(R.id.tab_textView);
        textView.setTag(position);
        textView.setText(shop_card_tab[position]);
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.pinkBuy));
            imageView.setImageResource(icon_pres[position]);
        } else {
            textView.setTextColor(getResources().getColor(R.color.textColor));
            imageView.setImageResource(icon_nors[position]);
        }
        return view;
    }

    @OnClick({R.id.iv_back, R.id.tv_shop_card_introduction, R.id.tv_shop_card_service, R.id.tv_shop_card_coupons,
            R.id.communityConnect, R.id.iv_more, R.id.tv_shop_card_collection, R.id.ll_search})
    public void onViewClicked(View view) {
        // One bundle serves every case; only the search and introduction branches put the store id
        // into it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shop_card_collection:
                // Proceeds only when ButtonUtils.isFastDoubleClick() returns true. Logged-in users
                // start getToken(1), which toggles the favorite; everyone else is sent to login.
                if (ButtonUtils.isFastDoubleClick()) {
                    if (SharedPreferencesUtils.isLogin(ShopCardDetailActivity.this)) {
                        getToken(1);
                    } else {
                        openActivity(LoginActivity.class);

                    }
                }
                break;
            case R.id.ll_search:
            // The search bar and the category entry both open GoodsSearchActivity scoped to this
            // store.
            case R.id.communityConnect:
                bundle.putString(STORE_ID, store_id);
                openActivity(GoodsSearchActivity.class, bundle);
                break;
            case R.id.iv_more:
                showPopToMain(view);
                break;

            case R.id.tv_shop_card_service:
                // The service entry only shows a toast.
                showToastShort("客服");
                break;
            case R.id.tv_shop_card_introduction:
                if (ButtonUtils.isFastDoubleClick()) {
                    bundle.putString(STORE_ID, store_id);
                    openActivity(ShopCardIntroductionActivity.class, bundle);
                }
                break;
            case R.id.tv_shop_card_coupons:
                // Same guard as the favorite button. Logged-in users go through getToken(2), which
                // leads to voucherlist and then the voucher popup.
                if (ButtonUtils.isFastDoubleClick()) {
                    if (SharedPreferencesUtils.isLogin(ShopCardDetailActivity.this)) {
                        getToken(2);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the navigation menu fresh each time, shows the message entry, and anchors the popup
     * under the tapped view with offsets of 10 and 10. The home, search and shop entries close
     * this screen, and so does the message entry for a logged-in user. Without a login, the
     * message entry opens login and keeps this screen open.
     */
    private void showPopToMain(View view) {
        View popView = View.inflate(this, R.layout.to_main, null);

        llHome = popView.findViewById(R.id.ll_home);
        llpopSearch = popView.findViewById(R.id.ll_search);
        llShop = popView.findViewById(R.id.ll_shop);
        llMessage = popView.findViewById(R.id.ll_message);
        llMy = popView.findViewById(R.id.ll_my);

        llMessage.setVisibility(View.VISIBLE);

        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityAndCloseThis(MainActivity.class);
            }
        });
        llpopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityAndCloseThis(SearchActivity.class);
            }
        });
        llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndCloseThis(MainActivity.class);
                // Posted right after the main screen is requested, carrying "showshop" and 0 for
                // whichever RxBus subscriber handles ShowShopEvent.
                RxBus.getDefault().post(new ShowShopEvent("showshop", 0));
            }
        });

        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLogin = SharedPreferencesUtils.isLogin(ShopCardDetailActivity.this);
                if (isLogin) {
                    openActivityAndCloseThis(MassageActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        PopupWindowHelper popupWindowHelper = new PopupWindowHelper(popView);
        popupWindowHelper.showAsDropDown(view, 10, 10);
    }
}
