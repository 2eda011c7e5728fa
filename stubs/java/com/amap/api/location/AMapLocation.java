/*
 * Stand-in for AMapLocation of the AMap location SDK (com.amap.api.location). The SDK locates
 * through native code for Android devices only and AMap's servers, so it can't run here: this is a
 * plain stand-in, written from the app's calls. One fix, or the error that kept it from being made
 * (error code 0 is success).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** Location type of a fix from satellites. */
    static final int LOCATION_TYPE_GPS = 1;

    private final int errorCode;
    private final String errorInfo;
    private final String adCode;
    private final int locationType;

    AMapLocation(double latitude, double longitude, String adCode) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.adCode = adCode;
        this.locationType = LOCATION_TYPE_GPS;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.adCode = "";
        this.locationType = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The six-digit code of the administrative district the fix lies in. */
    public String getAdCode() {
        return adCode;
    }

    public int getLocationType() {
        return locationType;
    }
}
