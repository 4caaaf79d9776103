/*
 * Shows a return-and-refund request form for one order item, fills it from the server and submits
 * the request with any attached photos. onCreate binds the views, reads the order id and goods
 * item from the launching Intent and starts a refund-info request whose reply fills the goods
 * views, the shop address and the reason spinner. The two spinners write their picks into
 * return_type and return_cause, and photos picked through TakePhoto are added to the grid adapter
 * as compressed file paths. The submit button runs getToken, which calls submit only after a good
 * token reply, and submit posts the form fields and photos as one multipart request. A single
 * progressDialog is shared by all requests and is dismissed by whichever callback ends the chain.
 */
package com.valrilor.etshop.model.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.StringAdapter;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.PhotoImageActivity;
import com.valrilor.etshop.model.order.adapter.EvaluationBlueprintAdapter;
import com.valrilor.etshop.model.order.adapter.StringListAdapter;
import com.valrilor.etshop.model.order.bean.EvaluationBean;
import com.valrilor.etshop.model.order.bean.RefundInfoBean;
import com.valrilor.etshop.utils.ActivityManage;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.StatusBarUtil;
import com.valrilor.etshop.widght.CustomSinnper;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退货申请页面
 */
public class RefundRequestActivity extends TakePhotoActivity {
    /**
     * Intent extra keys: ORDER_ID carries the order id as a String, and ORDER_GOODS carries a
     * serializable OrderGoodsBean whose id is sent with the refund-info request.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_GOODS = "order_goods";
    private Unbinder unbinder;
    /**
     * These views are package-private so RefundRequestActivity_ViewBinding can assign them during
     * ButterKnife.bind in onCreate; they are null before binding and again after unbind in
     * onDestroy.
     */
    LinearLayout llLeft;
    TextView title;
    ImageView ivOrderGoods;
    TextView itemTvShopPrice;
    TextView itemTvPrice;
    TextView itemTvSaleNum;
    LinearLayout llOrderGoodsPrice;
    TextView itemTvGoodsName;
    TextView itemTvGoodsStatue;
    RelativeLayout rlGoodsGroup;
    TextView tvGoodsNum;
    TextView tvGoodsPrice;
    CustomSinnper tvSelectReasons;
    EditText evSelectReasons;
    RecyclerView rvImgs;
    TextView tvMemberAddress;
    CustomSinnper serviceType;

    private EvaluationBlueprintAdapter adapter;
    /**
     * Labels for the service-type spinner; the row at position p is sent as return_type p+1.
     */
    String[] serviceTypes;
    private CustomProgressDialog progressDialog;
    private TokenBean tokenBean;
    private String order_id;
    private RefundInfoBean refundInfoBean;
    private EvaluationBean.DataBean.OrderGoodsBean orderGoodsBean;
    /**
     * The defaults are sent when the user never touches a spinner: return_type 1 matches the first
     * service-type row (0+1), and return_cause 0 is the first reason index.
     */
    private int return_type = 1;
    private int return_cause = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManage.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        setStatusBar(getResources().getColor(R.color.c_663333));
        // Binding must follow setContentView so the views exist, and it must precede initView,
        // which already writes to title and rvImgs.
        unbinder = ButterKnife.bind(this);
        progressDialog = new CustomProgressDialog(this);
        initView();
        // initData comes after initView because getRefundData sends the order_id and
        // orderGoodsBean read there, and initListener comes last because it hooks the adapter that
        // initView creates.
        initData();
        initListener();
    }

    protected void initView() {
        if (getIntent() != null) {
            order_id = getIntent().getStringExtra(ORDER_ID);
            orderGoodsBean = (EvaluationBean.DataBean.OrderGoodsBean) getIntent().getSerializableExtra(ORDER_GOODS);
        }
        // mPhoto is used by goPhoto and gopicture, and its results come back through takeSuccess.
        mPhoto = getTakePhoto();
        title.setText("退款退货");
        // The adapter starts empty; its photo path list is the one source of the images uploaded
        // by submit and of the paths shown in the preview.
        adapter = new EvaluationBlueprintAdapter(new ArrayList<String>(), this);
        rvImgs.setHasFixedSize(true);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rvImgs.setAdapter(adapter);
    }

    /**
     * Does nothing until a refund-info reply has been parsed; after that, the reason chosen from
     * the list set here becomes return_cause by its index.
     */
    private void setRefundData() {
        if (refundInfoBean != null) {
            // pic_url is appended to the server host, so the reply is taken to carry a relative
            // image path.
            new ImageLoaderUtil().loadImage(this, new ImageLoader.Builder().imgView(ivOrderGoods).url("https://api.shop.example" + refundInfoBean.getData().getGoods_info().getPic_url()).build());
            itemTvGoodsName.setText(refundInfoBean.getData().getGoods_info().getGoods_name());
            itemTvShopPrice.setText("¥" + refundInfoBean.getData().getGoods_info().getGoods_price() + "");
            tvGoodsPrice.setText("¥" + refundInfoBean.getData().getGoods_info().getReal_price() + "");
            itemTvSaleNum.setText("x" + refundInfoBean.getData().getGoods_info().getGoods_nums());
            tvGoodsNum.setText(refundInfoBean.getData().getGoods_info().getGoods_nums() + "");
            itemTvGoodsStatue.setText(refundInfoBean.getData().getGoods_info().getGoods_sku());
            if (!TextUtils.isEmpty(refundInfoBean.getData().getShop_address())) {
                tvMemberAddress.setText(refundInfoBean.getData().getShop_address());
            } else {
                tvMemberAddress.setText("商家没有留地址！！！");
            }
            if (refundInfoBean.getData().getReturn_cause() != null) {
                StringListAdapter stringListAdapter = new StringListAdapter(this, refundInfoBean.getData().getReturn_cause());
                tvSelectReasons.setAdapter(stringListAdapter);
            }
        }
    }

    protected void initData() {
        // serviceTypes must be loaded before initListener so the spinner has rows for its listener
        // to map.
        serviceTypes = getResources().getStringArray(R.array.refund_service_type);
        StringAdapter adapter = new StringAdapter(this, serviceTypes);
        serviceType.setAdapter(adapter);
        getRefundData();
    }

    /**
     * Sends order_id and the goods item id; each of the three callbacks dismisses the dialog shown
     * here, unless the activity is finishing.
     */
    private void getRefundData() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("id", orderGoodsBean.getId());
        HttpHelper.getInstance().request("https://api.shop.example/api/refund_order_info", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    // message is read before the errcode branch, so a reply is only used when it
                    // carries both keys; a parse error is just printed and leaves the goods views
                    // unfilled.
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        // The whole reply is parsed again into RefundInfoBean, which setRefundData
                        // and submit read from then on.
                        refundInfoBean = GsonUtil.GsonToObject(json, RefundInfoBean.class);
                        setRefundData();
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Submit first fetches a fresh _token and only calls submit() after an errcode 0 response. The
     * dialog shown here stays up through submit and is dismissed by submit's own callbacks, by
     * the empty-description check, or by a token reply that fails, is refused or cannot be read.
     */
    public void getToken() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        // tokenBean must be stored before submit runs, because submit reads its
                        // _token from it.
                        tokenBean = GsonUtil.GsonToObject(json, TokenBean.class);
                        submit();
                    } else {
                        if (!isFinishing() && progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showToastShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isFinishing() && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(String json) {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String json) {
                if (!isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The map is filled in part before the description is checked; on an empty description the
     * dialog left open by getToken is closed here and nothing is sent.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("_token", tokenBean.getData().get_token());
        // The goods id, quantity, real price and goods id fields are copied from the refund-info
        // reply, so they are only present once that reply has arrived.
        if (refundInfoBean != null) {
            params.put("id", refundInfoBean.getData().getGoods_info().getId());
            params.put("return_num", refundInfoBean.getData().getGoods_info().getGoods_nums());
            params.put("return_price", refundInfoBean.getData().getGoods_info().getReal_price());
            params.put("goods_id", refundInfoBean.getData().getGoods_info().getGoods_id());
        }
        String description = evSelectReasons.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            if (!isFinishing() && progressDialog != null) {
                progressDialog.dismiss();
            }
            showToastShort("申请原因不能为空！");
            return;
        }
        params.put("return_type", return_type);
        params.put("return_cause", return_cause);
        params.put("return_desc", description);
        Map<String, File> imgPaths = new HashMap<>();
        // Each photo is keyed by the goods item id and its index, e.g. id 42 with two photos gives
        // goods_42_evaluate_image_0 and goods_42_evaluate_image_1; without refund info no photos
        // are attached.
        if (refundInfoBean!=null) {
            for (int i = 0; i < adapter.getPhotoPaths().size(); i++) {
                imgPaths.put("goods_" + refundInfoBean.getData().getGoods_info().getId() + "_evaluate_image_" + i, new File(adapter.getPhotoPaths().get(i)));
            }
        }
        // The dialog opened in getToken is still showing and is dismissed in each callback here.
        HttpHelper.getInstance().requestPostImgs("https://api.shop.example/api/refund_order_save", params, imgPaths,
                new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server message is shown whatever the errcode; only errcode 0 moves on to
                    // MainActivity.
                    showToastShort(message);
                    if (errcode == 0) {
                        Intent intent = new Intent(RefundRequestActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String json) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

            }
        });

    }

    protected void initListener() {
        tvSelectReasons.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is sent unchanged as return_cause.
                return_cause = position;
            }
        });
        serviceType.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one, e.g. the second row (position 1) sends return_type
                // 2.
                return_type = position+1;
            }
        });
        adapter.setOnItemClickListener(new EvaluationBlueprintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                // A click whose index equals the current photo count opens the source dialog,
                // unless that index is 5; e.g. with 2 photos, index 2 opens the dialog and indices
                // 0–1 open the preview at that photo.
                if (positon == adapter.getPhotoPaths().size() && positon != 5) {
                    showSelectDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgs", adapter.getPhotoPaths());
                    bundle.putInt("position", positon);
                    Intent intent = new Intent(RefundRequestActivity.this, PhotoImageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDelete(int positon) {
                adapter.remove(positon);
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.activity_refund_request;
    }

    /**
     * Called by the binding class for the back area and the submit button; submit starts with the
     * token request, not with submit itself.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_submit:
                getToken();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not key repeats, is checked; an open spinner popup is closed
        // and the event is consumed, so the activity stays open, with serviceType checked before
        // tvSelectReasons.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (serviceType.isShowPopup()) {
                serviceType.dismiss();
                return true;
            }
            if (tvSelectReasons.isShowPopup()) {
                tvSelectReasons.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private TakePhoto mPhoto;
    private Uri mImageUri;
    /**
     * Output size in pixels used by getCropOptions for a crop.
     */
    int height = 200;
    int width = 200;

    /**
     * setAllParmeter must run first, because it creates the fresh mImageUri that the capture
     * writes to and sets compression for this pick.
     */
    private void goPhoto() {
        setAllParmeter();
        mPhoto.onPickFromCapture(mImageUri);
    }

    private int limit = 1;

    private void gopicture() {
        setAllParmeter();
        // limit is the number of free slots out of five, e.g. 2 photos give 3 and a multi-pick of
        // up to 3; a limit of 1 or less falls back to a single gallery pick.
        limit = 5 - adapter.getPhotoPaths().size();
        if (limit > 1) {
            mPhoto.onPickMultiple(limit);
        } else {
            mPhoto.onPickFromGallery();
        }
    }

    public void setAllParmeter() {
        // The file name is the current time in milliseconds, so each call gets a new jpg in the
        // temp folder of external storage, and the folder is created when it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        mImageUri = Uri.fromFile(file);
        CompressConfig config = null;
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        mPhoto.setTakePhotoOptions(builder.create());
        // Compression caps files at 100 * 1024 bytes and 800 pixels and keeps the raw file;
        // takeSuccess then reads the compressed path.
        config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).enableReserveRaw(true).create();
        mPhoto.onEnableCompress(config, true);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // super is called first so TakePhotoActivity does its own handling before the images are
        // shown.
        showImg(result.getImages());
    }

    /**
     * A reused buffer, cleared on every showImg call, so only the newest pick is passed to
     * adapter.addData.
     */
    private ArrayList<String> imgFiles = new ArrayList<>();

    /**
     * Both non-empty branches append each image's compressed path to the adapter, so uploads send
     * compressed files; an empty result adds nothing.
     */
    private void showImg(ArrayList<TImage> images) {
        KLog.e("sss", images.toString());
        KLog.e("sss", images.size() + "  ");
        imgFiles.clear();
        if (images.size() == 1) {
            KLog.e("sss", "size==1" + images.get(0).getCompressPath());
            imgFiles.add(images.get(0).getCompressPath());
            adapter.addData(imgFiles);
        } else if (images.size() > 1) {
            for (TImage image : images) {
                imgFiles.add(image.getCompressPath());
            }
            adapter.addData(imgFiles);
            KLog.e("sss", "size>1");
        } else {
            KLog.e("sss", "........");
        }
    }

    private Dialog mCameraDialog;

    /**
     * A new dialog is built on each call; camera runs goPhoto and gallery runs gopicture, and
     * every button closes the dialog.
     */
    private void showSelectDialog() {
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        mCameraDialog.setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_camera_dialog, null);
        Button openCamera = root.findViewById(R.id.btn_open_camera);
        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoto();
                mCameraDialog.dismiss();
            }
        });
        Button choseImage = root.findViewById(R.id.btn_choose_img);
        choseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gopicture();
                mCameraDialog.dismiss();
            }
        });
        Button close = root.findViewById(R.id.btn_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Full screen width; the content is then measured with no limits so the window height fits
        // the buttons exactly.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from getRunningActivityName, and onPause ends the same name, so
        // analytics pairs the two calls.
        MobclickAgent.onPageStart(getRunningActivityName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getRunningActivityName());
        MobclickAgent.onPause(this);
    }

    private String getRunningActivityName() {
        String contextString = toString();
        // Object.toString gives package.ClassName@hash, so the text between the last dot and '@'
        // is the simple class name, e.g. com.x.RefundRequestActivity@1a2b yields
        // RefundRequestActivity.
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the window goes away; unbind then clears the
        // bound views, and the manager call pairs with addActivity in onCreate.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        unbinder.unbind();
        ActivityManage.getAppManager().finishActivity(getClass());
        super.onDestroy();
    }

    /**
     * 显示自定义布局的Toast
     */
    public void showToastShort(String content) {
        // null or empty content shows nothing; the text is shown for Toast.LENGTH_LONG in the
        // toast_view layout, and any error while building it is only printed.
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View view = View.inflate(this, R.layout.toast_view, null);
            TextView tv = view.findViewById(R.id.TextViewInfo);
            tv.setText("" + content);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
