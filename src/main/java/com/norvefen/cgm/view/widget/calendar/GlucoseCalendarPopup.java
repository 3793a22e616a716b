/*
 * Shows a month calendar in a drop-down PopupWindow with navigation and period tabs, month arrows
 * and a year/month title. The constructor inflates the layout, finds the views and wires up the
 * tabs, arrows, month-change callback and day-click callback. showCalendar sizes the popup to the
 * space below the anchor, shows it, and posts applyCalendarState so the range, markers and scroll
 * run after the show call has returned. updateSchemes encodes each day as a scheme string that
 * GlucoseMonthView decodes. applyCalendarState also writes the static range bounds that
 * GlucoseMonthView reads when drawing. The suppressCallbacks flag lets setHeaderConfig select tabs
 * without reaching actionListener.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.TabLayoutUtil;

import com.norvefen.cgm.view.widget.calendar.daterange.DateRangeProvider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 日历下拉弹窗实现。
 * 组件负责渲染 TabLayout、月份导航、日期范围高亮及数据点提示，
 * 并通过 {@link OnDateSelectedListener} 与 {@link GlucoseCalendar.PopupActionListener} 向外回调。
 */
public class GlucoseCalendarPopup extends PopupWindow {
    public CalendarView calendarView;
    public TextView dateText;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public TabLayout navigationTabs;
    public TabLayout periodTabs;
    public final Context context;

    public GlucoseCalendar.PopupActionListener actionListener;
    public OnMonthChangeListener monthChangeListener;
    public OnDateSelectedListener dateSelectedListener;

    /**
     * While true, handleNavigation and handlePeriod return at once, so tabs selected in code do
     * not reach actionListener.
     */
    public boolean suppressCallbacks;

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public interface OnMonthChangeListener {
        void onMonthChanged(int year, int month);
    }

    public GlucoseCalendarPopup(Context context, OnDateSelectedListener listener) {
        super(context);
        this.context = context;
        this.dateSelectedListener = listener;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_glucose_calendar, null);
        setContentView(view);
        calendarView = view.findViewById(R.id.calendarview_popup);
        dateText = view.findViewById(R.id.textview_popup_date);
        prevButton = view.findViewById(R.id.imagebutton_popup_prev);
        nextButton = view.findViewById(R.id.imagebutton_popup_next);
        navigationTabs = view.findViewById(R.id.tablayout_popup_navigation);
        periodTabs = view.findViewById(R.id.tablayout_period);

        setupTabStyle();
        setupTabListeners();

        // Taps on the blank area outside the calendar close the popup.
        view.findViewById(R.id.view_blank).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.view_blank).setOnClickListener(v -> dismiss());

        prevButton.setOnClickListener(v -> {
            if (calendarView != null) calendarView.scrollToPre();
        });
        nextButton.setOnClickListener(v -> {
            if (calendarView != null) calendarView.scrollToNext();
        });

        if (calendarView != null) {
            // Each month the library switches to refreshes the title and arrow state here before
            // the outside listener is told.
            calendarView.setOnMonthChangeListener((year, month) -> {
                updateTitle(year, month);
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(year, month);
                }
            });
        }

        // 日期选择回调
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks notify the listener and close the popup; selections not from a
                // click are ignored.
                if (isClick && GlucoseCalendarPopup.this.dateSelectedListener != null) {
                    Date date = DateUtil.getDate(calendar);
                    GlucoseCalendarPopup.this.dateSelectedListener.onDateSelected(date);
                    dismiss();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    /**
     * 根据页面配置设置当前导航/周期 Tab 并更新回调。
     */
    public void setHeaderConfig(int period, GlucoseCalendar.PopupActionListener l) {
        this.actionListener = l;

        // Selecting a tab fires onTabSelected, or onTabReselected if it is already current, and
        // both reach the handlers; the flag keeps these code-driven selections silent.
        suppressCallbacks = true;
        // The navigation tabs always reset to position 0, while the period tab follows the
        // caller's value.
        selectTab(navigationTabs, 0);
        selectTab(periodTabs, period);
        suppressCallbacks = false;
    }

    /**
     * 设置月份切换监听。
     */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /**
     * 根据日期范围和数据集合渲染日历，并锚定到调用位置。
     */
    public void showCalendar(View anchorView,
                             View calendarAnchor,
                             CharSequence title,
                             Date start,
                             Date end,
                             Date anchor,
                             Set<Date> dataDates,
                             GlucoseCalendar.DisplayMode mode,
                             Date highlightStart,
                             Date highlightEnd) {
        // SINGLE mode centres on the anchor date and other modes on the end of the highlight. A
        // null target falls back to today for the title only; applyCalendarState then skips
        // scrolling.
        Date targetDate = mode == GlucoseCalendar.DisplayMode.SINGLE ? anchor : highlightEnd;
        if (targetDate == null) {
            targetDate = new Date();
        }
        updateTitle(DateUtil.getYear(targetDate), DateUtil.getMonth(targetDate));
        View positionBase = calendarAnchor != null ? calendarAnchor : anchorView;

        // The height is measured from the anchor's top, and the negative y-offset of its own
        // height places the popup's top there too, so the two agree.
        int availableHeight = computeAvailableHeight(positionBase);
        setHeight(availableHeight);
        showAsDropDown(positionBase, 0, -positionBase.getHeight());

        // Posted to the calendar view's queue so the range, markers and scroll are applied after
        // showAsDropDown has returned.
        calendarView.post(() -> applyCalendarState(start, end, anchor, dataDates, mode, highlightStart, highlightEnd));
    }

    public void updateDataDates(Set<Date> dataDates) {
        if (calendarView == null) return;
        // Passing SINGLE with null bounds rebuilds the map with data dots only, so any range
        // markers already set are not kept.
        updateSchemes(dataDates, GlucoseCalendar.DisplayMode.SINGLE, null, null);
    }

    public final void applyCalendarState(Date start,
                                         Date end,
                                         Date anchor,
                                         Set<Date> dataDates,
                                         GlucoseCalendar.DisplayMode mode,
                                         Date highlightStart,
                                         Date highlightEnd) {
        if (calendarView == null) return;
        // The selectable range is read from DateRangeProvider, and these dates are split into the
        // year, month and day fields that setRange takes.
        Date rangeStart = DateRangeProvider.getStartDate();
        Date rangeEnd = DateRangeProvider.getEndDate();
        int minYear = DateUtil.getYear(rangeStart);
        int minMonth = DateUtil.getMonth(rangeStart);
        int minDay = DateUtil.getDay(rangeStart);
        int maxYear = DateUtil.getYear(rangeEnd);
        int maxMonth = DateUtil.getMonth(rangeEnd);
        int maxDay = DateUtil.getDay(rangeEnd);
        calendarView.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
        updateSchemes(dataDates, mode, highlightStart, highlightEnd);
        Date targetDate = mode == GlucoseCalendar.DisplayMode.SINGLE ? anchor : highlightEnd;
        if (targetDate != null) {
            calendarView.scrollToCalendar(DateUtil.getYear(targetDate), DateUtil.getMonth(targetDate), DateUtil.getDay(targetDate));
            updateTitle(DateUtil.getYear(targetDate), DateUtil.getMonth(targetDate));
        }
        // These static fields are shared by every GlucoseMonthView and are written after the
        // range, markers and scroll have been applied.
        GlucoseMonthView.rangeStartMillis = startOfDayMillis(DateRangeProvider.getStartDate());
        GlucoseMonthView.rangeEndMillis = startOfDayMillis(DateRangeProvider.getEndDate());
    }

    public final void updateSchemes(Set<Date> dataDates,
                                    GlucoseCalendar.DisplayMode mode,
                                    Date highlightStart,
                                    Date highlightEnd) {
        if (calendarView == null) return;
        Map<String, Calendar> schemeMap = new HashMap<>();
        // In RANGE mode with both bounds set, each day from start to end gets a marker. For
        // example, 3 to 5 March with data on 4 and 10 March gives "START", "MIDDLE|data", "END"
        // and "|data" for 10 March. When start and end fall on the same day, that day gets START.
        if (mode == GlucoseCalendar.DisplayMode.RANGE && highlightStart != null && highlightEnd != null) {
            java.util.Calendar cursor = java.util.Calendar.getInstance();
            cursor.setTime(highlightStart);
            long startMillis = startOfDayMillis(highlightStart);
            long endMillis = startOfDayMillis(highlightEnd);
            // The loop compares local-midnight values, so times of day on the bounds do not drop
            // or add a day.
            while (startOfDayMillis(cursor.getTime()) <= endMillis) {
                Date current = cursor.getTime();
                long currentMillis = startOfDayMillis(current);
                String marker = currentMillis == startMillis ? GlucoseMonthView.SCHEME_START
                        : currentMillis == endMillis ? GlucoseMonthView.SCHEME_END
                        : GlucoseMonthView.SCHEME_MIDDLE;
                addScheme(schemeMap, current, marker, hasDataDate(dataDates, current));
                cursor.add(java.util.Calendar.DAY_OF_YEAR, 1);
            }
            // Data days outside the highlight still get an empty marker plus the data suffix, so
            // they show a dot but no band.
            if (dataDates != null) {
                for (Date date : dataDates) {
                    if (date == null) continue;
                    long millis = startOfDayMillis(date);
                    if (millis < startMillis || millis > endMillis) {
                        addScheme(schemeMap, date, "", true);
                    }
                }
            }
        } else if (dataDates != null) {
            for (Date date : dataDates) {
                if (date == null) continue;
                addScheme(schemeMap, date, "", true);
            }
        }
        // An empty map clears every marker instead of setting an empty one.
        if (schemeMap.isEmpty()) {
            calendarView.clearSchemeDate();
        } else {
            calendarView.setSchemeDate(schemeMap);
        }
    }

    /**
     * Matches by calendar day, not exact time, so 08:00 and 21:00 on the same date count as equal.
     * The scan is linear in the set size and skips null entries.
     */
    public final boolean hasDataDate(Set<Date> dates, Date target) {
        if (dates == null || target == null) return false;
        long targetMillis = startOfDayMillis(target);
        for (Date date : dates) {
            if (date == null) continue;
            if (startOfDayMillis(date) == targetMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, a visible frame bottom of 2000 px with the anchor top at 400 px gives 1600. If
     * the anchor lies at or below the frame bottom, the whole visible height is used instead.
     */
    public final int computeAvailableHeight(View anchor) {
        Rect visibleRect = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleRect);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int available = visibleRect.bottom - location[1];
        return available > 0 ? available : visibleRect.height();
    }

    /**
     * Position 0 opens the overview and 1 the report; any other position is ignored. Reselection
     * also calls this, so tapping the current tab fires again.
     */
    public final void handleNavigation(int position) {
        if (suppressCallbacks) return;
        if (actionListener == null) return;

        if (position == 0) {
            actionListener.onOverviewClicked();
        } else if (position == 1) {
            actionListener.onReportClicked();
        }
    }

    public final void handlePeriod(int position) {
        if (suppressCallbacks) return;
        if (actionListener == null) return;
        actionListener.onPeriodSelected(position);
    }

    /**
     * An empty marker with no data gives an empty scheme and the day is skipped. Keys come from
     * Calendar.toString, so a later put for the same day replaces the earlier one.
     */
    public final void addScheme(Map<String, Calendar> map, Date date, String marker, boolean hasData) {
        String scheme = marker;
        if (hasData) {
            scheme = scheme + GlucoseMonthView.SCHEME_SEPARATOR + GlucoseMonthView.SCHEME_DATA;
        }
        if (TextUtils.isEmpty(scheme)) return;
        Calendar calendar = new Calendar();
        calendar.setYear(DateUtil.getYear(date));
        calendar.setMonth(DateUtil.getMonth(date));
        calendar.setDay(DateUtil.getDay(date));
        calendar.setScheme(scheme);
        map.put(calendar.toString(), calendar);
    }

    public final void updateNavButtons(int year, int month) {
        // The previous arrow is dimmed and disabled only at January of that fixed year.
        boolean atMin = year == 2021 && month == 1;
        prevButton.setEnabled(!atMin);
        prevButton.setAlpha(atMin ? 0.3f : 1f);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int currentYear = calendar.get(java.util.Calendar.YEAR);
        int currentMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        // Compares against the device's current month, made 1-based here. For example, if now is
        // March 2024, viewing 2024/03 disables the next arrow.
        boolean atMax = year >= currentYear && month >= currentMonth;
        nextButton.setEnabled(!atMax);
        nextButton.setAlpha(atMax ? 0.3f : 1f);
    }

    /**
     * 配置 TabLayout 的文本颜色、指示器及首个页签文字。
     */
    public final void setupTabStyle() {
        if (navigationTabs == null) return;
        // The same colour is passed for normal and selected text, so the tabs differ only by size
        // and the indicator.
        navigationTabs.setTabTextColors(context.getColor(R.color.dark_blue_text), context.getColor(R.color.dark_blue_text));
        navigationTabs.setTabIndicatorFullWidth(false);
        navigationTabs.setSelectedTabIndicator(R.drawable.bg_tab_indicator);
        TabLayoutUtil.build(navigationTabs)
                .setTextSizes(20, 16)
                .enableChangeStyle()
                .setTabText(0, context.getString(R.string.glucose_overview))
                .setOnSelectedListener(null);

    }

    public final void setupTabListeners() {
        if (navigationTabs != null) {
            navigationTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    handleNavigation(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    handleNavigation(tab.getPosition());
                }
            });
        }

        if (periodTabs != null) {
            periodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    handlePeriod(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    handlePeriod(tab.getPosition());
                }
            });
        }
    }

    /**
     * An index with no tab, or a null layout, is ignored without error.
     */
    public static void selectTab(TabLayout tabLayout, int position) {
        if (tabLayout == null) return;
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public final void updateTitle(int year, int month) {
        if (dateText != null) {
            // For example, year 2024 and month 3 give "2024/03"; the month is taken as already
            // 1-based.
            dateText.setText(String.format("%d/%02d", year, month));
        }
        updateNavButtons(year, month);
    }

    /**
     * Truncates to midnight in the device's default time zone, so 14:30 on a given day becomes
     * 00:00 of that day. All day comparisons in both views rely on this.
     */
    public static long startOfDayMillis(Date date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
