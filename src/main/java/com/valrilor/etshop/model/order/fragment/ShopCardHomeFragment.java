/*
 * Shows one store's home page: a header with a banner, two sort tabs and three ranked goods tiles,
 * above a two-column grid of recommended goods. setupViews builds the header and grid, then starts
 * a chain of requests: getToken(0) fetches a token, getStoreIntro loads the store info into the
 * banner and grid, and its success calls getToken(1), which goes on to getStoreGoodsRank and
 * setHeadData to fill the tiles. tokenBean must be set by getToken before either request reads it.
 * storeHomeRankBean is shared by setHeadData and the tile click listeners, which ignore clicks
 * until ranking data exists.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.LocalImageHolderView;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.adapter.ShopCardHomeAdapter;
import com.valrilor.etshop.model.order.bean.ShopCardInfoBean;
import com.valrilor.etshop.model.order.bean.StoreHomeRankBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：商家主页
 */

public class ShopCardHomeFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the store id and setupViews reads it back.
     */
    public static final String STORE_ID = "store_id";

    /**
     * Builds the fragment with the store id in its arguments bundle, so the id can be read back in
     * setupViews.
     */
    public static ShopCardHomeFragment newInstance(String storeId) {

        Bundle args = new Bundle();
        args.putString(STORE_ID, storeId);
        ShopCardHomeFragment fragment = new ShopCardHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv_shop_card_home)
    RecyclerView rvShopCardHome;

    /**
     * Header is attached in setupViews; its data list is replaced wholesale by setNewData when
     * store info arrives.
     */
    private ShopCardHomeAdapter homeAdapter;
    /**
     * Full banner image URLs, cleared and rebuilt on each successful store info response.
     */
    private List<String> imgs = new ArrayList<>();
    ConvenientBanner bannerStoreHomeHead;
    LinearLayout llAccountBalance;
    TextView tvAccountBalance;
    View lineAccountBalance;
    LinearLayout llBalanceWithdrawals;
    TextView tvBalanceWithdrawals;
    View lineBalanceWithdrawals;
    ImageView ivStoreHomeLeft;
    TextView tvStoreHomeLeftPrice;
    RelativeLayout rl_store_home_left;
    TextView tvStoreHomeRightTwoSaleNum;
    TextView tvStoreHomeRightOneSaleNum;
    TextView tvStoreHomeLeftSaleNum;
    ImageView ivStoreHomeRightOne;
    RelativeLayout rl_store_home_right_one;
    ImageView ivStoreHomeRightTwo;
    RelativeLayout rl_store_home_right_two;

    /**
     * Screen width in pixels, captured in setupViews before getHeadView so the tile sizes can be
     * derived from it.
     */
    private int mWidth;

    @Override
    protected int setContentView() {
        return R.layout.fragment_shopcard_home;
    }

    /**
     * Parallel arrays indexed by tab position (0 and 1), filled in getHeadView and walked by
     * setTabTitle.
     */
    private LinearLayout[] linearLayouts;
    private TextView[] textViews;
    private View[] views;

    @Override
    public void setupViews(View v) {
        // Throws if the fragment was created without arguments; newInstance always supplies them.
        store_id = getArguments().getString(STORE_ID);
        // Must precede getHeadView, which sizes the tiles from mWidth.
        mWidth = ScreenSizeUtil.getScreenWidth(getActivity());
        // Starts empty; the grid fills only after getStoreIntro succeeds.
        homeAdapter = new ShopCardHomeAdapter(new ArrayList<ShopCardInfoBean.DataBean.RecGoodsListBean>());
        homeAdapter.addHeaderView(getHeadView());
        // Two columns; the header view spans the full width above them.
        rvShopCardHome.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvShopCardHome.setAdapter(homeAdapter);
        // The adapter was just created with an empty list, so this check passes and the load chain
        // starts with type 0 (store info first).
        if (homeAdapter == null || homeAdapter.getData().size() == 0) {
            getToken(0);
        }
        initListener();
    }

    private void initListener() {
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // Concatenating with an empty string turns the id into the String extra that
                // GoodDetailActivity receives.
                mBundle.putString("goods_id", homeAdapter.getData().get(position).getGoods_id() + "");
                openActivity(GoodDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * Inflates the header, looks up its views and sizes the three rank tiles from mWidth. It also
     * wires the tile and tab clicks and selects tab 0 before the header is attached.
     */
    public View getHeadView() {
        View view = View.inflate(getActivity(), R.layout.store_home_head, null);
        bannerStoreHomeHead = view.findViewById(R.id.banner_store_home_head);
        llAccountBalance = view.findViewById(R.id.ll_account_balance);
        tvAccountBalance = view.findViewById(R.id.tv_account_balance);
        lineAccountBalance = view.findViewById(R.id.line_account_balance);
        llBalanceWithdrawals = view.findViewById(R.id.ll_balance_withdrawals);
        tvBalanceWithdrawals = view.findViewById(R.id.tv_balance_withdrawals);
        lineBalanceWithdrawals = view.findViewById(R.id.line_balance_withdrawals);
        ivStoreHomeLeft = view.findViewById(R.id.iv_store_home_left);
        tvStoreHomeLeftPrice = view.findViewById(R.id.tv_store_home_left_price);
        rl_store_home_left = view.findViewById(R.id.rl_store_home_left);
        tvStoreHomeRightTwoSaleNum = view.findViewById(R.id.tv_store_home_right_two_sale_num);
        tvStoreHomeRightOneSaleNum = view.findViewById(R.id.tv_store_home_right_one_sale_num);
        tvStoreHomeLeftSaleNum = view.findViewById(R.id.tv_store_home_left_sale_num);
        // Left tile is a square half the screen wide; for a 1080px screen it is 540x540.
        ViewGroup.LayoutParams layoutParams = rl_store_home_left.getLayoutParams();
        layoutParams.width = mWidth / 2;
        layoutParams.height = mWidth / 2;
        rl_store_home_left.setLayoutParams(layoutParams);
        ivStoreHomeRightOne = view.findViewById(R.id.iv_store_home_right_one);
        rl_store_home_right_one = view.findViewById(R.id.rl_store_home_right_one);
        rl_store_home_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile opens the rank entry at its own index (0 here, 1 and 2 for the right
                // tiles). Clicks do nothing while ranking data is absent, too short or null at
                // that index.
                if (storeHomeRankBean == null || storeHomeRankBean.getData() == null || storeHomeRankBean.getData().getGoods_list() == null) {
                } else {
                    if (storeHomeRankBean.getData().getGoods_list().size() < 1) {
                        return;
                    } else {
                        if (storeHomeRankBean.getData().getGoods_list().get(0) == null) {
                            return;
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("goods_id", storeHomeRankBean.getData().getGoods_list().get(0).getGoods_id() + "");
                            openActivity(GoodDetailActivity.class, mBundle);
                        }
                    }
                }


            }
        });
        ViewGroup.LayoutParams rightOneParams = rl_store_home_right_one.getLayoutParams();
        rightOneParams.width = mWidth / 4;
        // Right tiles are a quarter wide and one pixel shorter; for 1080px that gives 270x269, so
        // the two stacked tiles total 538 against the left tile's 540.
        rightOneParams.height = mWidth / 4 - 1;
        rl_store_home_right_one.setLayoutParams(rightOneParams);
        rl_store_home_right_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeHomeRankBean == null || storeHomeRankBean.getData() == null || storeHomeRankBean.getData().getGoods_list() == null) {
                } else {
                    if (storeHomeRankBean.getData().getGoods_list().size() < 2) {
                        return;
                    } else {
                        if (storeHomeRankBean.getData().getGoods_list().get(1) == null) {
                            return;
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("goods_id", storeHomeRankBean.getData().getGoods_list().get(1).getGoods_id() + "");
                            openActivity(GoodDetailActivity.class, mBundle);
                        }
                    }
                }

            }
        });
        ivStoreHomeRightTwo = view.findViewById(R.id.iv_store_home_right_two);
        rl_store_home_right_two = view.findViewById(R.id.rl_store_home_right_two);
        ViewGroup.LayoutParams rightTwoParams = rl_store_home_right_two.getLayoutParams();
        rightTwoParams.width = mWidth / 4;
        rightTwoParams.height = mWidth / 4 - 1;
        rl_store_home_right_two.setLayoutParams(rightTwoParams);
        rl_store_home_right_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeHomeRankBean == null || storeHomeRankBean.getData() == null || storeHomeRankBean.getData().getGoods_list() == null) {
                } else {
                    if (storeHomeRankBean.getData().getGoods_list().size() < 3) {
                        return;
                    } else {
                        if (storeHomeRankBean.getData().getGoods_list().get(2) == null) {
                            return;
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("goods_id", storeHomeRankBean.getData().getGoods_list().get(2).getGoods_id() + "");
                            openActivity(GoodDetailActivity.class, mBundle);
                        }
                    }
                }
            }
        });

        // Index 0 is the first tab and index 1 the second, matching the positions passed to
        // setTabTitle.
        linearLayouts = new LinearLayout[]{llAccountBalance, llBalanceWithdrawals};
        textViews = new TextView[]{tvAccountBalance, tvBalanceWithdrawals};
        views = new View[]{lineAccountBalance, lineBalanceWithdrawals};
        // Highlights the first tab without a request; the initial ranking comes through
        // getStoreIntro's call to getToken(1).
        setTabTitle(0);
        // Tab position p maps to request type p+1: position 0 gives type 1 (collectdesc ordering),
        // position 1 gives type 2 (salenumdesc).
        llAccountBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabTitle(0);
                getToken(1);
            }
        });
        llBalanceWithdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabTitle(1);
                getToken(2);
            }
        });
        return view;
    }

    /**
     * Fills up to three tiles from storeHomeRankBean. Each index is handled on its own, so a list
     * of length 2 fills the left and first right tiles and leaves the second right tile with its
     * previous content.
     */
    private void setHeadData() {
        try {
            if (storeHomeRankBean == null) {
                return;
            } else {
                if (storeHomeRankBean.getData() == null) {
                    return;
                } else {
                    if (storeHomeRankBean.getData().getGoods_list() == null) {
                        return;
                    } else {
                        if (storeHomeRankBean.getData().getGoods_list().size() < 1) {

                        } else {
                            if (storeHomeRankBean.getData().getGoods_list().get(0) == null) {

                            } else {

                                // Pic_url is appended to the API host, so the server is expected
                                // to return a path. The placeholder and error image keep the tile
                                // filled while loading or on failure.
                                new ImageLoaderUtil().loadImage(getActivity(), new ImageLoader.Builder().errorHolder(R.mipmap.prj_default_pic_big)
                                        .placeHolder(R.mipmap.prj_default_pic_big)
                                        .imgView(ivStoreHomeLeft)
                                        .url("https://appapi.example" + storeHomeRankBean.getData().getGoods_list().get(0).getPic_url())
                                        .build());
                                // The left tile shows sale count and price; the right tiles show
                                // only the sale count.
                                tvStoreHomeLeftSaleNum.setText("已售" + storeHomeRankBean.getData().getGoods_list().get(0).getSale_number() + "");
                                tvStoreHomeLeftPrice.setText("¥" + storeHomeRankBean.getData().getGoods_list().get(0).getShop_price() + "");
                            }

                        }
                        if (storeHomeRankBean.getData().getGoods_list().size() < 2) {

                        } else {
                            if (storeHomeRankBean.getData().getGoods_list().get(1) == null) {
                            } else {
                                new ImageLoaderUtil().loadImage(getActivity(), new ImageLoader.Builder()
                                        .imgView(ivStoreHomeRightOne)
                                        .errorHolder(R.mipmap.prj_default_pic_big)
                                        .placeHolder(R.mipmap.prj_default_pic_big)
                                        .url("https://appapi.example" + storeHomeRankBean.getData().getGoods_list().get(1).getPic_url())
                                        .build());
                                tvStoreHomeRightOneSaleNum.setText("已售" + storeHomeRankBean.getData().getGoods_list().get(1).getSale_number() + "");
                            }
                        }
                        if (storeHomeRankBean.getData().getGoods_list().size() < 3) {

                        } else {
                            if (storeHomeRankBean.getData().getGoods_list().get(2) == null) {

                            } else {
                                new ImageLoaderUtil().loadImage(getActivity(), new ImageLoader.Builder()
                                        .imgView(ivStoreHomeRightTwo)
                                        .errorHolder(R.mipmap.prj_default_pic_big)
                                        .placeHolder(R.mipmap.prj_default_pic_big)
                                        .url("https://appapi.example" + storeHomeRankBean.getData().getGoods_list().get(2).getPic_url())
                                        .build());
                                tvStoreHomeRightTwoSaleNum.setText("已售" + storeHomeRankBean.getData().getGoods_list().get(2).getSale_number() + "");
                            }

                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets every tab to its unselected background, text colour and hidden underline, then
     * highlights only the one at position. Positions past the last tab are ignored.
     */
    public void setTabTitle(int position) {
        if (position > linearLayouts.length - 1) return;
        for (LinearLayout ll : linearLayouts) {
            ll.setBackgroundResource(R.drawable.shap_bg_yucunkuan_nor);
        }
        linearLayouts[position].setBackgroundResource(R.drawable.shap_bg_yucunkuan);
        for (TextView tv : textViews) {
            tv.setTextColor(getResources().getColor(R.color.textColor));
        }
        textViews[position].setTextColor(getResources().getColor(R.color.red));
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
        views[position].setVisibility(View.VISIBLE);

    }

    /**
     * Latest ranking response, replaced on each successful getStoreGoodsRank call. It stays null
     * until the first one arrives.
     */
    private StoreHomeRankBean storeHomeRankBean;
    private ShopCardInfoBean shopCardInfoBean;
    /**
     * Set by getToken before it starts the follow-up request; getStoreIntro and getStoreGoodsRank
     * read its token.
     */
    private TokenBean tokenBean;
    private String store_id;

    /**
     * Type selects the follow-up: 0 loads the store info, any other value loads the goods ranking
     * with that type as its ordering. The progress dialog shown here is dismissed by whichever
     * callback ends the chain.
     */
    public void getToken(final int type) {
        // The dialog is touched only while the host activity exists and is not finishing, a guard
        // repeated in every callback.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> parammap = new HashMap<String, Object>();
        HttpHelper.getInstance().request("https://appapi.example/api/getToken", parammap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                    // A non-zero errcode, a parse failure or a network failure each end the chain
                    // here, with only the dialog dismissed.
                    if (tokenBean.getErrcode() == 0) {
                        if(type==0){
                            getStoreIntro();
                        }else{
                            getStoreGoodsRank(type);
                        }

                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }

    /**
     * Without a store id it dismisses the dialog, shows a toast and sends nothing.
     */
    private void getStoreIntro() {
        if(TextUtils.isEmpty(store_id)){
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
            showToastShort("没有找到此店铺信息");
            return;
        }
        Map<String, Object> parammap = new HashMap<String, Object>();
        // Relies on getToken having stored a valid tokenBean just before calling this.
        parammap.put("_token", tokenBean.getData().get_token());
        parammap.put("store_id", store_id);
        HttpHelper.getInstance().requestPost("https://appapi.example/api/store_info", parammap, new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                // The ranking request is started as soon as any response arrives, before the
                // errcode is checked, so the tiles load even if the store info fails to parse.
                getToken(1);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode==0) {
                        shopCardInfoBean = GsonUtil.GsonToObject(result, ShopCardInfoBean.class);

                        homeAdapter.setNewData(shopCardInfoBean.getData().getRec_goods_list());
                        //如果为空的话就不要出现这个控件
                        if (shopCardInfoBean.getData().getShop_info().getBanner() == null || shopCardInfoBean.getData().getShop_info().getBanner().size() <= 0) {
                            bannerStoreHomeHead.setVisibility(View.GONE);
                        } else {
                            bannerStoreHomeHead.setVisibility(View.VISIBLE);

                            // Cleared first so a repeated response does not append duplicates.
                            imgs.clear();
                            for (ShopCardInfoBean.DataBean.ShopInfoBean.BannerBean banner : shopCardInfoBean.getData().getShop_info().getBanner()) {
                                // Image paths are trimmed and prefixed with the API host to form
                                // full URLs.
                                imgs.add("https://appapi.example" + banner.getImgUrl().trim());
                            }
                            // Pages turn automatically every 3000 ms.
                            bannerStoreHomeHead.setPages(
                                    new CBViewHolderCreator<LocalImageHolderView>() {
                                        @Override
                                        public LocalImageHolderView createHolder() {
                                            return new LocalImageHolderView();
                                        }
                                    }, imgs).startTurning(3000);
                            // Looping is enabled only with two or more images; a single image
                            // stays fixed.
                            if (imgs.size() > 1) {
                                bannerStoreHomeHead.setCanLoop(true);
                            } else {
                                bannerStoreHomeHead.setCanLoop(false);

                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }


    //type:1为账户余额---2为已售出
    private void getStoreGoodsRank(int type) {

        // Sends the token, the store id, an ordering chosen by type and a count of 3. Any type
        // other than 1 or 2 sends no ordertype.
        Map<String, Object> parammap = new HashMap<String, Object>();
        parammap.put("_token", tokenBean.getData().get_token());
        parammap.put("store_id", store_id);
        if (type==1){
            parammap.put("ordertype", "collectdesc");

        }else if(type==2){
            parammap.put("ordertype", "salenumdesc");
        }
       // Three entries match the three header tiles; setHeadData ignores anything beyond index 2.
       parammap.put("num","3");

        HttpHelper.getInstance().requestPost("https://appapi.example/api/store_goods_rank", parammap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode==0) {
                        // The header changes only when errcode is 0; otherwise the previous
                        // ranking and tiles stay.
                        storeHomeRankBean = GsonUtil.GsonToObject(result, StoreHomeRankBean.class);
                        setHeadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(String error) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }
}
