/*
 * Wraps a CalendarView with a month title and previous/next arrows to show delivery dates. Callers
 * store a display range, a selectable range, the selected dates and a first send date. The display
 * range and selected dates are pushed into the view right away only once layoutReady is set. That
 * happens on the first expand, whose posted task calls applyRange to set the range, tint the week
 * bar, mark the dates and scroll to firstSendDate. Selected dates become scheme entries tagged
 * first, middle or last, which DeliveryMonthView paints. The selectable range is shared with it
 * through static fields, and clicks inside that range reach the listener as Dates.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekBar;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryCalendar extends ConstraintLayout {

    /**
     * These tags must equal the strings DeliveryMonthView compares against, or marked dates are
     * drawn without their start or end labels.
     */
    private static final String SCHEME_FIRST = "first";
    private static final String SCHEME_LAST = "last";
    private static final String SCHEME_MIDDLE = "middle";

    // 展示范围
    public Date displayStart;
    public Date displayEnd;

    public CalendarView calendarView;
    public TextView currentMonthText;
    public ImageButton prevMonthButton;
    public ImageButton nextMonthButton;

    /**
     * 选中日期列表
     */
    public List<Date> selectedDates;

    /**
     * 选择日期监听器
     */
    public OnDateSelectedListener onDateSelectedListener;
    /**
     * Set once, by the task that expand posts; until then setDisplayRange and setSelectedDates
     * only store their values, and setSelectableRange skips the view refresh.
     */
    public boolean layoutReady;
    /**
     * Starts true before any expand call; only expand and collapse change it, each together with
     * the view's visibility.
     */
    public boolean expanded = true;

    /**
     * 可选配送日期范围
     */
    public Date selectableStart;

    // 配送范围
    public Date selectableEnd;
    /**
     * The date that applyRange scrolls to and titles; setting it later has no effect until
     * applyRange runs again.
     */
    public Date firstSendDate;

    public DeliveryCalendar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DeliveryCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DeliveryCalendar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 展开日历，显示日历内容和头部导航
     */
    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
        // Only the first expand posts applyRange; posting defers it to the view's message queue so
        // it runs after the current work, and later expands only change visibility.
        if (!layoutReady) {
            calendarView.post(() -> {
                layoutReady = true;
                applyRange();
            });
        }
    }

    /**
     * 收起日历，隐藏日历内容和头部导航
     */
    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    // 应用日历展示范围并刷新日历显示
    public final void applyRange() {
        // Does nothing until both display bounds are set; the dates are read in the default time
        // zone.
        if (calendarView == null || displayStart == null || displayEnd == null) {
            return;
        }
        // java.util.Calendar months count from 0, so 1 is added for the library: a displayEnd in
        // December reads MONTH 11 and passes 12.
        Calendar start = Calendar.getInstance();
        start.setTime(displayStart);
        Calendar end = Calendar.getInstance();
        end.setTime(displayEnd);
        // 设置日历的最小值和最大值范围
        calendarView.setRange(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.YEAR),
                end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        applyWeekBarBackground();
        updateSchemeDates();
        // Without a first send date, the calendar stays on whatever month setRange leaves it, and
        // the title is not set here.
        if (firstSendDate == null) {
            return;
        }
        int year = DateUtil.getYear(firstSendDate);
        int month = DateUtil.getMonth(firstSendDate);
        int day = DateUtil.getDay(firstSendDate);
        calendarView.scrollToCalendar(year, month, day);
        // The title and arrow states are set here as well as by the month change listener.
        updateMonthTitle(year, month);
    }

    // 更新日历展示范围
    public final void updateRange() {
        // Lighter form of applyRange, used after layout: it resets the range and the scheme marks
        // but leaves the week bar colour, scroll position and title as they are.
        if (calendarView == null || displayStart == null || displayEnd == null) {
            return;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(displayStart);
        Calendar end = Calendar.getInstance();
        end.setTime(displayEnd);
        // 设置日历的最小值和最大值范围
        calendarView.setRange(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.YEAR),
                end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        updateSchemeDates();
    }

    // 更新日历选中日期显示
    public final void updateSchemeDates() {
        if (calendarView == null) {
            return;
        }
        // A null or empty list removes all marks rather than leaving earlier ones in place.
        if (selectedDates == null || selectedDates.isEmpty()) {
            calendarView.clearSchemeDate();
            return;
        }
        Map<String, com.haibin.calendarview.Calendar> schemeDates = new HashMap<>();
        // Position decides the tag: index 0 is first, the last index is last and the rest are
        // middle. Three dates give first, middle, last; a single date is tagged first only,
        // because the first test wins.
        int lastIndex = selectedDates.size() - 1;
        for (int i = 0; i < selectedDates.size(); i++) {
            Date date = selectedDates.get(i);
            // Null entries are skipped but still hold their position, so a null at index 0 leaves
            // no date tagged first.
            if (date == null) {
                continue;
            }
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(DateUtil.getYear(date));
            calendar.setMonth(DateUtil.getMonth(date));
            calendar.setDay(DateUtil.getDay(date));
            String scheme = SCHEME_MIDDLE;
            if (i == 0) {
                scheme = SCHEME_FIRST;
            } else if (i == lastIndex) {
                scheme = SCHEME_LAST;
            }
            calendar.setScheme(scheme);
            // Keyed by the library calendar's string form; a later entry producing the same key
            // replaces the earlier one.
            schemeDates.put(calendar.toString(), calendar);
        }
        calendarView.setSchemeDate(schemeDates);
    }

    /**
     * 设置日历展示范围
     *
     * @param displayStart 展示开始日期
     * @param displayEnd   展示结束日期
     */
    public void setDisplayRange(Date displayStart, Date displayEnd) {
        this.displayStart = displayStart;
        this.displayEnd = displayEnd;
        // Before layoutReady the range is only stored; the applyRange posted by expand picks it
        // up.
        if (layoutReady) {
            updateRange();
        }
    }

    public void setFirstSendDate(Date date) {
        this.firstSendDate = date;
    }

    /**
     * 设置选择日期监听器
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * 设置可选配送日期范围，落在 [start, end]（含头尾）内的日期可选；范围外的日期变灰不可选
     */
    public void setSelectableRange(Date start, Date end) {
        // 设置可选配送日期开始范围
        this.selectableStart = start;
        // 设置可选配送日期结束范围
        this.selectableEnd = end;
        // Bounds are stored as start-of-day millis in static fields of DeliveryMonthView, so every
        // month view in the process shares one range; null becomes 0, which the month view treats
        // as no range.
        DeliveryMonthView.selectableStartMillis = (start == null ? 0 : startOfDayMillis(start));
        DeliveryMonthView.selectableEndMillis = (end == null ? 0 : startOfDayMillis(end));
        // update redraws the grid so greyed days follow the new range; before layout, the values
        // wait for the first draw.
        if (calendarView != null && layoutReady) {
            calendarView.update();
        }
    }

    /**
     * 设置选中配送日期列表
     */
    public void setSelectedDates(List<Date> dates) {
        // 设置选中日期
        this.selectedDates = dates;
        // Before layout the list waits for applyRange to mark it.
        if (layoutReady) {
            updateSchemeDates();
        }
    }

    // 回调接口，用于在用户选择日期后通知调用者
    public interface OnDateSelectedListener {
        // 定义用户选择日期后的回调方法
        void onDateSelected(Date date);
    }

    /**
     * Colours the week bar that the library placed inside calendarView. The lookup is posted, so
     * it searches the children the view holds when the queued task runs, and it does nothing if
     * none is found.
     */
    public final void applyWeekBarBackground() {
        if (calendarView == null) {
            return;
        }
        calendarView.post(() -> {
            WeekBar weekBar = findWeekBar(calendarView);
            if (weekBar != null) {
                weekBar.setBackgroundColor(getContext().getColor(R.color.color_f7f8fa));
            }
        });
    }

    @Nullable
    public final WeekBar findWeekBar(ViewGroup parent) {
        // Depth-first search that returns the first WeekBar met in child order, or null when the
        // tree has none.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WeekBar) {
                return (WeekBar) child;
            }
            if (child instanceof ViewGroup) {
                WeekBar found = findWeekBar((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The inflated layout must contain all four ids, since the listeners below are attached
     * without null checks.
     */
    public final void initViews(Context context) {
        // 加载日历布局
        LayoutInflater.from(context).inflate(R.layout.layout_delivery_calendar, this);
        calendarView = findViewById(R.id.calendarview);
        // 初始化当前月份文本
        currentMonthText = findViewById(R.id.textview_current_month);
        prevMonthButton = findViewById(R.id.imagebutton_prev_month);
        nextMonthButton = findViewById(R.id.imagebutton_next_month);
        // 统一在日期选择监听中处理选择回调
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                // 超出日历范围的日期点击事件
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                if (!isClick) {
                    // 非用户点击，忽略（例如切换月份时触发）
                    return;
                }
                Date date = DateUtil.getDate(calendar);
                // 判断点击的日期是否可选
                if (!isSelectable(date)) {
                    // Clicks on days outside the selectable range end here with no callback.
                    return;
                }
                // 用户点击的日期可选，触发回调
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(date);
                }
            }
        });
        // Passes year and month to updateMonthTitle on each month change, keeping the title and
        // arrows in step with swipes and arrow scrolls.
        calendarView.setOnMonthChangeListener(this::updateMonthTitle);
        prevMonthButton.setOnClickListener(v -> calendarView.scrollToPre(true));
        nextMonthButton.setOnClickListener(v -> calendarView.scrollToNext(true));
    }

    public final boolean isSelectable(@Nullable Date date) {
        // 检查date对象是否为null
        if (date == null) {
            return false;
        }
        // 检查可选开始日期和结束日期是否设置
        if (selectableStart == null || selectableEnd == null) {
            // With either bound unset, every non-null date counts as selectable.
            return true;
        }
        // Both sides are truncated to midnight, so the time of day is ignored: a date at 23:59 on
        // selectableEnd's day still passes.
        long dateMillis = startOfDayMillis(date);
        return dateMillis >= startOfDayMillis(selectableStart)
                && dateMillis <= startOfDayMillis(selectableEnd);
    }

    public final void updateMonthTitle(int year, int month) {
        // 更新当前月份文本
        if (currentMonthText != null) {
            currentMonthText.setText(year + " 年 " + month + " 月");
        }
        // An arrow is disabled while the shown month is the month holding that display bound; e.g.
        // viewing the month of displayStart greys the left arrow. With no bound set, it stays
        // enabled.
        boolean canScrollPrev = (displayStart == null || !isInMonth(year, month, displayStart));
        boolean canScrollNext = (displayEnd == null || !isInMonth(year, month, displayEnd));
        updateArrowButton(prevMonthButton, canScrollPrev,
                R.drawable.ic_calendar_header_left, R.drawable.ic_calendar_header_left_disabled);
        updateArrowButton(nextMonthButton, canScrollNext,
                R.drawable.ic_calendar_header_right, R.drawable.ic_calendar_header_right_disabled);
    }

    public static void updateArrowButton(@Nullable ImageButton button, boolean enabled,
                                         int enabledRes, int disabledRes) {
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        button.setImageResource(enabled ? enabledRes : disabledRes);
    }

    // 检查给定日期是否在指定年月内
    public static boolean isInMonth(int year, int month, Date date) {
        // month is 1-based here, hence the +1 on the zero-based Calendar.MONTH.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == year
                && (calendar.get(Calendar.MONTH) + 1) == month;
    }

    // 取日期当天零点的毫秒值
    public static long startOfDayMillis(Date date) {
        // Uses the default time zone, matching DeliveryMonthView's conversion so the shared millis
        // compare consistently.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
