/*
 * Shows store coupons in the shared voucher row layout: the shop logo, shop name, expiry date,
 * coupon value and minimum spend.
 */
package com.valrilor.etshop.model.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.MyStoreVoucherBean;

import java.util.List;

/**
 * 店铺优惠券
 */
public class StoreVouchersAdapter extends BaseQuickAdapter<MyStoreVoucherBean.DataBean.ListBean,BaseViewHolder> {
    public StoreVouchersAdapter(List<MyStoreVoucherBean.DataBean.ListBean> data) {
        super(R.layout.item_vouchers,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStoreVoucherBean.DataBean.ListBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // The logo path is trimmed and appended to a fixed host prefix; a null path makes the bind
        // throw.
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder().imgView(iv_img).url("https://api.shop.example"+item.getShop_logo().trim()).build());
        helper.setText(R.id.tv_store_name,item.getShop_name());
        helper.setText(R.id.tv_end_time,"有效期至："+item.getEndtime());
        helper.setText(R.id.tv_money,"¥："+item.getMoney());
        // The minimum spend is placed inside the usage sentence, so a full money of 100 reads as a
        // coupon usable once the order reaches 100.
        helper.setText(R.id.tv_remark,"优惠券满"+item.getFull_money()+"使用");
    }
}
