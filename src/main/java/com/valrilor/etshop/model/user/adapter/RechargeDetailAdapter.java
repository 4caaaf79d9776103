/*
 * Binds recharge detail records to the same row layout as the recharge list, with the same field
 * mapping. Each row shows the remark with a success suffix, the creation time, the income, and the
 * id as the order number.
 */
package com.valrilor.etshop.model.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.RechargeDetailBean;

import java.util.List;

/**
 * 充值detailadapter
 */
public class RechargeDetailAdapter extends BaseQuickAdapter<RechargeDetailBean.DataBean.ListBean,BaseViewHolder> {
    public RechargeDetailAdapter(List<RechargeDetailBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_recharge_title,item.getRemark()+":充值成功");
        helper.setText(R.id.tv_recharge_data,item.getCreate_time());
        helper.setText(R.id.tv_recharge_income,item.getIncome());
        helper.setText(R.id.tv_recharge_id,"充值单号："+item.getId());

    }
}
