/*
 * Stand-in for pictureviewer (com.SuperKotlin.pictureviewer), which no registry here serves: written
 * from this app's calls. What ImagePagerActivity shows: the image URLs, the one to open at, whether to
 * show "n/total", whether to offer saving the image (into the named folder) and the picture shown
 * while an image loads or when it fails.
 */
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {

    final ArrayList<String> list;
    final int position;
    final String downloadPath;
    final boolean isShowNumber;
    final boolean needDownload;
    final int resPlacrHolder;

    private PictureConfig(Builder builder) {
        this.list = builder.list;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.resPlacrHolder = builder.resPlacrHolder;
    }

    public static class Builder {
        private ArrayList<String> list = new ArrayList<>();
        private int position = 0;
        private String downloadPath = "pictureviewer";
        private boolean isShowNumber = true;
        private boolean needDownload = false;
        private int resPlacrHolder = 0;

        public Builder setListData(ArrayList<String> list) {
            this.list = list == null ? new ArrayList<String>() : list;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** The folder, under the pictures folder, that saved images go to. */
        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int resPlacrHolder) {
            this.resPlacrHolder = resPlacrHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
