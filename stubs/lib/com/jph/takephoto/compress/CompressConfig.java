// Stand-in for TakePhoto 4.x (camera and gallery are a device; not served by any registry): only the members this app calls.
package com.jph.takephoto.compress;

/** Compression settings; the stand-in device's pictures are already below any limit, so they are reported as compressed as they are. */
public class CompressConfig {

    public static class Builder {

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
