/*
 * Stand-in for AMapLocationListener of the AMap location SDK (com.amap.api.location). The SDK
 * locates through native code for Android devices only and AMap's servers, so it can't run here:
 * this is a plain stand-in, written from the app's calls.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
