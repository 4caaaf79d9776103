/*
 * Lists the goods of one order, fetched by order_id, in one of two modes chosen by the "type"
 * extra: evaluating goods or requesting a refund. initView reads both extras and sets the title,
 * and initData starts the request. On success the JSON reply is parsed into an EvaluationBean, and
 * setEvaluationData inflates one row per good into llGoodsGroup. Each row's button opens either
 * OrderEvaluationActivity or RefundRequestActivity for that good. The type and order_id fields
 * read in initView are read again inside each row's click handler.
 */
package com.valrilor.etshop.model.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.EvaluationBean;
import com.valrilor.etshop.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToEvaluationActivity extends BaseActivity {
    /**
     * These are intent extra keys and mode values. TYPE must be present and equal one of the two
     * mode constants: a null type makes the String switch throw NullPointerException, and any
     * other value leaves the title and row buttons without text or action.
     */
    public static final String TYPE = "type";
    public static final String ORDER_ID = "order_id";
    public static final String EVALUATION_TYPE = "evaluetion_type";
    public static final String REFUNDREQUEST_TYPE = "refundrequest_type";
    /**
     * Assigned by ToEvaluationActivity_ViewBinding, so these fields stay package-visible.
     */
    LinearLayout llLeft;
    TextView title;
    LinearLayout llGoodsGroup;
    TextView tvAllPrice;
    TextView tvGoodsNum;
    private String type;
    private String order_id;
    private EvaluationBean evaluationBean;
    private float allPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_evaluation;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra(TYPE);
        order_id = getIntent().getStringExtra(ORDER_ID);
        switch (type) {
            case EVALUATION_TYPE:
                title.setText("评价");
                break;
            case REFUNDREQUEST_TYPE:
                title.setText("退款退货");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getEvaluationData();
    }

    private void getEvaluationData() {
        // The dialog is shown or dismissed only while the activity is not finishing. A closing
        // window could otherwise reject the dialog call.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        // Sends order_id as the only parameter. Every callback dismisses the dialog, so it never
        // stays on screen whatever the outcome.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/member_refund_order", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    // The reply is parsed twice, first as a JSONObject to read errcode and
                    // message, then through Gson into the bean. A reply missing either key throws
                    // JSONException, which is caught below, so nothing is shown to the user.
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // errcode 0 means success. Any other value shows the server's message as a
                    // short toast.
                    if (errcode == 0) {
                        evaluationBean = GsonUtil.GsonToObject(result, EvaluationBean.class);
                        setEvaluationData();
                    } else {
                        showToastShort(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure or error the dialog is dismissed and nothing else happens, so the list
            // stays empty.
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

    private void setEvaluationData() {
        if (evaluationBean != null) {
            // The count is the number of order lines, not the sum of quantities. For example,
            // lines with goods_nums 1 and 3 give 2.
            tvGoodsNum.setText("共" + evaluationBean.getData().getOrder_goods().size() + "件商品");
            for (final EvaluationBean.DataBean.OrderGoodsBean orderGoodsBean : evaluationBean.getData().getOrder_goods()) {
                // Inflated without a parent and attached at the end of the loop. Nothing clears
                // llGoodsGroup, so a second call would add the rows again.
                View view = View.inflate(this, R.layout.order_goods_item_evalution, null);
                TextView tvStoreTitle = view.findViewById(R.id.tv_store_title);
                ImageView ivOrderGoods = view.findViewById(R.id.iv_order_goods);
                // The image URL is the host joined to pic_url after trimming its surrounding
                // whitespace.
                new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder()
                        .url("https://appapi.shop.example" + orderGoodsBean.getPic_url().trim())
                        .imgView(ivOrderGoods).build());
                TextView itemTvShopPrice = view.findViewById(R.id.item_tv_shop_price);
                itemTvShopPrice.setText("¥" + orderGoodsBean.getGoods_price());
                TextView itemTvPrice = view.findViewById(R.id.item_tv_price);
                // Only one price is shown per row, so the second price view is hidden.
                itemTvPrice.setVisibility(View.GONE);
                TextView itemTvSaleNum = view.findViewById(R.id.item_tv_sale_num);
                itemTvSaleNum.setText("x" + orderGoodsBean.getGoods_nums());
                TextView itemTvGoodsName = view.findViewById(R.id.item_tv_goods_name);
                itemTvGoodsName.setText(orderGoodsBean.getTitle());
                TextView itemTvGoodsStatue = view.findViewById(R.id.item_tv_goods_statue);
                itemTvGoodsStatue.setText(orderGoodsBean.getGoods_spec());
                TextView tvRequestRefund = view.findViewById(R.id.tv_request_refund);
                switch (type) {
                    case EVALUATION_TYPE:
                        tvRequestRefund.setText("去评价");
                        break;
                    case REFUNDREQUEST_TYPE:
                        tvRequestRefund.setText("申请退款");
                        break;
                }
                // The handler captures this iteration's final orderGoodsBean, so each button acts
                // on its own good.
                tvRequestRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        switch (type) {
                            case EVALUATION_TYPE:
                                bundle.putString("order_id", order_id);
                                // The numeric ids and the title are joined with "" to become
                                // strings, so a null title is passed as "null".
                                bundle.putString("goods_id", orderGoodsBean.getGoods_id() + "");
                                bundle.putString("id", orderGoodsBean.getId() + "");
                                bundle.putString("goods_name", orderGoodsBean.getTitle() + "");
                                bundle.putString("img_url", orderGoodsBean.getPic_url() + "");
                                openActivity(OrderEvaluationActivity.class, bundle);
                                break;
                            case REFUNDREQUEST_TYPE:
                                bundle.putString("order_id", order_id);
                                // The whole good is passed as a Serializable extra, so
                                // OrderGoodsBean must implement Serializable.
                                bundle.putSerializable("order_goods", orderGoodsBean);
                                openActivity(RefundRequestActivity.class, bundle);
                                break;
                        }
                    }
                });
                llGoodsGroup.addView(view);
            }
        }
    }

    /**
     * Only the back area is handled, and it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
