/*
 * Draws each day cell of the delivery calendar's month grid. Days carrying a scheme get a filled
 * circle and white text, and first and last days also show a small start or end label below the
 * number. Unmarked days use the library's normal paints when selectable and a grey paint
 * otherwise. Selectability comes from the two static millis bounds written by DeliveryCalendar,
 * falling back to the library's own range when either is unset.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

public class DeliveryMonthView extends MonthView {

    /**
     * These must match the tag strings DeliveryCalendar writes; any other non-empty scheme is
     * drawn like middle.
     */
    public static final String SCHEME_FIRST = "first";
    public static final String SCHEME_LAST = "last";
    public static final String SCHEME_MIDDLE = "middle";

    public final Paint schemeTextPaint = new Paint();
    public final Paint schemePaint = new Paint();
    public final Paint disabledTextPaint = new Paint();
    public final Paint tagTextPaint = new Paint();

    /**
     * Shared by every instance and written by DeliveryCalendar.setSelectableRange; 0 or below
     * means no range.
     */
    public static long selectableStartMillis;
    public static long selectableEndMillis;

    public int radius;

    public DeliveryMonthView(Context context) {
        super(context);
        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setColor(Color.parseColor("#7BCB0C"));

        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setFakeBoldText(true);
        schemeTextPaint.setTextSize(DensityUtil.dip2px(context, 14));

        disabledTextPaint.setAntiAlias(true);
        disabledTextPaint.setTextAlign(Paint.Align.CENTER);
        disabledTextPaint.setColor(Color.parseColor("#CCCCCC"));
        disabledTextPaint.setTextSize(DensityUtil.dip2px(context, 14));

        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setTextAlign(Paint.Align.CENTER);
        tagTextPaint.setColor(Color.WHITE);
        tagTextPaint.setTextSize(DensityUtil.dip2px(context, 10));

        setBackgroundColor(Color.TRANSPARENT);
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }

    // 设置了可选范围时按范围判断，否则按日历范围判断
    public final boolean isSelectable(Calendar calendar) {
        if (selectableStartMillis <= 0 || selectableEndMillis <= 0) {
            return isInRange(calendar);
        }
        java.util.Calendar temp = java.util.Calendar.getInstance();
        // Library months are 1-based and java.util months 0-based, hence the -1. The result is
        // midnight in the default time zone, the same form as the stored bounds, so both ends are
        // inclusive.
        temp.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
        temp.set(java.util.Calendar.MILLISECOND, 0);
        long millis = temp.getTimeInMillis();
        return millis >= selectableStartMillis && millis <= selectableEndMillis;
    }

    @Override
    public void onPreviewHook() {
        // Half of the smaller of 36dp and the cell's shorter side: if 36dp converts to 108 px and
        // cells are 120x90, the radius is min(108, 90) / 2 = 45.
        radius = Math.min(DensityUtil.dip2px(getContext(), 36), Math.min(mItemWidth, mItemHeight)) / 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Paints nothing for the selected state.
        return hasScheme;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Unmarked days get no circle; marked days get one centred in the cell.
        if (TextUtils.isEmpty(calendar.getScheme())) {
            return;
        }
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;
        canvas.drawCircle(centerX, centerY, radius, schemePaint);
    }

    @Override
    public void onLoopStart(int x, int y) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;
        String text = String.valueOf(calendar.getDay());
        String scheme = calendar.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            if (SCHEME_FIRST.equals(scheme) || SCHEME_LAST.equals(scheme)) {
                // Start and end days lift the number 1dp above centre and put the tag text 11dp
                // below it.
                float numY = centerY - DensityUtil.dip2px(getContext(), 1);
                canvas.drawText(text, centerX, numY, schemeTextPaint);
                // 画起始 / 结束标签
                float tagY = centerY + DensityUtil.dip2px(getContext(), 11);
                int tagResId = SCHEME_FIRST.equals(scheme)
                        ? R.string.delivery_plan_calendar_start_tag
                        : R.string.delivery_plan_calendar_end_tag;
                String tagText = getContext().getString(tagResId);
                canvas.drawText(tagText, centerX, tagY, tagTextPaint);
            } else {
                // Middle days keep the library baseline, so their number sits where unmarked days'
                // numbers do.
                canvas.drawText(text, centerX, mTextBaseLine + y, schemeTextPaint);
            }
        } else if (isSelectable(calendar)) {
            // Unmarked selectable days use today's, this month's or the other-month paint.
            Paint textPaint = calendar.isCurrentMonth()
                    ? (calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint)
                    : mOtherMonthTextPaint;
            canvas.drawText(text, centerX, mTextBaseLine + y, textPaint);
        } else {
            // Days outside the range are drawn with the grey disabled paint and no circle.
            canvas.drawText(text, centerX, mTextBaseLine + y, disabledTextPaint);
        }
    }
}
