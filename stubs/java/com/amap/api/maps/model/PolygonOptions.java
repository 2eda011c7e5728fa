/*
 * Stand-in for PolygonOptions of the AMap map SDK (com.amap.api.maps.model). The SDK needs a
 * device (native code for Android devices only) and AMap's servers, so it can't run here: this is
 * a plain stand-in, written from the app's calls. The outline and colours of an area;
 * AMap.addPolygon copies it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    final List<LatLng> points = new ArrayList<>();
    int strokeColor;
    float strokeWidth;
    int fillColor;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
