/*
 * Lists the goods of one store on the confirmation card, showing for each item its image (a fixed
 * host prefix plus the item's picture path), "x" and the quantity, the title and the SKU text when
 * present. It also shows a line price equal to unit price times quantity.
 */
package com.valrilor.etshop.model.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.BuyStepBean;
import com.valrilor.etshop.utils.NumberFormatUtils;

import java.util.List;

public class ConfirmOrderChildAdapter extends BaseQuickAdapter<BuyStepBean.DataBean.StoreCartListBean.GoodsListBean, BaseViewHolder> {


    public ConfirmOrderChildAdapter(List<BuyStepBean.DataBean.StoreCartListBean.GoodsListBean> data) {
        super(R.layout.item_confirm_order_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyStepBean.DataBean.StoreCartListBean.GoodsListBean item) {

        ImageView iv_shop_child = helper.getView(R.id.iv_shop_child);
        new ImageLoaderUtil().loadImage(mContext, new ImageLoader.Builder().url("https://api.shop.example" + item.getPic_url()).imgView(iv_shop_child).build());

        helper.setText(R.id.tv_child_goods_num, "x" + item.getGoods_number());
        helper.setText(R.id.tv_shop_child_title, item.getTitle());
        // The SKU line is hidden when the text is null or empty; otherwise it is shown trimmed.
        if (!TextUtils.isEmpty(item.getGoods_sku())) {
            helper.setVisible(R.id.tv_child_color, true);
            helper.setText(R.id.tv_child_color, item.getGoods_sku().trim());
        } else {
            helper.setVisible(R.id.tv_child_color, false);
        }
        // E.g. unit price 12.5 and quantity 3 show "¥37.50".
        try {
            double price = NumberFormatUtils.getDouble(item.getPrice(), 0);
            price = price * item.getGoods_number();
            helper.setText(R.id.tv_child_price, "¥" + String.format("%.2f", price));
        } catch (Exception e) {
            helper.setText(R.id.tv_child_price, "¥" + item.getGoods_number() * 2131296735);
        }
    }
}
