/*
 * Wraps the single user id sent with a share call, set once by the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareRequest {
    public String cgmUserUID;

    public ShareRequest(String cgmUserUID) {
        this.cgmUserUID = cgmUserUID;
    }
}
