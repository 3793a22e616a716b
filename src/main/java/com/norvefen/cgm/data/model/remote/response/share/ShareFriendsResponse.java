/*
 * Holds one page of a friend list: a Page block of paging counters and a list of User entries. The
 * outer class and both nested classes implement Serializable, and wxRecentTime uses
 * java.util.Date, which is serializable too, so a whole page can go through Java serialization as
 * long as the assigned list is serializable. The outer toString hands off to Page.toString and,
 * through the list, to each User's toString.
 */
package com.norvefen.cgm.data.model.remote.response.share;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Description<获得好友列表><br>
 */
public class ShareFriendsResponse implements Serializable {

    @Override
    public String toString() {
        return "ShareFriendsResponse{" +
                "page=" + page +
                ", list=" + list +
                '}';
    }

    /**
     * Null when no paging block was set; toString then prints page=null.
     */
    public Page page;
    public List<User> list;

    public static class Page implements Serializable {

        /**
         * The counters are stored as given; nothing here computes totalPageCount from
         * totalItemCount and pageSize or checks that the record indexes agree with each other.
         */
        public int currentPageIndex;
        public int pageSize;
        public int totalItemCount;
        public int totalPageCount;
        public int startRecordIndex;
        public int endRecordIndex;
        public int nextRecordIndex;

        @Override
        public String toString() {
            return "Page{" +
                    "currentPageIndex=" + currentPageIndex +
                    ", pageSize=" + pageSize +
                    ", totalItemCount=" + totalItemCount +
                    ", totalPageCount=" + totalPageCount +
                    ", startRecordIndex=" + startRecordIndex +
                    ", endRecordIndex=" + endRecordIndex +
                    ", nextRecordIndex=" + nextRecordIndex +
                    '}';
        }
    }

    public static class User implements Serializable {

        public String uid;
        public String createTime;
        public String updateTime;
        public String cgmUserUID;
        public String wxUserUID;
        public String cgmUserShareUID;
        public String wxApplicationUID;
        public boolean toShare;
        public boolean isMyShare;
        /**
         * Unlike createTime and updateTime, which stay strings, this is a Date, so toString prints
         * it in Date's own format rather than as received text.
         */
        public Date wxRecentTime;
        public String wxNickName;
        public String wxRemarks;
        public String wxAvatarUrl;
        public String CgmRemarks;
        public boolean AllowFriendRecordEvent;

        @Override
        public String toString() {
            // toShare and isMyShare print bare, while wxRecentTime and AllowFriendRecordEvent are
            // wrapped in quotes like the string fields.
            return "User{" +
                    "uid='" + uid + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", cgmUserUID='" + cgmUserUID + '\'' +
                    ", wxUserUID='" + wxUserUID + '\'' +
                    ", cgmUserShareUID='" + cgmUserShareUID + '\'' +
                    ", wxApplicationUID='" + wxApplicationUID + '\'' +
                    ", toShare=" + toShare +
                    ", isMyShare=" + isMyShare +
                    ", wxRecentTime='" + wxRecentTime + '\'' +
                    ", wxNickName='" + wxNickName + '\'' +
                    ", wxRemarks='" + wxRemarks + '\'' +
                    ", wxAvatarUrl='" + wxAvatarUrl + '\'' +
                    ", CgmRemarks='" + CgmRemarks + '\'' +
                    ", AllowFriendRecordEvent='" + AllowFriendRecordEvent + '\'' +
                    '}';
        }
    }
}
