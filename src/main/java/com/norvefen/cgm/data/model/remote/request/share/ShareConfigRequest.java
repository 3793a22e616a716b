/*
 * Asks for share settings of one share type, an int stored as given with no range check.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareConfigRequest {
    public int shareType; //共享类型 shareType

    public ShareConfigRequest(int type) {
        this.shareType = type;
    }
}
