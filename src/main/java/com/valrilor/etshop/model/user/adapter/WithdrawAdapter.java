/*
 * Binds each withdrawal record to an item_withdraw_detail row. The numeric state picks the status
 * title, and the creation time and amount are copied in as text. Only a pending record (state 1)
 * shows the cancel button. That button's taps go to the adapter's child-click listener, so the
 * host screen handles the cancel.
 */
package com.valrilor.etshop.model.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.WithDrawBean;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithDrawBean.DataBean.ListBean, BaseViewHolder> {
    public WithdrawAdapter(List<WithDrawBean.DataBean.ListBean> data) {
        super(R.layout.item_withdraw_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawBean.DataBean.ListBean item) {
        // States 1 to 4 map to pending review, approved, rejected and cancelled; any other value
        // leaves the title text untouched.
        switch (item.getState()){
            case 1:
                helper.setText(R.id.tv_recharge_title, "待审核");
                break;
            case 2:
                helper.setText(R.id.tv_recharge_title, "已通过");
                break;
            case 3:
                helper.setText(R.id.tv_recharge_title, "未通过");
                break;
            case 4:
                helper.setText(R.id.tv_recharge_title, "已取消");
                break;

        }

        helper.setText(R.id.tv_recharge_data,item.getCreate_time());
        helper.setText(R.id.tv_recharge_income,item.getMoney());
        if (item.getState()==1){
            helper.setVisible(R.id.tv_cancel,true);
            helper.addOnClickListener(R.id.tv_cancel);
        }else {
            helper.setVisible(R.id.tv_cancel,false);
        }
    }
}
