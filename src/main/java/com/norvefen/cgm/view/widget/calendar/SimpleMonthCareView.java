/*
 * Renders month-grid cells for the haibin CalendarView. A selected day gets a filled circle whose
 * radius is worked out in onPreviewHook. Days with a scheme get a dot near the bottom of the cell,
 * white when selected and in the scheme colour otherwise. Day numbers are centred, with a paint
 * chosen by selection, allowed range and month.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norvefen.androidbase.tool.DensityUtil;

/**
 * 有热点标记的月视图
 */
public class SimpleMonthCareView extends MonthView {
    /**
     * Filled paint for the scheme dot; onDrawScheme sets its colour for each day.
     */
    public Paint schemeDotPaint;
    public float dotRadius;
    public int dotOffset;
    public int circleRadius;

    /**
     * No per-cell setup is needed before each cell is drawn.
     */
    @Override
    public void onLoopStart(int x, int y) {
    }

    public SimpleMonthCareView(Context context) {
        super(context);

        schemeDotPaint = new Paint();
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        // dotOffset puts the dot's centre 4dp above the bottom edge of the cell.
        dotRadius = DensityUtil.dip2px(context, 3);
        dotOffset = DensityUtil.dip2px(getContext(), 4);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onPreviewHook() {
        // Recomputed before each draw from the current cell size, and the integer division runs
        // first: a 52px cell gives 52/5 = 10, times 2 is 20, plus 2dp.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2 + DensityUtil.dip2px(getContext(), 2);
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A white dot stays visible on the selected circle.
        if (isSelected(calendar)) {
            schemeDotPaint.setColor(Color.WHITE);
        } else {
            schemeDotPaint.setColor(mSchemePaint.getColor());
        }
        float pointX = x + mItemWidth / 2;
        float pointY = y + mItemHeight - dotOffset;
        canvas.drawCircle(pointX, pointY, dotRadius, schemeDotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returning true lets the library also draw the scheme dot over the selection.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the top of a cell, so adding y places it in this row.
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (isInRange(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? (calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }
    }

}
