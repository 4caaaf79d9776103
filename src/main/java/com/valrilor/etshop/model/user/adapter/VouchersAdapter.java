/*
 * Shows goods coupons in the same row layout as store coupons. The goods title goes where the shop
 * name goes, and the goods picture goes where the logo goes.
 */
package com.valrilor.etshop.model.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.GoodsVoucherBean;

import java.util.List;

/**
 * 商品优惠券
 */
public class VouchersAdapter extends BaseQuickAdapter<GoodsVoucherBean.DataBean.ListBean,BaseViewHolder> {
    public VouchersAdapter(List<GoodsVoucherBean.DataBean.ListBean> data) {
        super(R.layout.item_vouchers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsVoucherBean.DataBean.ListBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // The picture path is trimmed and appended to a fixed host prefix; a null path throws
        // before any loading starts.
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder().imgView(iv_img).url("https://api.shop.example"+item.getPic_url().trim()).build());
        helper.setText(R.id.tv_store_name,item.getTitle());
        helper.setText(R.id.tv_end_time,"有效期至："+item.getEndtime());
        // The coupon value follows a yuan prefix, so a value of 10 shows as ¥：10.
        helper.setText(R.id.tv_money,"¥："+item.getMoney());
        helper.setText(R.id.tv_remark,"优惠券满"+item.getFull_money()+"使用");
    }
}
