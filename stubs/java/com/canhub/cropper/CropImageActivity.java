// Stand-in for the CanHub cropper's crop screen: crops the source picture to a centred square when the
// aspect ratio is fixed (1:1), scales it to the requested size, saves it as JPEG in the cache and returns
// its Uri.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_FIX_ASPECT = "fixAspectRatio";
    static final String EXTRA_WIDTH = "requestedWidth";
    static final String EXTRA_HEIGHT = "requestedHeight";
    static final String EXTRA_RESULT = "result";
    static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream((Uri) in.getParcelableExtra(EXTRA_SOURCE))) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode the picture");
            }
            if (in.getBooleanExtra(EXTRA_FIX_ASPECT, false)) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            int w = in.getIntExtra(EXTRA_WIDTH, 0);
            int h = in.getIntExtra(EXTRA_HEIGHT, 0);
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, Uri.fromFile(out)));
        } catch (IOException | RuntimeException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }
}
