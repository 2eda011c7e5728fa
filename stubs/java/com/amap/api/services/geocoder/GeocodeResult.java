/*
 * Stand-in for GeocodeResult of the AMap search SDK (com.amap.api.services.geocoder). The SDK
 * answers from AMap's servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. The app only names it in its listeners and never asks for a forward geocode, so
 * nothing makes one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
