/*
 * Holds one page of share records: a Page of paging counters and a list of Record entries, each
 * with an identifier, times, an expiration time, a cgmUserUID and a shareCode. None of these
 * classes implements Serializable, unlike the friend-list classes.
 */
package com.norvefen.cgm.data.model.remote.response.share;

import java.util.List;

public class ShareRecordResponse {

    @Override
    public String toString() {
        return "ShareRecordResponse{" +
                "page=" + page +
                ", list=" + list +
                '}';
    }

    public Page page;
    public List<Record> list;

    /**
     * Same counters as the friend list's Page but a separate class, so a change to one does not
     * carry over to the other.
     */
    public static class Page {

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

    public static class Record {

        public String uid;
        public String createTime;
        public String updateTime;
        /**
         * A plain string; nothing here parses it or compares it with other times.
         */
        public String expirationTime;
        public String cgmUserUID;
        public String shareCode;

        /**
         * Prints every field quoted; unset fields show as 'null'.
         */
        @Override
        public String toString() {
            return "Record{" +
                    "uid='" + uid + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", expirationTime='" + expirationTime + '\'' +
                    ", cgmUserUID='" + cgmUserUID + '\'' +
                    ", shareCode='" + shareCode + '\'' +
                    '}';
        }
    }
}
