/*
 * Binds search results into item_shop_card_all, which holds both a list row and a grid cell. The
 * type field chooses which one is visible. setType switches the mode and rebinds every row, and
 * convert then fills only the visible part. Picture URLs are used exactly as the item gives them,
 * with no host prefix. In grid mode the image height is derived from a screen width that is cached
 * once it is first read.
 */
package com.valrilor.etshop.model.home.adapter;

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
import com.valrilor.etshop.model.home.bean.SearchGoodsListBean;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class SearchGoodAdapter extends BaseQuickAdapter<SearchGoodsListBean.DataBean.GoodsListBean,BaseViewHolder>{

    /**
     * 0 selects the list layout; any other value selects the grid.
     */
    private int type = 0;
    /**
     * Screen width in pixels, cached after the first non-zero read.
     */
    private int width;

    public SearchGoodAdapter(List<SearchGoodsListBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_shop_card_all, data);
        if (mContext != null) {

            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * 设置item的布局类型
     * @param type 0为列表 1为网格
     */
    public void setType(int type) {
        this.type = type;
        // Without the full refresh, rows already on screen would keep the old layout until they
        // were rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsListBean.DataBean.GoodsListBean item) {
        RelativeLayout ll_list = helper.getView(R.id.rl_list);
        LinearLayout ll_grid = helper.getView(R.id.ll_grid);

        // Both containers live in one item view, so each branch must set both visibilities.
        // Otherwise a recycled view could show the layout of the previous mode.
        if(type==0){
            ll_list.setVisibility(View.VISIBLE);
            ll_grid.setVisibility(View.GONE);
            ImageView iv = helper.getView(R.id.iv_search_good_item);
            new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder()
                    .imgView(iv)
                    .url(item.getPic_url())
                    .build());
            helper.setText(R.id.tv_search_good_name,item.getTitle());
            TextView price = helper.getView(R.id.price);
            // The price field is drawn struck through, and shop_price is shown plainly next to it.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.price,"¥ "+item.getPrice());
            helper.setText(R.id.tv_search_good_price,"¥ "+item.getShop_price());
            helper.setText(R.id.tv_search_good_selasnum,"销量："+item.getSale_number());
            helper.setText(R.id.tv_search_good_store_name,item.getShop_name()+"...");
        }else{

            View view_line = helper.getView(R.id.view_line);

            int num = helper.getAdapterPosition();



            // In the grid, even positions show view_line and odd ones hide it.
            if(num%2 == 0){

                view_line.setVisibility(View.VISIBLE);
            }else{

                view_line.setVisibility(View.GONE);
            }

            ll_list.setVisibility(View.GONE);
            ll_grid.setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.item_grid_img);
            if(width == 0&&mContext!=null){

                width = ScreenSizeUtil.getScreenWidth(mContext);
            }
            // The height is resized only once a width is known. With width 1080 it becomes (1080 -
            // 5) / 2 = 537.
            if(width!=0){

                ViewGroup.LayoutParams params = iv.getLayoutParams();

                params.height = (width - 5)/2;

                iv.setLayoutParams(params);
            }
            new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder()
                    .imgView(iv)
                    .url(item.getPic_url())
                    .build());
            helper.setText(R.id.tv_grid_title,item.getTitle());
            TextView price = helper.getView(R.id.tv_grid_price);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.tv_grid_price,"¥ "+item.getPrice());
            helper.setText(R.id.tv_grid_shop_price,"¥ "+item.getShop_price());
            helper.setText(R.id.tv_grid_sale_num,"销量："+item.getSale_number());
        }

        // This is registered in both modes, so a child click on the store-name view reaches the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_search_good_store_name);
    }
}
