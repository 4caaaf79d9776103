/*
 * Renders browsing history items as rows showing a product image, the product name, and the price
 * after a yuan prefix.
 */
package com.valrilor.etshop.model.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.MyFootStepBean;

import java.util.List;

public class FootStepAdapter extends BaseQuickAdapter<MyFootStepBean.DataBean.ListBean,BaseViewHolder> {
    public FootStepAdapter(List<MyFootStepBean.DataBean.ListBean> data) {
        super(R.layout.item_footstep,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFootStepBean.DataBean.ListBean item) {
        ImageView iv_step = helper.getView(R.id.iv_step);
        // The image URL is a fixed host prefix joined to the trimmed relative goods path, so a
        // null path throws here. A new ImageLoaderUtil is created on every bind.
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder().imgView(iv_step).url("https://api.shop.example"+item.getGoods_url().trim()).build());
        helper.setText(R.id.tv_title,item.getGoods_name());
        helper.setText(R.id.tv_price,"¥："+item.getGoods_price());

    }
}
