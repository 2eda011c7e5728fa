/*
 * Stand-in for TakePhotoOptions of the TakePhoto library (com.jph.takephoto.model). The real
 * library hands the taking and picking of photos to the device's camera and gallery apps, which
 * don't exist here: this is a plain stand-in, written from the app's calls. Whether the library's
 * own gallery is used and whether a rotated photo is turned upright; the stand-in's photos are
 * made upright, by itself.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private final boolean withOwnGallery;
    private final boolean correctImage;

    private TakePhotoOptions(Builder builder) {
        this.withOwnGallery = builder.withOwnGallery;
        this.correctImage = builder.correctImage;
    }

    public static class Builder {
        private boolean withOwnGallery;
        private boolean correctImage;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(this);
        }
    }
}
