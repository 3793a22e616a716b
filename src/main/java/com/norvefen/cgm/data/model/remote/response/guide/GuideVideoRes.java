/*
 * Maps one page of a guide video listing. Fastjson fills the items array into VideoInfo entries
 * and the page object into Page, using the key given in each JSONField. Every video attribute,
 * including width, height, size, duration and times, is kept as text, so callers convert those
 * values before doing arithmetic.
 */
package com.norvefen.cgm.data.model.remote.response.guide;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GuideVideoRes {


    /**
     * Stays null if the response has no items key; otherwise entries keep the order of the JSON
     * array.
     */
    @JSONField(name = "items")
    public List<VideoInfo> videoInfos;

    @JSONField(name = "page")
    public Page page;


    public static class VideoInfo{
        @JSONField(name = "categoryCode")
        public String categoryCode;

        @JSONField(name = "coverImage")
        public String coverImage;

        @JSONField(name = "createTime")
        public String createTime;

        @JSONField(name = "duration")
        public String duration;

        @JSONField(name = "height")
        public String height;

        @JSONField(name = "size")
        public String size;

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "updateTime")
        public String updateTime;

        @JSONField(name = "videoPath")
        public String videoPath;

        @JSONField(name = "videoUID")
        public String videoUID;

        @JSONField(name = "width")
        public String width;

    }

    /**
     * Paging counters are ints, so any key missing from the response leaves its field at 0.
     */
    public static class Page{
        @JSONField(name = "endRecordIndex")
        public int endRecordIndex;

        @JSONField(name = "nextRecordIndex")
        public int nextRecordIndex;

        @JSONField(name = "pageIndex")
        public int pageIndex;

        @JSONField(name = "pageSize")
        public int pageSize;

        @JSONField(name = "startRecordIndex")
        public int startRecordIndex;

        @JSONField(name = "total")
        public int total;

        @JSONField(name = "totalPageCount")
        public int totalPageCount;


    }

}
