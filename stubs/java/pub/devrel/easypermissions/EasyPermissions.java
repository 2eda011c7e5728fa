/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions): the only version served here, 3.0.0,
 * is built on androidx (androidx.core ContextCompat, androidx.fragment), which this support-library
 * app does not have, so it cannot run here. Written from this app's calls: checks runtime
 * permissions, and asks for them, first explaining why in a dialog when Android says the user should
 * be told. The answer reaches the activity's onRequestPermissionsResult as usual.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermissions {

    /** true when every one of the permissions is granted (always before Android 6). */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions. When one was refused before, the rationale is shown first;
     * if the user declines it, the activity is told every permission was denied.
     */
    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            int[] granted = new int[perms.length];
            for (int i = 0; i < perms.length; i++) {
                granted[i] = PackageManager.PERMISSION_GRANTED;
            }
            notifyResult(host, requestCode, perms, granted);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                explain = true;
                break;
            }
        }
        if (!explain) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(host, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] denied = new int[perms.length];
                        for (int i = 0; i < perms.length; i++) {
                            denied[i] = PackageManager.PERMISSION_DENIED;
                        }
                        notifyResult(host, requestCode, perms, denied);
                    }
                })
                .show();
    }

    private static void notifyResult(Activity host, int requestCode, String[] perms, int[] results) {
        if (host instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
            ((ActivityCompat.OnRequestPermissionsResultCallback) host).onRequestPermissionsResult(requestCode, perms, results);
        }
    }
}
