/*
 * Maps a paged guide-video response through fastjson, with each @JSONField name matching a key in
 * the JSON. The items array becomes videoInfos, whose order the step screens rely on to pick their
 * video by index. Page holds the paging counters that come back with the list.
 */
package com.norvefen.cgm.view.home.guide.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GuideVideoRes {

    @JSONField(name = "items")
    public List<VideoInfo> videoInfos;
    @JSONField(name = "page")
    public Page page;

    /**
     * One video entry. Numeric-looking values such as duration, size and dimensions are kept as
     * strings exactly as received, and the code here only reads coverImage, title and videoPath.
     */
    public static class VideoInfo {
        @JSONField(name = "videoUID")
        public String videoUID;
        @JSONField(name = "coverImage")
        public String coverImage;
        @JSONField(name = "videoPath")
        public String videoPath;
        @JSONField(name = "duration")
        public String duration;
        @JSONField(name = "size")
        public String size;
        @JSONField(name = "width")
        public String width;
        @JSONField(name = "height")
        public String height;
        @JSONField(name = "categoryCode")
        public String categoryCode;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "createTime")
        public String createTime;
        @JSONField(name = "updateTime")
        public String updateTime;
    }

    /**
     * Paging metadata returned with the list, kept as ints; the screens here do not read it.
     */
    public static class Page {
        @JSONField(name = "endRecordIndex")
        public int endRecordIndex;
        @JSONField(name = "total")
        public int total;
        @JSONField(name = "pageSize")
        public int pageSize;
        @JSONField(name = "totalPageCount")
        public int totalPageCount;
        @JSONField(name = "startRecordIndex")
        public int startRecordIndex;
        @JSONField(name = "nextRecordIndex")
        public int nextRecordIndex;
        @JSONField(name = "pageIndex")
        public int pageIndex;
    }
}
