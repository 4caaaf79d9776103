/*
 * Supplies banner pages for String picture URLs: createView builds a center-cropped ImageView and
 * keeps it in the field, and UpdateUI loads the given URL into that same view. createView must run
 * first on an instance, because UpdateUI reads the stored view.
 */
package com.valrilor.etshop.model.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;

/**
 * Goods detail banner page: one goods picture, loaded from the URL the detail reply gives.
 */
public class GoodsImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        new ImageLoaderUtil().loadImage(context, new ImageLoader.Builder().imgView(imageView).url(data)
                .placeHolder(R.mipmap.prj_default_pic_big).errorHolder(R.mipmap.prj_default_pic_big).build());
    }
}
