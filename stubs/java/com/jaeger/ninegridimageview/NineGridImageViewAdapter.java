/*
 * Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry here serves:
 * written from this app's calls. Tells a NineGridImageView how to show one image item and what a tap
 * on an image does.
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    /** Loads the item into the grid's image view. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A tap on the image at index; list is every item of the grid. */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
