package org.egret.launcher.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the permissions of a PermissionInterface and reports the answer back to it.
 */
public class PermissionHelper {
    private final Activity activity;
    private final PermissionInterface permissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /**
     * Reports success at once when every permission is already held. Otherwise it asks only for
     * the missing ones, and the answer arrives later through requestPermissionsResult.
     */
    public void requestPermissions() {
        // 6.0以前的版本安装时即拥有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionInterface.requestPermissionsSuccess();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissionInterface.getPermissions()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            // No callback fires here. Success or fail comes only once the activity hands the
            // system's answer to requestPermissionsResult.
            activity.requestPermissions(missing.toArray(new String[0]), permissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * Returns false for a result of another request code. For its own code it reports success when
     * every permission was granted (an empty result means the request was cancelled), else fail.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // Seeded from the length so that an empty array, which the loop alone would leave true,
        // ends in fail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            permissionInterface.requestPermissionsFail();
        }
        // True means the result was handled here, whether it reported success or fail.
        return true;
    }
}
