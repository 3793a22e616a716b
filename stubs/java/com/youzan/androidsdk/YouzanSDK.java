// Stand-in for the Youzan SDK (shop). There is no Youzan host, so shop login always fails.
package com.youzan.androidsdk;

public class YouzanSDK {
    public static void yzlogin(String userId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        callback.onFail("Youzan shop login is not available");
    }
}
