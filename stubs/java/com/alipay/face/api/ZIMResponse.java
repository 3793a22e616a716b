// Stand-in for Aliyun face verification's ZIMResponse: code 1000 means verified.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
