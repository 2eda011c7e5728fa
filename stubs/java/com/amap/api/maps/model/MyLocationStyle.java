/*
 * Stand-in for MyLocationStyle of the AMap map SDK (com.amap.api.maps.model). The SDK needs a
 * device (native code for Android devices only) and AMap's servers, so it can't run here: this is
 * a plain stand-in, written from the app's calls. How the "my location" layer looks and behaves;
 * the map keeps it (AMap.setMyLocationStyle).
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;
    private long interval = 1000;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;
    private int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    /** Milliseconds between fixes of the layer. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
