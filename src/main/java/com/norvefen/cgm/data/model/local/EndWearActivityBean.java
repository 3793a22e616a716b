/*
 * Groups a user notification, a completion flag that starts false, and activity details. toString
 * prints an empty string for null activity details, but prints null for a null notification.
 */
package com.norvefen.cgm.data.model.local;

import com.norvefen.cgm.data.model.remote.response.activity.EndWearActivityInfo;

import java.io.Serializable;

public class EndWearActivityBean implements Serializable {
    public UserNotification  usernotification;
    public boolean isWearComplete = false;
    public EndWearActivityInfo activityInfo;

    @Override
    public String toString() {
        return "EndWearActivityBean{" +
                "usernotification=" + usernotification +
                ", isWearComplete=" + isWearComplete +
                ", activityInfo=" + (activityInfo != null ? activityInfo.toString(): "") +
                '}';
    }
}
