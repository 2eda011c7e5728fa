/*
 * Stand-in for RegeocodeResult of the AMap search SDK (com.amap.api.services.geocoder). The SDK
 * answers from AMap's servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. The answer to one RegeocodeQuery.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
