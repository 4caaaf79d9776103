/*
 * Binds each goods entry to a grid item and sizes the image from the screen width. It loads the
 * picture from a fixed host followed by the item's path, fills in the title and the "¥ "-prefixed
 * price, and shows a divider only on odd adapter positions. The screen width is cached in one
 * field: it is read in the constructor when mContext is already set, and otherwise on the first
 * bind that has a context.
 */
package com.valrilor.etshop.model.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.StoreNewGoodsBean;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class StoreNewGoodsAdapter extends BaseQuickAdapter<StoreNewGoodsBean.DataBean.GoodsListBean,BaseViewHolder> {
    /**
     * Screen width in pixels. It stays 0 until a context is available, and while it is 0 the image
     * keeps its layout height.
     */
    private int width;
    public StoreNewGoodsAdapter(List<StoreNewGoodsBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_store_new_goods,data);
        // If mContext is still null at construction, width stays 0 and convert tries again on each
        // bind until it gets a value.
        if (mContext != null) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreNewGoodsBean.DataBean.GoodsListBean item) {
        ImageView imageView = helper.getView(R.id.item_grid_img);
        if (width == 0 && mContext != null) {
            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
        // Resizing is skipped while the width is unknown, so early binds fall back to the height
        // from the layout.
        if (width != 0){
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height is half the width after subtracting 5, using integer division. For
            // example, width 1080 gives (1080 - 5) / 2 = 537 pixels.
            layoutParams.height = (width -5) / 2;
            imageView.setLayoutParams(layoutParams);
        }

        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
        imageLoaderUtil.loadImage(
                mContext,
                new ImageLoader.Builder().imgView(imageView).url("https://appapi.example" + item.getPic_url()).build());
        helper.setText(R.id.tv_grid_title,item.getTitle());
        helper.setText(R.id.tv_grid_shop_price,"¥ "+item.getShop_price());
        View lineView = helper.getView(R.id.view_line);
        // Both branches set the visibility because holders are recycled. Without the VISIBLE
        // branch, a row reused at an odd position would keep a divider hidden from an earlier even
        // position.
        if (helper.getAdapterPosition() % 2 == 0){
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
