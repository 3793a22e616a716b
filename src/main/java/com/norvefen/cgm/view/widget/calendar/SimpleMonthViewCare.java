/*
 * Renders month-grid cells for the haibin CalendarView with a 3dp scheme dot and a selection
 * circle about 0.52 of the cell's shorter side. The dot is white on a selected day and in the
 * scheme colour otherwise, and day numbers use a paint chosen by selection, allowed range and
 * month.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norvefen.androidbase.tool.DensityUtil;

public class SimpleMonthViewCare extends MonthView {

    /**
     * Filled paint for the scheme dot; onDrawScheme sets its colour for each day.
     */
    public Paint schemeDotPaint;
    public float dotRadius;
    public int dotOffset;
    public int selectRadius;

    public SimpleMonthViewCare(Context context) {
        super(context);

        schemeDotPaint = new Paint();
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        // With dotOffset at 1dp and multiplied by 3 in onDrawScheme, the dot's centre sits 3dp
        // above the bottom of the cell.
        dotRadius = DensityUtil.dip2px(context, 3);
        dotOffset = DensityUtil.dip2px(getContext(), 1);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onPreviewHook() {
        // Integer division happens before the double multiply: a 52px side gives 52/5 = 10, times
        // 2.6 is 26.0, cast to 26.
        selectRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5 * 2.6);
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
        float pointY = y + mItemHeight - dotOffset * 3;
        canvas.drawCircle(pointX, pointY, dotRadius, schemeDotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returning true lets the library also draw the scheme dot over the selection.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline is measured from the top of a cell, so y shifts it into this row.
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

    /**
     * No per-cell setup is needed before each cell is drawn.
     */
    @Override
    public void onLoopStart(int x, int y) {
    }
}
