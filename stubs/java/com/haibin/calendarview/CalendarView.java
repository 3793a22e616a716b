// Stand-in for haibin CalendarView's CalendarView: a week bar over a month (or week) of days; holds the selected day, range and scheme marks.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final WeekBar weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    private final int rowHeight;
    private int weekStart = 1;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear, shownMonth;
    private final Calendar minRange = day(1971, 1, 1), maxRange = day(2055, 12, 31);
    private final Map<String, Calendar> schemes = new HashMap<>();
    boolean onlyCurrentMode;
    int schemeThemeColor = Color.rgb(0x7B, 0xCB, 0x0C);
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = create(attrs, "week_bar_view", WeekBar.class);
        if (weekBar.getClass() == WeekBar.class) weekBar.addDefaultLabels();
        monthView = create(attrs, "month_view", MonthView.class);
        weekView = create(attrs, "week_view", WeekView.class);
        monthView.mCalendarView = this;
        weekView.mCalendarView = this;
        rowHeight = (int) dimension(attrs, "calendar_height", 56 * getResources().getDisplayMetrics().density);
        weekStart = Math.max(1, attr(attrs, "week_start_with", 1));
        onlyCurrentMode = attr(attrs, "month_view_show_mode", 0) == 1;
        schemeThemeColor = attr(attrs, "scheme_theme_color", schemeThemeColor);
        int selectedColor = attr(attrs, "selected_theme_color", 0);
        if (selectedColor != 0) setSelectedColor(selectedColor, attr(attrs, "selected_text_color", Color.WHITE), 0);
        int weekBarHeight = (int) dimension(attrs, "week_bar_height", 40 * getResources().getDisplayMetrics().density);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, weekBarHeight));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        weekView.setVisibility(GONE);
        weekBar.onWeekStartChange(weekStart);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = fill(day(today.getYear(), today.getMonth(), today.getDay()));
        showMonth(today.getYear(), today.getMonth());
    }

    /** Reads an app attribute of the layout by its name. */
    private int attr(AttributeSet attrs, String name, int def) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        int v = a.getInt(0, def);
        a.recycle();
        return v;
    }

    private float dimension(AttributeSet attrs, String name, float def) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        float v = a.getDimension(0, def);
        a.recycle();
        return v;
    }

    @SuppressWarnings("unchecked")
    private <V> V create(AttributeSet attrs, String name, Class<V> plain) {
        String className = null;
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
            className = a.getString(0);
            a.recycle();
        }
        try {
            Class<?> c = className == null || className.isEmpty() ? plain : Class.forName(className);
            return (V) c.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    /** Completes a day with its weekday and today/month flags. */
    private Calendar fill(Calendar c) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(c.getYear(), c.getMonth() - 1, c.getDay());
        c.setWeek(j.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        c.setCurrentDay(c.equals(today));
        c.setCurrentMonth(c.getYear() == shownYear && c.getMonth() == shownMonth);
        return c;
    }

    /** Lays out the weeks of the month, from the first day of the week before its first day. */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(year, month - 1, 1);
        int lead = ((j.get(java.util.Calendar.DAY_OF_WEEK) - weekStart) % 7 + 7) % 7;
        int days = j.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (lead + days + 6) / 7 * 7;
        j.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        monthView.mItems.clear();
        for (int i = 0; i < cells; i++) {
            monthView.mItems.add(fill(day(j.get(java.util.Calendar.YEAR), j.get(java.util.Calendar.MONTH) + 1, j.get(java.util.Calendar.DAY_OF_MONTH))));
            j.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        LayoutParams lp = (LayoutParams) monthView.getLayoutParams();
        if (lp != null) {
            lp.height = cells / 7 * rowHeight;
            monthView.setLayoutParams(lp);
        }
        showWeekOf(selected);
        monthView.invalidate();
    }

    private void showWeekOf(Calendar day) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(day.getYear(), day.getMonth() - 1, day.getDay());
        j.add(java.util.Calendar.DAY_OF_MONTH, -getWeekIndex(day));
        weekView.mItems.clear();
        for (int i = 0; i < 7; i++) {
            weekView.mItems.add(fill(day(j.get(java.util.Calendar.YEAR), j.get(java.util.Calendar.MONTH) + 1, j.get(java.util.Calendar.DAY_OF_MONTH))));
            j.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        weekView.invalidate();
    }

    private int getWeekIndex(Calendar day) {
        return ((fill(day).getWeek() + 1 - weekStart) % 7 + 7) % 7;
    }

    /** Copies the scheme kept for the day onto it; true when it has one. */
    boolean applyScheme(Calendar day) {
        Calendar s = schemes.get(day.toString());
        day.setScheme(s == null ? null : s.getScheme() == null ? "" : s.getScheme());
        day.setSchemeColor(s == null ? 0 : s.getSchemeColor());
        return s != null;
    }

    public boolean isInRange(Calendar day) {
        return day.compareTo(minRange) >= 0 && day.compareTo(maxRange) <= 0;
    }

    void onDayClicked(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!isInRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        select(day, true);
    }

    private void select(Calendar day, boolean isClick) {
        selected = fill(day(day.getYear(), day.getMonth(), day.getDay()));
        applyScheme(selected);
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) changeMonth(day.getYear(), day.getMonth());
        else showWeekOf(selected);
        weekBar.onDateSelected(selected, weekStart, isClick);
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private void changeMonth(int year, int month) {
        showMonth(year, month);
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /**
     * smoothScroll is ignored and the day shows at once, unlike the library, which animates the
     * scroll to it when smoothScroll is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar c = fill(day(year, month, day));
        if (isInRange(c)) select(c, false);
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    /** Shows the previous month (the previous week when shrunk to one week). */
    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored and the step is immediate, while the library animates the page
        // change when it is true.
        step(-1);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored here as well, so the next month or week shows at once.
        step(1);
    }

    private void step(int by) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        if (isWeekMode()) {
            j.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            j.add(java.util.Calendar.DAY_OF_MONTH, 7 * by);
        } else {
            j.set(shownYear, shownMonth - 1, 1);
            j.add(java.util.Calendar.MONTH, by);
        }
        Calendar target = day(j.get(java.util.Calendar.YEAR), j.get(java.util.Calendar.MONTH) + 1, j.get(java.util.Calendar.DAY_OF_MONTH));
        if (!isWeekMode() && target.getYear() == today.getYear() && target.getMonth() == today.getMonth()) target = day(today.getYear(), today.getMonth(), today.getDay());
        if (target.compareTo(minRange) < 0) target = day(minRange.getYear(), minRange.getMonth(), minRange.getDay());
        if (target.compareTo(maxRange) > 0) target = day(maxRange.getYear(), maxRange.getMonth(), maxRange.getDay());
        if (!target.equals(selected)) select(target, false);
    }

    boolean isWeekMode() {
        return weekView.getVisibility() == VISIBLE;
    }

    /** Shows one week row (true) or the whole month (false). */
    void setWeekMode(boolean week) {
        weekView.setVisibility(week ? VISIBLE : GONE);
        monthView.setVisibility(week ? GONE : VISIBLE);
        showWeekOf(selected);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minRange.setYear(minYear);
        minRange.setMonth(minMonth);
        minRange.setDay(minDay);
        maxRange.setYear(maxYear);
        maxRange.setMonth(maxMonth);
        maxRange.setDay(maxDay);
        if (!isInRange(selected)) select(selected.compareTo(minRange) < 0 ? minRange : maxRange, false);
        update();
    }

    public Calendar getMinRangeCalendar() { return fill(day(minRange.getYear(), minRange.getMonth(), minRange.getDay())); }
    public Calendar getMaxRangeCalendar() { return fill(day(maxRange.getYear(), maxRange.getMonth(), maxRange.getDay())); }
    public Calendar getSelectedCalendar() { return selected; }
    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        addSchemeDate(map);
    }

    public void addSchemeDate(Map<String, Calendar> map) {
        if (map != null) schemes.putAll(map);
        update();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.put(calendar.toString(), calendar);
        update();
    }

    public void removeSchemeDate(Calendar calendar) {
        if (calendar != null) schemes.remove(calendar.toString());
        update();
    }

    public void clearSchemeDate() {
        schemes.clear();
        update();
    }

    public void update() {
        if (selected != null) applyScheme(selected);
        monthView.invalidate();
        weekView.invalidate();
    }

    /**
     * selectedLunarTextColor is ignored because this stub draws no lunar text, unlike the library,
     * which colours the lunar line of the selected day with it.
     */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        for (BaseView v : new BaseView[]{monthView, weekView}) {
            v.mSelectedPaint.setColor(selectedThemeColor);
            v.mSelectTextPaint.setColor(selectedTextColor);
        }
        update();
    }

    /**
     * schemeLunarTextColor is ignored because this stub draws no lunar text, unlike the library,
     * which colours the lunar line of marked days with it.
     */
    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        schemeThemeColor = schemeColor;
        monthView.mSchemeTextPaint.setColor(schemeTextColor);
        weekView.mSchemeTextPaint.setColor(schemeTextColor);
        update();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        weekBar.setTextColor(weekTextColor);
    }

    /** Other months' days are drawn too. */
    public void setAllMode() {
        onlyCurrentMode = false;
        update();
    }

    /** Only the shown month's days are drawn. */
    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        update();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) {
        selectListener = l;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }
}
