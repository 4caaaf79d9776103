/*
 * Lays out recommended goods as two-column cards. Each card shows an image whose height comes from
 * the screen width, a title, the current price and a struck-through original price. The width is
 * read in the constructor if a context exists; otherwise it is read on the first bind that has
 * one. It is then cached in a field for later rows.
 */
package com.valrilor.etshop.model.order.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.ShopCardInfoBean;
import com.valrilor.etshop.utils.AppUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class ShopCardHomeAdapter extends BaseQuickAdapter<ShopCardInfoBean.DataBean.RecGoodsListBean, BaseViewHolder> {
    /**
     * Gap between cards in pixels, converted from 9 dp once per adapter instance.
     */
    private final int ITEM_DIVIDER = AppUtil.dip2px(9);
    /**
     * Screen width in pixels; 0 means it is not yet known.
     */
    private int width;

    public ShopCardHomeAdapter(List<ShopCardInfoBean.DataBean.RecGoodsListBean> mList) {
        super(R.layout.item_shopcard_home, mList);
        if (mContext != null) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCardInfoBean.DataBean.RecGoodsListBean item) {
        ImageView imageStoreHome = helper.getView(R.id.iv_store_home);
        if (width == 0 && mContext != null) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
        if (width != 0) {
            ViewGroup.LayoutParams params = imageStoreHome.getLayoutParams();
            // The two images share the width left after three gaps (left, middle and right). For
            // example, a 1080 px screen with a 27 px gap gives (1080 - 81) / 2 = 499 px of height.
            // While width is 0, the height is left as the layout defines it.
            params.height = (width - (ITEM_DIVIDER * 3)) / 2;
            imageStoreHome.setLayoutParams(params);
        }
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
        ImageLoader.Builder builder = new ImageLoader.Builder()
                .imgView(imageStoreHome)
                .url("https://api.shop.example" + item.getPic_url());
        imageLoaderUtil.loadImage(mContext, builder.build());
        helper.setText(R.id.tv_store_home_title, item.getTitle());
        helper.setText(R.id.tv_store_home_shop_price, item.getShop_price());
        TextView tvOld = helper.getView(R.id.tv_store_home_price);
        // setFlags replaces all of the paint's flags with strike-through alone, so any other flags
        // on that paint are cleared.
        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_store_home_price, item.getPrice());
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get only a right margin; odd positions get a margin on both sides. The
        // values are written into the params object the item view already holds.
        if (helper.getAdapterPosition() % 2 == 0) {
            params.setMargins(0, 0, ITEM_DIVIDER, 0);
        } else {
            params.setMargins(ITEM_DIVIDER, 0, ITEM_DIVIDER, 0);
        }
    }
}
