/*
 * Shows one order's details and runs the actions allowed on it. The order id comes from the
 * launching intent, and getOrderDetail loads the order into orderDetailBean. setOrderData then
 * fills the views, adds a row per goods item and shows or hides each action button. Every cancel,
 * delete, confirm or pay action first calls getToken, which stores a fresh tokenBean and then runs
 * the step for its numeric type code. Payment runs buyStepThree, then the pay popup, then
 * checkPayPassword, then confirmPay, and every step depends on state the earlier ones left in
 * fields. A successful action reloads the detail so the screen reflects the server's new state.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.activity.ToEvaluationActivity;
import com.valrilor.etshop.model.order.bean.BuyStepThreeBean;
import com.valrilor.etshop.model.order.bean.OrderDetailBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.IntentUtils;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.Md5Utils;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers must put the order id; initView reads it once, before
     * the first load.
     */
    public static final String ORDER_ID = "order_id";

    /**
     * Possible values of payType. The balance checkbox selects PREDEPOSITPAY, and the two pay
     * icons select ALIPAY or WXPAY. Only the PREDEPOSITPAY branch of the pay button sends a
     * request.
     */
    public static final String PREDEPOSITPAY = "predeposit";
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wxpay";
    TextView tvPayWay;
    TextView tvOrderStatus;
    TextView tvOrderStoreTitle;
    TextView tvOrderTotalMoney;
    TextView tvOrderExpressMoney;
    TextView tvOrderCouponMoney;
    TextView tvOrderRealMoney;
    TextView tvOrderNo;
    TextView tvOrderCreateTime;
    TextView tvOrderPayTime;
    TextView tvOrderMemberName;
    TextView tvOrderMemberPhone;
    TextView tvOrderMemberAddress;

    /**
     * Sent as order_id to the detail request. It stays null when the intent carries no such extra,
     * because getStringExtra returns null for a missing key.
     */
    private String order_id;
    /**
     * Null until the first successful detail load, which is why the click handlers check it before
     * use. Each reload replaces it, and every action reads the order id and number from the latest
     * copy.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Overwritten by each successful getToken call. Every action reads _token from the most recent
     * value, so an action must run only after its own getToken succeeds.
     */
    private TokenBean tokenBean;
    /**
     * Filled by buyStepThree before the pay popup opens. showPayPopView reads the amount and
     * balance from it, and confirmPay reads the pay log id, order id and amount.
     */
    private BuyStepThreeBean buyStepThreeBean;
    /**
     * Member id of the loaded order as a string, set on each detail load. checkPayPassword and
     * confirmPay send it as "key".
     */
    private String key;

    TextView title;
    LinearLayout llLeft;
    LinearLayout llOrderGoodsGroup;
    TextView itemTvOrderCancel;
    TextView itemTvOrderRefundCancel;
    TextView itemTvOrderConfirm;
    TextView itemTvOrderDelete;
    TextView itemTvOrderDetail;
    TextView itemTvOrderToevaluate;
    TextView itemTvStateDesc;
    TextView itemTvOrderToPay;
    TextView itemTvOrderRefundReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reads the order id before initData triggers the load. It also creates customDialog here so
     * that it exists before any button can be clicked.
     */
    @Override
    protected void initView() {
        if (getIntent() != null) {
            order_id = getIntent().getStringExtra(ORDER_ID);
        }
        title.setText("订单详情");
        customDialog = new CustomDialog(this);
    }

    /**
     * Loads the order once when the screen starts; later reloads happen only after a successful
     * action.
     */
    @Override
    protected void initData() {
        getOrderDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Fetches the order and, on errcode 0, parses the same body a second time with Gson into
     * orderDetailBean, derives key and renders it. A nonzero errcode, a failure or an error
     * dismisses the progress dialog and changes nothing else on screen.
     */
    private void getOrderDetail() {
        // Showing a dialog on a finishing activity is skipped; each callback guards its dismiss
        // the same way.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        HttpHelper.getInstance().request("https://api.shop.example/api/order_detail", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // getInt and getString throw if a field is missing. The catch below then logs
                    // the exception, so a malformed body leaves the screen unchanged.
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {

                        orderDetailBean = GsonUtil.GsonToObject(result, OrderDetailBean.class);
                        // Concatenating with an empty string turns the numeric member id into
                        // text; for example, 1024 becomes "1024".
                        key = orderDetailBean.getData().getOrder_info().getMember_id() + "";
                        setOrderData();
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
     * Copies the loaded order into the views. It runs after every successful load, so each
     * button's visibility is set in both directions rather than only shown. This stops a button
     * from staying visible after the order's state changes.
     */
    private void setOrderData() {
        tvPayWay.setText(orderDetailBean.getData().getOrder_info().getPayment_name());
        tvOrderStatus.setText(orderDetailBean.getData().getOrder_info().getState_desc());
        tvOrderMemberName.setText(orderDetailBean.getData().getOrder_info().getUsername());
        tvOrderMemberPhone.setText(orderDetailBean.getData().getOrder_info().getUser_phone());
        tvOrderMemberAddress.setText(orderDetailBean.getData().getOrder_info().getUser_address());
        // An empty shop name leaves the title's current text in place instead of blanking it.
        if (!TextUtils.isEmpty(orderDetailBean.getData().getOrder_info().getShop_name())) {
            tvOrderStoreTitle.setText(orderDetailBean.getData().getOrder_info().getShop_name());
        }

        // 重新加载详情时先清除旧的商品行
        llOrderGoodsGroup.removeAllViews();
        // Adds one row per goods entry, in list order, under the container that was just cleared.
        for (OrderDetailBean.DataBean.OrderInfoBean.GoodsListBean goods : orderDetailBean.getData().getOrder_info().getGoods_list()) {
            setGoodsGroup(goods);
        }
        // Amounts are shown as the raw server strings with a currency sign; "99.5" appears as
        // "¥99.5". This differs from the popup, which formats to two decimals.
        tvOrderTotalMoney.setText("¥" + orderDetailBean.getData().getOrder_info().getTotal_money());
        tvOrderExpressMoney.setText("¥" + orderDetailBean.getData().getOrder_info().getExpress_money());
        tvOrderCouponMoney.setText("¥" + orderDetailBean.getData().getOrder_info().getCoupon_money());
        tvOrderRealMoney.setText("¥" + orderDetailBean.getData().getOrder_info().getReal_money());
        tvOrderNo.setText("订单编号：" + orderDetailBean.getData().getOrder_info().getOrder_no());
        tvOrderCreateTime.setText("创建时间：" + orderDetailBean.getData().getOrder_info().getCreate_time());
        // The payment-time row appears only when the server sends a non-empty pay time; otherwise
        // it is removed from the layout with GONE.
        if (!TextUtils.isEmpty(orderDetailBean.getData().getOrder_info().getPay_time())) {

            tvOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText("付款时间：" + orderDetailBean.getData().getOrder_info().getPay_time());
        } else {
            tvOrderPayTime.setVisibility(View.GONE);

        }
        // Each if_* flag shows its button only when it equals exactly 1; 0 or any other value
        // hides it.
        if (orderDetailBean.getData().getOrder_info().getIf_cancel() == 1) {
            itemTvOrderCancel.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderCancel.setVisibility(View.GONE);
        }

        if (orderDetailBean.getData().getOrder_info().getIf_refund_cancel() == 1) {
            itemTvOrderRefundCancel.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderRefundCancel.setVisibility(View.GONE);
        }
        if (orderDetailBean.getData().getOrder_info().getIf_receive() == 1) {
            itemTvOrderConfirm.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderConfirm.setVisibility(View.GONE);
        }
        orderDetailBean.getData().getOrder_info().getIf_lock();
        if (orderDetailBean.getData().getOrder_info().getIf_evaluation() == 1) {
            itemTvOrderToevaluate.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderToevaluate.setVisibility(View.GONE);
        }
        if (orderDetailBean.getData().getOrder_info().getIf_delete() == 1) {
            itemTvOrderDelete.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderDelete.setVisibility(View.GONE);
        }
        if (orderDetailBean.getData().getOrder_info().getIf_return() == 1) {
            itemTvOrderRefundReturn.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderRefundReturn.setVisibility(View.GONE);
        }

        // The to-pay button needs both conditions. For example, pay_state 1 with is_refund 0 shows
        // it, while pay_state 1 with is_refund 1 hides it.
        if (orderDetailBean.getData().getOrder_info().getPay_state() == 1 && orderDetailBean.getData().getOrder_info().getIs_refund() == 0) {
            itemTvOrderToPay.setVisibility(View.VISIBLE);
        } else {
            itemTvOrderToPay.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates one goods row, fills its image, price, quantity, name and spec, and wires a click
     * that opens the goods detail. It then appends the row to llOrderGoodsGroup.
     */
    private void setGoodsGroup(final OrderDetailBean.DataBean.OrderInfoBean.GoodsListBean item) {
        View view = View.inflate(this, R.layout.order_goods_item, null);
        ImageView ivGoods = view.findViewById(R.id.iv_order_goods);
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
        // The server's picture path is trimmed and appended to the fixed host to form the image
        // address.
        imageLoaderUtil.loadImage(this, new ImageLoader.Builder().url("https://api.shop.example" + item.getPic_url().trim())
                .imgView(ivGoods).build());
        TextView tvPrice = view.findViewById(R.id.item_tv_shop_price);
        tvPrice.setText("¥" + item.getGoods_price());

        TextView marketPriceTv = view.findViewById(R.id.item_tv_price);
        // Order rows show only the paid price, so the market-price view from the shared row layout
        // is hidden.
        marketPriceTv.setVisibility(View.GONE);

        TextView tvSaleNum = view.findViewById(R.id.item_tv_sale_num);
        tvSaleNum.setText("x" + item.getGoods_nums());

        TextView tvName = view.findViewById(R.id.item_tv_goods_name);
        tvName.setText(item.getTitle());

        TextView tvStatue = view.findViewById(R.id.item_tv_goods_statue);
        tvStatue.setText(item.getGoods_spec());
        RelativeLayout rlGoodsGroup = view.findViewById(R.id.rl_goods_group);
        // The goods id is passed as a string extra named goods_id, the key the goods detail screen
        // is opened with.
        rlGoodsGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, GoodDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", item.getGoods_id() + "");
                intent.putExtras(bundle);
                OrderDetailActivity.this.startActivity(intent);
            }
        });
        llOrderGoodsGroup.addView(view);
    }

    /**
     * Dispatches clicks by view id, with one Bundle built per click for any screen it opens.
     * Confirm, cancel and delete first ask through customDialog. Only the dialog's negative
     * callback starts the action; the positive callback does nothing.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_order_store_title:
                if (orderDetailBean != null) {
                    bundle.putString("store_id", orderDetailBean.getData().getOrder_info().getShop_id() + "");
                    openActivity(ShopCardDetailActivity.class, bundle);
                }
                break;
            case R.id.item_tv_order_confirm:
                // The action proceeds only when ButtonUtils.isFastDoubleClick() returns true. The
                // same check guards cancel, delete, refund-return and evaluation.
                if (orderDetailBean != null && ButtonUtils.isFastDoubleClick()) {
                    customDialog.orderConfirm(OrderDetailActivity.this, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            // Type 3 makes getToken call orderConfirm once the token arrives.
                            getToken(3, null);
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {

                        }
                    });
                }
                break;
            case R.id.item_tv_order_cancel:
                if (orderDetailBean != null && ButtonUtils.isFastDoubleClick()) {
                    customDialog.cancleOrder(OrderDetailActivity.this, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            getToken(1, null);
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {

                        }
                    });
                }
                break;
            case R.id.item_tv_order_refund_cancel:
                if (orderDetailBean != null) {
                }
                break;
            case R.id.item_tv_order_refund_return:
                if (orderDetailBean != null && ButtonUtils.isFastDoubleClick()) {
                    // The order id is passed as a string, and TYPE tells ToEvaluationActivity to
                    // open in refund-request mode rather than evaluation mode.
                    bundle.putString("order_id", orderDetailBean.getData().getOrder_info().getOrder_id() + "");
                    bundle.putString(ToEvaluationActivity.TYPE, ToEvaluationActivity.REFUNDREQUEST_TYPE);
                    openActivity(ToEvaluationActivity.class, bundle);
                }
                break;
            case R.id.item_tv_order_to_pay:
                if (orderDetailBean != null) {
                    // The clicked view travels through getToken into buyStepThree so the pay popup
                    // can be anchored to it.
                    getToken(4, view);
                }
                break;
            case R.id.ll_tel:
                startActivity(IntentUtils.getCallIntent(""));
                break;
            case R.id.ll_kefu:
                showToastShort("客服");
                break;
            case R.id.item_tv_order_delete:
                if (orderDetailBean != null && ButtonUtils.isFastDoubleClick()) {
                    customDialog.deleteOrder(OrderDetailActivity.this, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            getToken(2, null);
                        }
                    }, new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {

                        }
                    });
                }
                break;
            case R.id.item_tv_order_toevaluate:
                if (orderDetailBean != null && ButtonUtils.isFastDoubleClick()) {
                    bundle.putString("order_id", orderDetailBean.getData().getOrder_info().getOrder_id() + "");
                    // Same target screen as refund-return, opened in evaluation mode with the same
                    // order id extra.
                    bundle.putString(ToEvaluationActivity.TYPE, ToEvaluationActivity.EVALUATION_TYPE);
                    openActivity(ToEvaluationActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取token
     */
    public void getToken(final int type, final View view) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String response) {
                // The token must be stored before the switch, because every dispatched method
                // reads tokenBean directly. Unlike the other callbacks, this parse has no try
                // block.
                tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                if (tokenBean.getErrcode() == 0) {
                    switch (type) {
                        case 1:
                            orderCancle();
                            break;
                        case 2:
                            orderDelete();
                            break;
                        case 3:
                            orderConfirm();
                            break;
                        case 4:
                            // The view is forwarded so buyStepThree can anchor the popup to it.
                            buyStepThree(view);
                            break;
                        case 5:
                            checkPayPassword();
                            break;
                        case 6:
                            confirmPay();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Final payment request, reached only through checkPayPassword's success and a fresh type-6
     * token. It sends the hashed password, the order number as pay_sn, and the pay log id, order
     * id and amount from buyStepThreeBean. The server message is always toasted, and errcode 0
     * reloads the order so the to-pay button updates.
     */
    private void confirmPay() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        // et_pwd still holds the popup's field after the popup is dismissed, so its text can be
        // read here. It is hashed the same way as in checkPayPassword, so both requests send the
        // same digest.
        params.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(), "utf-8", false));
        params.put("_token", tokenBean.getData().get_token());
        params.put("pay_sn", orderDetailBean.getData().getOrder_info().getOrder_no());
        params.put("pay_log_id", buyStepThreeBean.getData().getPay_info().getPay_log_id());
        // Balance payments are always sent with this fixed payment code.
        params.put("payment_code", "stationpay");
        params.put("order_id", buyStepThreeBean.getData().getPay_info().getOrder_id());
        params.put("pay_amount", buyStepThreeBean.getData().getPay_info().getPay_amount());

        HttpHelper.getInstance().requestPost("https://api.shop.example/api/confirmPay", params, new HttpHelper.HttpCallBack() {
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
                    if (errcode == 0) {
                        getOrderDetail();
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
     * Verifies the entered pay password with the server before any money moves. On errcode 0 it
     * fetches a type-6 token, which leads to confirmPay. Otherwise it toasts the server message,
     * so the user sees text only when verification fails.
     */
    private void checkPayPassword() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(), "utf-8", false));
        params.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/checkPayPassword", params, new HttpHelper.HttpCallBack() {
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
                        getToken(6, null);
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
     * Cancels the order using the current token and order id. The server message is toasted
     * whatever the result, and errcode 0 reloads the order so the button flags reflect the
     * cancellation.
     */
    private void orderCancle() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        // The raw order id is sent here, whereas the click handlers turn it into a string for
        // bundles.
        params.put("order_id", orderDetailBean.getData().getOrder_info().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_cancel", params, new HttpHelper.HttpCallBack() {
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
                    if (errcode == 0) {
                        getOrderDetail();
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
     * Confirms receipt of the order; it follows the same show, post, toast and reload-on-errcode-0
     * pattern as orderCancle.
     */
    private void orderConfirm() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("order_id", orderDetailBean.getData().getOrder_info().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_confirm", params, new HttpHelper.HttpCallBack() {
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
                    if (errcode == 0) {
                        getOrderDetail();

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
     * Deletes the order with the same request pattern. On success it reloads the detail rather
     * than closing the screen.
     */
    private void orderDelete() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("order_id", orderDetailBean.getData().getOrder_info().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_delete", params, new HttpHelper.HttpCallBack() {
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
                    if (errcode == 0) {
                        getOrderDetail();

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
     * Requests the payment record for this order and keeps it in buyStepThreeBean. The popup opens
     * only on errcode 0 with a non-null parse; other errcodes toast the server message. The member
     * id goes as "key", the order number as pay_sn and the order id as pay_id.
     */
    private void buyStepThree(final View view) {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_token", tokenBean.getData().get_token());
        params.put("key", orderDetailBean.getData().getOrder_info().getMember_id());
        params.put("pay_sn", orderDetailBean.getData().getOrder_info().getOrder_no());
        params.put("pay_id", orderDetailBean.getData().getOrder_info().getOrder_id());
        params.put("pay_type", "online");//在线支付
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/buyStepThree", params, new HttpHelper.HttpCallBack() {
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
                        // The same body is read once as JSONObject for errcode and again here into
                        // the typed bean used by the popup and confirmPay.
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
     * popupWindowHelper and the view fields below are replaced every time showPayPopView builds a
     * new popup. The click handlers and confirmPay read them later, so they always refer to the
     * most recently built popup.
     */
    private PopupWindowHelper popupWindowHelper;

    private LinearLayout ll_yue;
    private LinearLayout ll_pay_online;
    private LinearLayout ll_pay_online_top;
    private LinearLayout ll_pwd_predeposit;
    /**
     * Starts as null, becomes "" when the balance box is unchecked, or holds one of the three
     * constants. TextUtils.isEmpty treats null and "" alike as no choice.
     */
    private String payType;
    private EditText et_pwd;
    private ImageView iv_zhifubao;
    private ImageView iv_weixin;
    private CheckBox cx_defaule_predeposit;
    private CustomDialog customDialog;

    /**
     * Builds the pay popup from buyStepThreeBean, wires the balance checkbox, the two pay icons
     * and the pay button, and then shows it from the bottom. It must run only after buyStepThree
     * has stored a parsed response.
     */
    private void showPayPopView(View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupview_to_pay, null);
        ll_pay_online = view.findViewById(R.id.ll_pay_online);
        ll_pay_online_top = view.findViewById(R.id.ll_pay_online_top);
        ll_pwd_predeposit = view.findViewById(R.id.ll_pwd_predeposit);
        ll_yue = view.findViewById(R.id.ll_yue);
        et_pwd = view.findViewById(R.id.et_pwd);
        // Password input passes through EmojiFilter and then LengthFilter(8), in that order.
        et_pwd.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(8)});
        popupWindowHelper = new PopupWindowHelper(view);

        TextView tvRealMoney = view.findViewById(R.id.tv_real_money);
        try {
            // Formats the amount to two decimals; for example, "12.5" becomes "¥12.50". If the
            // value cannot be parsed as a double, the catch shows the raw string with the currency
            // sign.
            tvRealMoney.setText("¥" + String.format("%.2f", Double.valueOf(buyStepThreeBean.getData().getPay_info().getPay_amount())));
        } catch (Exception e) {
            tvRealMoney.setText("¥" + buyStepThreeBean.getData().getPay_info().getPay_amount());
        }
        cx_defaule_predeposit = view.findViewById(R.id.cx_defaule_predeposit);


        // Checking the box switches to balance payment: the online options hide and the password
        // area appears. Unchecking restores the online options and clears payType.
        cx_defaule_predeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cx_defaule_predeposit.isChecked()) {

                    ll_pay_online.setVisibility(View.GONE);
                    ll_pay_online_top.setVisibility(View.GONE);
                    ll_pwd_predeposit.setVisibility(View.VISIBLE);
                    payType = PREDEPOSITPAY;
                } else {
                    ll_pay_online.setVisibility(View.VISIBLE);
                    ll_pay_online_top.setVisibility(View.VISIBLE);
                    ll_pwd_predeposit.setVisibility(View.GONE);
                    payType = "";
                }
            }
        });
        TextView tvPredeposit = view.findViewById(R.id.tv_predeposit);
        // An empty balance leaves the row's visibility as the layout set it. A value that
        // NumberFormatUtils.getInteger reads as 0, including its fallback default of 0, hides the
        // row. Any other value shows the row with the raw balance text.
        if (!TextUtils.isEmpty(buyStepThreeBean.getData().getPay_info().getMember_available_pd())) {
            if (NumberFormatUtils.getInteger(buyStepThreeBean.getData().getPay_info().getMember_available_pd(), 0) == 0) {
                KLog.e("sss   余额为0");
                ll_yue.setVisibility(View.GONE);
            } else {
                ll_yue.setVisibility(View.VISIBLE);
                tvPredeposit.setText("¥" + buyStepThreeBean.getData().getPay_info().getMember_available_pd());
            }
        }

        iv_zhifubao = view.findViewById(R.id.iv_zhifubao);
        iv_weixin = view.findViewById(R.id.iv_weixin);
        // Picking a pay icon unchecks the balance box, records the method and swaps the two icon
        // images so the chosen one is highlighted.
        iv_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cx_defaule_predeposit.setChecked(false);
                payType = ALIPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48);
                iv_weixin.setImageResource(R.drawable.weixin_48_hui);
            }
        });
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cx_defaule_predeposit.setChecked(false);
                payType = WXPAY;
                iv_zhifubao.setImageResource(R.drawable.zhifubao_48_hui);
                iv_weixin.setImageResource(R.drawable.weixin_48);

            }
        });

        Button btnToPay = view.findViewById(R.id.btn_to_pay);
        btnToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles the pay button. Without a chosen method it only toasts and the popup
                // stays open. For balance payment it needs a stored pay_password and a non-empty
                // entry before it fetches a type-5 token.
                if (!TextUtils.isEmpty(payType)) {
                    switch (payType) {
                        case PREDEPOSITPAY:
                            String pwd = et_pwd.getText().toString();
                            Object mPwd = SharedPreferencesUtils.getUser(OrderDetailActivity.this, "pay_password", "");
                            // A stored value that is null, empty or the literal text "null" counts
                            // as no password set. In that case the popup is closed before the
                            // toast points the user to settings.
                            if (mPwd == null || TextUtils.isEmpty(mPwd.toString()) || "null".equals(mPwd.toString())) {
                                popupWindowHelper.dismiss();
                                showToastShort("您还没有设置支付密码，请在设置页面进行设置");
                                return;
                            }

                            if (TextUtils.isEmpty(pwd)) {
                                showToastShort("请输入支付密码");
                                // Returning here skips the dismiss below, so the popup stays open
                                // for the user to type the password.
                                return;
                            }
                            if (ButtonUtils.isFastDoubleClick()) {
                                getToken(5, null);
                            }
                            break;
                        case WXPAY:
                            showToastShort("微信支付");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        case ALIPAY:
                            showToastShort("支付宝支付");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        default:
                            showToastShort("请选择支付方式");
                            break;
                    }
                    // Reached by every branch that did not return early, including the two online
                    // methods and the default case, so the popup closes after each of them.
                    popupWindowHelper.dismiss();
                } else {
                    showToastShort("请选择支付方式");
                }
            }
        });
        // The popup is anchored to the view passed in, which is the to-pay button when reached
        // from a click.
        popupWindowHelper.showFromBottom(anchor);

    }

    /**
     * Creates a WeChat API object, registers the app id on it and asks whether WeChat is
     * installed. When it is not, it toasts a notice, and it returns that same check result.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            showToastShort("微信未安装或当前版本不支持微信支付");
        }
        return sIsWXAppInstalledAndSupported;
    }
}
