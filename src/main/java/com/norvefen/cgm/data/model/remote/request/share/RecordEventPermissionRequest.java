/*
 * Sets whether one friend may record events for a user, given the two user ids and a flag.
 */
package com.norvefen.cgm.data.model.remote.request.share;

import java.io.Serializable;

public class RecordEventPermissionRequest implements Serializable {
  public String cgmUserUID; //accountUserUID
  public String wxUserUID;
  public boolean allowFriendRecordEvent;
}
