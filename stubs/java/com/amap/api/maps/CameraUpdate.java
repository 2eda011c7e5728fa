/*
 * Stand-in for CameraUpdate of the AMap map SDK (com.amap.api.maps). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. A move of the camera, made by CameraUpdateFactory and
 * carried out by AMap.moveCamera/animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        /** Where the camera goes from `from` on a map of width x height pixels. */
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
