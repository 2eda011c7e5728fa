/*
 * Stand-in for CameraPosition of the AMap map SDK (com.amap.api.maps.model). The SDK needs a
 * device (native code for Android devices only) and AMap's servers, so it can't run here: this is
 * a plain stand-in, written from the app's calls. Where the map looks: target, zoom level, tilt
 * and bearing.
 */
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
