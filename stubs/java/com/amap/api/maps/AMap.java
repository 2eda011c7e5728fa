/*
 * Stand-in for AMap, the map controller of the AMap map SDK (com.amap.api.maps). The SDK draws its
 * map with native code built for Android devices only and fetches it from AMap's servers, so it
 * can't run here: this is a plain stand-in, written from the app's calls. It keeps what the code
 * puts on the map (markers with their objects, areas, lines), the camera position and the map's
 * settings, so the screens' own logic runs and can be checked; nothing is drawn. A marker click is
 * handed to the listener the code set (clickMarker).
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {

    /** My-location type: locate once and move the camera there. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        /** True when the click was handled; false lets the map centre on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /** Before any move the camera looks at 0,0 from zoom 10. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private int myLocationType;
    private int mapType = 1;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        final Polygon[] added = new Polygon[1];
        added[0] = new Polygon(options, () -> polygons.remove(added[0]));
        polygons.add(added[0]);
        return added[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Takes every marker, area and line off the map. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    /**
     * As clear(); the my-location layer, which this map keeps apart from the overlays, stays
     * whatever the flag says.
     */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition, width(), height());
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The camera is at its new place at once; the callback hears onFinish on the main thread once
     * the duration has passed.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.postDelayed(callback::onFinish, Math.max(0, durationMs));
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    /** The stand-in's own: the markers on the map, in the order added. */
    public List<Marker> getAddedMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The stand-in's own: the areas on the map, in the order added. */
    public List<Polygon> getAddedPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /** The stand-in's own: the lines on the map, in the order added. */
    public List<Polyline> getAddedPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /**
     * The stand-in's own: a tap on a marker of this map, as a touch would give it. The listener the
     * code set hears it; when none is set or it returns false, the map centres on the marker and
     * shows its info window. Returns what the listener returned (false for a marker not on the map).
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        cameraPosition = new CameraPosition(marker.getPosition(), cameraPosition.zoom,
                cameraPosition.tilt, cameraPosition.bearing);
        marker.showInfoWindow();
        return false;
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }

    /** The map's size in pixels; the screen's before the view is laid out. */
    private int width() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
    }

    private int height() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
    }
}
