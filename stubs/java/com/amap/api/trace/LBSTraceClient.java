/*
 * Stand-in for LBSTraceClient of the AMap trace SDK (com.amap.api.trace). The SDK corrects tracks
 * on AMap's servers, which can't be reached here: this is a plain stand-in, written from the app's
 * calls. It hands back the points it was given, uncorrected, on the main thread: one processing
 * step with all of them, then the end with the track's length along those points. The points carry
 * no times, so the waiting time is 0. A track without points fails.
 */
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /** coordinateType says which system the points are in; they come back in the same one. */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        mainHandler.post(() -> {
            if (points.isEmpty()) {
                listener.onRequestFailed(lineID, "no track points");
                return;
            }
            float distance = 0;
            for (int i = 1; i < points.size(); i++) {
                distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
            }
            listener.onTraceProcessing(0, lineID, new ArrayList<>(points));
            listener.onFinished(lineID, points, Math.round(distance), 0);
        });
    }
}
