/*
 * Pairs a watch QR code with a user id for unbinding. The constructor copies both unchanged.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

/**
 * 解绑智云小程序手表
 */
public class UnbindZyWatchReq {
    //手表二维码
    public String WatchQRCode;
    //用户Id
    public String UserUID;

    public UnbindZyWatchReq(String qrCode, String userUid) {
        this.WatchQRCode = qrCode;
        this.UserUID = userUid;
    }
}
