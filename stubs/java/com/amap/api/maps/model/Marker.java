/*
 * Stand-in for Marker of the AMap map SDK (com.amap.api.maps.model). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. A marker AMap.addMarker put on the map, with the object
 * the code attaches to it.
 */
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker from a copy of the options' values. */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    /** The stand-in's own: where the marker stands. */
    public LatLng getPosition() {
        return position;
    }

    /** The stand-in's own: the icon it was given (null for none). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The stand-in's own: whether showInfoWindow was called (a click the code lets through does). */
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
