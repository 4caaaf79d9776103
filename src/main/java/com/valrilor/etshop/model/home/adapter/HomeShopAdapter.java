/*
 * Binds each category item to item_home_shop. It shows the item's name and loads its picture as a
 * circular image, from a fixed host plus the trimmed pic_img path.
 */
package com.valrilor.etshop.model.home.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.home.bean.HomeIndexBean;

import java.util.List;

public class HomeShopAdapter extends BaseQuickAdapter<HomeIndexBean.DataBean.CategoryListBean.ItemBeanX,BaseViewHolder>{

    public HomeShopAdapter(List<HomeIndexBean.DataBean.CategoryListBean.ItemBeanX> data) {
        super(R.layout.item_home_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIndexBean.DataBean.CategoryListBean.ItemBeanX item) {

        holder.setText(R.id.tv_home_shop,item.getPic_name());

        ImageView iv = holder.getView(R.id.iv_home_shop);


        // default_circle serves as both the placeholder and the error image. The 3 and the
        // resolved white ARGB color are passed through to loadCircleImg; pic_img must be non-null
        // for trim.
        new ImageLoaderUtil().loadCircleImg(mContext,new ImageLoader.Builder()
                .imgView(iv)
                .url("https://appapi.shop.example"+item.getPic_img().trim())
                .errorHolder(R.drawable.default_circle)
                .placeHolder(R.drawable.default_circle)
                .build(),3, ContextCompat.getColor(mContext,R.color.white));

    }
}
