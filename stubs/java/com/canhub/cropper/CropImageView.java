// Stand-in for the CanHub cropper's CropImageView, as far as the 3.x API the app uses needs it: the
// guideline option and the crop result.
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;

public class CropImageView {
    public enum Guidelines { ON }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        /** Path of the cropped picture's file. */
        public String getUriFilePath(Context context, boolean uniqueName) {
            return uri == null ? null : uri.getPath();
        }
    }
}
