/*
 * Answers one share application by its id, with result true to accept and false to decline.
 */
package com.norvefen.cgm.data.model.remote.request.share;

public class ShareProcessRequest {
    public String applicationUID; //申请的唯一标识码
    public boolean result; //true=同意,false:不同意

    public ShareProcessRequest(String applicationUID, boolean result) {
        this.applicationUID = applicationUID;
        this.result = result;
    }
}
