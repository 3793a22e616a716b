// Stand-in for the Aliyun face/OCR SDK's ZimOcrResponse.
package com.dtf.face.network.model;

public class ZimOcrResponse {
    public String retCode;
    public String retCodeSub;
    public String retMessageSub;
    public String ocrInfo;

    public void fixParams() {
    }
}
