/*
 * Shows withdrawal requests as rows. The numeric state is mapped to a review status title, and the
 * row also shows the creation time and the amount.
 */
package com.valrilor.etshop.model.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.BalanceWithDrawableBean;

import java.util.List;

public class BalanceWithdrawAdapter extends BaseQuickAdapter<BalanceWithDrawableBean.DataBean.ListBean, BaseViewHolder> {
    public BalanceWithdrawAdapter(List<BalanceWithDrawableBean.DataBean.ListBean> data) {
        super(R.layout.item_blance_withdrawable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceWithDrawableBean.DataBean.ListBean item) {
        // States 1 to 4 mean pending, approved, rejected and cancelled. Any other state sets no
        // title, so a recycled row keeps the title it showed before.
        switch (item.getState()) {
            case 1:
                helper.setText(R.id.tv_balance_withdrawable_title, "提现审核：待审核");
                break;

            case 2:
                helper.setText(R.id.tv_balance_withdrawable_title, "提现审核：已通过");

                break;

            case 3:
                helper.setText(R.id.tv_balance_withdrawable_title, "提现审核：未通过");

                break;

            case 4:
                helper.setText(R.id.tv_balance_withdrawable_title, "提现审核：已取消");

                break;
        }
        helper.setText(R.id.tv_balance_withdrawable_data, item.getCreate_time());
        // The money value is shown as received, with no currency sign and no sign prefix.
        helper.setText(R.id.tv_balance_withdrawable_income, item.getMoney());
        helper.setText(R.id.tv_balance_withdrawable_id, "充值单号：" + item.getCreate_time());
    }
}
