/*
 * Binds favourite goods into a two-column grid of cards showing image, title and price. Each card
 * gets margins that form the gaps between columns and between rows. The delete icon is exposed as
 * a child click.
 */
package com.valrilor.etshop.model.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.GoodsCollectionBean;
import com.valrilor.etshop.utils.AppUtil;

import java.util.List;

/**
 * 商品收藏的adapter
 */
public class GoodsCollectionAdapter extends BaseQuickAdapter<GoodsCollectionBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Gap size in pixels, converted once from 9 dp when the adapter is created.
     */
    private final int ITEM_DIVIDER = AppUtil.dip2px(9);

    public GoodsCollectionAdapter(List<GoodsCollectionBean.DataBean.ListBean> data) {
        super(R.layout.item_goods_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCollectionBean.DataBean.ListBean item) {
        ImageView imgView = helper.getView(R.id.iv_item_goods_collection);
        // The picture URL is used as given, with no host prefix added.
        new ImageLoaderUtil().loadImage(mContext, new ImageLoader.Builder().url(item.getPic_url()).imgView(imgView).build());

        helper.setText(R.id.tv_title_goods_collection, item.getTitle());
        helper.setText(R.id.tv_price_goods_collection, "¥" + item.getShop_price());

        // two-column grid: left items get a right gap, all items a bottom gap
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions such as 0 and 2 form the left column and get a right and a bottom gap;
        // odd positions such as 1 and 3 get only a bottom gap. This holds only if the grid has two
        // columns and no header shifts the positions.
        if (helper.getAdapterPosition() % 2 == 0) {
            layoutParams.setMargins(0, 0, ITEM_DIVIDER, ITEM_DIVIDER);
        } else {
            layoutParams.setMargins(0, 0, 0, ITEM_DIVIDER);
        }
        helper.addOnClickListener(R.id.iv_delete_goods_collection);
    }
}
