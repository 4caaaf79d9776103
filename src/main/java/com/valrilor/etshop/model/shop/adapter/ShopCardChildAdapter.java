/*
 * Binds each goods entry of one shop: its image, check state, quantity, title, optional sku text
 * and line total. The line total is the buy price times the quantity. This class only registers
 * the clickable ids, and ShopCardAdapter attaches the handler that turns those taps into its
 * callbacks.
 */
package com.valrilor.etshop.model.shop.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.shop.bean.ShopCardBeans;
import com.valrilor.etshop.utils.NumberFormatUtils;

import java.util.List;

/**
 * Description 购物车子列表
 */

public class ShopCardChildAdapter extends BaseQuickAdapter<ShopCardBeans.DataBean.CartListBean.GoodsInfoBean, BaseViewHolder> {
    public ShopCardChildAdapter(List<ShopCardBeans.DataBean.CartListBean.GoodsInfoBean> data) {
        super(R.layout.item_shop_card_child, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCardBeans.DataBean.CartListBean.GoodsInfoBean item) {
        CheckBox cb = helper.getView(R.id.cx_shop_child);
        ImageView iv = helper.getView(R.id.iv_shop_child);
        // A new loader utility and request are built on each bind to load pic_url into this row's
        // image view.
        ImageLoaderUtil loaderUtil=new ImageLoaderUtil();
        ImageLoader loader=new ImageLoader.Builder()
                .url(item.getPic_url())
                .imgView(iv)
                .build();
        loaderUtil.loadImage(mContext,loader);
        ImageView ivDelete = helper.getView(R.id.iv_shop_child_delete);
        // Set both ways because a recycled row would otherwise keep the previous goods entry's
        // check state.
        if (item.isSelect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        helper.setText(R.id.tv_shop_child_num, item.getGoods_number() + "");
        helper.setText(R.id.tv_shop_child_title, item.getTitle());
        // The sku view is hidden when the sku is null or empty, so a recycled row never shows an
        // older entry's sku.
        if (!TextUtils.isEmpty(item.getGoods_sku())) {
            helper.setVisible(R.id.tv_child_color, true);
            helper.setText(R.id.tv_child_color, item.getGoods_sku().trim());
        } else {
            helper.setVisible(R.id.tv_child_color, false);
        }
        try {
            // An unparsable price becomes 0.0. For example, a price of "12.5" with a quantity of 3
            // shows ¥37.50, and %.2f follows the default locale's decimal separator.
            double buy_price = NumberFormatUtils.getDouble(item.getBuy_price(), 0.0);
            helper.setText(R.id.tv_child_price, "¥" + String.format("%.2f", buy_price * item.getGoods_number()));
        } catch (Exception e) {
            helper.setText(R.id.tv_child_price, "¥" + item.getGoods_number() * 2131296735);
        }
        // Each id registered here must match a case in ShopCardAdapter's handler, or a tap on it
        // produces no callback.
        helper.addOnClickListener(R.id.cx_shop_child);
        helper.addOnClickListener(R.id.iv_shop_child_delete);
        helper.addOnClickListener(R.id.iv_shop_child_sub);
        helper.addOnClickListener(R.id.iv_shop_child_add);
        helper.addOnClickListener(R.id.iv_shop_child);
        helper.addOnClickListener(R.id.tv_shop_child_title);
        helper.addOnClickListener(R.id.tv_child_color);
        helper.addOnClickListener(R.id.tv_child_price);
    }
}
