/*
 * Turns the OCR identify response into a call on the callback stored under
 * "zimOcrIdentifyCallback" in params. It skips any result for which expiredCheck returns true,
 * given the time elapsed since startTime. onSuccess parses the "data" JSON and treats retCode
 * "4000" with ocrInfo present as success. Anything else, including a parse failure, is treated as
 * a server error. onError logs the network error and forwards it to the callback given to the
 * constructor, not the one in params.
 */
package elnedor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dtf.face.ToygerConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ZimOcrResponse;

import java.util.Map;

/**
 * OCR身份校验结果回调
 */
public final class OcrIdentifyCallback implements APICallback {
    public final String token;
    public final long startTime;
    public final Map params;
    public final APICallback callback;

    public OcrIdentifyCallback(String token, long startTime, Map params, APICallback callback) {
        this.token = token;
        this.startTime = startTime;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        Map map = (Map) obj;
        if (ToygerConfig.getInstance().expiredCheck(this.token, "OcrDevice", System.currentTimeMillis() - this.startTime)) {
            return;
        }
        // A null or empty map reaches no callback at all.
        if (map != null && map.size() != 0) {
            String data = (String) map.get("data");
            ZimOcrResponse ocrResponse = null;
            try {
                ocrResponse = JSON.parseObject(data, ZimOcrResponse.class);
                ocrResponse.fixParams();
            } catch (Throwable th) {
                RecordService.getStackTraceString(th);
                // If parsing failed before a response existed, an empty one is used; clearing
                // retCode then sends it down the error branch.
                if (ocrResponse == null) {
                    ocrResponse = new ZimOcrResponse();
                }
                ocrResponse.retCode = null;
            }
            // params must be non-null here; with no entry under this key, the outcome is only
            // recorded.
            APICallback ocrIdentifyCallback = (APICallback) this.params.get("zimOcrIdentifyCallback");
            if (TextUtils.equals(ocrResponse.retCode, "4000") && ocrResponse.ocrInfo != null) {
                RecordService.getInstance().recordEvent(2, "zimOCRIdentify", "status", "success");
                OCRInfo ocrInfo = JSON.parseObject(ocrResponse.ocrInfo, OCRInfo.class);
                if (ocrIdentifyCallback != null) {
                    ocrIdentifyCallback.onSuccess(ocrInfo);
                    return;
                }
                return;
            }
            RecordService.getInstance().recordEvent(4, "zimOCRIdentify", "status", "server error", "content", JSON.toJSONString(ocrResponse));
            if (ocrIdentifyCallback != null) {
                ocrIdentifyCallback.onError(ocrResponse.retCodeSub, ocrResponse.retMessageSub, "SERVER");
            }
        }
    }

    @Override
    public void onError(String code, String message, String source) {
        RecordService.getInstance().recordEvent(4, "zimOCRIdentify", "status", "network error", "errCode", code, "content", message);
        // The error is recorded before this check, so it is logged even when the result is then
        // dropped.
        if (ToygerConfig.getInstance().expiredCheck(this.token, "OcrDevice", System.currentTimeMillis() - this.startTime)) {
            return;
        }
        APICallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onError(code, message, source);
        }
    }
}
