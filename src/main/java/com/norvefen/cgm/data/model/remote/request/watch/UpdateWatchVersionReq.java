/*
 * Pairs a watch QR code with its current version. The constructor copies both unchanged.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

public class UpdateWatchVersionReq {
    public String WatchQRCode;
    public String WatchCurrentVersion;

    public UpdateWatchVersionReq(String qrCode, String currentVersion) {
        this.WatchQRCode = qrCode;
        this.WatchCurrentVersion = currentVersion;
    }
}
