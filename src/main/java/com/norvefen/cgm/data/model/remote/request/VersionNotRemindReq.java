/*
 * Serializable request with a user UID, phone number and current app version. The empty
 * constructor leaves all three null, and they are assigned field by field afterwards.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class VersionNotRemindReq implements Serializable {

    public String UserUID;
    public String Tel;
    public String CurrentAppVersion;

    public VersionNotRemindReq() {
    }

    @Override
    public String toString() {
        return "VersionNotRemindReq{" +
                "UserUID='" + UserUID + '\'' +
                ", Tel='" + Tel + '\'' +
                ", CurrentAppVersion='" + CurrentAppVersion + '\'' +
                '}';
    }
}
