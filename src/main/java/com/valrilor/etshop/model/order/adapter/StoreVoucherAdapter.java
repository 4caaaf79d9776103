/*
 * Binds voucher rows with the face value, minimum spend and end date text. It also registers the
 * receive view for child clicks, so taps on it go to the adapter's child-click listener.
 */
package com.valrilor.etshop.model.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.StoreVoucherBean;

import java.util.List;

public class StoreVoucherAdapter extends BaseQuickAdapter<StoreVoucherBean.DataBean.VoucherListBean,BaseViewHolder> {
    public StoreVoucherAdapter(List<StoreVoucherBean.DataBean.VoucherListBean> data) {
        super(R.layout.item_voucher_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreVoucherBean.DataBean.VoucherListBean item) {
        // The prices are inserted between fixed labels without formatting. For example, a reduce
        // price of 10 reads "面额10元".
        helper.setText(R.id.tv_reduce_price,"面额"+item.getReduce_price()+"元");
        helper.setText(R.id.tv_small_price,"需消费"+item.getSmall_price()+"元使用");
        helper.setText(R.id.tv_end_time,"至"+item.getEnd_time());
        // Without this registration, taps on tv_receive_coupon would not reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.tv_receive_coupon);
    }
}
