// Stand-in for the Aliyun face/OCR SDK's APICallback.
package com.dtf.face.network;

public interface APICallback {
    void onSuccess(Object result);

    void onError(String code, String message, String source);
}
