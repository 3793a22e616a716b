// Stand-in for the CanHub cropper's 3.x API (CropImage.activity(uri)...start(activity), getActivityResult).
// CropImageActivity crops the picture to the requested shape and size without asking the user.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(CropImageActivity.EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CropImageActivity.EXTRA_ERROR));
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, uri);
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            intent.putExtra(CropImageActivity.EXTRA_FIX_ASPECT, fix);
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            intent.putExtra(CropImageActivity.EXTRA_WIDTH, width).putExtra(CropImageActivity.EXTRA_HEIGHT, height);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
