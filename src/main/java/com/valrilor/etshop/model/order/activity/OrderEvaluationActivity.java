/*
 * Screen where a buyer rates one goods item of an order, rates the store on three scores, writes a
 * comment, attaches up to five photos and submits it all in one request. onCreate reads the order,
 * goods and item ids from the launching intent, sets up a three-column photo grid and gets the
 * photo-taking helper. Tapping the grid's add position opens a bottom dialog for camera or
 * gallery, and takeSuccess feeds the compressed image paths back into the grid adapter. The submit
 * button first fetches a form token, and only then does submit validate the inputs and upload
 * fields plus image files. Both requests share one progress dialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrilor.etshop.MainActivity;
import com.valrilor.etshop.R;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.PhotoImageActivity;
import com.valrilor.etshop.model.order.adapter.EvaluationBlueprintAdapter;
import com.valrilor.etshop.utils.ActivityManage;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.StatusBarUtil;
import com.valrilor.etshop.widght.ratingstar.RatingStarView;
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

//订单评价
public class OrderEvaluationActivity extends TakePhotoActivity {

    /**
     * Intent extra keys the caller fills. IMG_RUL carries an image path that initView appends to a
     * fixed host, and ID names the evaluated item.
     */
    public static final String ORDER_ID = "order_id";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_NAME = "goods_name";
    public static final String ID = "id";
    public static final String IMG_RUL = "img_url";

    // Views are bound by OrderEvaluationActivity_ViewBinding
    LinearLayout llLeft;
    TextView title;
    RatingStarView ratingView;
    ImageView ivGoods;
    TextView tvGoodsTitle;
    TextView tvShopScoreTitle;
    EditText etRemark;
    CheckBox cxDefauleAnonymous;
    RecyclerView rvImgs;
    Button btnSubmit;
    RatingStarView rsvStoreDesccredit;
    RatingStarView rsvStoreServicecredit;
    RatingStarView rsvStoreDeliverycredit;
    private Unbinder unbinder;
    /**
     * Shared by both requests: it is shown before each request and dismissed in every callback,
     * always guarded by isFinishing.
     */
    public CustomProgressDialog progressDialog;
    /**
     * Set only on a successful token response, just before submit() reads it, so submit never runs
     * before it is filled.
     */
    private TokenBean tokenBean;
    private EvaluationBlueprintAdapter adapter;
    private String order_id;
    private String goods_id;
    /**
     * Sent as the "id" field and also built into the per-item keys. For example, id "42" gives
     * "goods_42_score", "goods_42_comment" and "goods_42_evaluate_image_0".
     */
    private String id;
    private String img_url;
    private String goods_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must precede setContentView, and ButterKnife.bind must follow it so
        // the views exist. initView must run before initListener because it creates the adapter
        // that initListener uses.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManage.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        setStatusBar(getResources().getColor(R.color.c_663333));
        unbinder = ButterKnife.bind(this);
        progressDialog = new CustomProgressDialog(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Missing extras leave the fields null. The name and image are shown only when non-empty.
     */
    protected void initView() {
        if (getIntent() != null) {
            order_id = getIntent().getStringExtra(ORDER_ID);
            goods_id = getIntent().getStringExtra(GOODS_ID);
            id = getIntent().getStringExtra(ID);
            img_url = getIntent().getStringExtra(IMG_RUL);
            goods_name = getIntent().getStringExtra(GOODS_NAME);
        }
        title.setText("评价订单");
        if (!TextUtils.isEmpty(goods_name))
            tvGoodsTitle.setText(goods_name);
        if (!TextUtils.isEmpty(img_url))
            new ImageLoaderUtil().loadImage(OrderEvaluationActivity.this, new ImageLoader.Builder().imgView(ivGoods).url("https://appapi.shop.example" + img_url.trim()).build());
        adapter = new EvaluationBlueprintAdapter(new ArrayList<String>(), OrderEvaluationActivity.this);
        rvImgs.setHasFixedSize(true);
        // Three columns per row of picked photos, starting from an empty path list.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        rvImgs.setAdapter(adapter);

    }

    protected void initData() {
        // mPhoto must exist before any pick, because setAllParmeter, goPhoto and gopicture all
        // call it.
        mPhoto = getTakePhoto();
    }

    protected void initListener() {
        adapter.setOnItemClickListener(new EvaluationBlueprintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position equal to the photo count, just past the last photo, opens the
                // picker unless it is position 5. Any other position opens PhotoImageActivity with
                // all paths and the tapped index. With 2 photos, position 2 opens the picker and
                // position 0 or 1 opens the viewer.
                if (position == adapter.getPhotoPaths().size() && position != 5) {
                    showSelectDialog();
                } else {
                    Bundle data = new Bundle();
                    data.putStringArrayList("imgs", adapter.getPhotoPaths());
                    data.putInt("position", position);
                    Intent photoIntent = new Intent(OrderEvaluationActivity.this, PhotoImageActivity.class);
                    photoIntent.putExtras(data);
                    startActivity(photoIntent);
                }
            }

            @Override
            public void onItemDelete(int position) {
                // Removing a path here keeps it out of the upload and raises gopicture's remaining
                // limit by one.
                adapter.remove(position);
            }
        });
    }

    /**
     * Called for the four views wired in the binding class. Only the back area and submit act;
     * clicks on the rating view and the anonymous checkbox match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting always starts with a fresh token request, and submit() is reached
                // only from its success branch.
                getToken();
                break;
        }
    }

    /**
     * 获取token
     */
    public void getToken() {
        // Each request shows the progress dialog and its callbacks dismiss it; submit() shows it
        // again only once its checks pass.
        if (!isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The request sends no parameters. On errcode 0 the whole response is parsed into
        // TokenBean and submit runs; otherwise the server message is toasted. Parse errors are
        // only printed, and the dialog is already dismissed by then.
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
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
                        tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                        submit();
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Checks run in order: goods rating, description, service, delivery, then comment. The first
     * zero rating or empty comment shows a toast and returns without sending anything.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("id", id);
        params.put("_token", tokenBean.getData().get_token());

        float rating = ratingView.getRating();
        float desccredit = rsvStoreDesccredit.getRating();
        float servicecredit = rsvStoreServicecredit.getRating();
        float deliverycredit = rsvStoreDeliverycredit.getRating();
        KLog.e("sss   " + rating + "  " + desccredit + "   " + servicecredit + "  " + deliverycredit);
        // A rating of 0 means no star was chosen.
        if (rating == 0.0) {
            showToastShort("请对商品进行评价");
            return;
        }
        params.put("goods_" + id + "_score", rating);

        if (desccredit == 0.0) {
            showToastShort("请评价商品是否与描述相符");
            return;
        }
        params.put("store_desccredit", desccredit);

        if (servicecredit == 0.0) {
            showToastShort("请评价店铺的服务态度");
            return;
        }
        params.put("store_servicecredit", servicecredit);

        if (deliverycredit == 0.0) {
            showToastShort("请评价商品的发货速度");
            return;
        }
        params.put("store_deliverycredit", deliverycredit);

        // The text is trimmed first, so a whitespace-only comment is rejected like an empty one.
        String comment = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            showToastShort("亲，写点什么吧。您的意见对其他买家有很大的帮助!");
            return;
        }
        params.put("goods_" + id + "_comment", comment);

        Map<String, File> paths = new HashMap<>();

        // File keys follow the adapter's order. With id 42 and two photos they are
        // goods_42_evaluate_image_0 and goods_42_evaluate_image_1.
        for (int i = 0; i < adapter.getPhotoPaths().size(); i++) {
            File file = new File(adapter.getPhotoPaths().get(i));
            paths.put("goods_" + id + "_evaluate_image_" + i, file);
        }

        if (!isFinishing()) {
            progressDialog.show();
        }
        // Fields and files go in one multipart post. On success the server message is always
        // toasted, and only errcode 0 opens MainActivity; this screen itself is not finished here.
        HttpHelper.getInstance().requestPostImgs("https://appapi.shop.example/api/member_evaluate_save", params, paths, new HttpHelper.HttpCallBack() {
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
                        Intent intent = new Intent(OrderEvaluationActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
     * Photo-picking state. mImageUri is rebuilt by every setAllParmeter call, limit is recomputed
     * by each gallery pick, and width and height feed only getCropOptions.
     */
    private TakePhoto mPhoto;
    private Uri mImageUri;
    private Dialog mCameraDialog;
    /**
     * Reused for each pick result and cleared at the start of every showImg.
     */
    private ArrayList<String> imgFiles = new ArrayList<>();
    private int limit = 1;
    int height = 200;
    int width = 200;

    //拍照
    private void goPhoto() {
        setAllParmeter();
        // The camera result is written to the file chosen in setAllParmeter.
        mPhoto.onPickFromCapture(mImageUri);
    }

    private void gopicture() {
        setAllParmeter();
        // Remaining slots out of five. With 3 photos limit is 2 and the multi-picker allows 2;
        // with 4 photos limit is 1 and the single gallery pick is used.
        limit = 5 - adapter.getPhotoPaths().size();
        if (limit > 1) {
            mPhoto.onPickMultiple(limit);
        } else
            mPhoto.onPickFromGallery();
    }


    /**
     * Each call picks a new timestamped file under "temp" on external storage, creating the folder
     * if needed, and then reapplies the picker and compression options. Compression caps files at
     * 1024 * 100 = 102400 bytes and 800 pixels, and keeps the raw image.
     */
    public void setAllParmeter() {
        // 获取拍照图片的存放地址
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        mImageUri = Uri.fromFile(file);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);

        mPhoto.setTakePhotoOptions(builder.create());

        //创建压缩图片
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 100)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        mPhoto.onEnableCompress(config, true);
    }

    /**
     * Builds crop options at width × height (200 × 200) using the library's own crop screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder cropOptionsbuilder = new CropOptions.Builder();
        cropOptionsbuilder.setOutputX(width).setOutputY(height);
        cropOptionsbuilder.setWithOwnCrop(true);
        return cropOptionsbuilder.create();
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
        // Only successful picks reach the grid; cancel and fail keep the base behavior.
        showImg(result.getImages());
    }

    /**
     * Each image contributes its compressed path. The one-image and many-image branches add the
     * same kind of list, and an empty result adds nothing.
     */
    private void showImg(ArrayList<TImage> images) {
        imgFiles.clear();
        if (images.size() == 1) {
            String compressPath = images.get(0).getCompressPath();
            imgFiles.add(compressPath);
            adapter.addData(imgFiles);
        } else if (images.size() > 1) {
            for (TImage image : images
                    ) {
                imgFiles.add(image.getCompressPath());
            }
            adapter.addData(imgFiles);
        }
    }

    /**
     * A new dialog is built on every call. The camera and gallery buttons start their pick and
     * then close the dialog, and cancel only closes it.
     */
    private void showSelectDialog() {
        //初始化图片选择器弹出窗口
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        mCameraDialog.setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_camera_dialog, null);

        Button ben_open_camera = root.findViewById(R.id.btn_open_camera);
        ben_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoto();
                mCameraDialog.dismiss();
            }
        });
        Button btn_choose_img = root.findViewById(R.id.btn_choose_img);
        btn_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gopicture();
                mCameraDialog.dismiss();
            }
        });
        Button btn_cancel = root.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // The dialog spans the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes unspecified specs, so the measured height is the layout's natural
        // height, which is then used for the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end events are keyed by the simple class name.
        MobclickAgent.onPageStart(getRunningActivityName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getRunningActivityName());
        MobclickAgent.onPause(this);
    }

    /**
     * Relies on the default toString form "package.Class@hash". For example,
     * "com.x.OrderEvaluationActivity@1a2b" yields "OrderEvaluationActivity".
     */
    private String getRunningActivityName() {
        String contextString = this.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1,
                contextString.indexOf("@"));
    }


    @Override
    protected void onDestroy() {
        // A visible dialog is dismissed so its window is not left attached. The field is nulled
        // only in that branch.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        // Nulls every bound view and removes the click listeners; a second unbind would throw.
        unbinder.unbind();
        // Undoes the addActivity registration made in onCreate.
        ActivityManage.getAppManager().finishActivity(this.getClass());
        super.onDestroy();
    }

    /**
     * Despite the name, the toast uses LENGTH_LONG with a custom layout. Null or empty messages
     * show nothing, and any exception is only printed.
     */
    public void showToastShort(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) return;
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View view = View.inflate(this, R.layout.toast_view, null);
            TextView TextViewInfo = view.findViewById(R.id.TextViewInfo);
            TextViewInfo.setText(msg + "");
            toast.setView(view);
            KLog.e("ssss111111111111111111  toast");
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Read once by onCreate for setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_order_evaluation;
    }

}
