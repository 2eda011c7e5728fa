package com.garteno.drivermanager.utils;

import android.util.Log;

import com.garteno.drivermanager.BuildConfig;

/**
 * 说明：日志工具。Debug and info lines are written only in debug builds, errors always. The
 * one-argument forms tag the line with the calling class and add the calling method and line,
 * e.g. "[onCreate:42] 测试". Messages longer than logcat's line limit are split into pieces.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static final int MAX_LENGTH = 3000;

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            StackTraceElement caller = caller();
            print(Log.DEBUG, tagOf(caller), prefixOf(caller) + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            print(Log.DEBUG, tag, msg);
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            StackTraceElement caller = caller();
            print(Log.INFO, tagOf(caller), prefixOf(caller) + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            print(Log.INFO, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String m = String.valueOf(msg);
        if (m.length() <= MAX_LENGTH) {
            Log.println(priority, t, m);
            return;
        }
        for (int start = 0; start < m.length(); start += MAX_LENGTH) {
            Log.println(priority, t, m.substring(start, Math.min(m.length(), start + MAX_LENGTH)));
        }
    }

    /**
     * The first stack frame outside this class.
     */
    private static StackTraceElement caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!KLog.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }

    private static String tagOf(StackTraceElement caller) {
        if (caller == null) {
            return DEFAULT_TAG;
        }
        String className = caller.getClassName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }

    private static String prefixOf(StackTraceElement caller) {
        return caller == null ? "" : "[" + caller.getMethodName() + ":" + caller.getLineNumber() + "] ";
    }
}
