/*
 * Leads the user through province, city and district lists loaded one level at a time, then
 * returns the chosen ids and names to the caller with result code 100. type holds the current
 * level. A row tap at level 0 or 1 saves the choice, advances type and requests the children of
 * the tapped id, and a tap at level 2 builds the result and finishes. The province and city lists
 * are kept so onBackPressed can show the previous level again without a request. A failed request
 * moves type back one level, so the title matches the rows still on screen.
 */
package com.valrilor.etshop.model.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.user.adapter.CitySelectAdapter;
import com.valrilor.etshop.model.user.bean.CitySelectBean;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 地址选择界面
 */

public class CitySelectActivity extends BaseActivity {


    /**
     * type controls both the title and what a row tap does. Taps move it forward one level, and
     * back, or a failed request for the next level, moves it back one level.
     */
    private int type = 0; //0:选择省页面，1：选择市页面，2：选择区页面

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CitySelectAdapter citySelectadapter;
    private CitySelectBean citySelectBean;
    /**
     * Saved when leaving levels 0 and 1; onBackPressed puts them back into the adapter.
     */
    private List<CitySelectBean.DataBean.AreaListBean> provinceList, cityList;

    /**
     * Filled as the user goes down a level. A back step does not clear them, but the next tap at
     * that level overwrites them.
     */
    private int province, city_id, area_id;   //省市区列表选中的id
    private String provinceName, city_Name, area_Name;   //省市区列表选中的名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        // type is still 0 here, so the first title is the province title.
        setTitle();
    }

    /**
     * A type outside 0 to 2 would leave the title unchanged.
     */
    private void setTitle() {
        switch (type) {
            case 0:
                title.setText("省份选择");
                break;
            case 1:
                title.setText("城市选择");
                break;
            case 2:
                title.setText("地区选择");
                break;
        }
    }


    @Override
    protected void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        citySelectadapter = new CitySelectAdapter(new ArrayList<CitySelectBean.DataBean.AreaListBean>());
        rvList.setAdapter(citySelectadapter);
        // The first request sends parent id 0 while type is 0.
        getCityData(0);
    }

    /**
     * 获取城市列表数据
     */
    private void getCityData(int parentId) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The parent id is sent under the city_id key at every level.
        map.put("city_id", parentId);
        HttpHelper.getInstance().request("https://appapi.shop.example/wap/ajax_address", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String successResult) {
                try {
                    JSONObject jo = new JSONObject(successResult);
                    int errcode = jo.getInt("errcode");
                    String message = jo.getString("message");
                    if (errcode == 0) {
                        if (!CitySelectActivity.this.isFinishing()) {
                            progressDialog.dismiss();
                        }
                        citySelectBean = GsonUtil.GsonToObject(successResult, CitySelectBean.class);
                        // The new rows replace the old ones; type was already advanced by the tap
                        // handler before this request was sent.
                        citySelectadapter.setNewData(citySelectBean.getData().getArea_list());
                    } else {
                        if (!CitySelectActivity.this.isFinishing()) {
                            progressDialog.dismiss();
                        }
                        showToastShort(message);
                        // Undoes the early advance. For example, a province tap sets type to 1; if
                        // the city request fails, type returns to 0 and the province title comes
                        // back over the province rows still shown.
                        if (type > 0) {
                            type--;
                            setTitle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                if (!CitySelectActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (type > 0) {
                    type--;
                    setTitle();
                }
            }

            @Override
            public void onError(String error) {
                if (!CitySelectActivity.this.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (type > 0) {
                    type--;
                    setTitle();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ButtonUtils.isFastDoubleClick()) {
                    if (type == 0) {
                        // The current rows are saved before setNewData replaces them, so back can
                        // restore them.
                        provinceList = citySelectadapter.getData();
                        province = citySelectadapter.getData().get(position).getArea_id();
                        provinceName = citySelectadapter.getData().get(position).getArea_name();
                        // type moves ahead before the request so setTitle below shows the next
                        // level at once; a failed request steps it back.
                        type = 1;
                        getCityData(citySelectadapter.getData().get(position).getArea_id());
                    } else if (type == 1) {
                        cityList = citySelectadapter.getData();
                        city_id = citySelectadapter.getData().get(position).getArea_id();
                        city_Name = citySelectadapter.getData().get(position).getArea_name();
                        type = 2;
                        getCityData(citySelectadapter.getData().get(position).getArea_id());
                    } else if (type == 2) {
                        area_id = citySelectadapter.getData().get(position).getArea_id();
                        area_Name = citySelectadapter.getData().get(position).getArea_name();

                        // All three levels' ids and names go back in one result.
                        Intent intent = new Intent();
                        intent.putExtra("province", province);
                        intent.putExtra("provinceName", provinceName);
                        intent.putExtra("area_id", area_id);
                        intent.putExtra("area_Name", area_Name);
                        intent.putExtra("city_id", city_id);
                        intent.putExtra("city_Name", city_Name);
                        setResult(100, intent);
                        finish();
                    }
                    // Runs after every handled tap, including at level 2 after finish has been
                    // called.
                    setTitle();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back from level 2 shows the saved cities and back from level 1 shows the saved
        // provinces, with no request; only at level 0 does the screen close.
        if (type == 2) {
            type = 1;
            citySelectadapter.setNewData(cityList);
            setTitle();
        } else if (type == 1) {
            type = 0;
            citySelectadapter.setNewData(provinceList);
            setTitle();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * ll_left closes the screen directly at any level, unlike system back, which goes up one level
     * first.
     */
    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
