/*
 * Stand-in for TResult of the TakePhoto library (com.jph.takephoto.model). The real library hands
 * the taking and picking of photos to the device's camera and gallery apps, which don't exist
 * here: this is a plain stand-in, written from the app's calls. What one take or pick gave.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
