/*
 * Holds one share configuration: an identifier, a numeric shareType, and the title, path, picture
 * path, description and activity name; the class is Serializable.
 */
package com.norvefen.cgm.data.model.remote.response.share;

import java.io.Serializable;

public class ShareConfigDetail implements Serializable {

    public String uid;
    /**
     * An int with no constants or checks here; it reads 0 when unset.
     */
    public int shareType;
    public String shareTitle;
    public String sharePath;
    public String sharePicPath;
    public String shareDescription;
    public String activityName;

    /**
     * Lists all seven fields, quoting the strings.
     */
    @Override
    public String toString() {
        return "ShareConfigDetail{" +
                "uid='" + uid + '\'' +
                ", shareType=" + shareType +
                ", shareTitle='" + shareTitle + '\'' +
                ", sharePath='" + sharePath + '\'' +
                ", sharePicPath='" + sharePicPath + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", activityName='" + activityName + '\'' +
                '}';
    }
}
