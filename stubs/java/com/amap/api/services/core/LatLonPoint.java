/*
 * Stand-in for LatLonPoint of the AMap search SDK (com.amap.api.services.core). The SDK answers
 * from AMap's servers, which can't be reached here: this is a plain stand-in, written from the
 * app's calls. A point in degrees.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
