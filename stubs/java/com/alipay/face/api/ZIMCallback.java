// Stand-in for Aliyun face verification's ZIMCallback.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
