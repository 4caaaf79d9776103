/*
 * Binds one product review: a round avatar that uses the default avatar drawable as placeholder
 * and on error, the member phone, the creation time, and the content with its label. The merchant
 * reply row is shown only when a reply exists.
 */
package com.valrilor.etshop.model.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.GoodsCommentListBean;

import java.util.List;

public class GoodsCommentListAdapter extends BaseQuickAdapter<GoodsCommentListBean.DataBean.GoodsEvalListBean, BaseViewHolder> {

    public GoodsCommentListAdapter(List<GoodsCommentListBean.DataBean.GoodsEvalListBean> list) {
        super(R.layout.item_goods_comment_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentListBean.DataBean.GoodsEvalListBean item) {
        ImageView ivGoodsComment = helper.getView(R.id.iv_goods_comment);
        new ImageLoaderUtil().loadCircleImg(mContext,new ImageLoader.Builder().imgView(ivGoodsComment)
                .placeHolder(R.drawable.ic_me_touxiang).errorHolder(R.drawable.ic_me_touxiang).url(item.getHeadpic()).build(),1,mContext.getResources().getColor(R.color.white));
        // Appending "" turns whatever the getter returns into a string; a null object shows as
        // "null".
        helper.setText(R.id.iv_goods_comment_name_time,item.getMember_phone()+"");
        helper.setText(R.id.iv_goods_comment_time,item.getCreate_time()+"");
        helper.setText(R.id.iv_goods_comment_content,"评价详情："+item.getContent());
        // TextUtils.isEmpty treats null and empty alike, so either one hides the reply row.
        if(!TextUtils.isEmpty(item.getReply_comment())){
            helper.setVisible(R.id.iv_goods_comment_reply_content,true);
            helper.setText(R.id.iv_goods_comment_reply_content,"商家回复："+item.getReply_comment());
        }else{
            helper.setVisible(R.id.iv_goods_comment_reply_content,false);
        }
        if(item.getPic_url()!=null&&item.getPic_url().size()>0){
            helper.setVisible(R.id.rv_comment_pic,false);
        }else{
            helper.setVisible(R.id.rv_comment_pic,false);
        }
    }
}
