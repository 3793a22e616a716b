// Stand-in for the Aliyun face/OCR SDK's CommAlertOverlay (its confirm dialog).
package com.dtf.face.ui.overlay;

public class CommAlertOverlay {
    public interface CommAlertOverlayListener {
        void onCancel();

        void onConfirm();
    }
}
