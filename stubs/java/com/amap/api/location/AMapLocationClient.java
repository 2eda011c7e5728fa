/*
 * Stand-in for AMapLocationClient of the AMap location SDK (com.amap.api.location). The SDK
 * locates through native code for Android devices only and AMap's servers, so it can't run here:
 * this is a plain stand-in, written from the app's calls. startLocation reports, on the main
 * thread, through the listener set, a position taken from settings (Java system properties):
 *   stub.location         "latitude,longitude" in degrees; default 30.27,120.13, a point inside the
 *                         outline of the seeded work group 1 (西湖区) in stubs/backend.
 *                         A value that isn't two numbers gives a failed fix (error code 6).
 *   stub.location.adcode  the district code of that position; default 330106 (西湖区, 杭州).
 * Once when the option says so, else again every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    static final String DEFAULT_LOCATION = "30.27,120.13";
    static final String DEFAULT_ADCODE = "330106";
    /** Error code of a fix that could not be made. */
    static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile AMapLocationListener listener;
    private volatile boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                mainHandler.postDelayed(this, Math.max(1, option.interval));
            }
            AMapLocationListener current = listener;
            if (current != null) {
                current.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** May be called from any thread; the fix comes on the main thread. */
    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String value = System.getProperty("stub.location", DEFAULT_LOCATION);
        String[] parts = value.split(",");
        try {
            if (parts.length == 2) {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                return new AMapLocation(latitude, longitude,
                        System.getProperty("stub.location.adcode", DEFAULT_ADCODE));
            }
        } catch (NumberFormatException ignored) {
            // falls through to the failed fix
        }
        return new AMapLocation(ERROR_CODE_FAILURE_LOCATION, "no position in stub.location: " + value);
    }
}
