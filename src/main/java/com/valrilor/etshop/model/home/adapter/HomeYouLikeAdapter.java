/*
 * Binds each goods item to item_you_like the same way the hot-goods adapter does, with the divider
 * parity reversed. Image height comes from the cached screen width, which is read in the
 * constructor and retried in convert while it is still 0 and a context exists. The image URL is
 * the fixed host plus the trimmed goods_pic.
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

public class HomeYouLikeAdapter extends BaseQuickAdapter<HomeIndexBean.DataBean.GoodsBean.ItemBeanXXX,BaseViewHolder>{

    /**
     * Screen width in pixels; 0 means it has not been read yet.
     */
    private int width;

    public HomeYouLikeAdapter(List<HomeIndexBean.DataBean.GoodsBean.ItemBeanXXX> data) {
        super(R.layout.item_you_like, data);
        if (mContext != null) {

            width = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIndexBean.DataBean.GoodsBean.ItemBeanXXX item) {

        ImageView iv_home = holder.getView(R.id.iv_you_list);

        if(width == 0&&mContext!=null){

            width = ScreenSizeUtil.getScreenWidth(mContext);
        }

        ViewGroup.LayoutParams params = iv_home.getLayoutParams();

        // With width 720 this gives (720 - 27) / 2 = 346 after integer division.
        params.height = (width - 9*3)/2;

        iv_home.setLayoutParams(params);
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder()
                .imgView(iv_home)
                .url("https://appapi.shop.example"+item.getGoods_pic().trim())
                .build());

        holder.setText(R.id.iv_you_list_title,item.getGoods_name());
        holder.setText(R.id.iv_you_list_price,"¥"+item.getGoods_price());
        View view_line = holder.getView(R.id.view_line);

        int num = holder.getAdapterPosition();

        // Even positions hide view_line and odd ones show it, the reverse of the hot-goods
        // adapter.
        if(num%2 == 0){

            view_line.setVisibility(View.GONE);
        }else{

            view_line.setVisibility(View.VISIBLE);
        }
    }
}
