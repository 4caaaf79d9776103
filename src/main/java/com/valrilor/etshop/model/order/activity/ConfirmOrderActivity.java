/*
 * Drives the order-confirmation screen: it loads a cart or direct-buy order, lets the user choose
 * an address and pay type, then walks the server's buy steps to payment. Every server call is
 * preceded by a fresh token from getToken, whose numeric code picks the next step. The steps are 1
 * for order details, 2 to create the order, 3 to fetch pay info and open the pay popup, 4 to check
 * the balance password, 5 to confirm a balance payment and 6 to request wallet pay parameters.
 * Each step keeps its parsed response in a field (buyStepBean, buyStepTwoBean, buyStepThreeBean,
 * wXpaymentBean) that later steps read, so the steps only work in that order.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.application.BaseApplication;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.order.adapter.ConfirmOrderAdapter;
import com.valrilor.etshop.model.order.bean.BuyStepBean;
import com.valrilor.etshop.model.order.bean.BuyStepThreeBean;
import com.valrilor.etshop.model.order.bean.BuyStepTwoBean;
import com.valrilor.etshop.model.pay.WXpaymentBean;
import com.valrilor.etshop.model.shop.bean.ShopCardBeans;
import com.valrilor.etshop.model.user.activity.AddressManagementActivity;
import com.valrilor.etshop.model.user.bean.AddressManagerListBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.Md5Utils;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description：确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Shown instead of llSeleceAddress while no address is known; setDefaultAddress toggles the
     * two panels as a pair.
     */
    @BindView(R.id.ll_no_selece_address)
    LinearLayout llNoSeleceAddress;
    @BindView(R.id.tv_member_name_phone)
    TextView tvMemberNamePhone;
    @BindView(R.id.tv_member_address)
    TextView tvMemberAddress;
    @BindView(R.id.ll_selece_address)
    LinearLayout llSeleceAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Label for the chosen pay type, rewritten in onActivityResult when the pay-way screen
     * returns.
     */
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    /**
     * Total price label, written three ways: from the intent extra in initView, from the server's
     * all_pay in getOrderDetail, and from getAllPrice whenever the adapter reports a price change.
     */
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_pay_status)
    LinearLayout llPayStatus;

    private ConfirmOrderAdapter confirmOrderAdapter;
    /**
     * Parsed buyStep response; its store_cart_list becomes the adapter data and its address_info
     * the initial address.
     */
    private BuyStepBean buyStepBean;
    /**
     * Parsed buyStepTwo response; buyStepThree and confirmPay read its pay_sn, order_id and
     * pay_type. Once set, a later commit goes straight to step three instead of creating another
     * order.
     */
    private BuyStepTwoBean buyStepTwoBean;
    /**
     * Parsed buyStepThree response; the pay popup, confirmPay and WxPayment all read its pay_info.
     */
    private BuyStepThreeBean buyStepThreeBean;
    private CustomDialog customDialog;
    private List<ShopCardBeans.DataBean.CartListBean> goodsLists;

    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the
     * pay-way screen's result.
     */
    public int ADDRESS_REQUEST_CODE = 1021;
    public int PAY_TYPE_SELECT = 1022;
    /**
     * Starts at 2, so buyStepTwo sends "stationpay" until the pay-way screen returns a different
     * value.
     */
    private int paytype = 2;//1是在线支付,其他为余额支付
    /**
     * Address sent as address_id by buyStepTwo; a null value makes the commit button show a toast
     * and stop.
     */
    private BuyStepBean.DataBean.AddressInfoBean defaultAddressListBean;

    /**
     * Set by the popup's checkbox and wallet icons and matched against the constants below when
     * the pay button is tapped. It stays null until one of them is tapped.
     */
    private String payType;

    /**
     * Case labels for the payType switch in the pay popup.
     */
    public static final String WXPAY = "wxpay";//微信支付
    public static final String ALIPAY = "alipay";//支付宝支付
    public static final String PREDEPOSITPAY = "predeposit";//余额支付

    /**
     * Intent extra keys a caller must use to start this screen; ORDER_ID carries the cart id, and
     * ORDER_TYPE 1 marks a direct buy by SKU.
     */
    public static final String MEMBER_KEY = "key";
    public static final String GOODS_SKUS = "goods_skus";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_ID = "order_id";
    public static final String ALL_GOODS_PRICE = "all_goods_price";

    private String key;
    private String order_id;
    private String goods_skus;
    private int order_type;

    /**
     * Created at field initialisation with a null app id; sendPayReq replaces it with a registered
     * instance before sending.
     */
    IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseApplication.getmInstance(), null);
    /**
     * Payment request filled by genPayReq and sent by sendPayReq.
     */
    PayReq req;

    /**
     * Comma-joined per-shop values built on commit and posted by buyStepTwo as voucher,
     * pay_message and shop_total_price.
     */
    private String voucher;
    private String pay_message;
    private String shop_total_price;
    /**
     * Builders recreated on every commit, so values from an earlier tap never carry over.
     */
    private StringBuffer sbf_etMessage;
    private StringBuffer sbf_voucher;
    private StringBuffer sbf_price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads every intent extra before any request is made, since getOrderDetail and the later
     * steps use key, order_id, order_type and goods_skus.
     */
    @Override
    protected void initView() {
        title.setText("确认订单");
        if (getIntent() != null) {
            // A missing extra gives 0, shown as "¥0.00"; a price of 12.5 shows as "¥12.50".
            double all_goods_price = getIntent().getDoubleExtra(ALL_GOODS_PRICE, 0);
            try {
                tvAllPrice.setText("¥" + String.format("%.2f", all_goods_price));
            } catch (Exception e) {
                tvAllPrice.setText("¥" + all_goods_price);
            }
            key = getIntent().getStringExtra(MEMBER_KEY);
            order_id = getIntent().getStringExtra(ORDER_ID);
            // Defaults to 0, so a missing extra is treated as a cart order (any value other than
            // 1).
            order_type = getIntent().getIntExtra(ORDER_TYPE, 0);
            goods_skus = getIntent().getStringExtra(GOODS_SKUS);
        }
        req = new PayReq();
        // The dialog is created here; the rest of this class does not use it.
        customDialog = new CustomDialog(this);
    }

    /**
     * Gives the adapter an empty list before any data arrives. initListener calls
     * confirmOrderAdapter, so it depends on this having run first.
     */
    @Override
    protected void initData() {
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);
        confirmOrderAdapter = new ConfirmOrderAdapter(new ArrayList<>());
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(confirmOrderAdapter);

        // Starts the chain: a fresh token, then getOrderDetail.
        getToken(1, null);

    }

    /**
     * Posts the buyStep request with the token fetched just before. It fills the price, the shop
     * list and the default address from the reply, so the screen shows nothing but the intent
     * price until this succeeds.
     */
    private void getOrderDetail() {

        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        // A direct buy sends an empty ifcart plus the SKU list; any other order_type sends ifcart
        // 1 and only the cart id.
        if (order_type == 1) {
            map.put("ifcart", "");
            map.put("goods_skus", goods_skus + "");
        } else {
            map.put("ifcart", 1);
        }
        map.put("cart_id", order_id);
        map.put("type", 1);
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/buyStep", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Every callback dismisses the progress dialog first, and only while the activity
                // is not finishing.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw when the key is absent; the catch below then only
                    // prints the trace.
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        buyStepBean = GsonUtil.GsonToObject(result, BuyStepBean.class);
                        if (buyStepBean != null) {
                            // The server total replaces the price passed in the intent.
                            double all_pay = buyStepBean.getData().getAll_pay();
                            try {
                                tvAllPrice.setText("¥" + String.format("%.2f", all_pay));
                            } catch (Exception e) {
                                tvAllPrice.setText("¥" + all_pay);
                            }
                        }
                        if (buyStepBean != null && buyStepBean.getData().getStore_cart_list().size() > 0) {
                            for (int i = 0; i < buyStepBean.getData().getStore_cart_list().size(); i++) {
                                // Each shop that has at least one coupon gets a blank coupon
                                // inserted at index 0, so a shop with 2 coupons ends with 3
                                // entries, the blank one first. Shops with no coupons are left
                                // empty.
                                if (buyStepBean.getData().getStore_cart_list().get(i).getShop_info().getCoupon_info().size() > 0) {
                                    buyStepBean.getData().getStore_cart_list().get(i).getShop_info().getCoupon_info().add(0, new BuyStepBean.DataBean.StoreCartListBean.ShopInfoBean.CouponInfoBean());
                                }

                            }
                            // Replaces the adapter's whole list with the server's shops.
                            confirmOrderAdapter.setNewData(buyStepBean.getData().getStore_cart_list());

                        }
                        // The server's address is shown only when present; otherwise the "no
                        // address" panel stays as laid out.
                        if (buyStepBean != null && buyStepBean.getData().getAddress_info() != null) {
                            defaultAddressListBean = buyStepBean.getData().getAddress_info();
                            setDefaultAddress();
                        }

                    } else {
                        // A nonzero errcode only shows the server message; the screen keeps its
                        // earlier state.
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures and errors only dismiss the dialog, with no message to the user.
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
        // The position and new price passed in are not used; the whole total is recomputed from
        // the adapter each time.
        confirmOrderAdapter.setOnPriceChangeListener(new ConfirmOrderAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChange(int position, String newPrice) {
                try {
                    tvAllPrice.setText("¥" + String.format("%.2f", getAllPrice()));
                } catch (Exception e) {
                    tvAllPrice.setText("¥" + getAllPrice());
                }
            }
        });
    }

    /**
     * Scratch total reset on every getAllPrice call, so it never holds a stale sum.
     */
    private double allPrice;

    /**
     * Sums all_price minus coupon over every shop in the adapter. Example: shops priced 100 with
     * coupon 10 and 50 with coupon 0 give 90 + 50 = 140. An empty list gives 0.
     */
    public double getAllPrice() {
        allPrice = 0;
        for (int i = 0; i < confirmOrderAdapter.getData().size(); i++) {
            allPrice = allPrice + (confirmOrderAdapter.getData().get(i).getAll_price() - confirmOrderAdapter.getData().get(i).getCoupon());
        }
        return allPrice;
    }

    /**
     * Shows the address panel filled from defaultAddressListBean, or the "no address" panel when
     * it is null.
     */
    private void setDefaultAddress() {
        if (defaultAddressListBean != null) {
            llNoSeleceAddress.setVisibility(View.GONE);
            llSeleceAddress.setVisibility(View.VISIBLE);
            tvMemberNamePhone.setText("收货人:" + defaultAddressListBean.getAddress_name() + "  " + defaultAddressListBean.getAddress_phone());
            // Joins province, city, district and street with single spaces, in that order.
            tvMemberAddress.setText(defaultAddressListBean.getPre() + " " + defaultAddressListBean.getCity() + " " + defaultAddressListBean.getCountry() + " " + defaultAddressListBean.getAddress_street());
        } else {
            llNoSeleceAddress.setVisibility(View.VISIBLE);
            llSeleceAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Replaced on each successful getToken; each request reads _token from whichever token arrived
     * last.
     */
    private TokenBean tokenBean;

    /**
     * Fetches a token and then runs the step named by code: 1 details, 2 create order, 3 pay info,
     * 4 password check, 5 balance payment, 6 wallet parameters. view is forwarded only to steps 2
     * and 3, which anchor the pay popup to it. A nonzero errcode, a failure or an error ends the
     * chain with no message, and an unknown code just stores the token.
     */
    public void getToken(int code, View view) {
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        tokenBean = GsonUtil.GsonToObject(json, TokenBean.class);
                        switch (code) {
                            case 1:
                                getOrderDetail();
                                break;
                            case 2:
                                buyStepTwo(view);
                                break;
                            case 3:
                                buyStepThree(view);
                                break;
                            case 4:
                                checkPayPassword();
                                break;
                            case 5:
                                confirmPay();
                                break;
                            case 6:
                                WxPayment();
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onError(String error) {

            }

        });
    }

    /**
     * Needs buyStepThreeBean from a finished step three for pay_log_id. On errcode 0 it stores the
     * reply in wXpaymentBean and hands off to sendPayReq.
     */
    private void WxPayment() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("pay_log_id", buyStepThreeBean.getData().getPay_info().getPay_log_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/WxPayment", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        wXpaymentBean = GsonUtil.GsonToObject(result, WXpaymentBean.class);
                        sendPayReq();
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
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the balance password for checking; et_pwd exists only after showPayPopView has run, so
     * this must follow the popup. On success it fetches another token and runs confirmPay.
     */
    private void checkPayPassword() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        // A finishing activity sends nothing; the progress dialog above is also skipped in that
        // case.
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        // Only the MD5 hash of the trimmed input is sent, never the plain text.
        map.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(),
                "utf-8", false));
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/checkPayPassword", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        getToken(5, null);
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
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Pays from the balance using the same password hash, pay_sn from step two, and pay_log_id,
     * order_id and pay_amount from step three, so both beans must be set.
     */
    private void confirmPay() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(),
                "utf-8", false));
        map.put("_token", tokenBean.getData().get_token());

        map.put("pay_sn", buyStepTwoBean.getData().getPay_sn());
        map.put("pay_log_id", buyStepThreeBean.getData().getPay_info().getPay_log_id());
        // The payment code is fixed to "stationpay" here, whatever paytype holds.
        map.put("payment_code", "stationpay");
        map.put("order_id", buyStepThreeBean.getData().getPay_info().getOrder_id());

        map.put("pay_amount", buyStepThreeBean.getData().getPay_info().getPay_amount());

        HttpHelper.getInstance().requestPost("https://api.shop.example/api/confirmPay", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server message is shown on success and failure alike; only errcode 0
                    // closes the screen.
                    showToastShort(message);
                    if (errcode == 0) {
                        finish();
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

    /**
     * Sends pay_sn, order_id (as pay_id) and pay_type from step two. On errcode 0 it stores the
     * pay info and opens the pay popup anchored to view.
     */
    private void buyStepThree(View view) {
        if (!isFinishing()) {
            progressDialog.show();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("key", key);
        map.put("pay_sn", buyStepTwoBean.getData().getPay_sn());
        map.put("pay_id", buyStepTwoBean.getData().getOrder_id());
        map.put("pay_type", buyStepTwoBean.getData().getPay_type());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/buyStepThree", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The whole reply, toast included, is handled only while the activity is not
                // finishing; otherwise it is dropped.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errcode = jsonObject.getInt("errcode");
                        String message = jsonObject.getString("message");
                        if (errcode == 0) {
                            buyStepThreeBean = GsonUtil.GsonToObject(result, BuyStepThreeBean.class);
                            if (buyStepThreeBean != null) {
                                showPayPopView(view);
                            }
                        } else {
                            showToastShort(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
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
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Creates the order with the chosen address, pay type and the per-shop strings built on
     * commit. defaultAddressListBean must be non-null, which the commit handler checks before
     * calling this.
     */
    private void buyStepTwo(View view) {
        if (!isFinishing()) {
            progressDialog.show();
        }


        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("key", key);
        map.put("cart_id", order_id);

        // Note the cart flag here is "0" for a direct buy and "1" otherwise, unlike the values
        // getOrderDetail sends.
        if (order_type == 1) {
            map.put("ifcart", "0");
        } else {
            map.put("ifcart", "1");
        }
        map.put("address_id", defaultAddressListBean.getAddress_id());
        // This entry is always replaced below, because HashMap.put overwrites the same key;
        // paytype 1 sends "online" and any other value (2 by default) sends "stationpay".
        map.put("pay_name", "online");
        map.put("voucher", voucher);
        map.put("pay_message", pay_message);
        map.put("shop_total_price", shop_total_price);
        if (paytype == 1) {
            map.put("pay_name", "online");
        } else {
            map.put("pay_name", "stationpay");
        }
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/buyStepTwo", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        buyStepTwoBean = GsonUtil.GsonToObject(result, BuyStepTwoBean.class);
                        if (buyStepTwoBean != null) {
                            // Gets a new token and continues to step three with the same anchor
                            // view.
                            getToken(3, view);
                        }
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
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Each action except back runs only when ButtonUtils.isFastDoubleClick() returns true. The
     * commit case checks the address before that gate, so its toast shows on every tap.
     */
    @OnClick({R.id.ll_left, R.id.ll_no_selece_address, R.id.ll_selece_address, R.id.ll_pay_status, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_no_selece_address:
                if (ButtonUtils.isFastDoubleClick()) {
                    toSelectAddress();
                }
                break;
            case R.id.ll_selece_address:
                if (ButtonUtils.isFastDoubleClick()) {
                    toSelectAddress();
                }
                break;
            case R.id.ll_pay_status:
                if (ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, SelectPayWayActivity.class);
                    // Passes the current pay type so the pay-way screen can show it; the choice
                    // comes back under PAY_TYPE_SELECT.
                    intent.putExtra("pay_type", paytype);
                    startActivityForResult(intent, PAY_TYPE_SELECT);
                }
                break;
            case R.id.btn_commit:
                // Without an address buyStepTwo would dereference null, so the commit stops here
                // with a toast.
                if (defaultAddressListBean == null) {
                    showToastShort("请到我的页面设置收获地址再进行支付！");
                    return;
                }
                if (ButtonUtils.isFastDoubleClick()) {
                    sbf_etMessage = new StringBuffer();
                    sbf_voucher = new StringBuffer();
                    sbf_price = new StringBuffer();
                    // The three adapter collections are read with the same index i up to
                    // getEt_maps().size(), so coupons and totals need at least that many entries.
                    // Each value gets a trailing comma: shop messages "hi" and "" give "hi,,".
                    for (int i = 0; i < confirmOrderAdapter.getEt_maps().size(); i++) {
                        String cus = confirmOrderAdapter.getEt_maps().get(i);
                        sbf_etMessage.append(cus + ",");

                        String coupos = confirmOrderAdapter.getCoupos().get(i);
                        sbf_voucher.append(coupos + ",");

                        String total_price = confirmOrderAdapter.getTotal_prices().get(i);
                        sbf_price.append(total_price + ",");

                    }
                    // Stored in fields because buyStepTwo reads them only after the token reply
                    // arrives.
                    voucher = sbf_voucher.toString();
                    pay_message = sbf_etMessage.toString();
                    shop_total_price = sbf_price.toString();
                    // the order exists after a refused payment: pay it again instead of ordering twice
                    getToken(buyStepTwoBean == null ? 2 : 3, view);
                }
                break;
        }
    }

    /**
     * Opens the address list in select mode; the picked address returns through onActivityResult
     * under ADDRESS_REQUEST_CODE.
     */
    private void toSelectAddress() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_address", true);
        Intent intent = new Intent(ConfirmOrderActivity.this, AddressManagementActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_on);
    }

    /**
     * resultCode is not checked; any non-null data with an address extra, or with a pay_type
     * extra, is applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (data != null) {
                AddressManagerListBean.DataBean.AddressListBean address_data = (AddressManagerListBean.DataBean.AddressListBean) data.getSerializableExtra("address_data");
                if (address_data != null) {
                    //设置收获地址
                    defaultAddressListBean = new BuyStepBean.DataBean.AddressInfoBean();
                    defaultAddressListBean.setAddress_name(address_data.getAddress_name());
                    defaultAddressListBean.setAddress_phone(address_data.getAddress_phone());
                    defaultAddressListBean.setAddress_id(address_data.getAddress_id());
                    defaultAddressListBean.setPre(address_data.getPre());
                    defaultAddressListBean.setCity(address_data.getCity());
                    defaultAddressListBean.setCountry(address_data.getCountry());
                    defaultAddressListBean.setAddress_street(address_data.getAddress_street());
                    defaultAddressListBean.setAddress_preid(address_data.getAddress_preid());
                    defaultAddressListBean.setAddress_cityid(address_data.getAddress_cityid());
                    defaultAddressListBean.setAddress_countryid(address_data.getAddress_countryid());
                    setDefaultAddress();
                }
            }
        } else if (requestCode == PAY_TYPE_SELECT) {
            if (data != null) {
                // A missing extra gives 1, so the label reads online pay; every other value reads
                // balance pay.
                paytype = data.getIntExtra("pay_type", 1);
                if (paytype == 1) {
                    tvPayStatus.setText("在线支付");
                } else {
                    tvPayStatus.setText("余额支付");
                }
            }
        }
    }

    /**
     * Popup views rebuilt on each showPayPopView; et_pwd stays in a field because checkPayPassword
     * and confirmPay read it after the popup closes.
     */
    PopupWindowHelper popupWindowHelper;
    private LinearLayout ll_pay_online, ll_pay_online_top, ll_pwd_predeposit, ll_yue;
    private EditText et_pwd;
    private CheckBox cx_defaule_predeposit;
    private ImageView iv_zhifubao, iv_weixin;

    /**
     * Inflates a new pay sheet each time step three succeeds and wires its controls to set
     * payType. The pay button then routes by payType, and only the balance option starts a
     * request.
     */
    private void showPayPopView(View view) {
        View popuView = LayoutInflater.from(this).inflate(R.layout.layout_popupview_to_pay, null);
        ll_pay_online = popuView.findViewById(R.id.ll_pay_online);
        ll_pay_online_top = popuView.findViewById(R.id.ll_pay_online_top);
        ll_pwd_predeposit = popuView.findViewById(R.id.ll_pwd_predeposit);
        ll_yue = popuView.findViewById(R.id.ll_yue);
        et_pwd = popuView.findViewById(R.id.et_pwd);
        // Drops emoji input and caps the password at 20 characters.
        et_pwd.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        popupWindowHelper = new PopupWindowHelper(popuView);
        TextView tv_real_money = popuView.findViewById(R.id.tv_real_money);
        try {
            // Shows step three's pay amount with two decimals, falling back to the plain value if
            // formatting throws.
            tv_real_money.setText("¥" + (String.format("%.2f", buyStepThreeBean.getData().getPay_info().getPay_amount())));
        } catch (Exception e) {
            tv_real_money.setText("¥" + buyStepThreeBean.getData().getPay_info().getPay_amount());
        }
        cx_defaule_predeposit = popuView.findViewById(R.id.cx_defaule_predeposit);
        cx_defaule_predeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking switches the sheet to the password panel and selects balance pay.
                // Unchecking leaves the panels and payType as they are.
                if (cx_defaule_predeposit.isChecked()) {
                    ll_pay_online.setVisibility(View.GONE);
                    ll_pay_online_top.setVisibility(View.GONE);
                    ll_pwd_predeposit.setVisibility(View.VISIBLE);
                    payType = PREDEPOSITPAY;
                }
            }
        });
        TextView tv_predeposit = popuView.findViewById(R.id.tv_predeposit);
        // The balance row is made visible whenever an amount is present, but its text is filled
        // only when the integer parse gives a nonzero value. A parse failure also yields 0.
        if (!TextUtils.isEmpty(buyStepThreeBean.getData().getPay_info().getMember_available_pd())) {
            int pd_info = NumberFormatUtils.getInteger(buyStepThreeBean.getData().getPay_info().getMember_available_pd(), 0);
            if (pd_info == 0) {
                KLog.e("sss   余额为0");
                ll_yue.setVisibility(View.VISIBLE);
            } else {
                ll_yue.setVisibility(View.VISIBLE);
                tv_predeposit.setText("¥" + buyStepThreeBean.getData().getPay_info().getMember_available_pd());
            }
        }

        iv_zhifubao = popuView.findViewById(R.id.iv_zhifubao);
        iv_weixin = popuView.findViewById(R.id.iv_weixin);
        // Each wallet icon clears the balance checkbox, sets payType and swaps the two icons
        // between coloured and grey, so only the chosen one is coloured.
        iv_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cx_defaule_predeposit.setChecked(false);
                payType = ALIPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48);
                iv_weixin.setImageResource(R.drawable.weixin_48_hui);
                showToastShort("未接入");
            }
        });
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cx_defaule_predeposit.setChecked(false);
                payType = WXPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48_hui);
                iv_weixin.setImageResource(R.drawable.weixin_48);
                showToastShort("未接入");
            }
        });
        Button btn_to_pay = popuView.findViewById(R.id.btn_to_pay);
        btn_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                // With no choice yet, only a toast is shown and the sheet stays open.
                if (!TextUtils.isEmpty(payType)) {
                    switch (payType) {
                        case WXPAY:
                            //微信支付
                            showToastShort("未接入");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        case ALIPAY:
                            //支付宝支付
                            showToastShort("未接入");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        case PREDEPOSITPAY:
                            //预存款支付
                            try {
                                String etPwd = et_pwd.getText().toString();
                                SharedPreferencesUtils.getUser(ConfirmOrderActivity.this, "pay_password", "");
                                // An empty password returns before the dismiss below, so the sheet
                                // stays open for another try.
                                if (TextUtils.isEmpty(etPwd)) {
                                    showToastShort("请输入支付密码");
                                    return;
                                }
                                if (ButtonUtils.isFastDoubleClick()) {
                                    // Starts token, then checkPayPassword, then another token,
                                    // then confirmPay.
                                    getToken(4, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        default:
                            showToastShort("请选择支付方式");
                            break;
                    }
                    // Closes the sheet after every case that reaches the end of the switch.
                    popupWindowHelper.dismiss();
                } else {
                    showToastShort("请选择支付方式");
                }

            }
        });
        popupWindowHelper.showFromBottom(view);
    }

    /**
     * Builds the request from wXpaymentBean, registers the app and sends it to the wallet app on a
     * new thread. Both results are only logged.
     */
    private void  sendPayReq(){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                genPayReq();
                // Replaces the field created at initialisation with one built from the app id and
                // registered just below.
                msgApi = WXAPIFactory.createWXAPI(BaseApplication.getmInstance(), "YOUR_WX_APP_ID", true);

                boolean registered = msgApi.registerApp("YOUR_WX_APP_ID");
                KLog.e("sss 注册"+registered);

                boolean sent = msgApi.sendReq(req);

                KLog.e("sss 支付"+sent);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private WXpaymentBean wXpaymentBean;

    /**
     * Copies each field of the wallet-pay reply into a new PayReq; it needs WxPayment to have
     * stored wXpaymentBean first.
     */
    private void genPayReq() {
        req = new PayReq();
        req.appId = wXpaymentBean.getData().getAppid();
        req.partnerId = wXpaymentBean.getData().getPartnerid();
        req.prepayId = wXpaymentBean.getData().getPrepayid();
        req.timeStamp = wXpaymentBean.getData().getTimestamp();
        req.packageValue = wXpaymentBean.getData().getPackageX();
        req.nonceStr = wXpaymentBean.getData().getNoncestr();
        req.sign = wXpaymentBean.getData().getSign();
        KLog.e("sss " + req.appId);
        KLog.e("sss " + req.partnerId);
        KLog.e("sss " + req.prepayId);
        KLog.e("sss " + req.timeStamp);
        KLog.e("sss " + req.packageValue);
        KLog.e("sss " + req.nonceStr);
        KLog.e("sss " + req.sign);
    }

    //检查是否安装微信
    private boolean isWXAppInstalledAndSupported() {
        // Uses its own local api instance, not the field. A false result from isWXAppInstalled
        // also shows a toast before it is returned.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (!isPaySupported) {
            showToastShort("微信未安装或当前版本不支持微信支付");
        }
        return isPaySupported;
    }

    /**
     * Joins the entries as k=v& in the sorted map's key order, skips null or empty values and the
     * keys "sign" and "key", then appends the key entry last and returns the upper-case MD5.
     * Example: {a=1, b="", c=3} gives "a=1&c=3&key=…" before hashing.
     */
    public static String createSign(String characterEncoding, SortedMap<String, String> packageParams) {
        StringBuffer sb = new StringBuffer();
        Set es = packageParams.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // Appended even when no entry passed the filter, so an empty map hashes just this one
        // pair.
        sb.append("key=" + "YOUR_PARTNER_KEY");
        //算出摘要
        String sign = Md5Utils.MD5Encode(sb.toString(), characterEncoding).toUpperCase();
        return sign;
    }
}
