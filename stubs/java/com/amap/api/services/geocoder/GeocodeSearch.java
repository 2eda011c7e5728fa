/*
 * Stand-in for GeocodeSearch of the AMap search SDK (com.amap.api.services.geocoder). The SDK
 * answers from AMap's servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. A reverse geocode is answered on the main thread, through the listener set by
 * then, with an address made from the point's coordinates, e.g. "北纬30.27000° 东经120.13000°".
 * Without a map database the province, city and township are not known: they are empty.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.Locale;

public class GeocodeSearch {

    /** The query's point is in AMap's (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** May be called from any thread, before or after the listener is set. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(
                describe(query.point.getLatitude(), query.point.getLongitude()), "", "", ""));
        mainHandler.post(() -> {
            OnGeocodeSearchListener current = listener;
            if (current != null) {
                current.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static String describe(double latitude, double longitude) {
        return String.format(Locale.US, "%s%.5f° %s%.5f°",
                latitude >= 0 ? "北纬" : "南纬", Math.abs(latitude),
                longitude >= 0 ? "东经" : "西经", Math.abs(longitude));
    }
}
