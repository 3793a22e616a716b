/*
 * Holds one permission flag with two user identifiers; allowFriendRecordEvent reads false when
 * unset.
 */
package com.norvefen.cgm.data.model.remote.response.share;

import java.io.Serializable;

/**
 * Description<获得事件记录权限><br>
 */
public class RecordEventPermissionResponse implements Serializable {

    public boolean allowFriendRecordEvent;
    public String cgmUserUID;
    public String wxUserUID;


}
