/*
 * Builds one CustomAlertDialog from three string resources and the caller's message, then shows it
 * at once. Each button's listener dismisses the dialog itself, because CustomAlertDialog leaves
 * dismissing to the listeners.
 */
package com.garteno.common.commonutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garteno.common.R;
import com.garteno.common.commonwidget.CustomAlertDialog;

/**
 * Tells the user a permission or service is off and offers the app's system settings page.
 */
public class DialogPermissionUtil {

    public static void PermissionDialog(final Activity activity, String message) {
        new CustomAlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.common_permission_title))
                .setMessage(message)
                .setNegativeButton(activity.getString(R.string.common_permission_cancel), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(activity.getString(R.string.common_permission_go), (dialog, which) -> {
                    dialog.dismiss();
                    // The "package" scheme with this app's own package name opens the system
                    // details screen for this app, not a list of all apps.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .create()
                .show();
    }
}
