/*
 * Handles a cancel on the network error overlay by recording the event and passing an error code
 * on to the guide activity's a.
 */
package elnedor;

import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;

public class NetErrorCancelListener implements OcrIdentityNetErrorOverlay.c {
    public final OcrGuideBaseActivity activity;
    public final String errorCode;

    public NetErrorCancelListener(OcrGuideBaseActivity ocrGuideBaseActivity, String errorCode) {
        this.activity = ocrGuideBaseActivity;
        this.errorCode = errorCode;
    }

    @Override // com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay.c
    public void a() {
        RecordService.getInstance().recordEvent(2, "ocrNetError", "status", "user cancel on net error");
        // Only an exact "Z1028" is kept; any other code, null included, becomes "Z1042".
        this.activity.a("Z1028".equals(this.errorCode) ? "Z1028" : "Z1042");
    }
}
