/*
 * Lists area entries, one row per entry, with the area name in the city text view; it registers no
 * child click views.
 */
package com.valrilor.etshop.model.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.CitySelectBean;

import java.util.List;

public class CitySelectAdapter extends BaseQuickAdapter<CitySelectBean.DataBean.AreaListBean,BaseViewHolder> {
    public CitySelectAdapter(List<CitySelectBean.DataBean.AreaListBean> data) {
        super(R.layout.item_citys,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitySelectBean.DataBean.AreaListBean item) {
        helper.setText(R.id.city,item.getArea_name());
    }
}
