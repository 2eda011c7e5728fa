/*
 * Stand-in for RegeocodeQuery of the AMap search SDK (com.amap.api.services.geocoder). The SDK
 * answers from AMap's servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. A point to name, the search radius in metres and the point's coordinate system.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
