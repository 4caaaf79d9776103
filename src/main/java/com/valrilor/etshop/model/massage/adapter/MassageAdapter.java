/*
 * Binds one message row per list entry: it loads the sender's avatar from the shop host plus the
 * entry's avatar path, and fills the title, send time and body text. It shows the unread marker
 * only when r_state is 2. Taps on the delete icon go to the adapter's item-child click listener.
 */
package com.valrilor.etshop.model.massage.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.massage.bean.MessageListBean;

import java.util.List;

public class MassageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ListBean, BaseViewHolder> {
    public MassageAdapter(List<MessageListBean.DataBean.ListBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ListBean item) {
        ImageView imgView = helper.getView(R.id.iv_avatar);
        ImageLoaderUtil loader = new ImageLoaderUtil();
        // A new ImageLoaderUtil is made on each bind. The URL is the fixed host with getAvatar()
        // appended as-is, so the avatar value must be a path that starts with a slash.
        loader.loadImage(mContext, new ImageLoader.Builder()
                .url("https://appapi.shop.example" + item.getAvatar())
                .imgView(imgView)
                .build());
        helper.setText(R.id.tv_title,item.getMessage_title());
        helper.setText(R.id.tv_time,item.getSend_time());
        helper.setText(R.id.tv_content,item.getMessage_txt());
        ImageView isRead = helper.getView(R.id.iv_is_read);
        // Both branches set visibility because row views are recycled. Without the GONE branch, a
        // marker shown for one row would stay on a reused row whose r_state is not 2.
        if (item.getR_state()==2){
            isRead.setVisibility(View.VISIBLE);
        }else{
            isRead.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_delete);
    }
}
