/*
 * Summarizes counts and duration texts for low and high events, plus a flag for having none; items
 * starts as an empty list rather than null.
 */
package com.norvefen.cgm.data.model.local.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * 总览 tab：事件统计汇总
 */
public class EventSummaryData {
    public int hypoCount;
    public int hyperCount;

    /** 低血糖总时长文案 */
    public String hypoDurationText;
    /** 高血糖总时长文案 */
    public String hyperDurationText;
    /**
     * true 表示无任何低/高血糖事件
     */
    public boolean empty;

    public List<EventSummaryItem> items = new ArrayList<>();
}
