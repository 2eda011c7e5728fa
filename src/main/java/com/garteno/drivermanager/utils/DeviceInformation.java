/*
 * Gathers device and app facts for request headers and the web user agent, with one shared
 * instance created on first use. The OS version, brand with model, and app version are read once
 * in the constructor and cleaned by headerSafe. The network kind is instead looked up from the
 * connectivity service on each call. Callers get the instance through get, which keeps the context
 * from the very first call.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garteno.drivermanager.BuildConfig;

/**
 * 说明：设备信息（系统版本、机型、App版本、网络状态），用于请求头和网页UA。
 * Every value is plain ASCII and never null, because they go into HTTP headers.
 */
public class DeviceInformation {

    /**
     * Created lazily under get's lock; contexts passed to later get calls are ignored.
     */
    private static DeviceInformation instance;

    private final Context mContext;
    private final String buildVersion;
    private final String phoneBrandModel;
    private final String versionName;

    private DeviceInformation(Context context) {
        // Keeps the application context when there is one, so the instance does not keep the first
        // caller's activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        buildVersion = headerSafe(Build.VERSION.RELEASE);
        phoneBrandModel = headerSafe(Build.BRAND + " " + Build.MODEL);
        String name = null;
        try {
            // The installed package's version name; if the lookup throws or yields null, the
            // build's constant is used instead.
            name = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the build's version below
        }
        versionName = headerSafe(name != null ? name : BuildConfig.VERSION_NAME);
    }

    public static synchronized DeviceInformation get(Context context) {
        if (instance == null) {
            instance = new DeviceInformation(context);
        }
        return instance;
    }

    /**
     * 系统版本, e.g. "9"
     */
    public String getBuildVersion() {
        return buildVersion;
    }

    /**
     * 品牌 + 型号, e.g. "HUAWEI ALP-AL00"
     */
    public String getPhoneBrandModel() {
        return phoneBrandModel;
    }

    /**
     * App版本, e.g. "2.4.2"
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 当前网络: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (other cellular), "OTHER" or "NONE". Read
     * anew on every call.
     */
    public String getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that exists but is not connected all
        // give NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Wi-Fi is matched first; every other non-cellular type, such as Ethernet, is OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // Subtypes are grouped by generation; any code not listed, NETWORK_TYPE_UNKNOWN included,
        // falls through to MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * Keeps printable ASCII only (OkHttp rejects other characters in header values); null or
     * nothing left gives "unknown".
     */
    private static String headerSafe(String value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            for (char c : value.toCharArray()) {
                // Keeps 0x20 to 0x7e: "华为 P30" loses its first two characters and, once trimmed,
                // gives "P30".
                if (c >= 0x20 && c < 0x7f) {
                    sb.append(c);
                }
            }
        }
        String result = sb.toString().trim();
        return result.isEmpty() ? "unknown" : result;
    }
}
