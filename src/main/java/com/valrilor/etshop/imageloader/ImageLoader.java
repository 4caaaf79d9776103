/*
 * Immutable description of one image load, filled through Builder and read by ImageLoaderUtil.
 * ImageLoaderUtil picks the file over the url when both are set and treats a holder of 0 as none.
 */
package com.valrilor.etshop.imageloader;

import android.widget.ImageView;

import java.io.File;

/** What to load where: an address (http(s) URL or file path) or a File, the target view and the holder images. */
public class ImageLoader {

    private final String url;
    private final File file;
    private final ImageView imgView;
    /**
     * Drawable resource ids; 0 leaves the view as it was at that step.
     */
    private final int placeHolder;
    private final int errorHolder;

    private ImageLoader(Builder builder) {
        url = builder.url;
        file = builder.file;
        imgView = builder.imgView;
        placeHolder = builder.placeHolder;
        errorHolder = builder.errorHolder;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public static class Builder {
        private String url;
        private File file;
        private ImageView imgView;
        private int placeHolder;
        private int errorHolder;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Named url but sets the file. The String and File fields are kept apart, so calling both
         * overloads keeps both values.
         */
        public Builder url(File file) {
            this.file = file;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder errorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        /**
         * Copies the builder's current values, so the builder can be changed and built again
         * without touching loaders built earlier.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
