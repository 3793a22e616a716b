/*
 * Draws one week row of the glucose calendar on top of the calendar library's WeekView. Range
 * backgrounds, endpoint circles, data dots and text colors follow flags read from each day's
 * scheme string through GlucoseMonthView's static helpers. Which days count as inside the display
 * range is read from GlucoseMonthView's static bounds, or else from the library's own range.
 * onPreviewHook computes selectedRadius and the text sizes of the custom paints that the draw
 * methods then use.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class GlucoseWeekView extends WeekView {

    public final RectF rangeRect = new RectF();
    public final Paint selectedPaint = new Paint();
    public final Paint rangePaint = new Paint();
    public final Paint dotPaint = new Paint();
    public final Paint inRangeTextPaint = new Paint();
    public final Paint disabledTextPaint = new Paint();
    
    /**
     * Pixel sizes: dotRadius, dotMargin and edgePadding come from dp values here, while
     * selectedRadius is worked out in onPreviewHook from the cell size.
     */
    public float dotRadius;
    public int dotMargin;
    public int edgePadding;
    public int selectedRadius;

    public GlucoseWeekView(Context context) {
        super(context);

        int selectedBg = ContextCompat.getColor(context, R.color.glucose_calendar_selected_green);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(selectedBg);

        rangePaint.setAntiAlias(true);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.glucose_calendar_range_bg));

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(selectedBg);

        inRangeTextPaint.setAntiAlias(true);
        inRangeTextPaint.setTextAlign(Paint.Align.CENTER);
        inRangeTextPaint.setColor(Color.WHITE);

        disabledTextPaint.setAntiAlias(true);
        disabledTextPaint.setTextAlign(Paint.Align.CENTER);
        disabledTextPaint.setColor(ContextCompat.getColor(context, R.color.glucose_calendar_disabled_text));

        dotRadius = DensityUtil.dip2px(context, 2);
        dotMargin = DensityUtil.dip2px(context, 1);
        edgePadding = DensityUtil.dip2px(context, 6);

        setBackgroundColor(Color.WHITE);
        // Turns off fake bold on the library's own text paints so every day number draws at normal
        // weight.
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    /**
     * A middle day's bar spans the whole cell, a start day's covers the right half from its
     * center, and an end day's covers the left half, so the bar joins the endpoint circles. For
     * example, at x = 200 with a 100px cell, a start bar runs from 250 to 300. The bar is 2 *
     * selectedRadius tall and centered vertically.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        String scheme = calendar.getScheme();
        boolean hasStart = GlucoseMonthView.hasStart(scheme);
        boolean hasEnd = GlucoseMonthView.hasEnd(scheme);
        boolean hasMiddle = GlucoseMonthView.hasMiddle(scheme);

        // 区间范围背景
        if (hasStart || hasEnd || hasMiddle) {
            float left;
            float right;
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

            int centerY = mItemHeight / 2;
            rangeRect.set(left, centerY - selectedRadius, right, centerY + selectedRadius);
            canvas.drawRect(rangeRect, rangePaint);
        }

        // 起止点圆形背景
        if (hasStart || hasEnd) {
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectedRadius, selectedPaint);
        }

        // Days with data get a small dot near the bottom, three dotMargin units above the cell's
        // lower edge.
        if (GlucoseMonthView.hasData(scheme)) {
            canvas.drawCircle(
                    x + mItemWidth / 2f,
                    mItemHeight - dotMargin * 3,
                    dotRadius,
                    dotPaint
            );
        }
    }

    /**
     * Days with a range flag already got their circle in onDrawScheme, so only selected days
     * without one draw it here; hasScheme is returned unchanged.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        String scheme = calendar.getScheme();
        if (!(GlucoseMonthView.hasStart(scheme) || GlucoseMonthView.hasMiddle(scheme) || GlucoseMonthView.hasEnd(scheme))) {
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, selectedRadius, selectedPaint);
        }
        return hasScheme;
    }

    public final boolean isInDisplayRange(Calendar calendar) {
        // GlucoseMonthView's range check is used only when both of its bounds are positive;
        // otherwise the library's isInRange decides.
        if (GlucoseMonthView.rangeStartMillis > 0 && GlucoseMonthView.rangeEndMillis > 0) {
            return GlucoseMonthView.isDayInRange(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }
        return isInRange(calendar);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baseline = mTextBaseLine;
        String scheme = calendar.getScheme();
        boolean isEndpoint = GlucoseMonthView.hasStart(scheme) ||
                GlucoseMonthView.hasEnd(scheme);
        boolean hasRangeScheme = isEndpoint ||
                GlucoseMonthView.hasMiddle(scheme);
        // White text is used on endpoints and on selected days without a range flag, since both
        // sit on a filled circle. Other days in range use the library's today, current-month or
        // other-month paint, and days outside it use the disabled paint. Today shows a string
        // resource instead of its number.
        boolean shouldUseRangePaint = isSelected && !hasRangeScheme;

        canvas.drawText(
                calendar.isCurrentDay() ? getContext().getString(R.string.today_3) : String.valueOf(calendar.getDay()),
                cx,
                baseline,
                shouldUseRangePaint || isEndpoint
                        ? inRangeTextPaint
                        : (isInDisplayRange(calendar)
                        ? (calendar.isCurrentMonth()
                        ? (calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint)
                        : mOtherMonthTextPaint)
                        : disabledTextPaint)
        );
    }

    @Override
    public void onPreviewHook() {
        // For example, an item 60px high with 18px of edge padding gives maxRadius 12, and a
        // 100px-wide cell then gets min(50, 12) = 12.
        int maxRadius = (mItemHeight - edgePadding * 2) / 2;
        selectedRadius = Math.min(mItemWidth / 2, maxRadius);
        inRangeTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
        disabledTextPaint.setTextSize(mCurMonthTextPaint.getTextSize());
    }
}
