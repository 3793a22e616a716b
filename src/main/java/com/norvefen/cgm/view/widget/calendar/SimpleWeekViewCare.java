/*
 * Draws the cells of a week row for the CalendarView library's WeekView, which calls these hooks.
 * The row shows a day number, a circle behind the selected day and a small dot for days that carry
 * a scheme. onPreviewHook sizes the selection circle from the current item size before the drawing
 * hooks use it.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.norvefen.androidbase.tool.DensityUtil;

public class SimpleWeekViewCare extends WeekView {

    public Paint paint;
    public float dotRadius;
    public int dotOffset;
    public int selectedRadius;

    public SimpleWeekViewCare(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        dotRadius = DensityUtil.dip2px(context, 3F);
        dotOffset = DensityUtil.dip2px(this.getContext(), 1f);
    }

    @Override
    public void onPreviewHook() {
        // mItemWidth and mItemHeight are ints, so the division truncates before scaling: width 103
        // and height 120 give 103 / 5 = 20, times 2.6 = 52.
        selectedRadius = (int) ((Math.min(mItemWidth, mItemHeight) / 5) *2.6);
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The dot turns white on the selected day and otherwise takes the scheme paint's color.
        if (isSelected(calendar)) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(mSchemePaint.getColor());
        }
        // The dot sits centred in the column, three dotOffset units above the bottom of the row.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotOffset*3, dotRadius, paint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight/2, selectedRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else {
            // Days outside the range always use the other-month paint, even when they are today.
            if (isInRange(calendar)) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,mOtherMonthTextPaint);
            }

        }
    }

}
