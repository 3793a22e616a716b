/*
 * Holds four public strings identifying a friend and the name to show for them.
 */
package com.norvefen.cgm.data.model.remote.response.share;

public class FriendRecordNameResponse {
    public String WxUserUID;
    public String MaskTel;
    public String WxRemarks;

    public String DisplayName;

}
