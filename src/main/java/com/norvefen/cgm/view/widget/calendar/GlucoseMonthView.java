/*
 * Draws each day cell of the calendar month from the scheme string the popup attached to it. A
 * prefix of START, MIDDLE or END paints part of a range band, with a filled circle on the two
 * ends. A "data" suffix adds a small dot under the number. The static rangeStartMillis and
 * rangeEndMillis, written by the popup, decide which days get the disabled text colour. Circle and
 * band sizes are recomputed from the cell size in onPreviewHook.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

/**
 * 自定义 {@link MonthView}，负责绘制日期范围的起止色带、选中圆点、数据点，
 * 以及超出显示范围日期的字体颜色等。
 */
public class GlucoseMonthView extends MonthView {

    /**
     * A scheme is an optional range prefix, followed by this separator and SCHEME_DATA when the
     * day has data, for example "START|data", "MIDDLE" or "|data".
     */
    public static final String SCHEME_SEPARATOR = "|";
    public static final String SCHEME_START = "START";
    public static final String SCHEME_MIDDLE = "MIDDLE";
    public static final String SCHEME_END = "END";
    public static final String SCHEME_DATA = "data";

    /**
     * Static and shared by all month views. While either value is 0 or less it counts as unset,
     * and isInDisplayRange falls back to the library's own range check.
     */
    public static long rangeStartMillis;
    public static long rangeEndMillis;

    public final RectF rangeRect = new RectF();
    public final Paint selectedPaint = new Paint();
    public final Paint rangePaint = new Paint();
    public final Paint dataDotPaint = new Paint();
    public final Paint selectedTextPaint = new Paint();
    public final Paint disabledTextPaint = new Paint();

    /**
     * Set in onPreviewHook and used both for the circle radius and for the band's half-height.
     */
    public int selectedRadius;
    public float dotRadius;
    public int dotOffset;
    public int edgePadding;

    /**
     * 初始化绘制对象及尺寸参数。
     */
    public GlucoseMonthView(Context context) {
        super(context);

        int green = ContextCompat.getColor(context, R.color.glucose_calendar_selected_green);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(green);

        rangePaint.setAntiAlias(true);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.glucose_calendar_range_bg));

        dataDotPaint.setAntiAlias(true);
        dataDotPaint.setStyle(Paint.Style.FILL);
        dataDotPaint.setTextAlign(Paint.Align.CENTER);
        dataDotPaint.setColor(green);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(Color.WHITE);

        disabledTextPaint.setAntiAlias(true);
        disabledTextPaint.setTextAlign(Paint.Align.CENTER);
        disabledTextPaint.setColor(ContextCompat.getColor(context, R.color.glucose_calendar_disabled_text));

        dotRadius = DensityUtil.dip2px(context, 2f);
        dotOffset = DensityUtil.dip2px(context, 1f);
        edgePadding = DensityUtil.dip2px(context, 6f);

        setBackgroundColor(Color.WHITE);

        // Turns off fake bold on the library's three day-text paints.
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    /**
     * 在月视图预览阶段根据格子尺寸重新计算选中圆点及背景半径。
     */
    @Override
    public void onPreviewHook() {
        // For example, a cell 100 px wide and 120 px high with edgePadding 18 gives (120 − 36) / 2
        // = 42 and min(50, 42) = 42, so the circle fits the width and the padded height.
        int verticalSpace = (mItemHeight - edgePadding * 2) / 2;
        selectedRadius = Math.min(mItemWidth / 2, verticalSpace);
        selectedTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
        disabledTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
    }

    @Override
    public void onLoopStart(int x, int y) {
    }

    /**
     * 绘制起终点范围色带以及数据点。
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        String scheme = calendar.getScheme();
        boolean hasStart = hasStart(scheme);
        boolean hasEnd = hasEnd(scheme);
        boolean hasMiddle = hasMiddle(scheme);
        if (hasStart || hasMiddle || hasEnd) {
            float left;
            float right;
            // A middle day fills the whole cell width, the start day its right half and the end
            // day its left half, so neighbouring cells join into one band that the end circles
            // cover.
            if (hasMiddle) {
                left = x;
                right = x + mItemWidth;
            } else if (hasStart) {
                left = x + mItemWidth / 2f;
                right = x + mItemWidth;
            } else {
                left = x;
                right = x + mItemWidth / 2f;
            }
            int centerY = y + mItemHeight / 2;
            rangeRect.set(left, centerY - selectedRadius, right, centerY + selectedRadius);
            canvas.drawRect(rangeRect, rangePaint);
        }
        // Drawn after the band, so the start and end circles sit on top of it.
        if (hasStart || hasEnd) {
            int centerX = x + mItemWidth / 2;
            int centerY = y + mItemHeight / 2;
            canvas.drawCircle(centerX, centerY, selectedRadius, selectedPaint);
        }
        if (hasData(scheme)) {
            float cx = x + mItemWidth / 2f;
            // The dot is centred horizontally and sits three dotOffset units above the cell's
            // bottom edge.
            float cy = y + mItemHeight - dotOffset * 3;
            canvas.drawCircle(cx, cy, dotRadius, dataDotPaint);
        }
    }

    /**
     * 当日期未标记起止/中段时，绘制单独的选中态圆点。
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        String scheme = calendar.getScheme();
        // Start and end days already get a circle in onDrawScheme and middle days sit in the band,
        // so only days outside a range get this circle.
        boolean isRangeMarked = hasStart(scheme) || hasMiddle(scheme) || hasEnd(scheme);
        if (!isRangeMarked) {
            int centerX = x + mItemWidth / 2;
            int centerY = y + mItemHeight / 2;
            canvas.drawCircle(centerX, centerY, selectedRadius, selectedPaint);
        }
        return hasScheme;
    }

    /**
     * 根据日期所属区间及可用状态选择文字颜色。
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLine = y + mTextBaseLine;
        int centerX = x + mItemWidth / 2;

        String scheme = calendar.getScheme();
        boolean isRangeMarked = hasStart(scheme) || hasEnd(scheme);
        boolean inRange = isRangeMarked || hasMiddle(scheme);
        // Text colour priority: a selected day outside a range or a start/end day is white; then
        // days outside the display range use the disabled colour; then the current-month and
        // other-month paints. Middle days keep their normal colour.
        boolean selectedSingle = isSelected && !inRange;
        boolean inDisplayRange = isInDisplayRange(calendar);
        Paint textPaint;

        if (selectedSingle) {
            textPaint = selectedTextPaint;
        } else if (isRangeMarked) {
            textPaint = selectedTextPaint;
        } else if (!inDisplayRange) {
            textPaint = disabledTextPaint;
        } else if (calendar.isCurrentMonth()) {
            textPaint = calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
        } else {
            textPaint = mOtherMonthTextPaint;
        }

        // Today shows a string resource in place of its day number.
        String text = calendar.isCurrentDay() ? getContext().getString(R.string.today_3) :
                String.valueOf(calendar.getDay());
        canvas.drawText(text, centerX, baseLine, textPaint);
    }


    /**
     * 根据全局起止日期缓存，判断日期是否在可选范围内。
     */
    public boolean isInDisplayRange(Calendar calendar) {
        if (rangeStartMillis > 0 && rangeEndMillis > 0) {
            return isDayInRange(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }
        return isInRange(calendar);
    }

    /**
     * 判断给定年月日是否处于已缓存的起止区间。
     */
    public static boolean isDayInRange(int year, int month, int day) {
        // Returns false while either bound is unset, but isInDisplayRange only calls this once
        // both are set.
        if (rangeStartMillis <= 0 || rangeEndMillis <= 0) {
            return false;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The library's month is 1-based and java.util.Calendar's is 0-based, hence month − 1.
        // Local midnight matches startOfDayMillis, so both bounds are inclusive.
        calendar.set(year, month - 1, day, 0, 0, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        long timeMillis = calendar.getTimeInMillis();
        return timeMillis >= rangeStartMillis && timeMillis <= rangeEndMillis;
    }

    public static boolean hasStart(String scheme) {
        return getSchemePrefix(scheme).equals(SCHEME_START);
    }

    public static boolean hasMiddle(String scheme) {
        return getSchemePrefix(scheme).equals(SCHEME_MIDDLE);
    }

    public static boolean hasEnd(String scheme) {
        return getSchemePrefix(scheme).equals(SCHEME_END);
    }

    public static boolean hasData(String scheme) {
        return SCHEME_DATA.equals(getSchemeSuffix(scheme));
    }

    /**
     * 提取 scheme 前缀，用于识别范围标记。
     */
    public static String getSchemePrefix(String scheme) {
        // For example, "START|data" gives "START", "MIDDLE" gives "MIDDLE", and "|data" or null
        // gives an empty string, which matches no range marker.
        if (TextUtils.isEmpty(scheme)) return "";
        int idx = scheme.indexOf(SCHEME_SEPARATOR);
        return idx >= 0 ? scheme.substring(0, idx) : scheme;
    }

    /**
     * 提取 scheme 后缀，用于识别是否带数据点。
     */
    public static String getSchemeSuffix(String scheme) {
        // For example, "START|data" gives "data", while "END" with no separator gives an empty
        // string.
        if (TextUtils.isEmpty(scheme)) return "";
        int idx = scheme.indexOf(SCHEME_SEPARATOR);
        return idx >= 0 ? scheme.substring(idx + 1) : "";
    }
}
