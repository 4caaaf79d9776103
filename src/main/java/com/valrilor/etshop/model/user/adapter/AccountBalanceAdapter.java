/*
 * Renders account balance records as rows. Each row shows the remark as its title and the creation
 * time. It also shows an income amount with a plus prefix, an expenditure amount with a minus
 * prefix, or both. An amount whose text is exactly "0.00" hides its view.
 */
package com.valrilor.etshop.model.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.AccountBalanceBean;

import java.util.List;

/**
 * 账户余额结果列表展示adapter
 */
public class AccountBalanceAdapter extends BaseQuickAdapter<AccountBalanceBean.DataBean.ListBean,BaseViewHolder> {
    public AccountBalanceAdapter(List<AccountBalanceBean.DataBean.ListBean> data) {
        super(R.layout.item_accountbalance,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBalanceBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_accountbalance_title,item.getRemark());
        helper.setText(R.id.tv_accountbalance_data,item.getCreate_time());

        TextView tv_accountbalance_income = helper.getView(R.id.tv_accountbalance_income);
        // The comparison is on text, so "0.00" hides the view while "0" would show as "+0". The
        // else branch resets visibility because a recycled row may have been hidden earlier.
        if(item.getIncome().equals("0.00")){
            tv_accountbalance_income.setVisibility(View.GONE);
        }else{
            tv_accountbalance_income.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_accountbalance_income,"+"+ item.getIncome());
        }

        TextView tv_accountbalance_expenditure = helper.getView(R.id.tv_accountbalance_expenditure);
        // Outgoing amounts follow the same rule: "12.50" shows as "-12.50", and "0.00" hides the
        // view.
        if(item.getExpenditure().equals("0.00")){
            tv_accountbalance_expenditure.setVisibility(View.GONE);
        }else{
            tv_accountbalance_expenditure.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_accountbalance_expenditure,"-"+item.getExpenditure());
        }

    }
}
