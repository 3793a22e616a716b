/*
 * Wraps the one user id sent with a read-applications call.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareReadApplicationRequest {
    public String cgmUserUID;

    public ShareReadApplicationRequest(String cgmUserUID) {
        this.cgmUserUID = cgmUserUID;
    }
}
