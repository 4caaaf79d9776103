/*
 * Turns each ActivityListBean.DataBean into an item_activity_list row, setting the title text and
 * loading pic1 into the row image.
 */
package com.valrilor.etshop.model.other.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.other.bean.ActivityListBean;

import java.util.List;

/**
 * One row per promotion: its picture and title.
 */
public class ActivityListAdapter extends BaseQuickAdapter<ActivityListBean.DataBean, BaseViewHolder> {

    public ActivityListAdapter(List<ActivityListBean.DataBean> data) {
        super(R.layout.item_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityListBean.DataBean item) {
        holder.setText(R.id.tv_activity_title, item.getTitle());
        ImageView iv = holder.getView(R.id.iv_activity_pic);
        // pic1 is a server path, so it is prefixed with the fixed host; a new ImageLoaderUtil is
        // made for every bound row.
        new ImageLoaderUtil().loadImage(mContext, new ImageLoader.Builder()
                .imgView(iv)
                .url("https://appapi.shop.example" + item.getPic1())
                .build());
    }
}
