/*
 * Shows a chosen date range as a week-grouped calendar inside a drop-down popup, with navigation
 * and period tabs and prev/next buttons that move the range. showRangeCalendar stores the range
 * length, end date and marked dates. It then calls refreshPages to split the range into
 * Sunday-to-Saturday weeks and page them in a ViewPager2, refreshes the header label and buttons,
 * and sizes the popup to the space below the anchor. shiftRange moves endDate by one range length,
 * held between minDate and today, repeats the same refresh, and reports the new end through
 * OnRangeShiftListener. Tab selections reach the GlucoseCalendar.PopupActionListener unless
 * suppressCallbacks is set.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class GlucoseRangeCalendarPopup extends PopupWindow {

    /**
     * Earliest allowed range start: updateNavButtons and shiftRange compare range starts against
     * it.
     */
    public static final Date minDate;
    static {
        Calendar cal = Calendar.getInstance();
        cal.set(2021, Calendar.JANUARY, 1, 0, 0, 0);
        // Calendar.set with six fields keeps the milliseconds taken from getInstance, so they are
        // cleared here to put minDate exactly at midnight.
        cal.set(Calendar.MILLISECOND, 0);
        minDate = cal.getTime();
    }

    // 页面尺寸常量（dp）
    private static final int ITEM_HEIGHT_DP = 52;
    /**
     * calcPageHeight turns these into pixels as padding plus one item per week row; for example 5
     * rows give 28 + 5 * 52 = 288dp.
     */
    private static final int VERTICAL_PADDING_DP = 28;

    public final Context context;

    // ---- 顶部 Tab ----
    public TabLayout navigationTabs;  // 总览 / 图表报告
    public TabLayout periodTabs;      // 周期选择

    // ---- 日历头部 ----
    public TextView dateLabel;
    public ImageButton prevButton;
    public ImageButton nextButton;

    // ---- 日历内容 ----
    public ViewPager2 viewPager;
    public PageAdapter pageAdapter;
    public List<RangePage> pages;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    public GlucoseCalendar.PopupActionListener actionListener;
    /**
     * True only while setHeaderConfig selects tabs in code, so the notify methods return before
     * reaching actionListener.
     */
    public boolean suppressCallbacks;

    /** 是否为长周期模式（区间超过30天） */
    public boolean longRange = false;

    /**
     * Range state set by showRangeCalendar; shiftRange replaces endDate, and refreshPages hands
     * these values to each new PageAdapter.
     */
    public int rangeDays;
    public Date endDate;
    public Set<Date> markedDates;
    public OnRangeShiftListener rangeShiftListener;

    public GlucoseRangeCalendarPopup(Context context) {
        super(context);
        this.context = context;

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the width is fixed here; showRangeCalendar sets the height on each show from the
        // space left below the anchor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_range_calendar, null);
        setContentView(contentView);

        viewPager = contentView.findViewById(R.id.viewpager_range);
        dateLabel = contentView.findViewById(R.id.textview_popup_date);
        prevButton = contentView.findViewById(R.id.imagebutton_popup_prev);
        nextButton = contentView.findViewById(R.id.imagebutton_popup_next);
        navigationTabs = contentView.findViewById(R.id.tablayout_popup_navigation);
        periodTabs = contentView.findViewById(R.id.tablayout_period);

        setupTabs();
        bindTabListeners();

        // Tapping the blank area of the layout closes the popup.
        contentView.findViewById(R.id.view_blank).setOnClickListener(v -> dismiss());
        prevButton.setOnClickListener(v -> shiftRange(false));
        nextButton.setOnClickListener(v -> shiftRange(true));
    }

    /**
     * Only the navigation tabs are styled; the period tabs keep their inflated look. Both color
     * arguments are equal, so selected and unselected tabs share one text color.
     */
    public final void setupTabs() {
        // 总览 / 图表报告：设置文字颜色、indicator 与字号样式
        if (navigationTabs != null) {
            navigationTabs.setTabTextColors(context.getColor(R.color.dark_blue_text), context.getColor(R.color.dark_blue_text));
            navigationTabs.setTabIndicatorFullWidth(false);
            navigationTabs.setSelectedTabIndicator(R.drawable.bg_tab_indicator);
            TabLayoutUtil.build(navigationTabs)
                    .setTextSizes(20, 16)
                    .enableChangeStyle()
                    .setTabText(0, context.getString(R.string.glucose_overview))
                    .setOnSelectedListener(null);
        }

    }

    /**
     * Reselecting a tab also notifies, so tapping the tab that is already selected reports again.
     */
    public final void bindTabListeners() {
        if (navigationTabs != null) {
            navigationTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    notifyNavigationSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    notifyNavigationSelected(tab.getPosition());
                }
            });
        }
        if (periodTabs != null) {
            periodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    notifyPeriodSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    notifyPeriodSelected(tab.getPosition());
                }
            });
        }
    }

    /**
     * Position 0 maps to overview and 1 to report; any other position is ignored.
     */
    public final void notifyNavigationSelected(int position) {
        if (suppressCallbacks) {
            return;
        }
        if (actionListener == null) {
            return;
        }
        if (position == 0) {
            actionListener.onOverviewClicked();
        } else if (position == 1) {
            actionListener.onReportClicked();
        }
    }

    public final void notifyPeriodSelected(int position) {
        if (suppressCallbacks) {
            return;
        }
        if (actionListener == null) {
            return;
        }
        actionListener.onPeriodSelected(position);
    }

    /**
     * A null layout, or a position for which getTabAt returns null, does nothing.
     */
    public static void selectTab(TabLayout tabLayout, int position) {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * The navigation tabs are always reset to tab 0. The tab listeners run while suppressCallbacks
     * is true, so these selections in code do not reach the new actionListener.
     */
    public void setHeaderConfig(int rangeTabIndex, GlucoseCalendar.PopupActionListener actionListener) {
        this.actionListener = actionListener;
        this.suppressCallbacks = true;
        selectTab(navigationTabs, 0);
        selectTab(periodTabs, rangeTabIndex);
        this.suppressCallbacks = false;
    }

    /**
     * Keeps the set for the next refreshPages and, if an adapter exists, rebinds its pages with
     * the new marks.
     */
    public void updateMarkedDates(Set<Date> markedDates) {
        this.markedDates = markedDates;
        if (pageAdapter != null) {
            pageAdapter.setMarkedDates(markedDates);
        }
    }

    /**
     * 显示区间日历弹窗
     *
     * @param anchorView        锚点 View
     * @param hideAnchor        非空时代替 anchorView 作为锚点，并用于测量可用高度
     * @param rangeDays         区间天数
     * @param endDate           区间结束日
     * @param markedDates       有数据的日期集合
     * @param listener          区间平移回调
     */
    public void showRangeCalendar(View anchorView,
                                  View hideAnchor,
                                  int rangeDays,
                                  Date endDate,
                                  Set<Date> markedDates,
                                  OnRangeShiftListener listener) {
        this.rangeDays = rangeDays;
        this.endDate = endDate;
        this.markedDates = markedDates;
        this.rangeShiftListener = listener;

        // 区间超过30天时按长周期模式分页
        this.longRange = rangeDays > 30;

        refreshPages();
        updateDateLabel();
        updateNavButtons();

        // A non-null hideAnchor replaces anchorView both for measuring and for placement.
        View measureTarget = hideAnchor != null ? hideAnchor : anchorView;
        int availableHeight = calcAvailableHeight(measureTarget);
        setHeight(availableHeight);

        // Offsetting by minus the target's height puts the popup's top at the target's top, so the
        // popup covers the target instead of opening below it.
        showAsDropDown(measureTarget, 0, -measureTarget.getHeight());
    }

    public interface OnRangeShiftListener {
        void onRangeShifted(Date newEndDate);
    }

    // ----------------------------------------------------------------
    // 高度计算
    // ----------------------------------------------------------------

    public final int calcAvailableHeight(View measureTarget) {
        // Height runs from the target's top on screen to the bottom of the visible display frame.
        // For example, with the frame bottom at 2000px and the target top at 400px the result is
        // 1600px. If the target starts at or below that bottom, the whole frame height is used.
        Rect rect = new Rect();
        measureTarget.getWindowVisibleDisplayFrame(rect);
        int[] loc = new int[2];
        measureTarget.getLocationOnScreen(loc);
        int h = rect.bottom - loc[1];
        return h <= 0 ? rect.height() : h;
    }

    /**
     * 动态设置 ViewPager2 高度。
     */
    public final void setPagerHeight(int heightPx) {
        // Layout params are reassigned only when the height changes, so repeated calls from
        // onPageScrolled do not trigger a relayout each frame.
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        if (lp != null && lp.height != heightPx) {
            lp.height = heightPx;
            viewPager.setLayoutParams(lp);
        }
    }

    /**
     * 计算指定页的日历区域高度（px）。
     */
    public final int calcPageHeight(int pageIndex) {
        // dayCount holds a page's week count, so it is the row count. An invalid index, such as
        // position + 1 past the last page, falls back to 5 rows, and the result is at least 1 row.
        // For example, 3 weeks give 28 + 156 = 184dp.
        int rows = 5;
        if (pages != null && pageIndex >= 0 && pageIndex < pages.size()) {
            rows = Math.max(pages.get(pageIndex).dayCount, 1);
        }
        return DensityUtil.dip2px(context, VERTICAL_PADDING_DP + rows * ITEM_HEIGHT_DP);
    }

    // ----------------------------------------------------------------
    // 内部逻辑
    // ----------------------------------------------------------------

    public final void updateDateLabel() {
        if (this.dateLabel == null || endDate == null) {
            return;
        }
        // The range is inclusive, so it starts rangeDays - 1 days before endDate; for example, 7
        // days ending on the 10th start on the 4th.
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        cal.add(Calendar.DAY_OF_YEAR, -(rangeDays - 1));
        Date startDate = cal.getTime();
        String start = DateUtil.getYear(startDate) + "/" + DateUtil.getMonth(startDate) + "/" + DateUtil.getDay(startDate);
        String end = DateUtil.getYear(endDate) + "/" + DateUtil.getMonth(endDate) + "/" + DateUtil.getDay(endDate);
        dateLabel.setText(start + "~" + end);
    }

    public final void updateNavButtons() {
        if (endDate == null) {
            return;
        }

        // Both calendars are cut to midnight so that next is disabled once endDate falls on today
        // or later, whatever the time of day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        boolean atEnd = endCal.getTimeInMillis() >= today.getTimeInMillis();
        nextButton.setEnabled(!atEnd);
        nextButton.setAlpha(atEnd ? 0.3f : 1.0f);

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(endDate);
        // Subtracting a full rangeDays gives the day before the current start; prev is disabled
        // once that day is before minDate, which means the range already starts at minDate.
        startCal.add(Calendar.DAY_OF_YEAR, -rangeDays);
        boolean atStart = startCal.getTime().before(minDate);
        prevButton.setEnabled(!atStart);
        prevButton.setAlpha(atStart ? 0.3f : 1.0f);
    }

    /**
     * The new end is endDate moved by rangeDays days. For example, with 7 days and an end on the
     * 20th, forward gives the 27th, or now if the 27th is still ahead, and backward gives the
     * 13th.
     */
    public final void shiftRange(boolean forward) {
        if (endDate == null) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        cal.add(Calendar.DAY_OF_YEAR, forward ? rangeDays : -rangeDays);
        Date newEnd = cal.getTime();

        // This is the current instant, not midnight, so a forward shift capped here keeps today's
        // time of day.
        Date today = new Date();
        if (forward && newEnd.after(today)) {
            newEnd = today;
        }

        Calendar newStartCal = Calendar.getInstance();
        newStartCal.setTime(newEnd);
        newStartCal.add(Calendar.DAY_OF_YEAR, -(rangeDays - 1));
        // A backward shift is clamped to minDate, so the first range always starts on minDate
        // and may move by fewer than rangeDays.
        if (!forward && newStartCal.getTime().before(minDate)) {
            newStartCal.setTime(minDate);
            newStartCal.add(Calendar.DAY_OF_YEAR, rangeDays - 1);
            newEnd = newStartCal.getTime();
            newStartCal.setTime(minDate);
        }
        // Any other shift whose new start falls before minDate is dropped silently: endDate stays
        // unchanged and no listener is called.
        if (newStartCal.getTime().before(minDate)) {
            return;
        }

        // endDate must be stored before the refresh, because buildPages, the new adapter and both
        // header updates read it.
        endDate = newEnd;
        refreshPages();
        updateDateLabel();
        updateNavButtons();
        if (rangeShiftListener != null) {
            rangeShiftListener.onRangeShifted(endDate);
        }
    }

    /**
     * A new adapter is built on every call, because PageAdapter fixes rangeDays and endDate when
     * it is constructed.
     */
    public final void refreshPages() {
        // 根据 longRange 自动计算 pageSize：0 表示整个区间归为一页
        int pageSize = longRange ? 5 : 0;

        pages = buildPages(pageSize);
        pageAdapter = new PageAdapter(pages, markedDates, rangeDays, endDate);
        viewPager.setAdapter(pageAdapter);

        // The last page holds endDate, so it is shown first. The height is set before the jump so
        // the pager fits that page at once; a single page needs no jump.
        int defaultPage = pages.size() > 1 ? pages.size() - 1 : 0;
        setPagerHeight(calcPageHeight(defaultPage));

        if (pages.size() > 1) {
            viewPager.setCurrentItem(defaultPage, false);
        }

        // 只注册一次 callback，避免重复注册导致多次触发
        if (pageChangeCallback == null) {
            // The callback outlives adapter swaps and reads the current pages through
            // calcPageHeight. While a swipe is in progress it uses the taller of the two
            // neighbouring pages, and once settled it uses the exact page height.
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 滚动进度不为0时取相邻两页较大高度，避免裁剪
                    if (positionOffset > 0) {
                        int currentH = calcPageHeight(position);
                        int nextH = calcPageHeight(position + 1);
                        setPagerHeight(Math.max(currentH, nextH));
                    } else {
                        setPagerHeight(calcPageHeight(position));
                    }
                }
            };
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * Returns an empty list when endDate is null or rangeDays is not positive. Otherwise it walks
     * the days from the range start and splits them into weeks, then groups pageSize weeks per
     * page, with 0 meaning all weeks on one page.
     */
    public final List<RangePage> buildPages(int pageSize) {
        List<RangePage> result = new ArrayList<>();
        if (endDate == null || rangeDays <= 0) {
            return result;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        cal.add(Calendar.DAY_OF_YEAR, -(rangeDays - 1));

        List<List<Date>> weeks = new ArrayList<>();
        List<Date> currentWeek = new ArrayList<>();

        int previousDow = -1;
        for (int i = 0; i < rangeDays; i++) {
            Date date = cal.getTime();
            // Day of week becomes 0 for Sunday through 6 for Saturday, so a drop or repeat marks
            // the wrap from Saturday to Sunday. For example, 10 days starting on a Thursday give a
            // Thursday-to-Saturday week of 3 days and a full week of 7 days.
            int dow = cal.get(Calendar.DAY_OF_WEEK) - 1;

            if (previousDow != -1 && dow <= previousDow) {
                weeks.add(currentWeek);
                currentWeek = new ArrayList<>();
            }

            currentWeek.add(date);
            previousDow = dow;
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }

        if (!currentWeek.isEmpty()) {
            weeks.add(currentWeek);
        }

        // With 14 weeks and pageSize 5, the pages hold 5, 5 and 4 weeks.
        int effectivePageSize = pageSize > 0 ? pageSize : Math.max(weeks.size(), 1);

        for (int index = 0; index < weeks.size(); index += effectivePageSize) {
            int end = Math.min(index + effectivePageSize, weeks.size());
            List<Date> pageDates = new ArrayList<>();
            for (int i = index; i < end; i++) {
                pageDates.addAll(weeks.get(i));
            }
            // The second argument is the page's week count, which calcPageHeight uses as its row
            // count.
            result.add(new RangePage(pageDates, end - index));
        }

        return result;
    }

    // ----------------------------------------------------------------
    // 内部数据结构
    // ----------------------------------------------------------------

    public static class RangePage {
        /**
         * All days of the page in order, split across dayCount week rows.
         */
        public final List<Date> dates;
        public final int dayCount;

        public RangePage(List<Date> dates, int dayCount) {
            this.dates = dates;
            this.dayCount = dayCount;
        }
    }

    /**
     * Binds one RangeCalendarView per page. rangeDays and endDate are fixed for the adapter's
     * life, while markedDates can be replaced through setMarkedDates, which rebinds every page.
     */
    public static class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {

        public final List<RangePage> pages;
        public final int rangeDays;
        public final Date endDate;
        public Set<Date> markedDates;

        public PageAdapter(List<RangePage> pages, Set<Date> markedDates, int rangeDays, Date endDate) {
            this.pages = pages;
            this.markedDates = markedDates;
            this.rangeDays = rangeDays;
            this.endDate = endDate;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RangeCalendarView calendarView = new RangeCalendarView(parent.getContext());
            calendarView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new PageViewHolder(calendarView);
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            RangePage page = pages.get(position);
            RangeCalendarView calendarView = holder.calendarView;
            calendarView.setMarkedDates(markedDates);
            calendarView.setPageDates(page.dates, rangeDays, endDate);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        public void setMarkedDates(Set<Date> markedDates) {
            this.markedDates = markedDates;
            notifyDataSetChanged();
        }

        public static class PageViewHolder extends RecyclerView.ViewHolder {
            public final RangeCalendarView calendarView;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                // The cast holds because onCreateViewHolder creates only RangeCalendarView items.
                this.calendarView = (RangeCalendarView) itemView;
            }
        }
    }
}
