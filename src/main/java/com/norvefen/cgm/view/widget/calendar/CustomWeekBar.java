/*
 * Weekday header row whose label children are renamed from a string-array resource whenever the
 * week start changes, with one child marked selected for each chosen date; selectedIndex carries
 * the marked child from one onDateSelected call to the next.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.norvefen.cgm.R;

public class CustomWeekBar extends WeekBar {

    /**
     * Child index of the highlighted label; it starts at 0, so the first selection clears child 0.
     */
    public int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Rotates the seven-entry array by week start: 1 reads the index as is, 2 reads one ahead with
     * 6 wrapping to 0, and any other value reads one behind with 0 wrapping to 6; e.g. weekStart 2
     * and index 0 give entry 1.
     */
    private String getWeekLabel(int index, int weekStart) {
        Context context = getContext();
        String[] cnWeeks = context.getResources().getStringArray(R.array.chinese_week_string_array);
        if (weekStart == 1) {
            return cnWeeks[index];
        } else if (weekStart == 2) {
            return cnWeeks[index == 6 ? 0 : index + 1];
        } else {
            return cnWeeks[index == 0 ? 6 : index - 1];
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // 1. 把上一个选中的置为 false
        getChildAt(selectedIndex).setSelected(false);
        // 2. 把新选中的置为 true
        int childIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(childIndex).setSelected(true);
        // 3. 保存
        selectedIndex = childIndex;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekLabel(i, weekStart));
        }
    }
}
