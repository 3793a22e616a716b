/*
 * Immutable cell data for the TIR calendar: a percentage, a face code and an optional date.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import java.util.Date;

/**
 * TIR 日历热力图数据项
 */
public class TirCalendarItem {
    public static final float NO_DATA = -1f;
    // 无情绪评定
    public static final int FACE_NONE = 0;
    // 笑脸
    public static final int FACE_HAPPY = 1;
    // 哭脸
    public static final int FACE_SAD = 2;

    // TIR 数据值（%），NO_DATA 表示无数据
    public final float value;
    // 情绪评定，对应 FACE_*
    public final int face;
    // 当日日期
    public final Date date;

    public TirCalendarItem(float value, int face) {
        this(value, face, null);
    }

    public TirCalendarItem(float value, int face, Date date) {
        this.value = value;
        this.face = face;
        this.date = date;
    }

    public boolean hasData() {
        // Exact comparison with -1; any other value, even another negative one, counts as data.
        return value != NO_DATA;
    }

    /**
     * No data, no face and a null date.
     */
    public static TirCalendarItem empty() {
        return new TirCalendarItem(NO_DATA, FACE_NONE);
    }
}
