/*
 * Shows one tab of the user's order list and runs the actions on each order: opening shop or
 * detail screens, cancelling, deleting, confirming receipt and paying from the account balance.
 * Every server call goes through getToken, which first fetches a fresh token into tokenBean and
 * then dispatches on an integer type to the matching request method. The list pages through
 * NowPage, which refresh, load-more, successful actions and getOrderDataFail move together. Each
 * successful action reloads page 1. Fields carry state across the asynchronous chain: newPosition
 * picks the order for cancel, delete and confirm, while orderToPayBean, buyStepThreeBean and
 * et_pwd carry a payment from the item click, through the popup, to confirmPay.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.OrderSearchEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.OrderDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.model.order.activity.ToEvaluationActivity;
import com.valrilor.etshop.model.order.adapter.MyOrderAdapter;
import com.valrilor.etshop.model.order.bean.BuyStepThreeBean;
import com.valrilor.etshop.model.order.bean.MyOrderBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.Md5Utils;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.PopupWindowHelper;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的订单
 **/
public class MyOrderFragment extends BaseFragment {
    /**
     * Argument keys read back in setupViews. STATE_TYPE picks the list filter, where "state_all"
     * means no filter, and ORDER_KEY holds an optional search term.
     */
    public static final String STATE_TYPE = "state_type";
    public static final String ORDER_KEY = "order_key";
    /**
     * Values of payType. The pay button sends a server request only for PREDEPOSITPAY; for the
     * other two it shows a message and closes the popup.
     */
    public static final String PREDEPOSITPAY = "predeposit";
    public static final String WXPAY = "wxpay";
    public static final String ALIPAY = "alipay";
    @BindView(R.id.rv_order_fm)
    RecyclerView rvOrderFm;
    @BindView(R.id.refresh_order_fm)
    SmartRefreshLayout refreshOrderFm;
    /**
     * Filter for this tab. It stays null until setupViews reads the arguments, which is why
     * setUserVisibleHint checks it before loading.
     */
    private String state_type;
    /**
     * Replaced on each token fetch and read by every request method, so those methods must run
     * only from getToken's success callback.
     */
    private TokenBean tokenBean;
    private MyOrderBean myOrderBean;
    private MyOrderAdapter orderAdapter;
    /**
     * Count of order-list responses received. While it is 0, getToken shows the progress dialog,
     * so later list reloads run without the blocking dialog.
     */
    private int first = 0;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Payment method chosen in the popup by the checkbox or the two icons and read by the pay
     * button; null or empty means nothing is chosen.
     */
    private String payType;
    private LinearLayout ll_pay_online, ll_pay_online_top, ll_pwd_predeposit, ll_yue;
    private ImageView iv_zhifubao, iv_weixin;
    private CheckBox cx_defaule_predeposit;
    private EditText et_pwd;
    private Subscription orderSearchEventSubscribe;
    private String order_key;
    /**
     * Order picked by a pay click. buyStepThree, checkPayPassword and confirmPay all read it, so
     * it must stay set through the whole payment chain.
     */
    private MyOrderBean.DataBean.OrderGroupListBean orderToPayBean;
    /**
     * Pay-step response kept by buyStepThree. It supplies the amount and balance shown in the
     * popup and the ids and amount that confirmPay sends.
     */
    private BuyStepThreeBean buyStepThreeBean;
    private String predepoit;
    private CustomDialog customDialog;
    /**
     * Adapter position of the last child click. Cancel, delete and confirm read the order at this
     * position only when their request is built, after the dialog and the token fetch.
     */
    private int newPosition = 0;
    /**
     * 1-based page of the order list. Refresh, search and each successful action reset it to 1,
     * load-more raises it, and getOrderDataFail steps it back when a later page fails.
     */
    private int NowPage = 1;

    /**
     * Both values go into the fragment arguments, so they survive fragment re-creation and are
     * read again in setupViews.
     */
    public static MyOrderFragment newInstance(String stateType, String orderKey) {
        Bundle args = new Bundle();
        args.putString(STATE_TYPE, stateType);
        args.putString(ORDER_KEY, orderKey);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void setupViews(View view) {
        // The adapter starts empty and is filled by getOrderData. It must exist before
        // initListener attaches its listeners.
        orderAdapter = new MyOrderAdapter(new ArrayList<>());
        rvOrderFm.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrderFm.setAdapter(orderAdapter);
        customDialog = new CustomDialog(getActivity());
        Bundle bundle = getArguments();
        // Without arguments both fields stay null. No load starts here then, and the empty check
        // in setUserVisibleHint blocks that load as well.
        if (bundle != null) {
            state_type = bundle.getString(STATE_TYPE, "");
            order_key = bundle.getString(ORDER_KEY, "");
        }
        // Only the all-orders tab loads at once. Other tabs wait for setUserVisibleHint, so a
        // hidden tab sends no request.
        if (state_type != null && state_type.equals("state_all")) {
            getToken(0, null);
        }
        initListener();
        // Search events apply only to the all-orders tab: the search term replaces order_key and
        // the list restarts at page 1. An error action is passed so that RxJava does not raise its
        // missing-onError exception; errors are ignored.
        orderSearchEventSubscribe = RxBus.getDefault().toObserverable(OrderSearchEvent.class).subscribe(new Action1<OrderSearchEvent>() {
            @Override
            public void call(OrderSearchEvent orderSearchEvent) {
                if (state_type.equals("state_all")) {
                    order_key = orderSearchEvent.name;
                    NowPage = 1;
                    getToken(0, null);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops search events from reaching a fragment whose views are gone.
        // setupViews subscribes again when the view is rebuilt.
        if (orderSearchEventSubscribe != null) {
            orderSearchEventSubscribe.unsubscribe();
            orderSearchEventSubscribe = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before setupViews has run, while state_type is still empty, and the
        // check keeps getToken from running then. A tab that already holds orders is not reloaded
        // when it is shown again.
        if (isVisibleToUser && !TextUtils.isEmpty(state_type)) {
            if (orderAdapter == null || orderAdapter.getData().size() == 0) {
                getToken(0, null);
            }
        }
    }

    private void initListener() {
        refreshOrderFm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh and load-more both wait 500 ms. The page number is set inside
                // the delayed task, just before the request starts.
                refreshOrderFm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage = 1;
                        getToken(0, null);
                    }
                }, 500);
            }
        });
        // Load-more moves to the next page before the request. If that request fails,
        // getOrderDataFail steps NowPage back so a retry asks for the same page. Example: page 2
        // is loaded, load-more sets 3, a failure sets 2 again, and the retry sets 3.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvOrderFm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowPage++;
                        getToken(0, null);
                    }
                }, 500);
            }
        }, rvOrderFm);
        // The position is saved for every clicked child before the switch, because cancel, delete
        // and confirm use it later from their dialog callbacks.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                newPosition = position;
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.item_store_title: //店铺
                        // Navigation runs only when ButtonUtils.isFastDoubleClick() returns true.
                        // Every guarded case below follows the same rule.
                        if (ButtonUtils.isFastDoubleClick()) {
                            // Appending an empty string turns the numeric id into the string that
                            // the bundle carries.
                            bundle.putString("store_id", orderAdapter.getData().get(position).getOrder_list().getShop_id() + "");
                            openActivity(ShopCardDetailActivity.class, bundle);
                        }
                        break;
                    case R.id.ll_goods_group:
                        if (ButtonUtils.isFastDoubleClick()) {
                            bundle.putString("order_id", orderAdapter.getData().get(position).getOrder_list().getOrder_id() + "");
                            openActivity(OrderDetailActivity.class, bundle);
                        }
                        break;
                    case R.id.item_tv_order_delete:  //订单删除
                        if (ButtonUtils.isFastDoubleClick()) {
                            // The action runs from the dialog's negative callback, and the
                            // positive callback does nothing. getToken type 2 leads to
                            // orderDelete.
                            customDialog.deleteOrder(getActivity(), new CustomDialog.NegativeOnClick() {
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
                    case R.id.item_tv_order_cancel: //订单取消
                        if (ButtonUtils.isFastDoubleClick()) {
                            // Same dialog pattern as delete. Type 1 leads to orderCancle.
                            customDialog.cancleOrder(getActivity(), new CustomDialog.NegativeOnClick() {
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
                    case R.id.item_tv_order_confirm:      //确认收货
                        if (ButtonUtils.isFastDoubleClick()) {
                            // Same dialog pattern. Type 3 leads to orderConfirm.
                            customDialog.orderConfirm(getActivity(), new CustomDialog.NegativeOnClick() {
                                @Override
                                public void onNegativeClick() {
                                    getToken(3, null);
                                }

                            }, new CustomDialog.PositiveOnClick() {
                                @Override
                                public void onPositiveClick() {

                                }
                            });
                        }
                        break;
                    case R.id.item_tv_order_to_pay:     //订单支付
                        // Both pay targets start the same flow without the click guard. The
                        // clicked view is passed through getToken so that the payment popup can
                        // anchor to it.
                        orderToPayBean = orderAdapter.getData().get(position);
                        getToken(4, view);
                        break;
                    case R.id.ll_topay:     //订单支付
                        orderToPayBean = orderAdapter.getData().get(position);
                        getToken(4, view);
                        break;
                    case R.id.item_tv_order_refund_return: //订单退款申请
                        // Refund and evaluation open the same screen and differ only in the type
                        // value they pass.
                        if (ButtonUtils.isFastDoubleClick()) {
                            bundle.putString("order_id", orderAdapter.getData().get(position).getOrder_list().getOrder_id() + "");
                            bundle.putString("type", "refundrequest_type");
                            openActivity(ToEvaluationActivity.class, bundle);
                        }
                        break;
                    case R.id.item_tv_order_toevaluate: //订单待评价
                        if (ButtonUtils.isFastDoubleClick()) {
                            bundle.putString("order_id", orderAdapter.getData().get(position).getOrder_list().getOrder_id() + "");
                            bundle.putString("type", "evaluetion_type");
                            openActivity(ToEvaluationActivity.class, bundle);
                        }
                        break;
                    case R.id.item_tv_order_detail: //订单详情
                        if (ButtonUtils.isFastDoubleClick()) {
                            bundle.putString("order_id", orderAdapter.getData().get(position).getOrder_list().getOrder_id() + "");
                            openActivity(OrderDetailActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 去支付
     */
    private void buyStepThree(View view) {
        // Asks the server for the pay step of orderToPayBean, using the token from the getToken
        // call that led here. On errcode 0 the parsed BuyStepThreeBean is kept and the popup opens
        // at the clicked view; any other errcode shows the server message. The activity check
        // avoids showing a dialog on a finishing activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        // The member id goes out as key and the order number as pay_sn. checkPayPassword and
        // confirmPay send the same key.
        map.put("key", orderToPayBean.getOrder_list().getMember_id());
        map.put("pay_sn", orderToPayBean.getOrder_list().getOrder_no());
        map.put("pay_id", orderToPayBean.getOrder_list().getOrder_id());
        map.put("pay_type", "online");
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/buyStepThree", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        buyStepThreeBean = GsonUtil.GsonToObject(response, BuyStepThreeBean.class);
                        // A null parse result leaves the popup closed and shows no message.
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
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void showPayPopView(View view) {
        // Each call builds a fresh popup and stores its views in fields. The pay button,
        // checkPayPassword and confirmPay therefore read the views of the latest popup.
        View popupwindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupview_to_pay, null);
        ll_pay_online = popupwindowView.findViewById(R.id.ll_pay_online);
        ll_pay_online_top = popupwindowView.findViewById(R.id.ll_pay_online_top);
        ll_pwd_predeposit = popupwindowView.findViewById(R.id.ll_pwd_predeposit);
        ll_yue = popupwindowView.findViewById(R.id.ll_yue);
        et_pwd = popupwindowView.findViewById(R.id.et_pwd);
        et_pwd.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(8)});
        popupWindowHelper = new PopupWindowHelper(popupwindowView);
        TextView tvRealMoney = popupwindowView.findViewById(R.id.tv_real_money);
        // When the amount parses as a number it is shown with two decimals, e.g. "12.5" becomes
        // "¥12.50". Any parse failure, including a null amount, falls back to the raw value after
        // the sign.
        try {
            tvRealMoney.setText("¥" + String.format("%.2f", Double.valueOf(buyStepThreeBean.getData().getPay_info().getPay_amount())));
        } catch (Exception e) {
            tvRealMoney.setText("¥" + buyStepThreeBean.getData().getPay_info().getPay_amount());
        }
        cx_defaule_predeposit = popupwindowView.findViewById(R.id.cx_defaule_predeposit);
        // Checking the box selects balance payment: the password row shows and the online rows
        // hide. Unchecking brings back the online rows and clears payType, so the pay button asks
        // for a method again.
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
        TextView tvPredeposit = popupwindowView.findViewById(R.id.tv_predeposit);
        // An empty balance leaves the row's visibility as the layout sets it. When
        // NumberFormatUtils.getInteger returns 0, which is also the default passed, the row is
        // hidden; otherwise the raw balance text is shown.
        if (!TextUtils.isEmpty(buyStepThreeBean.getData().getPay_info().getMember_available_pd())) {
            if (NumberFormatUtils.getInteger(buyStepThreeBean.getData().getPay_info().getMember_available_pd(), 0) == 0) {
                KLog.e("sss   余额为0");
                ll_yue.setVisibility(View.GONE);
            } else {
                ll_yue.setVisibility(View.VISIBLE);
                tvPredeposit.setText("¥" + buyStepThreeBean.getData().getPay_info().getMember_available_pd());
            }
        }
        iv_zhifubao = popupwindowView.findViewById(R.id.iv_zhifubao);
        iv_weixin = popupwindowView.findViewById(R.id.iv_weixin);
        // Picking Alipay or WeChat unchecks the balance box and swaps the images of both icons to
        // mark which one is chosen.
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
        Button btn_to_pay = popupwindowView.findViewById(R.id.btn_to_pay);
        btn_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty payType, whether nothing was chosen yet or the box was unchecked, keeps
                // the popup open and shows a prompt.
                if (!TextUtils.isEmpty(payType)) {
                    switch (payType) {
                        case PREDEPOSITPAY:  //余额支付
                            String pwd = et_pwd.getText().toString();
                            // A stored pay password that is missing, empty or the text "null"
                            // counts as not set. The popup closes and the message points the user
                            // to the settings page.
                            Object share_pwd = SharedPreferencesUtils.getUser(getActivity(), "pay_password", "");
                            if (share_pwd == null || TextUtils.isEmpty(share_pwd.toString()) || "null".equals(share_pwd.toString())) {
                                popupWindowHelper.dismiss();
                                showToastShort("您还没有设置支付密码，请在设置页面进行设置");
                                return;
                            } else {
                                // An empty entry returns before the dismiss call below, so the
                                // popup stays open for typing.
                                if (TextUtils.isEmpty(pwd)) {
                                    showToastShort("请输入支付密码");
                                    return;
                                }
                                //检验支付密码
                                if (ButtonUtils.isFastDoubleClick()) {
                                    getToken(5, null);
                                }
                            }
                            break;
                        case ALIPAY:  //支付宝
                            showToastShort("支付宝支付");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        case WXPAY:   //微信
                            showToastShort("微信支付");
                            ButtonUtils.isFastDoubleClick();
                            break;
                        default:
                            showToastShort("请选择支付方式");
                            break;
                    }
                    // Every case that does not return reaches this line, so the popup closes
                    // whether or not a request was started.
                    popupWindowHelper.dismiss();
                } else {
                    showToastShort("请选择支付方式");
                }
            }
        });
        popupWindowHelper.showFromBottom(view);
    }

    /**
     * 检查微信appId及安装情况
     */
    private boolean isWXAppInstalledAndSupported() {
        // Registers with the WeChat SDK and reports whether the WeChat app is installed. A message
        // is shown when it is not.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            showToastShort("微信未安装或当前版本不支持微信支付");
        }
        return isPaySupported;
    }

    /**
     * 订单取消
     */
    private void orderCancle() {
        // Cancels the order at newPosition with the fresh token. The server message is shown
        // whatever the errcode, and errcode 0 reloads page 1 so the order's new state appears.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        // The order is looked up by position here, not at click time, so the list must not have
        // changed between the click and this request.
        map.put("order_id", orderAdapter.getData().get(newPosition).getOrder_list().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_cancel", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (errcode == 0) {
                        NowPage = 1;
                        getToken(0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 确认收货
     */
    private void orderConfirm() {
        // Same request shape as orderCancle, used to confirm receipt: the message is shown for any
        // errcode, and errcode 0 reloads page 1.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("order_id", orderAdapter.getData().get(newPosition).getOrder_list().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_confirm", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (errcode == 0) {
                        NowPage = 1;
                        getToken(0, null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 订单删除
     */
    private void orderDelete() {
        // Deletes the order at newPosition. On success, reloading page 1 replaces the adapter
        // data, which removes the deleted order and drops any later pages that were already
        // loaded.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("order_id", orderAdapter.getData().get(newPosition).getOrder_list().getOrder_id());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_delete", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (errcode == 0) {
                        NowPage = 1;
                        getToken(0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取token，成功后按type执行对应请求
     */
    public void getToken(int type, View view) {
        // The dialog shows only while no list response has arrived yet. For types 1 to 6 the
        // called method shows it anyway, so after the first load only list reloads run without it.
        if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // Each call fetches a new token with an empty parameter map. Every request in this class
        // comes through here and uses the token saved in tokenBean.
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                // On success the dialog stays open, and the dispatched method closes it in its own
                // callbacks.
                if (tokenBean.getErrcode() == 0) {
                    // Type codes: 0 list, 1 cancel, 2 delete, 3 confirm receipt, 4 pay step, 5
                    // password check, 6 confirm payment. Any other value does nothing and leaves
                    // the dialog as it is.
                    switch (type) {
                        case 0: //获取我的订单列表
                            getOrderData();
                            break;
                        case 1:   //取消订单
                            orderCancle();
                            break;
                        case 2:  //删除订单
                            orderDelete();
                            break;
                        case 3:  //确认收货
                            orderConfirm();
                            break;
                        case 4: //去支付
                            buyStepThree(view);
                            break;
                        case 5: //验证支付密码
                            checkPayPassword();
                            break;
                        case 6: //请求支付
                            confirmPay();
                            break;
                        default:
                            break;
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                    // Only a list load has paging state to undo, so only type 0 calls
                    // getOrderDataFail. Other types just close the dialog.
                    if (type == 0) {
                        getOrderDataFail();
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (type == 0) {
                    getOrderDataFail();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (type == 0) {
                    getOrderDataFail();
                }
            }
        });
    }

    /**
     * 确定支付
     */
    private void confirmPay() {
        // Last step of balance payment, reached from checkPayPassword through getToken type 6. It
        // sends the hashed password again, together with the pay_log_id, order id and amount from
        // buyStepThreeBean.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("key", orderToPayBean.getOrder_list().getMember_id());
        // The trimmed text is hashed with Md5Utils.MD5Encode in utf-8, the same way
        // checkPayPassword hashes it.
        map.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(), "utf-8", false));
        map.put("_token", tokenBean.getData().get_token());
        map.put("pay_sn", orderToPayBean.getOrder_list().getOrder_no());

        map.put("pay_log_id", buyStepThreeBean.getData().getPay_info().getPay_log_id());
        map.put("payment_code", "stationpay");
        map.put("order_id", buyStepThreeBean.getData().getPay_info().getOrder_id());
        map.put("pay_amount", buyStepThreeBean.getData().getPay_info().getPay_amount());

        HttpHelper.getInstance().requestPost("https://api.shop.example/api/confirmPay", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // Success reloads page 1 so the paid order shows its new state. Any other
                    // errcode shows the server message.
                    if (errcode == 0) {
                        showToastShort("恭喜您，支付成功！");
                        NowPage = 1;
                        getToken(0, null);
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 验证支付密码
     */
    private void checkPayPassword() {
        // Checks the typed password on the server before paying. Errcode 0 fetches a new token and
        // goes on to confirmPay; any other errcode shows the server message and stops.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map map = new HashMap<>();
        map.put("key", orderToPayBean.getOrder_list().getMember_id());
        map.put("password", Md5Utils.MD5Encode(et_pwd.getText().toString().trim(), "utf-8", false));
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/checkPayPassword", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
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
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /*
    获取我的订单
    */
    private void getOrderData() {
        // Runs only from getToken type 0 and shows no dialog of its own. Each callback closes the
        // dialog that getToken may have left open.
        Map map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        // For "state_all" or an empty filter no state_type is sent, so the request carries no
        // state filter. order_key is added only when a search term exists.
        if (!TextUtils.isEmpty(state_type) && !state_type.equals("state_all")) {
            map.put("state_type", state_type);
        }
        if (!TextUtils.isEmpty(order_key)) {
            map.put("order_key", order_key);
        }
        // The page number goes in the query string. NowPage is read when the URL is built, so
        // later changes do not affect this request.
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/order_list?page=10&nowPage=" + NowPage, map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The count rises before parsing, so even an error response stops later getToken
                // calls from showing the dialog.
                first++;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    int hasmore = jsonObject.getInt("hasmore");
                    if (errcode == 0) {
                        myOrderBean = GsonUtil.GsonToObject(response, MyOrderBean.class);
                        // If the activity is finishing, the response is dropped before any view is
                        // touched.
                        if (getActivity() != null && getActivity().isFinishing()) {
                            return;
                        }
                        if (refreshOrderFm != null && refreshOrderFm.isRefreshing()) {
                            refreshOrderFm.finishRefresh();
                        }
                        // Page 1 replaces all rows, for example after a refresh or an action.
                        // Later pages append their rows and end the load-more spinner.
                        if (NowPage == 1) {
                            orderAdapter.setNewData(myOrderBean.getData().getOrder_group_list());
                            // An empty first page shows the inherited empty view, sets its title
                            // and hides btnLookingAround.
                            if (myOrderBean.getData().getOrder_group_list() == null || myOrderBean.getData().getOrder_group_list().size() == 0) {
                                orderAdapter.setEmptyView(getEmptyView());
                                tvEmptyTitle.setText("您的订单还是空的");
                                btnLookingAround.setVisibility(View.GONE);
                            }
                        } else {
                            orderAdapter.addData(myOrderBean.getData().getOrder_group_list());
                            orderAdapter.loadMoreComplete();
                        }
                        // hasmore 1 keeps load-more on. Any other value turns it off, so the
                        // footer stops asking for pages.
                        if (hasmore == 1) {
                            orderAdapter.setEnableLoadMore(true);
                        } else {
                            orderAdapter.setEnableLoadMore(false);
                        }
                    } else {
                        // A non-zero errcode shows the server message and undoes the page step, as
                        // a failed request does.
                        showToastShort(jsonObject.getString("message"));
                        getOrderDataFail();
                    }
                } catch (Exception e) {
                    // Parse errors, including a missing hasmore, are treated as a failed load.
                    e.printStackTrace();
                    getOrderDataFail();
                }

            }

            @Override
            public void onFailure(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                getOrderDataFail();
            }

            @Override
            public void onError(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                getOrderDataFail();
            }
        });

    }

    /**
     * 订单列表请求失败：结束下拉刷新；加载更多的页码退回，底部显示失败，点它重新加载这一页
     */
    private void getOrderDataFail() {
        // A failure on page 1 keeps the current rows and only stops the refresh spinner.
        if (refreshOrderFm != null && refreshOrderFm.isRefreshing()) {
            refreshOrderFm.finishRefresh();
        }
        // Only later pages step back. Example: a failed load of page 3 sets NowPage to 2, and
        // loadMoreFail shows the retry footer, whose next load-more asks for page 3 again.
        if (NowPage != 1) {
            NowPage--;
            orderAdapter.loadMoreFail();
        }
    }
}
