// Stand-in for the Aliyun OCR SDK's guide screen. Under the host there is no OCR service: the screen
// shows nothing and, when asked to go on, closes with the given error code.
package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.ui.overlay.CommAlertOverlay;

public class OcrGuideBaseActivity extends Activity {
    /** Time of the last accepted click, in epoch milliseconds. */
    public long e;

    /** Guide button clicked. */
    public static void a(OcrGuideBaseActivity activity) {
        activity.k();
    }

    /** Next step after the guide. */
    public void k() {
        a("Z1042");
    }

    public void d(boolean showGuide) {
    }

    /** Asks before capture; without an OCR service the capture is not offered. */
    public void a(boolean show, CommAlertOverlay.CommAlertOverlayListener listener) {
        listener.onCancel();
    }

    public void j() {
        a("Z1042");
    }

    /** Closes the screen with an error code. */
    public void a(String code) {
        setResult(RESULT_CANCELED, new Intent().putExtra("code", code));
        finish();
    }
}
