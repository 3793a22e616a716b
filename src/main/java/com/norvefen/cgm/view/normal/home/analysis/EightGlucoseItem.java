package com.norvefen.cgm.view.normal.home.analysis;

import java.util.Date;

/**
 * 八次血糖 - 单日数据项
 *
 * 每行 = 一天
 * - date: 显示用日期
 * - dateRaw: 原始日期
 *
 * Point 说明：
 *   hasData = true  → 有真实数据（可能正常也可能异常）
 *   hasData = false → 无数据，显示 "--"（灰色）
 *   level = NORMAL/HIGH/LOW → 颜色区分
 */
public class EightGlucoseItem {

    public String date;          // 显示用日期
    public Date dateRaw;         // 原始日期

    // 凌晨 / 睡前 血糖
    public Point predawn;        // 凌晨血糖
    public Point bedtime;        // 睡前血糖

    // 早餐 2项
    public Point breakfast1;
    public Point breakfast2;
    public boolean hasBreakfastEvent;

    // 中餐 2项
    public Point lunch1;
    public Point lunch2;
    public boolean hasLunchEvent;

    // 晚餐 2项
    public Point dinner1;
    public Point dinner2;
    public boolean hasDinnerEvent;

    /**
     * Every Point starts empty, so a fresh item renders "--" everywhere. The showAdd checks can
     * then read hasData without a null check.
     */
    public EightGlucoseItem() {
        predawn   = Point.empty();
        bedtime   = Point.empty();
        breakfast1 = Point.empty();
        breakfast2 = Point.empty();
        lunch1    = Point.empty();
        lunch2    = Point.empty();
        dinner1   = Point.empty();
        dinner2   = Point.empty();
    }

    /** 单个数值项 */
    public static class Point {
        public static final int LEVEL_NORMAL = 0;
        public static final int LEVEL_HIGH   = 1;
        public static final int LEVEL_LOW    = 2;

        public float value;
        public int level;
        public boolean hasData;  // false = 无数据，显示 "--"

        public Point() {
            this.value   = 0f;
            this.level   = LEVEL_NORMAL;
            this.hasData = false;
        }

        /**
         * Same state as new Point(): hasData false and value 0.
         */
        public static Point empty() {
            Point p = new Point();
            p.hasData = false;
            return p;
        }

        /**
         * hasData is set even when the value is 0. It is hasData, not the value, that separates a
         * real reading from "--". The level is stored as given, unchecked.
         */
        public static Point of(float value, int level) {
            Point p = new Point();
            p.value   = value;
            p.level   = level;
            p.hasData = true;
            return p;
        }
    }

    /**
     * 判断早餐列是否显示+号：条件 = 无早餐事件 && 无任何测量值
     * @return true 表示显示+号，false 表示显示两个值
     */
    public boolean showAddBreakfast() {
        // An event alone hides the +, even with no readings. The column then shows two "--"
        // values.
        return !hasBreakfastEvent && !breakfast1.hasData && !breakfast2.hasData;
    }

    /**
     * 判断午餐列是否显示+号：条件 = 无午餐事件 && 无任何测量值
     */
    public boolean showAddLunch() {
        return !hasLunchEvent && !lunch1.hasData && !lunch2.hasData;
    }

    /**
     * 判断晚餐列是否显示+号：条件 = 无晚餐事件 && 无任何测量值
     */
    public boolean showAddDinner() {
        return !hasDinnerEvent && !dinner1.hasData && !dinner2.hasData;
    }
}
