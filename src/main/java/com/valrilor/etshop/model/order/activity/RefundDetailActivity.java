/*
 * Shows one refund request: it takes the refund id from the launching intent, sends it to the
 * member return info endpoint, and on an errcode of 0 parses the reply into a RefundDetailBean and
 * copies its fields into the bound views. Each non-empty voucher picture path becomes a full URL,
 * which is loaded into an inflated thumbnail and kept in imgs. A tap on the voucher row passes
 * imgs to PhotoImageActivity. The progress dialog is shown before the request and dismissed in
 * each of the three callbacks.
 */
package com.valrilor.etshop.model.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.PhotoImageActivity;
import com.valrilor.etshop.model.order.bean.RefundDetailBean;
import com.valrilor.etshop.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_reason_for_return)
    TextView tvReasonForReturn;
    @BindView(R.id.tv_price_for_return)
    TextView tvPriceForReturn;
    @BindView(R.id.tv_description_for_return)
    TextView tvDescriptionForReturn;
    @BindView(R.id.ll_certificate_for_return)
    LinearLayout llCertificateForReturn;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @BindView(R.id.tv_remark_seller)
    TextView tvRemarkSeller;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_predeposit_return)
    TextView tvPredepositReturn;
    /**
     * Last parsed reply; stays null until a request succeeds with errcode 0.
     */
    private RefundDetailBean refundDetailBean;
    /**
     * Full URLs of the voucher pictures, in the order they are shown, handed to the photo viewer
     * on tap; empty until setRefundData finds pictures.
     */
    private ArrayList<String> imgs=new ArrayList<>();
    /**
     * 退款ID
     */
    public static final String RETURN_ID = "refund_id";
    /**
     * Set from the intent extra "refund_id" in initView; if the launcher passed no such extra it
     * stays null, and getRefundData puts it into the request map unchanged.
     */
    public String refund_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        refund_id = getIntent().getStringExtra("refund_id");
        title.setText("退款详情");
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Relies on refund_id having already been read in initView.
        getRefundData();
    }
    /**
     * 退款详情
     */
    private void getRefundData() {
        // The dialog is only touched while the activity is not finishing, here and in each
        // callback.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        // The request parameter name is RETURN_ID, which is the same "refund_id" text used as the
        // intent key.
        map.put(RETURN_ID,refund_id);

        HttpHelper.getInstance().request("https://appapi.shop.example/api/member_return_info",map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                // Any exception from parsing or from setRefundData, such as a missing data object,
                // is only printed, leaving the views as filled so far.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // Only errcode 0 counts as success; otherwise the server's message is shown as
                    // a toast.
                    if (errcode == 0) {
                        refundDetailBean = GsonUtil.GsonToObject(response, RefundDetailBean.class);
                        setRefundData();
                    } else {
                        showToastShort(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure and error only close the dialog; the views stay empty and no message is
            // shown.
            @Override
            public void onFailure(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }
    /**
     * 详情设置
     */
    private void setRefundData() {

        // Every getter chain below assumes that data, return_info and detail_array are present.
        if (refundDetailBean != null) {

            tvReasonForReturn.setText(refundDetailBean.getData().getReturn_info().getReturn_cause());
            tvPriceForReturn.setText(refundDetailBean.getData().getReturn_info().getReturn_money());
            tvDescriptionForReturn.setText(refundDetailBean.getData().getReturn_info().getExplain());
            //凭证
            if (refundDetailBean.getData().getPic_list() != null && refundDetailBean.getData().getPic_list().size() > 0) {
                // imgs is rebuilt from scratch on each call.
                imgs.clear();
                for (String url : refundDetailBean.getData().getPic_list()) {
                    // Blank paths are skipped, so imgs and the thumbnails hold only non-empty
                    // entries.
                    if (!TextUtils.isEmpty(url)) {
                        View view = View.inflate(RefundDetailActivity.this, R.layout.img_item, null);
                        ImageView imageView = view.findViewById(R.id.iv_item);
                        // The server gives paths relative to the host; a path " /upload/a.jpg" is
                        // trimmed and becomes the host followed by "/upload/a.jpg".
                        new ImageLoaderUtil().loadImage(RefundDetailActivity.this, new ImageLoader.Builder()
                                .url("https://appapi.shop.example" + url.trim())
                                .imgView(imageView)
                                .build());
                        llCertificateForReturn.addView(view);
                        // Uses the same URL as the thumbnail, so the viewer opens exactly the
                        // pictures shown.
                        imgs.add("https://appapi.shop.example"+url.trim());
                    }
                }

            }
            //审核状态
            tvAuditStatus.setText(refundDetailBean.getData().getReturn_info().getReturn_status());
            // The seller remark comes from failreason, while the pay way and the refunded
            // pre-deposit amount come from detail_array rather than return_info.
            tvRemarkSeller.setText(refundDetailBean.getData().getReturn_info().getFailreason());
            tvPayWay.setText(refundDetailBean.getData().getDetail_array().getPay_type());
            tvPredepositReturn.setText(refundDetailBean.getData().getDetail_array().getReturn_money());
        }

    }

    /**
     * The title is bound here but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.ll_left, R.id.title, R.id.ll_certificate_for_return})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_left:
                RefundDetailActivity.this.finish();
                break;
            case R.id.ll_certificate_for_return:
                // With no voucher pictures the tap is ignored.
                if(imgs!=null&&imgs.size()>0){
                    bundle=new Bundle();
                    bundle.putStringArrayList("imgs",imgs);
                    openActivity(PhotoImageActivity.class,bundle);
                }
                break;
        }
    }

}
