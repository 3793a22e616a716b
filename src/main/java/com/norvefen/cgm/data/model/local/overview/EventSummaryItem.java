package com.norvefen.cgm.data.model.local.overview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 总览 tab：事件统计列表单条
 */
public class EventSummaryItem {
    /** true=高血糖，false=低血糖 */
    public boolean hyper;

    /** 时间区间文案 */
    public String timeRangeText;

    /** 持续时长文案 */
    public String durationText;

    /** 峰/谷值文案 */
    public String extremeValueText;

    /** 峰/谷值发生时刻文案 */
    public String extremeTimeText;

    /** 持续时长分钟数 */
    public int durationMinutes;

    /** 事件开始时间 */
    public Date startTime;

    /**
     * 是否有相关记录
     */
    public boolean hasRelatedRecords;

    /** 相关的用药/运动/饮食/胰岛素记录 */
    public List<RelatedRecordItem> relatedRecords = new ArrayList<>();
}
