/*
 * Shows the user's delivery addresses in a list loaded from the server, and lets the user add,
 * edit or delete them. When the ISSELECT_ADDRESS extra is true, a row tap instead returns that
 * address to the caller. initView reads the flag and attaches an empty adapter, initData runs the
 * first load through getAddressData, and initListener wires row taps and the per-row delete and
 * edit buttons. Adding and editing both start AddAddressActivity with request code ADDADDRESS, and
 * returning from it reloads the list, as does a successful delete. progressDialog and the
 * empty-view widgets are inherited rather than declared here.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.user.adapter.AddressListAdapter;
import com.valrilor.etshop.model.user.bean.AddressManagerListBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * description:地址管理
 */

public class AddressManagementActivity extends BaseActivity {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_add_address)
    Button btn_add_address;

    /**
     * 是否为选择地址而打开，选中后返回地址数据
     */
    public boolean isSelectAddress = false;
    /**
     * Intent extra key a caller sets to true to open this screen in selection mode; initView reads
     * it once and defaults to false.
     */
    public static final String ISSELECT_ADDRESS = "is_select_address";
    /**
     * Request code shared by the add and edit flows; onActivityResult reloads the list only for
     * this code.
     */
    public static final int ADDADDRESS = 10001;
    /**
     * Extra key under which the tapped address row is handed back with result code 100.
     */
    public static final String ADDRESS_DATA = "address_data";

    private AddressListAdapter addressListAdapter;
    private CustomDialog customDialog;
    /**
     * Holds the last successfully parsed list response and is replaced on each reload.
     */
    private AddressManagerListBean addressManagerListBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        if (getIntent() != null) {
            isSelectAddress = getIntent().getBooleanExtra(ISSELECT_ADDRESS, false);
        }
        customDialog = new CustomDialog(this);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        title.setText("地址管理");
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before the first response
        // arrives; setNewData swaps the rows in later.
        addressListAdapter = new AddressListAdapter(new ArrayList<AddressManagerListBean.DataBean.AddressListBean>());
        rvAddress.setAdapter(addressListAdapter);
    }

    @Override
    protected void initData() {
        getAddressData();
    }

    /**
     * 获取地址列表
     */
    private void getAddressData() {
        // The dialog is shown only while the activity is alive, because showing a dialog for a
        // finishing activity can throw a window token error.
        if (!this.isFinishing()) {
            progressDialog.show();
        }
        if (!this.isFinishing()) progressDialog.show();
        HttpHelper.getInstance().request("https://appapi.shop.example/wap/address_list", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String successResult) {
                // Dismissed before parsing, so the spinner goes away even when the body is not
                // valid JSON.
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jo = new JSONObject(successResult);
                    // getInt and getString throw if a key is missing; the catch below then leaves
                    // the list exactly as it was.
                    int errcode = jo.getInt("errcode");
                    String message = jo.getString("message");
                    if (errcode == 0) {
                        // errcode 0 means success, and the whole body is parsed a second time with
                        // Gson into the bean.
                        addressManagerListBean = GsonUtil.GsonToObject(successResult, AddressManagerListBean.class);
                        addressListAdapter.setNewData(addressManagerListBean.getData().getAddress_list());
                        // The empty view is attached only after a successful load, so the "list is
                        // empty" texts never appear while the first request is still running.
                        addressListAdapter.setEmptyView(getEmptyView());
                        tvEmptyTitle.setText("你的收货地址列表还是空的");
                        tvEmptyContent.setText("快去添加你的收货地址吧");
                        // Hides the empty view's button; adding is reached through ll_right or
                        // btn_add_address instead.
                        btnLookingAround.setVisibility(View.GONE);
                    } else {
                        // A non-zero errcode keeps the current rows and only shows the server's
                        // message.
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                // Failure and error only clear the spinner; the list keeps its previous rows and
                // no message is shown.
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Only acts in selection mode. The row is Serializable, so it can travel in the
        // result Intent.
        addressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSelectAddress) {
                    Intent intent = new Intent();
                    intent.putExtra(ADDRESS_DATA, addressListAdapter.getData().get(position));
                    // The caller receives result code 100 with the row, and finish returns to it
                    // at once.
                    setResult(100, intent);
                    finish();
                }
            }
        });
        // Handles the delete and edit buttons inside each row, told apart by the clicked view's
        // id.
        addressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The delete request runs from the dialog's NegativeOnClick callback; the
                        // PositiveOnClick callback does nothing.
                        customDialog.deleteAddress(AddressManagementActivity.this, new CustomDialog.NegativeOnClick() {
                            @Override
                            public void onNegativeClick() {
                                // position was captured when the delete button was tapped, and the
                                // row at that index is read when the dialog button is pressed.
                                deleteAddress(addressListAdapter.getData().get(position).getAddress_id());
                            }
                        }, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {

                            }
                        });
                        break;
                    case R.id.tv_edit:
                        // Editing requires a login; without one, LoginActivity opens and no edit
                        // starts.
                        if (SharedPreferencesUtils.isLogin(AddressManagementActivity.this)) {
                            toEditAddress(addressListAdapter.getData().get(position));
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 添加地址
     */
    private void toAddAddressActivity() {
        // Unlike toEditAddress, this passes no row to AddAddressActivity.
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, ADDADDRESS);
        // overridePendingTransition must come right after starting the activity for the custom
        // enter and exit animations to apply.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_on);
    }

    /**
     * 编辑地址
     */
    private void toEditAddress(AddressManagerListBean.DataBean.AddressListBean addressListBean) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // The row travels under the "addressListBean" key. The request code is the same as for
        // adding, so coming back triggers a reload.
        intent.putExtra("addressListBean", addressListBean);
        startActivityForResult(intent, ADDADDRESS);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_on);
    }


    /**
     * 删除地址
     */
    private void deleteAddress(int address_id) {
        if (!this.isFinishing()) {
            progressDialog.show();
        }
        // address_id is the only parameter posted for the delete.
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", address_id);
        HttpHelper.getInstance().request("https://appapi.shop.example/wap/member/addressdetele", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String successResult) {
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jo = new JSONObject(successResult);
                    int errcode = jo.getInt("errcode");
                    String message = jo.getString("message");
                    // The server message is shown whether or not the delete succeeded.
                    showToastShort(message);
                    if (errcode == 0) {
                        // The list is refetched rather than edited locally, so the rows always
                        // match what the server now holds.
                        getAddressData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure or error the row stays and no message is shown.
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (!AddressManagementActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    @OnClick({R.id.ll_left, R.id.ll_right, R.id.btn_add_address})
    public void onViewClicked(View view) {
        // ll_right and btn_add_address lead to the same add screen.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                toAddAddressActivity();
                break;
            case R.id.btn_add_address:
                toAddAddressActivity();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, including a cancel, so even backing out of the add screen
        // refetches the list.
        switch (requestCode) {
            case ADDADDRESS:
                getAddressData();
                break;
        }
    }
}
