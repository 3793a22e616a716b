// Stand-in for the Aliyun OCR SDK's OcrIdentityErrorOverlay; c is its button listener.
package com.dtf.face.ocr.ui.overlay;

public class OcrIdentityErrorOverlay {
    public interface c {
        void a();
    }
}
