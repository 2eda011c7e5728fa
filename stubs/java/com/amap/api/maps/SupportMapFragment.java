/*
 * Stand-in for SupportMapFragment of the AMap map SDK (com.amap.api.maps). The SDK needs a device
 * (native code for Android devices only) and AMap's servers, so it can't run here: this is a plain
 * stand-in, written from the app's calls. The app's map fragments extend it but build their own
 * view around a TextureMapView in onCreateView and call nothing of it beyond the support Fragment.
 */
package com.amap.api.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
