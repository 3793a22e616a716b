/*
 * Runs two NotificationsActivity actions, grantLocationPermission and grantWritePermission, only
 * once their permissions are held. A WithPermissionCheck call runs the action at once if the
 * permissions are granted, and otherwise asks the system under a request code. The activity must
 * pass the system's answer to onRequestPermissionsResult, which matches the code and runs the
 * action on approval.
 */
package com.norvefen.cgm.view.settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NotificationsActivityPermissionsDispatcher {

    private static final int REQUEST_GRANTLOCATIONPERMISSION = 0;

    /**
     * Both location permissions are requested together, and the action runs only if every one of
     * them is granted.
     */
    private static final String[] PERMISSION_GRANTLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private NotificationsActivityPermissionsDispatcher() {
    }

    static void grantLocationPermissionWithPermissionCheck(@NonNull NotificationsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTLOCATIONPERMISSION)) {
            target.grantLocationPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GRANTLOCATIONPERMISSION, REQUEST_GRANTLOCATIONPERMISSION);
        }
    }

    /**
     * A denial calls nothing on the activity, and codes other than 0 and 1 go to the default
     * branch and are ignored. Any other request the activity makes therefore needs a different
     * code.
     */
    static void onRequestPermissionsResult(@NonNull NotificationsActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            default:
                break;
            case REQUEST_GRANTLOCATIONPERMISSION:
                // grantResults holds one entry per requested permission, so for location both
                // entries must be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantLocationPermission();
                }
                break;
            case REQUEST_GRANTWRITEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.grantWritePermission();
                }
                break;
        }
    }

    private static final int REQUEST_GRANTWRITEPERMISSION = 1;

    private static final String[] PERMISSION_GRANTWRITEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void grantWritePermissionWithPermissionCheck(@NonNull NotificationsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GRANTWRITEPERMISSION)) {
            target.grantWritePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GRANTWRITEPERMISSION, REQUEST_GRANTWRITEPERMISSION);
        }
    }
}
