/*
 * Same weekday header as the unpadded bar, plus 16dp of horizontal padding computed from screen
 * density; labels are rotated to the week start in onWeekStartChange, and the selected child is
 * tracked in selectedIndex across onDateSelected calls.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.norvefen.cgm.R;

/**
 * 自定义CalendarView周栏布局，左右各留出 16dp 内边距
 */
public class CustomWeekPaddingBar extends WeekBar {
    public int selectedIndex;
    public CustomWeekPaddingBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
        int padding16 = dpToPx(context, 16); // 左右各 16dp 内边距
        setPadding(padding16, 0, padding16, 0);
    }

    // 将 dp 转换为 pixel
    public final int dpToPx(Context context, float dpValue) {
        // Multiplies by display density and truncates after adding 0.5, e.g. 3dp at density 2.625
        // gives 7.875 + 0.5 = 8.375, so 8.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);  // 加 0.5f 是为了四舍五入
    }
    /**
     * Index 0 to 6 maps into the array by week start: 1 uses the index directly, 2 shifts one
     * ahead with 6 wrapping to 0, and other values shift one back with 0 wrapping to 6.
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

    /**
     * The first call clears child 0, because selectedIndex defaults to 0.
     */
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
