/*
 * Converts coordinates between the three datums with closed-form formulas. gps84_To_Gcj02 adds a
 * position-dependent offset built from two polynomial-and-sine series. gcj02_To_Bd09 perturbs the
 * point in polar form and then shifts it. The conversions chain in that order, and all methods are
 * static and hold no state.
 */
package com.garteno.drivermanager.utils;

import com.garteno.drivermanager.bean.Gps;

/**
 * 说明：坐标系转换。WGS84（GPS原始坐标）→ GCJ02（高德、国测局）→ BD09（百度）。
 * Points outside China are not offset by GCJ02 and are returned unchanged by gps84_To_Gcj02.
 */
public class GpsUtil {

    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * 克拉索夫斯基椭球：长半轴与偏心率平方
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS84 → GCJ02
     */
    public static Gps gps84_To_Gcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        // The series take offsets from longitude 105 and latitude 35 as x and y; the radii below
        // scale their results into degrees.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic becomes 1 − e²·sin²(lat), and magic·sqrtMagic is its 1.5 power. That power gives
        // the meridian's radius of curvature in the next step, while A/sqrtMagic·cos(lat) is the
        // radius of the parallel.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new Gps(lat + dLat, lon + dLon);
    }

    /**
     * GCJ02 → BD09
     */
    public static Gps gcj02_To_Bd09(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        // Treats (lon, lat) as a point in the plane: z is its distance from the origin and theta
        // its angle, each nudged slightly before the point is rebuilt and shifted.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Gps(bd_lat, bd_lon);
    }

    static boolean outOfChina(double lat, double lon) {
        // A plain rectangle in degrees, so every point inside the box counts as in China and gets
        // offset.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
