// Stand-in for haibin CalendarView's CalendarLayout: holds a CalendarView and switches it between the month and one week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
        }
        return null;
    }

    public boolean expand() {
        return setExpanded(true);
    }

    public boolean shrink() {
        return setExpanded(false);
    }

    /**
     * Switches the mode at once, with no animation, unlike the library, whose expand and shrink
     * animate the change.
     */
    private boolean setExpanded(boolean expand) {
        CalendarView view = calendarView();
        if (view == null || expanded == expand) return false;
        expanded = expand;
        view.setWeekMode(!expand);
        return true;
    }

    public boolean isExpand() {
        return expanded;
    }
}
