/*
 * Checks by package name whether the two map apps are installed, and converts a Gaode coordinate
 * to Baidu's through GpsUtil.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garteno.drivermanager.bean.Gps;

/**
 * 说明：地图导航工具：是否安装了高德/百度地图，高德坐标转百度坐标
 */
public class MapUtil {

    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";

    public static boolean isHaveGaodeMap(Context context) {
        return isInstalled(context, PACKAGE_GAODE);
    }

    public static boolean isHaveBaiduMap(Context context) {
        return isInstalled(context, PACKAGE_BAIDU);
    }

    /**
     * 高德(GCJ02)坐标转百度(BD09)坐标, returned as {lat, lng}.
     */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        Gps bd = GpsUtil.gcj02_To_Bd09(lat, lng);
        // Returns the Gps result as a two-element array, latitude first, matching the argument
        // order.
        return new double[]{bd.getWgLat(), bd.getWgLon()};
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
