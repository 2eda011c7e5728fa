/*
 * Stand-in for TImage of the TakePhoto library (com.jph.takephoto.model). The real library hands
 * the taking and picking of photos to the device's camera and gallery apps, which don't exist
 * here: this is a plain stand-in, written from the app's calls. One photo taken or picked: where
 * its compressed copy is (null when compression is off).
 */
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
