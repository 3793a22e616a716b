/*
 * Guards two UserActivity actions behind runtime permissions: takePhoto needs the camera and
 * pickFromGallery needs external-storage write. Each WithPermissionCheck call runs its action at
 * once if permitted, and otherwise requests the permission under its own code.
 * onRequestPermissionsResult, fed by the activity, resumes the action on approval or reports a
 * lasting denial.
 */
package com.norvefen.cgm.view.settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserActivityPermissionsDispatcher {

    /**
     * Codes 2 and 3 identify these requests in onRequestPermissionsResult. Any other code reaches
     * the default branch and is ignored.
     */
    private static final int REQUEST_PICKFROMGALLERY = 2;

    private static final int REQUEST_TAKEPHOTO = 3;

    private static final String[] PERMISSION_PICKFROMGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA"};

    private UserActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(@NonNull UserActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void pickFromGalleryWithPermissionCheck(@NonNull UserActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKFROMGALLERY)) {
            target.pickFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKFROMGALLERY, REQUEST_PICKFROMGALLERY);
        }
    }

    static void onRequestPermissionsResult(@NonNull UserActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            default:
                break;
            case REQUEST_PICKFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKFROMGALLERY)) {
                    target.onStorageDenied();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                    target.onCameraDenied();
                }
                break;
        }
    }
}
