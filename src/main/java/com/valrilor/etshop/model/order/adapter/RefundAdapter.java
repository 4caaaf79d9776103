/*
 * Binds one refund record per row: shop name, result status, goods image, title, spec, amount and
 * add time. Taps on the refund-detail link and the store title are only registered here. They are
 * delivered to the host through the item-child click listener.
 */
package com.valrilor.etshop.model.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.RefundBean;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<RefundBean.DataBean.RefundListBean, BaseViewHolder> {
    public RefundAdapter(List<RefundBean.DataBean.RefundListBean> mList) {
        super(R.layout.item_refund, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundBean.DataBean.RefundListBean item) {
        helper.setText(R.id.item_store_title, item.getShop_name());//商店名称
        helper.setText(R.id.tv_result_show, item.getResult_show());//状态
        ImageView iv_good = helper.getView(R.id.iv_order_goods);//图片
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
        ImageLoader.Builder builder = new ImageLoader.Builder()
                .url("https://api.shop.example" + item.getPic_url().trim())
                .imgView(iv_good);
        imageLoaderUtil.loadImage(mContext, builder.build());
        helper.setText(R.id.item_tv_goods_name, item.getTitle());//名称
        // return_money fills both this price line and the refund-amount line below, each prefixed
        // with the yuan sign. No separate goods price is read.
        helper.setText(R.id.item_tv_shop_price,"¥"+item.getReturn_money());//价格
        helper.setText(R.id.item_tv_goods_statue, item.getGoods_spec());//规格
        helper.setText(R.id.tv_refund_price, "¥"+item.getReturn_money());
        helper.setText(R.id.tv_add_time,item.getAddtime());
        helper.addOnClickListener(R.id.item_tv_refund_detail);
        helper.addOnClickListener(R.id.item_store_title);
    }

}
