// Stand-in for TakePhoto 4.x (camera and gallery are a device; not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
