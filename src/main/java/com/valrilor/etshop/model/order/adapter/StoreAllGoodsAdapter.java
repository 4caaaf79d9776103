/*
 * Shows a store's goods either as a list or as a two-column grid, using one item layout that holds
 * both forms; each bind chooses which container is visible. The mode lives in the type field, and
 * setType changes it and refreshes every row. The grid branch sizes its image from the cached
 * screen width, which is fetched on bind if the constructor had no context. Both branches load
 * pic_url as given, with no host prefix, and strike through the original price.
 */
package com.valrilor.etshop.model.order.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.StoreAllGoodsBean;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class StoreAllGoodsAdapter extends BaseQuickAdapter<StoreAllGoodsBean.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * Screen width in pixels, used only for grid images; 0 until a context is available.
     */
    private int width;
    private int type = 0;//0, 列表模式，1宫格模式

    public StoreAllGoodsAdapter(List<StoreAllGoodsBean.DataBean.GoodsListBean> mList) {
        super(R.layout.item_shop_card_all, mList);
        if (mContext != null) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Any value other than 0 selects grid mode, because convert only tests for 0.
     * notifyDataSetChanged is needed because rows that are already bound keep the old form until
     * they are rebound.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAllGoodsBean.DataBean.GoodsListBean item) {
        RelativeLayout rlList = helper.getView(R.id.rl_list);
        LinearLayout llGrid = helper.getView(R.id.ll_grid);
        // Both containers are set on every bind because a recycled row may have been bound in the
        // other mode.
        if (type == 0) {
            rlList.setVisibility(View.VISIBLE);
            llGrid.setVisibility(View.GONE);
            ImageView imgGoodItem = helper.getView(R.id.iv_search_good_item);
            ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
            ImageLoader.Builder builder = new ImageLoader.Builder()
                    .imgView(imgGoodItem)
                    .url(item.getPic_url());
            imageLoaderUtil.loadImage(mContext, builder.build());
            helper.setText(R.id.tv_search_good_name, item.getTitle());
            TextView tvOld = helper.getView(R.id.price);
            // setFlags replaces the paint's flags with strike-through alone rather than adding to
            // them.
            tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.price, "¥ " + item.getPrice());
            helper.setText(R.id.tv_search_good_price, "¥ " + item.getShop_price());
            helper.setText(R.id.tv_search_good_selasnum, "销量：" + item.getSale_number());
        } else {
            View viewLine = helper.getView(R.id.view_line);
            // In grid mode the divider line shows only at even adapter positions: positions 0 and
            // 2 show it, while 1 and 3 do not.
            if (helper.getAdapterPosition() % 2 == 0) {
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
            }
            rlList.setVisibility(View.GONE);
            llGrid.setVisibility(View.VISIBLE);
            if (width == 0 && mContext != null) {
                width = ScreenSizeUtil.getScreenWidth(mContext);
            }
            ImageView imgGood = helper.getView(R.id.item_grid_img);
            ViewGroup.LayoutParams params = imgGood.getLayoutParams();
            // The image height is half the width, less 5 px, using integer division; for example,
            // a width of 1080 gives (1080 - 5) / 2 = 537. If width is still 0, the result is -2,
            // which is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
            params.height = (width - 5) / 2;
            imgGood.setLayoutParams(params);
            ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
            ImageLoader.Builder builder = new ImageLoader.Builder()
                    .imgView(imgGood)
                    .url(item.getPic_url());
            imageLoaderUtil.loadImage(mContext, builder.build());
            helper.setText(R.id.tv_grid_title, item.getTitle());
            TextView tvOld = helper.getView(R.id.tv_grid_price);
            tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_grid_price, "¥ " + item.getPrice());
            helper.setText(R.id.tv_grid_shop_price, "¥ " + item.getShop_price());
            helper.setText(R.id.tv_grid_sale_num, "销量：" + item.getSale_number());
        }
    }
}
