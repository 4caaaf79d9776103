/*
 * Binds one return record per row: shop name, goods image, title, spec, quantity, returned money,
 * result text and creation time. The refund-detail link and the store title are registered as
 * child-click targets, so the host's item-child click listener decides what a tap does.
 */
package com.valrilor.etshop.model.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.ReturnBean;

import java.util.List;

public class ReTurnAdapter extends BaseQuickAdapter<ReturnBean.DataBean.RefundListBean, BaseViewHolder> {
    public ReTurnAdapter(List<ReturnBean.DataBean.RefundListBean> mList) {
        super(R.layout.item_return, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnBean.DataBean.RefundListBean item) {
        helper.setText(R.id.item_store_title, item.getShop_name());
        ImageView iv_good = helper.getView(R.id.iv_order_goods);
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
        ImageLoader.Builder builder = new ImageLoader.Builder()
                .url("https://api.shop.example" + item.getPic_url().trim())
                .imgView(iv_good);
        imageLoaderUtil.loadImage(mContext, builder.build());
        helper.setText(R.id.item_tv_goods_name, item.getTitle());
        helper.setText(R.id.item_tv_goods_statue, item.getGoods_spec());
        // Appending "" makes the value a String, so the text overload of setText is chosen. If the
        // getter returns an int, passing it directly would select the overload that treats it as a
        // string resource id.
        helper.setText(R.id.tv_feturn_num, item.getGoods_nums() + "");
        helper.setText(R.id.tv_return_price, item.getReturn_money() + "");
        helper.setText(R.id.tv_result_show, item.getResult_show());
        helper.setText(R.id.tv_create_time, item.getAddtime());
        helper.addOnClickListener(R.id.item_tv_refund_detail);
        helper.addOnClickListener(R.id.item_store_title);
        helper.addOnClickListener(R.id.item_store_title);
        helper.addOnClickListener(R.id.item_tv_refund_detail);
    }
}
