package org.egret.launcher.tools;

/**
 * What an activity tells PermissionHelper: the permissions it needs, the request code to ask with,
 * and where the answer goes.
 */
public interface PermissionInterface {
    String[] getPermissions();

    /**
     * Used both to ask and to match the answer; results under other codes are ignored.
     */
    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
