/*
 * Stand-in for LatLng of the AMap map SDK (com.amap.api.maps.model). The SDK draws its map with
 * native code built for Android devices only and fetches it from AMap's servers, so it can't run
 * here: this is a plain stand-in, written from the app's calls. A point in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
