/*
 * Stand-in for TraceListener of the AMap trace SDK (com.amap.api.trace). The SDK corrects tracks
 * on AMap's servers, which can't be reached here: this is a plain stand-in, written from the app's
 * calls.
 */
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int index, int lineID, List<LatLng> points);

    /** distance in metres, waitingTime in seconds. */
    void onFinished(int lineID, List<LatLng> points, int distance, int waitingTime);
}
