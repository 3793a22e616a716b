/*
 * Implements the identity error overlay's c callback with an empty a, so nothing happens when the
 * overlay fires that event.
 */
package elnedor;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrIdentityErrorOverlay;

public class IdentityErrorListener implements OcrIdentityErrorOverlay.c {
    public final OcrGuideBaseActivity activity;
    public IdentityErrorListener(OcrGuideBaseActivity ocrGuideBaseActivity) {
        this.activity = ocrGuideBaseActivity;
    }

    @Override // com.dtf.face.ocr.ui.overlay.OcrIdentityErrorOverlay.c
    public void a() {
    }
}
