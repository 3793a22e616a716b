/*
 * Switches sharing between two given user ids: toShare true turns it on, false turns it off.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class SwitchShareRequest {
    public String cgmUserUID; //自己
    public String wxUserUID;
    public boolean toShare;

    public SwitchShareRequest(String cgmUserUID, String wxUserUID, boolean toShare) {
        this.cgmUserUID = cgmUserUID;
        this.wxUserUID = wxUserUID;
        this.toShare = toShare;
    }
}
