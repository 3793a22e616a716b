/*
 * Serializable record of one activity with public fields and no logic other than toString.
 * toString prints every field, in an order different from the declaration order.
 */
package com.norvefen.cgm.data.model.remote.response.activity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    public String uid;
    public String activityId;
    public String activityInnerCode;
    public String activityName;
    public String url;
    /**
     * Int fields default to 0 when the value is not set, so a 0 cannot be told apart from a
     * missing value.
     */
    public int urlType;
    public int remindCondition;
    public int remindType;
    /**
     * Times are kept as raw strings, and nothing here parses or checks them.
     */
    public String startTime;
    public String endTime;
    public int clientType;
    /**
     * The version is held as text, so String.compareTo compares it character by character: "10.0"
     * sorts before "9.0".
     */
    public String minVersion;
    public String createTime;
    public String updateTime;
    public String remark;
    public int sourceType;
    public String manualUserFile;
    public String imageUrl;
    public String imgUrlHaveParticipated;
    /**
     * 活动状态。
     */
    public int status;



    public String imageUrlBrowserPath;
    public String manualUserFileBrowserPath;

    @Override
    public String toString() {
        return "ActivityInfo{" +
                "uid='" + uid + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityInnerCode='" + activityInnerCode + '\'' +
                ", activityName='" + activityName + '\'' +
                ", url='" + url + '\'' +
                ", urlType=" + urlType +
                ", imageUrl='" + imageUrl + '\'' +
                ", imgUrlHaveParticipated='" + imgUrlHaveParticipated + '\'' +
                ", remindType=" + remindType +
                ", remindCondition=" + remindCondition +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", clientType=" + clientType +
                ", minVersion='" + minVersion + '\'' +
                ", remark='" + remark + '\'' +
                ", sourceType=" + sourceType +
                ", status=" + status +
                ", manualUserFile='" + manualUserFile + '\'' +
                ", imageUrlBrowserPath='" + imageUrlBrowserPath + '\'' +
                ", manualUserFileBrowserPath='" + manualUserFileBrowserPath + '\'' +
                '}';
    }
}
