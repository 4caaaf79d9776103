/*
 * Shows a shop's profile and lets the user add the shop to favourites, fetching a fresh token
 * before each server call. initData calls getToken(0), whose success path runs getStoreIntro. That
 * posts the store id, parses the reply into shopCardIntroductionBean and fills the views through
 * setIntroductionData. Tapping the favourite label runs getToken(1), which leads to favoritesAdd,
 * and the label is updated from the reply. getToken shows the progress dialog, and the later
 * callbacks and follow-up methods dismiss it, each behind an isFinishing check.
 */
package com.valrilor.etshop.model.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.ShopCardIntroductionBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.IntentUtils;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 店铺介绍
 */
public class ShopCardIntroductionActivity extends BaseActivity {

    LinearLayout llLeft;
    TextView title;
    ImageView ivShopCard;
    TextView tvShopCardTitle;
    TextView tvShopCardLevel;
    TextView tvShopCardType;
    TextView tvCollection;
    TextView tvNumFans;
    TextView tvMiaoshu;
    TextView tvFuwu;
    TextView tvWuliu;
    TextView tvCompanyName;
    TextView tvCompanyTel;
    TextView tvCompanyAddress;
    TextView tvCompanyTime;
    TextView tvCompanyData;

    /**
     * Holds the last token reply. getStoreIntro and favoritesAdd read the token from it, so they
     * must run only after getToken succeeds.
     */
    private TokenBean tokenBean;
    /**
     * Used both to load the profile and as object_id when adding the shop to favourites.
     */
    private String store_id;

    /**
     * Stays null until a store_intro reply with errcode 0 parses. favoritesAdd and the dial action
     * do nothing while it is null.
     */
    private ShopCardIntroductionBean shopCardIntroductionBean;

    /**
     * type selects what follows a token success: 0 loads the profile, 1 adds the favourite, and
     * any other value does neither.
     */
    public void getToken(final int type) {
        if (!isFinishing()) {
            // Showing a dialog on an activity that is finishing can fail, hence the isFinishing
            // check here and at each dismiss.
            progressDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", paramMap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                // A non-zero errcode ends the chain here: the dialog is closed, the server message
                // is shown and no follow-up request is sent.
                if (tokenBean.getErrcode() == 0) {
                    if (type == 0) {
                        getStoreIntro();
                    } else if (type == 1) {
                        favoritesAdd();
                    }
                } else {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    showToastShort(tokenBean.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_card_introduction;
    }

    @Override
    protected void initView() {
        // getStoreIntro later reads this value and closes the screen when it is null or empty.
        store_id = getIntent().getStringExtra("store_id");
        title.setText("店铺介绍");
    }

    @Override
    protected void initData() {
        getToken(0);
    }

    @Override
    protected void initListener() {

    }

    private void getStoreIntro() {
        // A missing store id closes the dialog, shows a not-found message and finishes the screen
        // without sending a request.
        if (TextUtils.isEmpty(store_id)) {
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
            showToastShort("没有找到此店铺信息");
            finish();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("_token", tokenBean.getData().get_token());
        paramsMap.put("store_id", store_id);
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/store_intro", paramsMap, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing so the dialog closes even when the body is malformed.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                JSONObject jsonObject;
                try {
                    // The reply is read twice: first as raw JSON to check errcode, then through
                    // Gson into the bean only when errcode is 0. Any other code leaves the views
                    // unchanged.
                    jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        shopCardIntroductionBean = GsonUtil.GsonToObject(response, ShopCardIntroductionBean.class);
                        if (shopCardIntroductionBean != null) {
                            setIntroductionData();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing errcode key lands here and is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void setIntroductionData() {
        // Checks the whole chain down to shop_info, since every field below reads from it.
        if (shopCardIntroductionBean != null && shopCardIntroductionBean.getData() != null && shopCardIntroductionBean.getData().getShop_info() != null) {
            ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
            // The logo path from the reply is joined directly to the API host to form the image
            // URL. For example, a path /logo.png gives the host followed by /logo.png.
            imageLoaderUtil.loadImage(
                    this,
                    new ImageLoader.Builder()
                            .imgView(ivShopCard)
                            .url("https://appapi.shop.example" + shopCardIntroductionBean.getData().getShop_info().getShop_logo())
                            .build());
            tvShopCardTitle.setText(shopCardIntroductionBean.getData().getShop_info().getShop_name());
            // is_own_shop 1 labels the shop as self-operated, and any other value labels it as an
            // ordinary shop.
            if (shopCardIntroductionBean.getData().getShop_info().getIs_own_shop() == 1) {
                tvShopCardLevel.setText("自营店铺");
            } else {
                tvShopCardLevel.setText("普通店铺");
            }
            tvShopCardType.setText("类型 " + shopCardIntroductionBean.getData().getShop_info().getShop_cate());
            // is_favorate 1 marks the shop as already collected. Any other value shows the plain
            // collect label.
            if (shopCardIntroductionBean.getData().getShop_info().getIs_favorate() == 1) {
                //1 表示已收藏
                tvCollection.setText("已收藏");
            } else {
                tvCollection.setText("收藏");
            }
            // Fan count with its suffix; for example, 12 becomes "12位粉丝".
            tvNumFans.setText(shopCardIntroductionBean.getData().getShop_info().getShop_collect() + "位粉丝");
            tvMiaoshu.setText(shopCardIntroductionBean.getData().getShop_info().getShop_desc());
            tvFuwu.setText(shopCardIntroductionBean.getData().getShop_info().getShop_service());
            tvWuliu.setText(shopCardIntroductionBean.getData().getShop_info().getShop_delivery());
            tvCompanyAddress.setText(shopCardIntroductionBean.getData().getShop_info().getArea_info());
            tvCompanyData.setText(shopCardIntroductionBean.getData().getShop_info().getShop_create_time());
            tvCompanyTel.setText(shopCardIntroductionBean.getData().getShop_info().getMember_phone());
        }
    }

    /**
     * 收藏店铺
     */
    public void favoritesAdd() {
        // The dialog shown by getToken(1) is closed here, before the favourite request is sent.
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
        // Without a loaded profile the favourite request is skipped, so tapping the label before
        // store_intro succeeds only fetches a token.
        if (shopCardIntroductionBean != null && shopCardIntroductionBean.getData() != null && shopCardIntroductionBean.getData().getShop_info() != null) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("_token", tokenBean.getData().get_token());
            paramsMap.put("object_id", store_id);
            // Member id comes from stored user preferences and is an empty string when none is
            // saved.
            paramsMap.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
            // type "2" is sent as a fixed value with every favourite request from this screen.
            paramsMap.put("type", "2");
            HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/favorites_add", paramsMap, new HttpHelper.HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errcode = jsonObject.getInt("errcode");
                        String message = jsonObject.getString("message");
                        // The server message is shown for every reply that parses, whether or not
                        // it succeeded.
                        showToastShort(message);
                        if (errcode == 0) {
                            if (!TextUtils.isEmpty(message)) {
                                // The label follows the exact success message text. A match marks
                                // the shop as collected, and any other non-empty message at
                                // errcode 0 resets the label to plain collect.
                                if (message.equals("收藏成功")) {
                                    tvCollection.setText("已收藏");
                                } else {
                                    tvCollection.setText("收藏");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onError(String error) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_collection:
                // Fetches a new token first, and favoritesAdd runs only after that succeeds.
                getToken(1);
                break;
            case R.id.tv_company_tel:
                // The try also catches a null getData() or getShop_info(), which the bean null
                // check alone does not cover.
                try {
                    if (shopCardIntroductionBean != null && !TextUtils.isEmpty(shopCardIntroductionBean.getData().getShop_info().getMember_phone())) {
                        // Opens the dialer with the shop's phone number only when one is present.
                        startActivity(IntentUtils.getDialIntent(shopCardIntroductionBean.getData().getShop_info().getMember_phone()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
