/*
 * Binds each hot-goods item to a card in item_home_rv. The picture height is derived from the
 * screen width, and the image is loaded from a fixed host plus the item's trimmed picture path.
 * Name and price are filled in, and the divider shows on even positions.
 */
package com.valrilor.etshop.model.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.home.bean.HomeIndexBean;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeIndexBean.DataBean.HotGoodsBean.ItemBeanXXXX,BaseViewHolder>{

    /**屏幕宽度*/
    private int width ;

    public HomeAdapter(List<HomeIndexBean.DataBean.HotGoodsBean.ItemBeanXXXX> data) {
        super(R.layout.item_home_rv, data);
        if (mContext != null) {

            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIndexBean.DataBean.HotGoodsBean.ItemBeanXXXX item) {

        ImageView iv_home = holder.getView(R.id.iv_home);

        // Lazy retry for the width. After the first non-zero read the value is never fetched
        // again.
        if(width == 0&&mContext!=null){

            width = ScreenSizeUtil.getScreenWidth(mContext);
        }

        ViewGroup.LayoutParams params = iv_home.getLayoutParams();

        // On a 1080-pixel-wide screen this gives (1080 - 27) / 2 = 526 after integer division.
        params.height = (width - 9*3)/2;

        iv_home.setLayoutParams(params);
        // goods_pic must be non-null, because trim is called on it before it is appended to the
        // host.
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder()
                .imgView(iv_home)
                .url("https://appapi.shop.example"+item.getGoods_pic().trim())
                .build());

        holder.setText(R.id.iv_home_title,item.getGoods_name());
        holder.setText(R.id.iv_home_price,"¥"+item.getGoods_price());

        int num = holder.getAdapterPosition();

        View view_line = holder.getView(R.id.view_line);

        // Positions 0, 2 and 4 show view_line; 1, 3 and 5 hide it.
        if(num%2 == 0){

            view_line.setVisibility(View.VISIBLE);
        }else{

            view_line.setVisibility(View.GONE);
        }
    }
}
