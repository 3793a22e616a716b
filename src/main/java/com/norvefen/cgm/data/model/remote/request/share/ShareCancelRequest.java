/*
 * Ends sharing between a user and one friend, both named by ids passed to the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareCancelRequest {
    public String cgmUserUID;
    public String wxUserUID;

    public ShareCancelRequest(String cgmUserUID, String wxUserUID){
        this.cgmUserUID = cgmUserUID;
        this.wxUserUID = wxUserUID;
    }
}
