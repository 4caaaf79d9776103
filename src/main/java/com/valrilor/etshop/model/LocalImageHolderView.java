/*
 * Supplies each page of a ConvenientBanner. createView builds one stretched ImageView and keeps it
 * in imageView, and UpdateUI then loads the page's URL into that same view through
 * ImageLoaderUtil, so UpdateUI needs createView to have run first on this holder.
 */
package com.valrilor.etshop.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;

/**
 * Banner page: one image loaded from the URL string of its position.
 */
public class LocalImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        new ImageLoaderUtil().loadImage(context, new ImageLoader.Builder()
                .imgView(imageView)
                .url(data)
                .build());
    }
}
