// Stand-in for the Aliyun OCR SDK's photo screen. Under the host there is no camera, so no photo is taken
// and using one closes the screen without a result.
package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dtf.face.camera.CameraSurfaceView;

public class OcrTakePhotoActivity extends Activity {
    public CameraSurfaceView a;
    /** The photo as taken. */
    public Bitmap b;
    /** The photo cropped to the card frame. */
    public Bitmap c;
    /** Whether the flash is on. */
    public boolean f;

    public static void a(OcrTakePhotoActivity activity, boolean flashOn) {
        activity.f = flashOn;
    }

    /** Use the photo. */
    public static void b(OcrTakePhotoActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** Take the photo again. */
    public static void c(OcrTakePhotoActivity activity) {
        activity.b = null;
        activity.c = null;
        activity.a(false);
    }

    /** Whether a taken photo is being shown. */
    public void a(boolean taken) {
    }
}
