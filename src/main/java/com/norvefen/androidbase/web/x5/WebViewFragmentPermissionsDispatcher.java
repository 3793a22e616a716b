/*
 * Gates the photo and gallery actions of two web view fragment types behind Android runtime
 * permissions. Each check method runs the fragment's action at once when every listed permission
 * is already held. Otherwise it asks the fragment to request them under a fixed request code. The
 * fragment must pass its permission result to the matching onRequestPermissionsResult overload,
 * which uses that code to pick the action and runs it only when PermissionUtils.verifyPermissions
 * accepts the grant results. Both overload sets share the same codes and permission arrays, so a
 * result is routed by its code alone.
 */
package com.norvefen.androidbase.web.x5;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

public final class WebViewFragmentPermissionsDispatcher {

    /**
     * Request codes 2 and 3 must stay distinct, because the result handlers tell the gallery flow
     * from the camera flow only by them.
     */
    private static final int REQUEST_CHOOSEIMAGEFROMLIBRARY = 2;

    private static final String[] PERMISSION_CHOOSEIMAGEFROMLIBRARY = {"android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTO = 3;

    /**
     * Both entries must be granted before takePhoto runs.
     */
    private static final String[] PERMISSION_TAKEPHOTO = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private WebViewFragmentPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(WebViewFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void chooseFromLibraryWithPermissionCheck(WebViewFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CHOOSEIMAGEFROMLIBRARY)) {
            target.chooseFromLibrary();
        } else {
            target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMLIBRARY, REQUEST_CHOOSEIMAGEFROMLIBRARY);
        }
    }

    /**
     * A denial or an unknown code does nothing, so the user gets no feedback from here.
     */
    static void onRequestPermissionsResult(WebViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGEFROMLIBRARY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseFromLibrary();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            default:
                break;
        }
    }

    public static void takePhotoWithPermissionCheck(com.norvefen.androidbase.web.WebViewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    /**
     * Runs pickImageFromLibrary, the name this fragment type uses for its gallery action.
     */
    public static void pickImageFromLibraryWithPermissionCheck(com.norvefen.androidbase.web.WebViewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHOOSEIMAGEFROMLIBRARY)) {
            target.pickImageFromLibrary();
        } else {
            target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMLIBRARY, REQUEST_CHOOSEIMAGEFROMLIBRARY);
        }
    }

    public static void onRequestPermissionsResult(com.norvefen.androidbase.web.WebViewFragment target, int requestCode, int[] grantResults) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (requestCode == REQUEST_CHOOSEIMAGEFROMLIBRARY) {
                target.pickImageFromLibrary();
            } else if (requestCode == REQUEST_TAKEPHOTO) {
                target.takePhoto();
            }
        }
    }
}
