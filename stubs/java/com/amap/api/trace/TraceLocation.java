/*
 * Stand-in for TraceLocation of the AMap trace SDK (com.amap.api.trace). The SDK corrects tracks
 * on AMap's servers, which can't be reached here: this is a plain stand-in, written from the app's
 * calls. One point of a track, with the car's heading there.
 */
package com.amap.api.trace;

public class TraceLocation {

    private double latitude;
    private double longitude;
    private float bearing;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
