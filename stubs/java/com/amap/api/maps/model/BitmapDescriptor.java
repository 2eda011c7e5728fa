/*
 * Stand-in for BitmapDescriptor of the AMap map SDK (com.amap.api.maps.model). The SDK needs a
 * device (native code for Android devices only) and AMap's servers, so it can't run here: this is
 * a plain stand-in, written from the app's calls. An icon for a marker: a bitmap, or the id of the
 * image resource it comes from.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The stand-in's own: the bitmap given or drawn, null for an icon made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The stand-in's own: the resource id of fromResource, 0 otherwise. */
    public int getResourceId() {
        return resourceId;
    }
}
