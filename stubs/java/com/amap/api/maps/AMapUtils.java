/*
 * Stand-in for AMapUtils of the AMap map SDK (com.amap.api.maps). The SDK needs a device (native
 * code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    /** Mean radius of the earth in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private AMapUtils() {
    }

    /**
     * The great-circle distance between the two points in metres (haversine formula). A missing
     * point gives 0: there is no distance to measure.
     */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0f;
        }
        double phi1 = Math.toRadians(start.latitude);
        double phi2 = Math.toRadians(end.latitude);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(end.longitude - start.longitude);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
