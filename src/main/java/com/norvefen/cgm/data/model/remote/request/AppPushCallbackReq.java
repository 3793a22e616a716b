/*
 * Request body holding a single file id, set through the constructor.
 */
package com.norvefen.cgm.data.model.remote.request;

public class AppPushCallbackReq {
    public String fileId;

    public AppPushCallbackReq(String fileId) {
        this.fileId = fileId;
    }
}
