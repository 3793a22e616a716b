/*
 * Serializable activity record with capitalized public fields. Unlike ActivityInfo, its URL type
 * and remind fields are Strings and its start and end are Dates, so moving values between the two
 * types needs conversion.
 */
package com.norvefen.cgm.data.model.remote.response.activity;

import java.io.Serializable;
import java.util.Date;

public class EndWearActivityInfo implements Serializable {

    public String ActivityId;
    public String ActivityName;
    public String Url;
    public String UrlType;
    public String ImageUrl;
    public String RemindType;
    public String RemindCondition;
    /**
     * Date.toString formats in the JVM default time zone, so the toString output depends on the
     * device's zone setting.
     */
    public Date StartTime;
    public Date EndTime;

    @Override
    public String toString() {
        return "EndWearActivityInfo{" +
                "ActivityId='" + ActivityId + '\'' +
                ", ActivityName='" + ActivityName + '\'' +
                ", Url='" + Url + '\'' +
                ", UrlType='" + UrlType + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", RemindType='" + RemindType + '\'' +
                ", RemindCondition='" + RemindCondition + '\'' +
                ", StartTime=" + StartTime +
                ", EndTime=" + EndTime +
                '}';
    }
}
