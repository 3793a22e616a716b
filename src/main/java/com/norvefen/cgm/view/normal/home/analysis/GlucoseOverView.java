/*
 * Drives a glucose overview screen in which a tab row and a calendar widget choose either one day
 * or a trailing range of days, and a child fragment shows the data for that span. Picking a tab
 * calls setPeriod, which sets up the calendar and the shared fields selectedDate, rangeStart and
 * rangeEnd, then calls scheduleSync, which asks the view model to sync the range. When the view
 * model's syncing flag turns off, the fragment queries which dates hold data and loads or
 * refreshes the child fragment that matches the period. The calendar popup changes the period by
 * selecting a tab, so the tab listener is the one path into setPeriod.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentGlucoseOverviewBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.analysis.overview.GlucoseOverviewDailyFragment;
import com.norvefen.cgm.view.normal.home.analysis.overview.GlucoseOverviewWeeklyFragment;
import com.norvefen.cgm.view.widget.calendar.GlucoseCalendar;
import com.norvefen.cgm.view.widget.calendar.StepUnit;
import com.norvefen.cgm.vm.GlucoseOverviewViewModel;

import java.util.Date;

public class GlucoseOverView extends BaseFragment<FragmentGlucoseOverviewBinding> {

    /**
     * Stays null until initViewModel runs in onViewCreated, so calendar callbacks and syncRange
     * check it before use.
     */
    private GlucoseOverviewViewModel viewModel;
    /**
     * The child currently in the content container; it is refreshed in place while the period's
     * class stays the same, and replaced otherwise.
     */
    private OverviewFragment<?> contentFragment;

    /**
     * Used only in day mode; null falls back to the current time wherever it is read.
     */
    private Date selectedDate;
    /**
     * rangeStart and rangeEnd hold whatever range the calendar last reported or setPeriod set, and
     * are what syncRange sends in every mode.
     */
    private Date rangeStart;
    private Date rangeEnd;

    /**
     * The value is also the tab position, the popup position and the key for
     * fragmentClassForPeriod, so these three must keep the same order.
     */
    private int period = 0; // 0日 1周 2双周 3月 4季度
    /**
     * Posting to the main looper lets scheduleSync merge several requests into one syncRange run.
     */
    private final Handler syncHandler = new Handler(Looper.getMainLooper());

    private final Runnable syncTask = this::syncRange;

    private TabLayout getTabLayout() {
        return getViewBinding().getRoot().findViewById(R.id.tablayout_period);
    }

    @NonNull
    @Override
    public FragmentGlucoseOverviewBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentGlucoseOverviewBinding.inflate(inflater);
    }

    @Override
    public void initView(@NonNull FragmentGlucoseOverviewBinding binding) {
        super.initView(binding);
        initCalendar();
        initTabs();
        initExtras();
    }

    /*
     * Calendar 日历回调
     *     - 浮窗：周期选择（调用 selectTab，经 tab 回调触发 setPeriod）
     *     - 切换年月 queryDataDates
     *     - 切换日期 scheduleSync
     *     - 报表
     *  */
    private void initCalendar() {
        GlucoseCalendar calendar = getViewBinding().glucosecalendar;

        calendar.setSelectionListener(new GlucoseCalendar.SelectionListener() {
            @Override
            public void onSelectedDateChanged(Date date) {
                // In range modes the range comes from onDisplayRangeChanged, so single-date picks
                // are ignored there.
                if (period != 0) {
                    return;
                }

                selectedDate = date;
                updateCalendarTitle();
                scheduleSync();
            }

            @Override
            public void onSelectedRangeChanged(Date start, Date end) {
            }

            @Override
            public void onDisplayRangeChanged(Date start, Date end) {
                // In day mode this is a single day when collapsed and a whole month when expanded,
                // so the synced span follows the calendar's layout.
                rangeStart = start;
                rangeEnd = end;
                updateTitle();
                scheduleSync();
            }
        });

        calendar.setOnExpandStateChangedListener(expanded -> {
            // Only day mode switches between month and day stepping on expand; range modes keep
            // the day steps set in setPeriod.
            if (period == 0) {
                applyCalendarMode(expanded);
            }

        });
        calendar.setOnMonthPageChangedListener((year, month) -> {
            if (viewModel != null) {
                // A month page change queries data dates for that whole month at once, without
                // waiting for a sync.
                viewModel.queryDataDates(DateUtil.getMonthStart(year, month), DateUtil.getMonthEnd(year, month));
            }
        });
        calendar.setPopupActionListener(new GlucoseCalendar.PopupActionListener() {
            @Override
            public void onPeriodSelected(int period) {
                calendar.collapse();
                // Going through selectTab lets onTabSelected call setPeriod; choosing the current
                // period only closes the popup.
                if (period != GlucoseOverView.this.period) {
                    selectTab(period);
                }
            }

            @Override
            public void onOverviewClicked() {
                calendar.collapse();
            }

            @Override
            public void onReportClicked() {
                calendar.collapse();
                // The report tab is reached only when the parent fragment is an Analysis.
                if (getParentFragment() instanceof Analysis) {
                    ((Analysis) getParentFragment()).selectReportTab();
                }
            }
        });
    }

    private void initTabs() {
        getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the period index; onTabReselected does
                // nothing, so tapping the current tab does not reset the range.
                setPeriod(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initExtras() {
    }

    // ================= ViewModel =================

    private void initViewModel() {
        // Scoped to this fragment, so the model lives as long as the fragment and not just its
        // view.
        viewModel = new ViewModelProvider(this).get(GlucoseOverviewViewModel.class);

        viewModel.getSyncing().observe(getViewLifecycleOwner(), syncing -> {
            // A null value counts as not syncing: the overlay is hidden and both the data dates
            // and the content are reloaded.
            if (Boolean.TRUE.equals(syncing)) {
                getViewBinding().constraintlayoutWaiting.setVisibility(View.VISIBLE);
            } else {
                getViewBinding().constraintlayoutWaiting.setVisibility(View.GONE);
                refreshDataDates();
                loadContentFragment();
            }
        });

        viewModel.getDataDates().observe(getViewLifecycleOwner(), dates -> {
            getViewBinding().glucosecalendar.setDataDates(dates);
            if (period != 0) {
                int dayCount = dates == null ? 0 : dates.size();
                // In range modes the tip shows how many dates hold data, for example five dates in
                // the list give the format filled with 5; a null list gives 0.
                getViewBinding().glucosecalendar.setTip(getString(R.string.days_with_data_format, dayCount));
            }
        });
    }

    /**
     * Day mode queries the calendar month of the selected date, first to last day; range modes
     * query exactly the current range and skip the query while either end is still null.
     */
    private void refreshDataDates() {
        if (viewModel == null) {
            return;
        }

        Date queryStart;
        Date queryEnd;
        if (period == 0) {
            Date date = selectedDate == null ? new Date() : selectedDate;
            int year = DateUtil.getYear(date);
            int month = DateUtil.getMonth(date);
            queryStart = DateUtil.getMonthStart(year, month);
            queryEnd = DateUtil.getMonthEnd(year, month);
        } else {
            if (rangeStart == null || rangeEnd == null) {
                return;
            }
            queryStart = rangeStart;
            queryEnd = rangeEnd;
        }
        viewModel.queryDataDates(queryStart, queryEnd);
    }

    // ================= 内容 =================

    private void refreshContent() {
        // Only refreshes a child that exists and is attached; day mode spans the start to the end
        // of the selected day, range modes span the start of rangeStart to the end of rangeEnd.
        if (contentFragment == null || !contentFragment.isAdded()) {
            return;
        }
        if (period == 0) {
            Date date = selectedDate == null ? new Date() : selectedDate;
            contentFragment.refresh(DateUtil.currentDateStart(date), DateUtil.currentDateEnd(date));
        } else if (rangeStart != null && rangeEnd != null) {
            contentFragment.refresh(DateUtil.currentDateStart(rangeStart), DateUtil.currentDateEnd(rangeEnd));
        }
    }

    private void loadContentFragment() {
        // getChildFragmentManager throws if the fragment is not attached, so the sync observer
        // returns early when that happens.
        if (!isAdded()) {
            return;
        }
        Class<? extends OverviewFragment<?>> clazz = fragmentClassForPeriod(period);
        FragmentManager fragmentManager = getChildFragmentManager();
        // A null class removes the current child and leaves the container empty.
        if (clazz == null) {
            if (contentFragment != null) {
                fragmentManager.beginTransaction()
                        .remove(contentFragment)
                        .commitAllowingStateLoss();
                contentFragment = null;
            }
            return;
        }
        long startTime;
        long endTime;
        if (period == 0) {
            Date date = selectedDate == null ? new Date() : selectedDate;
            startTime = DateUtil.currentDateStart(date).getTime();
            endTime = DateUtil.currentDateEnd(date).getTime();
        } else {
            startTime = DateUtil.currentDateStart(rangeStart).getTime();
            endTime = DateUtil.currentDateEnd(rangeEnd).getTime();
        }
        Fragment current = contentFragment;
        // Keeping a child of the same class means a refresh call, which keeps its state; otherwise
        // a new one is built with the span passed as millisecond values under "start" and "end".
        boolean shouldReplace = current == null || !current.isAdded() || current.getClass() != clazz;

        if (!shouldReplace) {
            contentFragment.refresh(new Date(startTime), new Date(endTime));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("start", startTime);
        bundle.putLong("end", endTime);

        try {
            // Needs a public no-argument constructor; a failure is logged and contentFragment
            // keeps its old value.
            OverviewFragment<?> fragment = clazz.newInstance();
            fragment.setArguments(bundle);
            // Allowing state loss lets the swap commit even if it runs after the fragment's state
            // was saved.
            fragmentManager.beginTransaction().replace(getViewBinding().content.getId(), fragment).commitAllowingStateLoss();

            contentFragment = fragment;
        } catch (Exception e) {
            Logger.e("GlucoseOverView", "loadContentFragment", e);
        }
    }

    // ================= Title =================

    private void updateTitle() {
        if (period == 0) {
            updateCalendarTitle();
        } else {
            updateRangeTitle();
        }
    }

    private void updateCalendarTitle() {
        GlucoseCalendar calendar = getViewBinding().glucosecalendar;
        Date date = selectedDate == null ? new Date() : selectedDate;
        String title;
        // Expanded shows the month with two digits, for example month 3 as 03; collapsed shows the
        // today string for today and a padded full date for other days.
        if (calendar.isExpanded()) {
            title = formatMonth(date);
        } else if (DateUtil.isToday(date)) {
            title = getString(R.string.today_3);
        } else {
            title = formatFullDate(date);
        }
        calendar.setTitle(title);
    }

    private void updateRangeTitle() {
        if (rangeStart == null || rangeEnd == null) {
            return;
        }
        String startText = formatDateLabel(rangeStart);
        String endText = formatDateLabel(rangeEnd);
        // Each end shows the today string or an unpadded date, joined by a tilde.
        String title = startText + "~" + endText;
        getViewBinding().glucosecalendar.setTitle(title);
    }

    private String formatDateLabel(Date date) {
        String text;
        if (DateUtil.isToday(date)) {
            text = getString(R.string.today_3);
        } else {
            text = formatDate(date);
        }
        return text;
    }

    // ================= 通用 =================

    private int daysForPeriod(int period) {
        // Day counts are 7, 14, 30 and 90; the default of 7 also covers period 0, which setPeriod
        // never passes here.
        switch (period) {
            case 1: return 7;
            case 2: return 14;
            case 3: return 30;
            case 4: return 90;
            default: return 7;
        }
    }

    private Class<? extends OverviewFragment<?>> fragmentClassForPeriod(int period) {
        switch (period) {
            case 0: return GlucoseOverviewDailyFragment.class;
            case 1: return GlucoseOverviewWeeklyFragment.class;
            case 2: return GlucoseOverViewWeek2Fragment.class;
            case 3: return GlucoseOverViewMonthFragment.class;
            case 4: return GlucoseOverViewSeasonFragment.class;
            default: return null;
        }
    }

    private void scheduleSync() {
        // Removing first means calls made in the same main-loop turn lead to a single syncRange
        // run after the current message.
        syncHandler.removeCallbacks(syncTask);
        syncHandler.post(syncTask);
    }

    private void syncRange() {
        // Skips the sync until the view model exists and both range ends are set.
        if (viewModel == null || rangeStart == null || rangeEnd == null) {
            return;
        }
        viewModel.syncRange(rangeStart, rangeEnd);
    }

    private void setPeriod(int period) {
        this.period = period;

        GlucoseCalendar calendar = getViewBinding().glucosecalendar;
        // Keeps the popup's highlighted period in step with the tab row.
        calendar.setPopupPeriodPosition(period);

        Date now = new Date();

        if (period == 0) {
            // Switching to day mode always goes back to today, with the range set to today as
            // well.
            selectedDate = now;
            calendar.setDisplayMode(GlucoseCalendar.DisplayMode.SINGLE);
            calendar.setExpandedLayoutMode(GlucoseCalendar.ExpandedLayoutMode.MONTH);
            calendar.setTip(null);
            calendar.setSelectedDate(now);
            rangeStart = now;
            rangeEnd = now;
            applyCalendarMode(calendar.isExpanded());
        } else {
            int days = daysForPeriod(period);
            // The range ends today and counts it: period 2 gives 14 days, so the start is today
            // minus 13 days; the buttons and swipes then move a whole period at a time.
            Date start = DateUtil.getDateDelayDay(now, -(days - 1));
            calendar.setDisplayMode(GlucoseCalendar.DisplayMode.RANGE);
            calendar.setExpandedLayoutMode(GlucoseCalendar.ExpandedLayoutMode.WEEK);
            calendar.setButtonStep(StepUnit.DAY, days);
            calendar.setSwipeStep(StepUnit.DAY, days);
            calendar.setDisplayRange(start, now);
            calendar.setSelectedRange(start, now);
            rangeStart = start;
            rangeEnd = now;
            updateRangeTitle();
        }

        scheduleSync();
    }

    private void applyCalendarMode(boolean expanded) {
        GlucoseCalendar calendar = getViewBinding().glucosecalendar;
        // Expanded shows the selected date's whole month and steps by month; collapsed shows only
        // that day and steps by one day.
        Date date = selectedDate == null ? new Date() : selectedDate;

        if (expanded) {
            calendar.setButtonStep(StepUnit.MONTH, 1);
            calendar.setSwipeStep(StepUnit.MONTH, 1);
            int year = DateUtil.getYear(date);
            int month = DateUtil.getMonth(date);
            calendar.setDisplayRange(DateUtil.getMonthStart(year, month), DateUtil.getMonthEnd(year, month));
        } else {
            calendar.setButtonStep(StepUnit.DAY, 1);
            calendar.setSwipeStep(StepUnit.DAY, 1);
            calendar.setDisplayRange(date, date);
        }

        updateCalendarTitle();
    }

    private void selectTab(int index) {
        TabLayout.Tab tab = getTabLayout().getTabAt(index);
        // Selecting an already selected tab would fire only onTabReselected, so the check skips
        // it; that is why onViewCreated also calls setPeriod(0) itself.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    private void updatePopupAnchor() {
        // The anchor is set once now and again after layout through view.post, in case the view is
        // not laid out yet.
        View anchor = getViewBinding().getRoot().findViewById(R.id.layout_period_tabs);
        if (anchor != null) {
            getViewBinding().glucosecalendar.setPopupTopAnchor(anchor);
        }
    }

    // ================= 生命周期 =================

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setPeriod so that the sync it schedules finds a view model.
        initViewModel();
        updatePopupAnchor();
        view.post(() -> updatePopupAnchor());
        selectTab(0);
        setPeriod(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume refreshes only a visible fragment, and onHiddenChanged covers being shown again
        // by a show or hide transaction.
        if (!isHidden()) {
            refreshContent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending sync so it does not run after the view is gone.
        syncHandler.removeCallbacks(syncTask);
    }

    private static String formatDate(Date date) {
        // Unlike formatFullDate, the month and day are not zero-padded here.
        return DateUtil.getYear(date) + "/" + DateUtil.getMonth(date) + "/" + DateUtil.getDay(date);
    }

    private static String formatMonth(Date date) {
        return String.format("%d/%02d", DateUtil.getYear(date), DateUtil.getMonth(date));
    }

    private static String formatFullDate(Date date) {
        return String.format("%d/%02d/%02d", DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date));
    }
}
