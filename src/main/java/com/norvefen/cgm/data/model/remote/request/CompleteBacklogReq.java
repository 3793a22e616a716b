/*
 * Serializable request that marks an item by UID. The read flag, completion time and result are
 * all strings, so the caller decides their text format.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class CompleteBacklogReq implements Serializable {

    public String UID;
    public String IsRead;
    public String CompleteTime;
    public String CompleteResult;

    public CompleteBacklogReq(String UID, String isRead, String completeTime, String completeResult) {
        this.UID = UID;
        IsRead = isRead;
        CompleteTime = completeTime;
        CompleteResult = completeResult;
    }
}
