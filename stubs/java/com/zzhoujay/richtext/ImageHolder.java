/*
 * Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves: written from this
 * app's calls. Names how a picture inside rich text is fitted into its box.
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        /** The whole picture, as large as fits the box, keeping its proportions. */
        fit_center
    }
}
