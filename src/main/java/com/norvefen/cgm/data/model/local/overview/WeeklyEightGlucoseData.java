package com.norvefen.cgm.data.model.local.overview;

import com.norvefen.cgm.data.model.local.Glucose;

import java.util.Date;
import java.util.List;

/**
 * 总览 - 图表 tab：周八段血糖数据模型。
 *
 * <p>每天的八段血糖与单日 {@link EightGlucoseData} 同结构。
 */
public class WeeklyEightGlucoseData {
    /** 每天一组 */
    public List<DayEight> days;
    /** 整周共用 Y 轴范围 */
    public float high;
    /**
     * high and low form one Y range that every day in the week shares.
     */
    public float low;

    /**
     * One day's points and meal flags, with the day's date added.
     */
    public static class DayEight {
        public Date date;
        public Glucose[] points;
        public boolean hasBreakfastEvent;
        public boolean hasLunchEvent;
        public boolean hasDinnerEvent;
    }
}
