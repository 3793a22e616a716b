/*
 * Renders one week row for the haibin CalendarView. A selected day gets a filled circle sized in
 * onPreviewHook, and a scheme day gets a 3dp dot 4dp above the bottom, white when selected. Day
 * numbers use a paint chosen by selection, allowed range, today and month.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.norvefen.androidbase.tool.DensityUtil;

/**
 * 有热点标记的周视图
 */
public class SimpleWeekCareView extends WeekView {
    /**
     * Filled paint for the scheme dot; onDrawScheme sets its colour for each day.
     */
    public Paint schemeDotPaint;
    public float dotRadius;
    public int dotOffset;
    public int selectRadius;

    public SimpleWeekCareView(Context context) {
        super(context);

        schemeDotPaint = new Paint();
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        dotRadius = DensityUtil.dip2px(context, 3);
        dotOffset = DensityUtil.dip2px(getContext(), 4);
    }

    @Override
    public void onPreviewHook() {
        // Integer division comes first: a 52px side gives 10 × 2 = 20, plus 2dp.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2 + DensityUtil.dip2px(getContext(), 2);
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // A white dot stays visible on the selected circle.
        if (isSelected(calendar)) {
            schemeDotPaint.setColor(Color.WHITE);
        } else {
            schemeDotPaint.setColor(mSchemePaint.getColor());
        }
        float pointX = x + mItemWidth / 2;
        // A week view is a single row, so positions are measured from the top of the view and no y
        // is passed.
        float pointY = mItemHeight - dotOffset;
        canvas.drawCircle(pointX, pointY, dotRadius, schemeDotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Returning true lets the library also draw the scheme dot over the selection.
        canvas.drawCircle(cx, cy, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Every cell shares one baseline, since there is only one row.
        final float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (isInRange(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }
    }
}
