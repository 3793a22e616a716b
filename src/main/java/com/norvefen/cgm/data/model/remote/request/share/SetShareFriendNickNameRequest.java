/*
 * Sets the nickname and remark shown for one shared friend, identified by uid; the constructor
 * copies all three values as given.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class SetShareFriendNickNameRequest {
    public String uid;
    public String wxNickName;//微信昵称
    public String wxRemarks; //微信备注

    public SetShareFriendNickNameRequest(String uid, String wxNickName, String wxRemarks) {
        this.uid = uid;
        this.wxNickName = wxNickName;
        this.wxRemarks = wxRemarks;
    }
}
