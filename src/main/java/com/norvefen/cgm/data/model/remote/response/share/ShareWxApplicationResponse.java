/*
 * Holds one application record with user identifiers, two flags, remarks, a numeric result and a
 * nested User summary in wxUser. createTime is a Date while updateTime stays a string, and timeStr
 * and description are extra text fields that whoever builds the object fills in.
 */
package com.norvefen.cgm.data.model.remote.response.share;

import java.util.Date;

/**
 * Description<查看好友申请><br>
 */
public class ShareWxApplicationResponse {

    /**
     * Prints every field except description; wxUser prints through User.toString or as null, and
     * createTime in Date's own format.
     */
    @Override
    public String toString() {
        return "ShareWxApplicationResponse{" +
                "uid='" + uid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", wxUserUID='" + wxUserUID + '\'' +
                ", cgmUserUID='" + cgmUserUID + '\'' +
                ", isCgmShare=" + isCgmShare +
                ", isUserApply=" + isUserApply +
                ", remarks='" + remarks + '\'' +
                ", result=" + result +
                ", wxUser=" + wxUser +
                ", timeStr=" + timeStr +
                '}';
    }

    public String uid;
    public Date createTime;
    public String updateTime;
    public String wxUserUID;
    public String cgmUserUID;
    public boolean isCgmShare;
    public boolean isUserApply;
    public String remarks;
    /**
     * A plain int with no constants defined here; it reads 0 when unset.
     */
    public int result;
    public User wxUser;
    public String timeStr;
    public String description;


    public static class User {

        public String uid;
        public String nickName;
        public String avatarUrl;

        @Override
        public String toString() {
            return "User{" +
                    "uid='" + uid + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }
}
