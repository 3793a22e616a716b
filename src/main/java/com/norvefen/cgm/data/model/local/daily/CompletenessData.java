/*
 * Plain holder for record completeness over a chosen date range, split into diet fields, sport
 * fields and overall flags. All fields are public and are set by the caller. The constructor only
 * creates the two four-slot distribution arrays and an empty sport type list. Those three are
 * therefore non-null from the start, while dietCalendar and sportCalendar stay null until someone
 * assigns them.
 */
package com.norvefen.cgm.data.model.local.daily;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录完整度数据模型（基于选定日期范围计算）
 * 涵盖饮食记录和运动记录维度，及总体完整度
 */
public class CompletenessData {

    // ========== 饮食维度 ==========

    /** 饮食记录完整度百分比 */
    public int dietOverallPercent;

    /** 饮食内容完整度百分比 */
    public int foodFillPercent;

    /** 记录天数 */
    public int dietRecordedDays;

    /** 饮食记录总数 */
    public int dietRecordTotal;

    /** 日历标记：true=当天有饮食记录，false=当天无饮食记录 */
    public boolean[] dietCalendar;

    /** 记录覆盖餐次（百分比） */
    public int mealCoverPercent;

    /** 已记餐数 */
    public int mealCount;

    /** 总餐数 */
    public int mealTotal;

    /** 餐次分布（4项） */
    public int[] mealDistribution;

    /** 已填写食物数 */
    public int foodFilledCount;

    /** 已填写时长的数量 */
    public int durationFilledCount;

    /** 时长填写程度百分比 */
    public int durationFillPercent;

    /** 食物填写分布（4项） */
    public int foodFillDistribution[];

    // ========== 运动维度 ==========

    /** 运动记录完整度百分比 */
    public int sportOverallPercent;

    /** 运动天数覆盖百分比 */
    public int sportDayCoverPercent;

    /** 运动天数 */
    public int sportRecordedDays;

    /** 运动记录总数 */
    public int sportRecordTotal;

    /** 日历标记：true=当天有运动记录 */
    public boolean[] sportCalendar;

    /** 运动类型分布（运动类型名称及次数） */
    public List<SportType> sportTypeDistribution;

    /** 运动总时长（分钟） */
    public int sportTotalMinutes;

    /** 运动类型：名称和次数 */
    public static class SportType {
        public String name;
        public int count;

        /**
         * Stores the name and count as given, with no check for a null name or a negative count.
         */
        public SportType(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    // ========== 总体 / 是否有记录 ==========

    /** 是否有饮食记录 */
    public boolean hasDietRecord;

    /** 是否有运动记录 */
    public boolean hasSportRecord;

    /** 总天数 */
    public int totalDays;

    /**
     * The length-4 arrays give the four-item meal and food-fill distributions fixed slots at
     * indexes 0 to 3; the counts start at 0. The calendar arrays are not created here, so readers
     * must check them for null.
     */
    public CompletenessData() {
        this.mealDistribution = new int[4];
        this.foodFillDistribution = new int[4];
        this.sportTypeDistribution = new ArrayList<>();
    }
}
