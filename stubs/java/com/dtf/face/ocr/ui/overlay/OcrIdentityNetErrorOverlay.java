// Stand-in for the Aliyun OCR SDK's OcrIdentityNetErrorOverlay; c is its cancel listener.
package com.dtf.face.ocr.ui.overlay;

public class OcrIdentityNetErrorOverlay {
    public interface c {
        void a();
    }
}
