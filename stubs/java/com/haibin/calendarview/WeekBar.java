// Stand-in for haibin CalendarView's WeekBar: the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** The plain bar: seven centred labels. */
    void addDefaultLabels() {
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Names the labels for the first day of the week (1 Sunday, 2 Monday, 7 Saturday). */
    protected void onWeekStartChange(int weekStart) {
        String[] names = new java.text.DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setText(names[(i + weekStart - 1) % 7 + 1]);
    }

    void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof TextView) ((TextView) getChildAt(i)).setTextColor(color);
    }

    /** Column of the day in a week starting on weekStart. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return ((calendar.getWeek() + 1 - weekStart) % 7 + 7) % 7;
    }
}
