/*
 * Lists recharge records. Each row shows the remark with a success suffix, the creation time, the
 * income, and the record id as the order number. It uses the same item layout as
 * RechargeDetailAdapter.
 */
package com.valrilor.etshop.model.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.RecharBean;

import java.util.List;

/**
 * 充值首页列表展示adapter
 */
public class RechargeAdapter extends BaseQuickAdapter<RecharBean.DataBean.ListBean,BaseViewHolder> {
    public RechargeAdapter(List<RecharBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecharBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_recharge_title,item.getRemark()+":充值成功");
        helper.setText(R.id.tv_recharge_data,item.getCreate_time());
        // Income is set as received, with no currency sign.
        helper.setText(R.id.tv_recharge_income,item.getIncome());
        helper.setText(R.id.tv_recharge_id,"充值单号："+item.getId());
    }
}
