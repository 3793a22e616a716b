// Stand-in for haibin CalendarView's WeekView: draws one week row, calling the per-day hooks for each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Unlike the library, where WeekView is abstract and a subclass must implement onDrawSelected,
 * onDrawScheme and onDrawText, this stub is concrete and draws a circle, a dot and the day number
 * by default.
 */
public class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null || mItems.isEmpty()) return;
        measureCells(getHeight());
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            onLoopStart(x);
            boolean hasScheme = prepareScheme(day), selected = isSelected(day);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, hasScheme);
                if (hasScheme && drawScheme) onDrawScheme(canvas, day, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    Calendar dayAt(float x, float y) {
        if (mItemWidth == 0) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        return col < 0 || col >= mItems.size() ? null : mItems.get(col);
    }

    protected void onLoopStart(int x) {
    }

    /** Draws the selected day; returning true lets the scheme be drawn over it. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
