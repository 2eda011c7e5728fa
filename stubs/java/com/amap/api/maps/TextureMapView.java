/*
 * Stand-in for TextureMapView of the AMap map SDK (com.amap.api.maps). The SDK draws its map with
 * native code built for Android devices only and fetches it from AMap's servers, so it can't run
 * here: this is a plain stand-in, written from the app's calls. A plain view that sits in layouts
 * and holds the AMap the code works on; it shows a flat placeholder colour, since no map can be
 * fetched. Its camera is kept across re-creation through the saved state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class TextureMapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.amap.api.maps.TextureMapView.camera";
    /** A light grey-green, the colour of land on a plain map. */
    private static final int PLACEHOLDER_COLOR = 0xFFE8EDE4;

    private AMap map;

    public TextureMapView(Context context) {
        super(context);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** Puts the camera back where onSaveInstanceState left it. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        double[] camera = savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null && camera.length == 5) {
            getMap().restoreCamera(new CameraPosition(new LatLng(camera[0], camera[1]),
                    (float) camera[2], (float) camera[3], (float) camera[4]));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null || outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude,
                camera.target.longitude, camera.zoom, camera.tilt, camera.bearing});
    }

    /** No map is drawn here (no tiles without AMap's servers), so there is no drawing to resume. */
    public void onResume() {
    }

    /** No map is drawn here, so there is no drawing to pause. */
    public void onPause() {
    }

    /** Drops what was put on the map; the view is not used again. */
    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }
}
