/*
 * Lets the user add a new delivery address or edit one passed in through the launching Intent,
 * then sends it to the server. initData fills the form in edit mode and starts the region
 * download. The download's success posts MSG_LOAD_DATA to the handler, which flattens the region
 * tree into nested picker lists on a background thread. Tapping the region field uses those lists
 * if they are ready, or else opens CitySelectActivity; either path sets the province, city and
 * area names and ids. Saving validates the form, fetches a token, then posts the address; these
 * requests run strictly one after another.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.bean.AddressManagerListBean;
import com.valrilor.etshop.model.user.bean.AllAddressBean;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.utils.VerifyUtils;
import com.valrilor.etshop.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    //选择城市的跳转code
    public static final int SELECT_CITY = 10002;
    /**
     * Extra key under which the caller passes an existing address; when that extra is present,
     * initData switches the screen to edit mode.
     */
    public static final String ADDRESSLISTBEAN="addressListBean";
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * On MSG_LOAD_DATA, starts one background thread that runs initAddressData; because the thread
     * field is only set once, a repeated message never starts a second parse over the same lists.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                   if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                        initAddressData();
                            }
                        });
                        thread.start();
                    }

                    break;
            }

            return true;
        }
    });

    private Thread thread;
    LinearLayout llLeft;
    TextView title;
    EditText etReceiverName;
    EditText etReceiverPhone;
    TextView tvSelectAddress;
    EditText etReceiverDetailedAddress;
    CheckBox cxDefauleAddress;
    Button btnSaveAddress;
    private String selectAddress;
    private String detaileAddress;
    private TokenBean tokenBean;
    private int province;
    private int area_id;
    private int city_id;
    private String provinceName;
    private String area_Name;
    private String city_Name;
    private AllAddressBean allAddressBean;
    //是否为编辑操作
    private int type;
    private AddressManagerListBean.DataBean.AddressListBean addressListBean;
    private int address_id;
    private String name;
    private String phone;
    private StringBuffer sbf;
    /**
     * These lists are parallel: index [i] is a province, [i][j] a city of it, and [i][j][k] a
     * district of that city. The Id lists hold the server ids at the same positions, so the
     * picker's selected positions map straight to ids.
     */
    private List<AllAddressBean.DataBean> newOptions1Items = new ArrayList<>();  //省数组
    private List<ArrayList<String>> newOptions2Items = new ArrayList<>();   //    市数组
    private List<ArrayList<Integer>> newOptions2ItemsId = new ArrayList<>();   //    市数组id
    private List<ArrayList<ArrayList<String>>> newOptions3Items = new ArrayList<>();  // 区数组
    private List<ArrayList<ArrayList<Integer>>> newOptions3ItemsId = new ArrayList<>();  // 区数组id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // Placeholder title; initData replaces it once it knows whether this is an edit.
        title.setText("添加地址");
        etReceiverName.setFilters(new InputFilter[]{new EmojiFilter()});
        etReceiverDetailedAddress.setFilters(new InputFilter[]{new EmojiFilter()});
        // The phone field drops emoji and accepts at most 11 characters.
        etReceiverPhone.setFilters(new InputFilter[]{new EmojiFilter(),new LengthFilter(11)});
    }

    @Override
    protected void initData() {
        // Exceptions while reading the extra are only logged, and the region download below still
        // starts.
        try {
            if(getIntent()!=null){
                //判断携带参数是否为空，判断其是新增还是修改
                    addressListBean=(AddressManagerListBean.DataBean.AddressListBean)getIntent().getSerializableExtra(ADDRESSLISTBEAN);
                    // In edit mode every id and name field is preset from the bean, so saving
                    // without touching the region sends the stored ids back unchanged.
                    if(addressListBean!=null) {
                        type=1;
                        title.setText("编辑收货地址");
                        province=addressListBean.getAddress_preid();
                        provinceName=addressListBean.getPre();
                        city_id=addressListBean.getAddress_cityid();
                        city_Name=addressListBean.getCity();
                        area_id=addressListBean.getAddress_countryid();
                        area_Name=addressListBean.getCountry();
                        name=addressListBean.getAddress_name();
                        phone=addressListBean.getAddress_phone();
                        address_id=addressListBean.getAddress_id();
                        // Builds the same space-separated "province city area" text that the
                        // picker and onActivityResult produce.
                        selectAddress=provinceName+" "+city_Name+" "+area_Name;
                        detaileAddress=addressListBean.getAddress_street();
                        if(!TextUtils.isEmpty(name)){
                            etReceiverName.setText(name);
                        }
                        if(!TextUtils.isEmpty(phone)){
                            etReceiverPhone.setText(phone);
                        }
                        if(!TextUtils.isEmpty(selectAddress)){
                            tvSelectAddress.setText(selectAddress);
                        }
                        if(!TextUtils.isEmpty(detaileAddress)){
                            etReceiverDetailedAddress.setText(detaileAddress);
                        }
                        // Only the value 1 checks the box; any other value leaves it unchecked.
                        if (addressListBean.getAddress_default() == 1) {
                            cxDefauleAddress.setChecked(true);
                        } else {
                            cxDefauleAddress.setChecked(false);
                        }
                    }
            }else{
                type=0;
                title.setText("新增收货地址");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //获取省市区数据
        getAllAddressList();

    }
    /**
     * Shared click handler that the view binding attaches to the back row, the region field, the
     * default checkbox and the save button. The region tap opens the in-page picker only after
     * initAddressData has filled all three lists. While the data is still loading, or if the
     * download failed, it opens CitySelectActivity and waits for onActivityResult instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_select_address:
                closeInputMethod();
                if (newOptions1Items.size() > 0 && newOptions2Items.size() > 0 && newOptions3Items.size() > 0) {
                    ShowPickerView();
                } else {
                    selectCity();
                }

                break;
            case R.id.btn_save_address:
                saveAddress();
                break;
        }
    }

    /**
     * Downloads the full province/city/district tree and shows the progress dialog until any of
     * the three callbacks returns. The isFinishing checks keep the dialog from being touched once
     * the activity is closing.
     */
    private void getAllAddressList() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        HttpHelper.getInstance().request("https://api.shop.example/api/all_address_list", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errocde = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // On errcode 0 the whole response is mapped to AllAddressBean and parsing is
                    // handed to the handler; on any other code the server message is shown as a
                    // toast.
                    if (errocde == 0) {
                        allAddressBean= GsonUtil.GsonToObject(result, AllAddressBean.class);
                        //全部地址不为空，则发handler进行解析数据，进行选择
                        if(allAddressBean!=null){
                            handler.sendEmptyMessage(MSG_LOAD_DATA);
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
     * 显示pickerview
     */
    private void ShowPickerView() {// 弹出选择器

        sbf = new StringBuffer();
        // The three arguments are positions in the province, city and district columns, and they
        // index the parallel name and id lists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = newOptions1Items.get(options1).getPickerViewText();
                city_Name = newOptions2Items.get(options1).get(options2);
                area_Name = newOptions3Items.get(options1).get(options2).get(options3);
                // Each level is appended only when its name is non-empty. For a city whose
                // district is the "" placeholder, the text stops at the city name and area_id
                // keeps whatever value it held before.
                if (!TextUtils.isEmpty(provinceName)) {
                    sbf.append(provinceName);
                    province = newOptions1Items.get(options1).getCityid();
                }
                if (!TextUtils.isEmpty(city_Name)) {
                    sbf.append(" " + city_Name);
                    city_id = newOptions2ItemsId.get(options1).get(options2);
                }
                if (!TextUtils.isEmpty(area_Name)) {
                    sbf.append(" " + area_Name);
                    area_id = newOptions3ItemsId.get(options1).get(options2).get(options3);
                }
                tvSelectAddress.setText(sbf.toString());
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The three lists are handed over as nested levels, so the second and third columns follow
        // the selected province and city.
        pvOptions.setPicker(newOptions1Items, newOptions2Items, newOptions3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Turns the region tree into the parallel lists the picker needs, walking provinces, then
     * cities, then districts. It runs on the handler's background thread. For example, a province
     * with city A (districts X and Y) and city B (no districts) yields the city list [A, B], the
     * district lists [[X, Y], [""]] and the district ids [[idX, idY], [0]].
     */
    public void initAddressData() {
        newOptions1Items = allAddressBean.getData();
        for (int i = 0; i < allAddressBean.getData().size(); i++) {
            ArrayList<String> options2Items = new ArrayList<>();
            ArrayList<Integer> options2ItemsId = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items = new ArrayList<>();
            ArrayList<ArrayList<Integer>> options3ItemsId = new ArrayList<>();
            //设置二级信息选择
            for (int j = 0; j < allAddressBean.getData().get(i).getCity().size(); j++) {
                options2Items.add(allAddressBean.getData().get(i).getCity().get(j).getName());
                options2ItemsId.add(allAddressBean.getData().get(i).getCity().get(j).getCityid());
                //设置三级信息，进行选择
                //判断其Country是否为空，为空则进行添加空集合，不为空，则遍历添加数据，否则在前面会报空指针异常错误
                ArrayList<String> country = new ArrayList<>();
                ArrayList<Integer> countryId = new ArrayList<>();
                // A city with a null or empty district list still gets one entry (name "", id 0).
                // This keeps the third level indexable at position 0 for every city.
                if (allAddressBean.getData().get(i).getCity().get(j).getCountry() == null || allAddressBean.getData().get(i).getCity().get(j).getCountry().size() == 0) {
                    country.add("");
                    countryId.add(0);
                } else {
                    for (int g = 0; g < allAddressBean.getData().get(i).getCity().get(j).getCountry().size(); g++) {
                        country.add(allAddressBean.getData().get(i).getCity().get(j).getCountry().get(g).getName());
                        countryId.add(allAddressBean.getData().get(i).getCity().get(j).getCountry().get(g).getCityid());
                    }
                }
                options3Items.add(country);
                options3ItemsId.add(countryId);
            }
            newOptions2Items.add(options2Items);
            newOptions2ItemsId.add(options2ItemsId);
            newOptions3Items.add(options3Items);
            newOptions3ItemsId.add(options3ItemsId);
        }

    }
    /**
     * Fallback region selection, with custom transition animations; the result comes back through
     * onActivityResult with request code SELECT_CITY.
     */
    private void selectCity() {
        startActivityForResult(new Intent(this, CitySelectActivity.class), SELECT_CITY);
        this.overridePendingTransition(R.anim.activity_in, R.anim.activity_on);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CITY) {
            if (data != null) {
                if (data.hasExtra("provinceName")) {
                    provinceName = data.getStringExtra("provinceName");
                }
                if (data.hasExtra("area_Name")) {
                    area_Name = data.getStringExtra("area_Name");

                }
                if (data.hasExtra("city_Name")) {
                    city_Name = data.getStringExtra("city_Name");

                }
                province = data.getIntExtra("province", 0);
                area_id = data.getIntExtra("area_id", 0);
                city_id = data.getIntExtra("city_id", 0);
                tvSelectAddress.setText(provinceName+" "+city_Name+" "+area_Name);
            }
        }
    }


    /**
     * Requests a token, then builds and posts the address with it, so the post never starts
     * without a token. The progress dialog shown here stays open across both requests. It is
     * dismissed by the post's callbacks, by the token error branch, or by this request's failure
     * and error callbacks.
     */
    public void getToken() {
        if (!isFinishing()) {
            progressDialog.show();
        }
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", new HttpHelper.HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                tokenBean = GsonUtil.GsonToObject(result, TokenBean.class);
                if (tokenBean.getErrcode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    // address_id is sent only in edit mode (type 1); without it the same endpoint
                    // receives a new address.
                    if(type==1){
                        params.put("address_id", address_id);
                    }
                    params.put("_token", tokenBean.getData().get_token());
                    params.put("true_name", name);
                    params.put("mob_phone", phone);
                    params.put("province", province);
                    // A city or area id of 0 is never sent; the value 11 is sent instead.
                    if (city_id == 0) {
                        params.put("city_id", 11);
                    } else {
                        params.put("city_id", city_id);
                    }
                    if (area_id == 0) {
                        params.put("area_id", 11);
                    } else {
                        params.put("area_id", area_id);
                    }

                    params.put("address", detaileAddress);
                    // The checkbox maps to is_default 1 when checked and 2 when unchecked.
                    if(cxDefauleAddress.isChecked()){
                        params.put("is_default", 1);
                    }else{
                        params.put("is_default", 2);
                    }
                    HttpHelper.getInstance().requestPost("https://api.shop.example/wap/member/address_add", params, new HttpHelper.HttpCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            if (!isFinishing()) {
                                progressDialog.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int errocde = jsonObject.getInt("errcode");
                                String message = jsonObject.getString("message");
                                showToastShort(message);
                                // The server message is shown whatever the code. Only errcode 0
                                // returns result code 500 to the caller and closes the screen; the
                                // Intent only carries that result and is not started.
                                if (errocde == 0) {
                                    Intent intentAddAddress = new Intent(AddAddressActivity.this, AddressManagementActivity.class);
                                    setResult(500,intentAddAddress);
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
                } else {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    showToastShort(tokenBean.getMessage());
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
     * Reads all fields, then checks name, phone, region text and detail in that order, stopping at
     * the first failure with a toast. Only when all pass does it call getToken.
     */
    private void saveAddress() {
        name=etReceiverName.getText().toString();
        phone=etReceiverPhone.getText().toString();
        detaileAddress=etReceiverDetailedAddress.getText().toString();
        selectAddress=tvSelectAddress.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToastShort("用户名不能为空！");
            return;
        }
        if(!checkRegisterMobile(etReceiverPhone)){
            return;
        }

        if(TextUtils.isEmpty(selectAddress)){
            showToastShort("地区不能为空！");
            return;
        }
        if(TextUtils.isEmpty(detaileAddress)){
            showToastShort("详细地址不能为空！");
            return;
        }
        // checkRegisterMobile validated the trimmed text; this repeats the check on the untrimmed
        // phone, which is the value put into the request.
        if(!VerifyUtils.isMobileNO(phone)) {
            showToastShort("请正确填写联系手机！");
            return;
        }
        getToken();
    }

    /**
     * Returns false and shows a toast when the trimmed number is empty or fails
     * VerifyUtils.isMobileNO; otherwise it returns true.
     */
    private boolean checkRegisterMobile(EditText mobileEt) {
        String mobile = mobileEt.getText().toString().trim();
        if ("".equals(mobile)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!VerifyUtils.isMobileNO(mobile)) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
