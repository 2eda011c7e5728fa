/*
 * Stand-in for Polygon of the AMap map SDK (com.amap.api.maps.model). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. An area AMap.addPolygon put on the map; remove() takes
 * it off.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final int strokeColor;
    private final int fillColor;
    private final Runnable remover;

    /** Made by AMap.addPolygon; remover takes it off that map. */
    public Polygon(PolygonOptions options, Runnable remover) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.remover = remover;
    }

    /** Takes the area off the map; nothing happens when it is already off (after AMap.clear). */
    public void remove() {
        remover.run();
    }

    /** The stand-in's own: the outline's corners in the order added. */
    public List<LatLng> getPoints() {
        return points;
    }

    /** The stand-in's own: the outline colour. */
    public int getStrokeColor() {
        return strokeColor;
    }

    /** The stand-in's own: the fill colour. */
    public int getFillColor() {
        return fillColor;
    }
}
