/*
 * Renders each GoodsListBean of a promotion page into item_activity_detail, showing the price
 * behind a currency sign and joining the picture path to the fixed host before loading.
 */
package com.valrilor.etshop.model.other.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.other.bean.ActivityListDetailBean;

import java.util.List;

/**
 * Grid cell for one goods of a promotion: picture, name and price.
 */
public class ActivityDetailAdapter extends BaseQuickAdapter<ActivityListDetailBean.DataBean.GoodsListBean, BaseViewHolder> {

    public ActivityDetailAdapter(List<ActivityListDetailBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_activity_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityListDetailBean.DataBean.GoodsListBean item) {
        holder.setText(R.id.tv_activity_goods_name, item.getGoods_name());
        // The price string is shown as sent: "12.50" becomes "¥12.50" with no rounding or
        // formatting.
        holder.setText(R.id.tv_activity_goods_price, "¥" + item.getGoods_price());
        ImageView iv = holder.getView(R.id.iv_activity_goods);
        // goods_pic is a path, not a full address, so it is appended to the fixed host; a null
        // path becomes the text "null" in the URL.
        new ImageLoaderUtil().loadImage(mContext, new ImageLoader.Builder()
                .imgView(iv)
                .url("https://appapi.shop.example" + item.getGoods_pic())
                .build());
    }
}
