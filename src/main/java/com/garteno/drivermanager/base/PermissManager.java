/*
 * Process-wide singleton that decides which runtime permissions still need asking and hands that
 * list back to its listener, normally a BaseActivity. checkRequestPermission keeps only weak
 * references to the activity and listener, so the singleton does not hold a finished screen in
 * memory. It then either reports success at once or calls the listener's requestPermissions with
 * the missing entries. Each call overwrites the stored references, so only the latest caller is
 * tracked.
 */
package com.garteno.drivermanager.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissManager {
    private WeakReference<PermissionListener> permissionListener;
    private WeakReference<Activity> activity;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PermissManager permissManager = null;

    private PermissManager() {
    }

    public static PermissManager getInstance() {
        if (permissManager == null) {
            synchronized (PermissManager.class) {
                if (permissManager == null) {
                    permissManager = new PermissManager();
                }
            }
        }
        return permissManager;
    }

    /**
     * 请求权限
     */
    @SuppressLint("NewApi")
    public void checkRequestPermission(Activity activity, String[] permissions, PermissionListener permissionListener, int reqCodeType) {
        this.permissionListener = new WeakReference<>(permissionListener);
        this.activity = new WeakReference<>(activity);
        // Before M every declared permission is granted at install, so success is reported without
        // any checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (this.permissionListener != null && this.permissionListener.get() != null) {
                this.permissionListener.get().onPermissionSuccess(reqCodeType);
            }
            return;
        }
        List<String> permissionItems = new ArrayList<>();
        for (String req : permissions) {
            // If the activity has been collected, nothing is added, which leads to the success
            // branch below.
            if (this.activity == null || this.activity.get() == null) continue;
            // A permission is also kept when the rationale flag is set, meaning it was denied
            // before. For example, with CAMERA granted and CALL_PHONE denied, only CALL_PHONE is
            // passed on.
            if (ContextCompat.checkSelfPermission(this.activity.get(), req) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this.activity.get(), req)) {
                permissionItems.add(req);
            }
        }
        if (permissionItems.isEmpty()) {
            if (this.permissionListener != null && this.permissionListener.get() != null) {
                this.permissionListener.get().onPermissionSuccess(reqCodeType);
            }
        } else {
            requestPermissions(permissionItems, reqCodeType);
        }
    }

    /**
     * Does nothing once the listener has been collected.
     */
    private void requestPermissions(List<String> requestPermissionList, int tag) {
        if (permissionListener != null && permissionListener.get() != null)
            permissionListener.get().requestPermissions(requestPermissionList, tag);
    }

    public interface PermissionListener {

        void onPermissionSuccess(int tag);

        void onPermissionFail(int tag);

        void requestPermissions(List<String> requestPermissionList, int tag);
    }
}
