/*
 * Lets a signed-in member view and edit their profile and change their avatar. Every server call
 * first fetches a fresh token through getToken, and its integer argument picks the follow-up: 0
 * loads the profile into the form at start, 1 submits the edited form after local checks, and 2
 * uploads a newly picked avatar. Avatar picking runs through the TakePhoto base class: a bottom
 * dialog starts camera or gallery capture with crop and compression, and takeSuccess hands the
 * result to showImg, which Base64-encodes the file before asking for the upload token. The token,
 * the loaded member data and the chosen sex code are fields shared by these callbacks.
 */
package com.valrilor.etshop.model.user.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.valrilor.etshop.R;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.MemberInformationBean;
import com.valrilor.etshop.utils.ActivityManage;
import com.valrilor.etshop.utils.Base64Utils;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.utils.StatusBarUtil;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.widght.LineTextView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends TakePhotoActivity, so the inherited capture flow reports back through the takeSuccess,
 * takeFail and takeCancel overrides below, and getTakePhoto supplies the picker used by goPhoto
 * and gopicture.
 */
public class InformationActivity extends TakePhotoActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_username)
    LineTextView tvUsername;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_nickName)
    LineTextView tvNickName;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_birthday)
    LineTextView tvBirthday;
    @BindView(R.id.tv_birthday_time)
    TextView tvBirthdayTime;
    @BindView(R.id.tv_sex)
    LineTextView tvSex;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_secret)
    RadioButton rbSecret;
    @BindView(R.id.tv_realname)
    LineTextView tvRealname;
    @BindView(R.id.et_realname)
    EditText etRealname;

    private Unbinder unbinder;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_alipay_number)
    LineTextView tvAlipayNumber;
    @BindView(R.id.et_alipay_number)
    EditText etAlipayNumber;
    @BindView(R.id.tv_email)
    LineTextView tvEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    private TokenBean tokenBean;
    private CustomProgressDialog progressDialog;
    private MemberInformationBean memberInformationBean;
    /**
     * Sex code sent by updataInfo: 1 man, 2 woman, 3 secret. It starts at 3, which matches the
     * fallback in getMemberInfo, and only the radio group listener changes it.
     */
    private int sex = 3;
    private TimePickerView pvTime;
    /**
     * Set in initView from getTakePhoto, so goPhoto and gopicture work only after initView has
     * run.
     */
    private TakePhoto mPhoto;
    /**
     * Replaced by setAllParmeter before every pick, so each capture is written to a new
     * timestamped file.
     */
    private Uri mImageUri;
    private int limit = 1;
    /**
     * Together with width, this is the crop output size in pixels (200 x 200) that getCropOptions
     * applies.
     */
    int height = 200;
    int width = 200;
    private Dialog mCameraDialog;
    /**
     * Path of the compressed picked image, set by showImg; a non-empty value is what triggers the
     * upload.
     */
    private String imgAvatarPath;
    /**
     * Data URI sent by updataUserAvatar. showImg sets it only for .png, .jpg or .jpeg paths; any
     * other extension leaves the earlier value, which is null before the first such pick.
     */
    private String imageBase64;
    @BindView(R.id.tv_phone_title)
    LineTextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    EditText tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, as Android requires, and
        // ButterKnife.bind has to come after it so the annotated views exist. The three init calls
        // come last because they all use bound views.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横竖屏切换
        ActivityManage.getAppManager().addActivity(this);
        setContentView(R.layout.activity_information);
        progressDialog = new CustomProgressDialog(this);
        unbinder = ButterKnife.bind(this);
        setStatusBar(getResources().getColor(R.color.c_663333));
        initView();
        initData();
        initListener();
    }

    /**
     * Status bar colour is applied through StatusBarUtil after binding; subclasses may override
     * this method.
     */
    protected void setStatusBar(int colorId) {
        StatusBarUtil.setColor(this, colorId);
    }

    /**
     * When getMemberInfo checks a radio button while this listener is registered, the listener
     * fires, which is how a loaded profile's sex reaches the sex field as well as the user's taps.
     */
    private void initListener() {
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the three buttons leaves sex unchanged.
                switch (checkedId) {
                    case R.id.rb_man:
                        sex = 1;
                        break;
                    case R.id.rb_woman:
                        sex = 2;
                        break;
                    case R.id.rb_secret:
                        sex = 3;
                        break;
                }
            }
        });
    }

    /**
     * Labels and input limits: username, nickname and real name are capped at 20 characters and
     * phone at 11. All editable fields get the emoji filter.
     */
    @SuppressLint("NewApi")
    protected void initView() {
        title.setText("修改信息");
        tvUsername.setTestSize(14);
        tvUsername.setText("用户名：");
        etUsername.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        // setFilters must run before this call, because setEditTextInhibitInputSpace appends to
        // the current filters; the other order would let setFilters wipe out the space filter.
        setEditTextInhibitInputSpace(etUsername);
        tvNickName.setTestSize(14);
        tvNickName.setText("昵称：");
        etNickName.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        setEditTextInhibitInputSpace(etNickName);
        tvBirthday.setTestSize(14);
        tvBirthday.setText("生日：");
        tvSex.setTestSize(14);
        tvSex.setText("性别：");
        tvRealname.setTestSize(14);
        tvRealname.setText("真实姓名：");
        etRealname.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(20)});
        setEditTextInhibitInputSpace(etRealname);
        tvAlipayNumber.setTestSize(14);
        tvAlipayNumber.setText("支付宝：");
        etAlipayNumber.setFilters(new InputFilter[]{new EmojiFilter()});
        setEditTextInhibitInputSpace(etAlipayNumber);
        tvEmail.setTestSize(14);
        tvEmail.setText("邮箱：");
        etEmail.setFilters(new InputFilter[]{new EmojiFilter()});
        setEditTextInhibitInputSpace(etEmail);
        tvPhoneTitle.setTestSize(14);
        tvPhoneTitle.setText("手机：");
        tvPhone.setFilters(new InputFilter[]{new EmojiFilter(), new LengthFilter(11)});
        setEditTextInhibitInputSpace(tvPhone);
        mPhoto = getTakePhoto();
    }

    protected void initData() {
        // The picker is built before any click can show it, and getToken(0) starts the profile
        // load chain.
        initTimePicker();
        getToken(0);
    }

    /**
     * 获取token
     */
    public void getToken(final int type) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", params, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                        switch (type) {
                            case 0:
                                getMemberInfo();
                                break;
                            case 1:
                                updataInfo();
                                break;
                            case 2:
                                updataUserAvatar();
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts every form field under the server's keys; sex comes from the field that the radio
     * listener keeps, and birthday is sent as the displayed text. Precondition: tokenBean holds a
     * token, which holds because getToken calls this only after a successful parse.
     */
    private void updataInfo() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        if (isFinishing()) {
            return;
        }
        KLog.e("sss     " + etNickName.getText().toString().trim());
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("username", etUsername.getText().toString().trim());
        map.put("nickname", etNickName.getText().toString().trim());
        map.put("sex", sex);
        map.put("realname", etRealname.getText().toString().trim());
        map.put("alipay_number", etAlipayNumber.getText().toString().trim());
        map.put("birthday", tvBirthdayTime.getText().toString().trim());
        map.put("phone", tvPhone.getText().toString().trim());
        map.put("email", etEmail.getText().toString().trim());
        // The member id is read from shared preferences under "user_member_id"; if it is absent,
        // an empty string is sent.
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/update_info", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server message is shown for success and error alike, but the screen
                    // closes only on errcode 0, so after an error the user can correct the form
                    // and submit again.
                    showToastShort(message);
                    if (errcode == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 禁止输入空格
     */
    public void setEditTextInhibitInputSpace(EditText editText){
        // Returning "" drops the inserted text and null accepts it unchanged. Only an inserted
        // source equal to exactly one space is dropped; for example, pasting "a b" arrives as one
        // source and is accepted.
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if(source.equals(" "))
                    return "";
                return null;
            }
        };
        // keep the filters that are already set on the field
        InputFilter[] oldFilters = editText.getFilters();
        // Copies the existing filters into an array one slot longer, with the space filter last.
        // Example: a field with emoji and length filters gets an array of length 3, and index 2
        // holds the new filter, so it runs after the other two.
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Fills the form from the member_info response. Each text field is set only when the server
     * value is non-empty, so empty server values leave the field as the layout defines it. The
     * avatar URL is the API host followed by the relative headpic path.
     */
    private void getMemberInfo() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("member_id", SharedPreferencesUtils.getUser(this, "user_member_id", ""));
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/member_info", map, new HttpHelper.HttpCallBack() {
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
                        memberInformationBean = GsonUtil.GsonToObject(result, MemberInformationBean.class);
                        if (memberInformationBean != null) {
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getPhone())) {
                                tvPhone.setText(memberInformationBean.getData().getPhone());
                            }
                            // Loads the avatar as a circle, showing ic_me_touxiang while loading
                            // and on failure.
                            new ImageLoaderUtil().loadCircleImg(InformationActivity.this, new ImageLoader.Builder()
                                    .imgView(imgAvatar)
                                    .url("https://appapi.shop.example" + memberInformationBean.getData().getHeadpic())
                                    .errorHolder(R.drawable.ic_me_touxiang)
                                    .placeHolder(R.drawable.ic_me_touxiang)
                                    .build(), 2, getResources().getColor(R.color.white));
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getUsername()))
                                etUsername.setText(memberInformationBean.getData().getUsername());
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getNickname()))
                                etNickName.setText(memberInformationBean.getData().getNickname());
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getBirthday()))
                                tvBirthdayTime.setText(memberInformationBean.getData().getBirthday());
                            // Any value other than 1 or 2 checks the secret button, so after a
                            // successful load one sex button is always checked.
                            switch (memberInformationBean.getData().getSex()) {
                                case 1:
                                    rbMan.setChecked(true);
                                    break;
                                case 2:
                                    rbWoman.setChecked(true);
                                    break;
                                case 3:
                                    rbSecret.setChecked(true);
                                    break;
                                default:
                                    rbSecret.setChecked(true);
                                    break;
                            }
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getRealname()))
                                etRealname.setText(memberInformationBean.getData().getRealname());
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getAlipay_number()))
                                etAlipayNumber.setText(memberInformationBean.getData().getAlipay_number());
                            if (!TextUtils.isEmpty(memberInformationBean.getData().getEmail()))
                                etEmail.setText(memberInformationBean.getData().getEmail());
                        }
                    } else {
                        // On a non-zero errcode only the server message is shown, and the form
                        // keeps its current content.
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 上传头像
     */
    public void updataUserAvatar() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        map.put("image", imageBase64);
        map.put("old_img", memberInformationBean != null ? memberInformationBean.getData().getHeadpic() : "");
        HttpHelper.getInstance().requestPost("https://appapi.shop.example/api/upUserImg", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    showToastShort(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Builds the birthday picker once. It shows year, month and day only, its range runs from 1
     * January 1900 to today, and it opens on the current date. A chosen date is written to
     * tvBirthdayTime, which the submit checks and updataInfo read.
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Setting endDate to its own year, month and day leaves it on today's date, so no future
        // birthday can be picked.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthdayTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats as yyyy-MM-dd, so 5 March 1990 becomes "1990-03-05", the same shape the submit check
     * compares against "0000-00-00".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * setAllParmeter must run first because it creates mImageUri and sets the picker and
     * compression options that this capture uses.
     */
    private void goPhoto() {
        setAllParmeter();
        mPhoto.onPickFromCaptureWithCrop(mImageUri, getCropOptions());
    }

    /**
     * Same order as goPhoto, but the source is the gallery instead of the camera.
     */
    private void gopicture() {
        setAllParmeter();
        limit = 1;
        mPhoto.onPickFromGalleryWithCrop(mImageUri, getCropOptions());
    }

    /**
     * 设置所有参数
     */
    public void setAllParmeter() {
        // The target file is <external storage>/temp/<current millis>.jpg, and the temp directory
        // is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        mImageUri = Uri.fromFile(file);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and turns on image correction for the next pick.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        mPhoto.setTakePhotoOptions(builder.create());

        // Compression aims at 100 * 1024 = 102400 bytes at most and 800 pixels on the longer side,
        // and enableReserveRaw keeps the uncompressed file as well.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        mPhoto.onEnableCompress(config, true);

    }

    /**
     * Square 200 x 200 output from the width and height fields, cropped with the library's own
     * crop tool.
     */
    private CropOptions getCropOptions() {//配置裁剪参数
        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Only delegates to TakePhotoActivity; a cancelled pick changes nothing on this screen.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    //选图失败
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class runs first, then the picked images go to showImg.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Handles exactly one picked image. Its compressed path picks the data-URI prefix:
     * "/temp/123.jpg" gives "data:image/jpg;base64," followed by the encoded file, and a .png path
     * gives the image/png prefix. A list of zero or several images is only logged.
     */
    private void showImg(ArrayList<TImage> images) {
        KLog.e("sss", images.toString());
        KLog.e("sss", images.size() + "  ");
        if (images.size() == 1) {
            KLog.e("sss", "size==1" + images.get(0).getCompressPath());
            imgAvatarPath = images.get(0).getCompressPath();
            try {
                if (imgAvatarPath.endsWith(".png")) {
                    imageBase64 = "data:image/png;base64," + Base64Utils.encodeFile(imgAvatarPath);
                } else if (imgAvatarPath.endsWith(".jpeg") || imgAvatarPath.endsWith(".jpg")) {
                    imageBase64 = "data:image/jpg;base64," + Base64Utils.encodeFile(imgAvatarPath);
                }
                KLog.e("sss  " + imageBase64);
            } catch (Exception e) {
                KLog.e("sss  " + e.toString());
                e.printStackTrace();
            }
            // The upload is requested whenever the path is non-empty, even if encoding threw; in
            // that case imageBase64 keeps its earlier value.
            if (!TextUtils.isEmpty(imgAvatarPath)) {
                getToken(2);
            }
            // The preview is loaded from the local file straight away, whatever the upload result
            // is.
            new ImageLoaderUtil().loadCircleImg(InformationActivity.this, new ImageLoader.Builder()
                    .imgView(imgAvatar)
                    .url(new File(images.get(0).getCompressPath()))
                    .errorHolder(R.drawable.ic_me_touxiang)
                    .placeHolder(R.drawable.ic_me_touxiang)
                    .build(), 2, getResources().getColor(R.color.white));
        } else if (images.size() > 1) {
            KLog.e("sss", "size>1");
        } else {
            KLog.e("sss", "........");
        }
    }

    /**
     * Builds a new bottom-sheet dialog on every call. The camera and gallery buttons start a pick
     * and then close it, cancel only closes it, and a touch outside also closes it.
     */
    private void showSelectDialog() {
        mCameraDialog = new Dialog(this, R.style.my_dialog);
        //点击空白区域，Dialog消失
        mCameraDialog.setCanceledOnTouchOutside(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_camera_dialog, null);
        Button btnOpenCamera = root.findViewById(R.id.btn_open_camera);
        btnOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoto();
                mCameraDialog.dismiss();
            }
        });
        Button btnOpenPhoto = root.findViewById(R.id.btn_choose_img);
        btnOpenPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gopicture();
                mCameraDialog.dismiss();
            }
        });
        Button btnCancel = root.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // The dialog sits at the bottom, is as wide as the screen and is shifted by lp.y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes a spec of 0, which is MeasureSpec.UNSPECIFIED, so the measured
        // height is the layout's natural height and the window is made that tall.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Shows text in the custom toast_view layout. Null or empty text is skipped silently, and any
     * exception while building the toast is only printed.
     */
    public void showToastShort(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View view = View.inflate(this, R.layout.toast_view, null);
            TextView textView = view.findViewById(R.id.TextViewInfo);
            textView.setText("" + text);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the back area, avatar, birthday and submit clicks bound by ButterKnife.
     */
    @OnClick({R.id.ll_left, R.id.img_avatar, R.id.tv_birthday_time, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.img_avatar:
                // The soft keyboard is closed before the picker dialog or the date picker opens.
                closeInputMethod();
                showSelectDialog();
                break;
            case R.id.tv_birthday_time:
                closeInputMethod();
                pvTime.show();
                break;
            // Checks run in order and stop at the first failure: username, nickname and real name
            // must be non-empty; birthday must be non-empty and differ from "0000-00-00" and from
            // the "请选择生日" prompt; then Alipay number non-empty; then email non-empty and passing
            // VerifyUtils.isEmail; then the phone check. Only then is getToken(1) called, and only
            // when ButtonUtils.isFastDoubleClick() returns true.
            case R.id.btn_commit:
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    showToastShort("用户名不能为空");
                } else if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                    showToastShort("昵称不能为空");
                } else if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
                    showToastShort("真实姓名不能为空");
                } else if (!TextUtils.isEmpty(tvBirthdayTime.getText().toString().trim())
                        && !tvBirthdayTime.getText().toString().trim().equals("0000-00-00") && !tvBirthdayTime.getText().toString().trim().equals("请选择生日")) {
                    if (TextUtils.isEmpty(etAlipayNumber.getText().toString().trim())) {
                        showToastShort("支付宝账号不能为空");
                    } else if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                        if (VerifyUtils.isEmail(etEmail.getText().toString().trim())) {
                            if (checkRegisterMobile(tvPhone)) {
                                //不能快速请求
                                if (ButtonUtils.isFastDoubleClick()) {
                                    getToken(1);
                                }
                            }
                        } else {
                            showToastShort("邮箱格式不正确");
                        }
                    } else {
                        showToastShort("邮箱不能为空");
                    }
                } else {
                    showToastShort("请选择生日");
                }
                break;
        }
    }

    /**
     * Returns true only for a mobile number that VerifyUtils.isMobileNO accepts. An empty or
     * invalid number shows a standard short toast through the application context, not the custom
     * layout, and returns false.
     */
    private boolean checkRegisterMobile(EditText etMobile) {
        String mobile = etMobile.getText().toString().trim();
        if ("".equals(mobile)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (VerifyUtils.isMobileNO(mobile)) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void closeInputMethod() {
        // peekDecorView returns null while the window has no decor yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            //拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so the Umeng analytics calls
        // stay paired for this screen.
        String className = getRunningActivityName();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String className = getRunningActivityName();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    /**
     * Takes the text between the last dot and the "@" of the default toString. For example,
     * "com.valrilor.etshop.model.user.activity.InformationActivity@1a2b" gives
     * "InformationActivity".
     */
    private String getRunningActivityName() {
        String contextString = this.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so that its window does not outlive the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Releases the ButterKnife bindings from onCreate and removes this activity from
        // ActivityManage, which pairs with the addActivity call in onCreate.
        unbinder.unbind();
        ActivityManage.getAppManager().finishActivity(this.getClass());
        super.onDestroy();
    }
}
