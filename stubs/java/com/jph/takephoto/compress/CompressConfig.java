/*
 * Stand-in for CompressConfig of the TakePhoto library (com.jph.takephoto.compress). The real
 * library hands the taking and picking of photos to the device's camera and gallery apps, which
 * don't exist here: this is a plain stand-in, written from the app's calls. How a photo is
 * compressed: at most maxSize bytes, at most maxPixel pixels on its longer side, keeping the
 * uncompressed file or not.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    private final int maxSize;
    private final int maxPixel;
    private final boolean enableReserveRaw;

    private CompressConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.maxPixel = builder.maxPixel;
        this.enableReserveRaw = builder.enableReserveRaw;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;
        private int maxPixel = 1200;
        private boolean enableReserveRaw = true;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            this.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(this);
        }
    }
}
