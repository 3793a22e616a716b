// Stand-in for haibin CalendarView's BaseView: the paints, cell size and day list that month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;

    public BaseView(Context context) {
        super(context);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setFakeBoldText(true);
            p.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }
        mCurMonthTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
        mCurDayTextPaint.setColor(Color.RED);
        mSchemeTextPaint.setColor(Color.WHITE);
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(Color.rgb(0x7B, 0xCB, 0x0C));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.rgb(0x7B, 0xCB, 0x0C));
    }

    /** Called before drawing, once the cell size is known. */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.getSelectedCalendar());
    }

    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** Sets the cell size and text baseline from the view's width and the row height. */
    void measureCells(int rowHeight) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = rowHeight;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2f;
        onPreviewHook();
    }

    /** The scheme colour of the day (its own, else the theme's) and whether it has a scheme. */
    boolean prepareScheme(Calendar calendar) {
        boolean has = mCalendarView != null && mCalendarView.applyScheme(calendar);
        if (has && calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
        else if (mCalendarView != null) mSchemePaint.setColor(mCalendarView.schemeThemeColor);
        return has;
    }

    abstract Calendar dayAt(float x, float y);

    /**
     * Any ACTION_UP over a day counts as a click here, however far the finger moved; the library
     * ignores multi-touch and cancels the click once the finger moves too far vertically.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (e.getActionMasked() == MotionEvent.ACTION_UP && mCalendarView != null) {
            Calendar day = dayAt(e.getX(), e.getY());
            if (day != null) mCalendarView.onDayClicked(day);
            return true;
        }
        return super.onTouchEvent(e);
    }
}
