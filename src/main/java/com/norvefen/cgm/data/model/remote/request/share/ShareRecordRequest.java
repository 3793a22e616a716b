/*
 * Wraps one user id; the constructor parameter uid is stored in userUID.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareRecordRequest {
    public String userUID;

    public ShareRecordRequest(String uid) {
        this.userUID = uid;
    }
}
