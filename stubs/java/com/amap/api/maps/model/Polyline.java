/*
 * Stand-in for Polyline of the AMap map SDK (com.amap.api.maps.model). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. A line AMap.addPolyline put on the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final int color;

    /** Made by AMap.addPolyline from a copy of the options' values. */
    public Polyline(PolylineOptions options) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
        this.color = options.color;
    }

    /** The stand-in's own: the line's points in order. */
    public List<LatLng> getPoints() {
        return points;
    }

    /** The stand-in's own: the line colour. */
    public int getColor() {
        return color;
    }
}
