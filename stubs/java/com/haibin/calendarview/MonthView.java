// Stand-in for haibin CalendarView's MonthView: draws a month grid, calling the per-day hooks for each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Unlike the library, where MonthView is abstract and a subclass must implement onDrawSelected,
 * onDrawScheme and onDrawText, this stub is concrete and draws plain defaults: a circle for the
 * selection, a dot for a scheme and the day number as text.
 */
public class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null || mItems.isEmpty()) return;
        int rows = mItems.size() / 7;
        measureCells(rows == 0 ? 0 : getHeight() / rows);
        boolean onlyCurrent = mCalendarView.onlyCurrentMode;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth, y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            if (onlyCurrent && !day.isCurrentMonth()) continue;
            boolean hasScheme = prepareScheme(day), selected = isSelected(day);
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
                if (hasScheme && drawScheme) onDrawScheme(canvas, day, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    Calendar dayAt(float x, float y) {
        if (mItemWidth == 0 || mItemHeight == 0) return null;
        int col = (int) ((x - getPaddingLeft()) / mItemWidth), row = (int) (y / mItemHeight);
        int i = row * 7 + col;
        if (col < 0 || col > 6 || i < 0 || i >= mItems.size()) return null;
        Calendar day = mItems.get(i);
        return mCalendarView.onlyCurrentMode && !day.isCurrentMonth() ? null : day;
    }

    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selected day; returning true lets the scheme be drawn over it. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
