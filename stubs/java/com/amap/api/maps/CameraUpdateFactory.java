/*
 * Stand-in for CameraUpdateFactory of the AMap map SDK (com.amap.api.maps). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. The bounds moves work out the zoom that fits the box
 * into the map's size less the padding, on the Web Mercator plane of 256-pixel tiles.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    private static final double TILE = 256;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((from, width, height) ->
                new CameraPosition(latLng, clamp(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, width, height) ->
                new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate((from, width, height) -> {
            double west = x(bounds.southwest.longitude);
            double east = x(bounds.northeast.longitude);
            double north = y(bounds.northeast.latitude);
            double south = y(bounds.southwest.latitude);
            double availableWidth = Math.max(1, width - paddingLeft - paddingRight);
            double availableHeight = Math.max(1, height - paddingTop - paddingBottom);
            double zoom = MAX_ZOOM;
            if (east > west) {
                zoom = Math.min(zoom, log2(availableWidth / (TILE * (east - west))));
            }
            if (south > north) {
                zoom = Math.min(zoom, log2(availableHeight / (TILE * (south - north))));
            }
            LatLng centre = new LatLng(latitude((north + south) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(centre, clamp((float) zoom), from.tilt, from.bearing);
        });
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Longitude to 0..1 across the world. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0..1 from the north edge of the Mercator world to the south. */
    private static double y(double latitude) {
        double phi = Math.toRadians(latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
