// Stand-in for TakePhoto 4.x (camera and gallery are a device; not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/** Crop settings; the stand-in device's pictures are already small squares, so nothing is cropped. */
public class CropOptions {

    public static class Builder {

        public Builder setOutputX(int outputX) {
            return this;
        }

        public Builder setOutputY(int outputY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
