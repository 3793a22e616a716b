/*
 * A calendar widget that keeps a display window (displayStart to displayEnd) and, depending on
 * DisplayMode, either one selected date or a selected range. The prev/next buttons and horizontal
 * flings go through stepBy. stepBy shifts the window and the selection together, applies them to
 * the embedded CalendarView, and reports the result to SelectionListener. Tapping the title bar
 * toggles expanded: SINGLE mode opens a month popup and RANGE mode opens a range popup, and their
 * callbacks write back into the same fields. refreshSchemes turns the selection and dataDates into
 * scheme strings on day cells, and updateLimits publishes day limits through static fields on
 * GlucoseMonthView that the intercept listener reads. Until the runnable posted in initViews runs,
 * setters only store values.
 */
package com.norvefen.cgm.view.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.widget.calendar.daterange.DateRange;
import com.norvefen.cgm.view.widget.calendar.daterange.DateRangeProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GlucoseCalendar extends ConstraintLayout {

    private View titleBar;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private TextView dateText;
    private ImageView calendarIcon;
    private TextView tipText;
    private CalendarLayout calendarLayout;
    private CalendarView calendarView;
    private GlucoseCalendarPopup calendarPopup;
    private GlucoseRangeCalendarPopup rangePopup;

    /**
     * SINGLE tracks selectedDate and RANGE tracks rangeStart/rangeEnd. The mode also picks which
     * popup opens, how schemes are built, and which selection callback notifyRangeChanged fires.
     */
    public enum DisplayMode { SINGLE, RANGE }

    /**
     * Read only by updateLayoutMode: WEEK shrinks calendarLayout and MONTH expands it.
     */
    public enum ExpandedLayoutMode { MONTH, WEEK }

    private DisplayMode displayMode = DisplayMode.SINGLE;
    private ExpandedLayoutMode expandedLayoutMode = ExpandedLayoutMode.MONTH;
    /**
     * With MONTH, stepBy ignores the step amount and moves selectedDate by one month, and only in
     * SINGLE mode. Any other unit takes the amount-based path.
     */
    private StepUnit buttonStepUnit = StepUnit.DAY;
    /** Step when clicking prev/next buttons. Default: 7 days. */
    private int buttonStep = 7;
    /** Step for swipe gestures. Default: 7 days. */
    private StepUnit swipeStepUnit = StepUnit.DAY;
    /**
     * setButtonStep and setSwipeStep ignore amounts of zero or less, so both steps stay positive.
     * buttonStep also sets the span of the window picked in the range popup.
     */
    private int swipeStep = 7;
    /**
     * When true, CalendarView gets setAllMode and may scroll from DateRangeProvider.minDate() to
     * maxDate(). When false it gets setOnlyCurrentMode and scrolls only within the display window.
     */
    private boolean outOfRangeVisible = false;
    private boolean expanded = false;
    /**
     * Stays false until the runnable posted in initViews runs. Before that, setters skip
     * applyDisplayRange and refreshSchemes, because the posted runnable applies them.
     */
    private boolean layoutReady = false;

    @Nullable
    private View popupAnchor;

    /**
     * Passed with popupActionListener to setHeaderConfig each time a popup opens. A change made
     * while a popup is showing reaches only the next popup.
     */
    private int popupPeriodPosition;
    @Nullable
    private PopupActionListener popupActionListener;

    /**
     * Both stay null until setDisplayRange is called. stepBy, applyDisplayRange and the swipe
     * limit checks do nothing useful while either is null.
     */
    private Date displayStart;
    private Date displayEnd;
    private Date selectedDate;
    private Date rangeStart;
    private Date rangeEnd;
    /**
     * Days with readings, kept by reference. They are compared at start-of-day, so the time of day
     * inside each Date does not matter. Null entries are skipped everywhere.
     */
    private Set<Date> dataDates;

    private SelectionListener selectionListener;
    private OnExpandStateChangedListener expandStateListener;
    private OnMonthPageChangedListener monthPageListener;

    /**
     * Both notifyRangeChanged and the range popup call onDisplayRangeChanged first and the
     * selection callback second.
     */
    public interface SelectionListener {
        void onSelectedDateChanged(Date date);

        void onSelectedRangeChanged(Date rangeStart, Date rangeEnd);

        void onDisplayRangeChanged(Date displayStart, Date displayEnd);
    }

    public interface OnExpandStateChangedListener {
        void onExpandStateChanged(boolean expanded);
    }

    public interface OnMonthPageChangedListener {
        void onMonthPageChanged(int year, int month);
    }

    /**
     * Never called here. It is only handed to the popups through setHeaderConfig.
     */
    public interface PopupActionListener {
        void onPeriodSelected(int timeRangeIndex);

        void onOverviewClicked();

        void onReportClicked();
    }

    public GlucoseCalendar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GlucoseCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GlucoseCalendar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here. The layout is inflated with this as parent, so the
     * looked-up views are children of this widget. Every listener below reads the instance fields
     * when it fires, not when it is registered.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_glucose_calendar, this);
        titleBar = findViewById(R.id.layout_title);
        prevButton = findViewById(R.id.imagebutton_prev);
        nextButton = findViewById(R.id.imagebutton_next);
        dateText = findViewById(R.id.textview_date);
        calendarIcon = findViewById(R.id.imageview_calendar_icon);
        tipText = findViewById(R.id.textview_tip);
        calendarLayout = findViewById(R.id.calendarlayout);
        calendarView = findViewById(R.id.calendarview);

        // Days for which isOutsideSelectableRange returns true are intercepted, so they cannot be
        // selected. The matching click callback is intentionally empty.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                return isOutsideSelectableRange(calendar);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // no-op: out-of-range days are non-clickable
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                // no-op
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only events with isClick true change the selection. In RANGE mode a tap changes
                // nothing; ranges come only from the range popup, setSelectedRange or stepBy. A
                // tap does not call refreshSchemes.
                if (!isClick) {
                    return;
                }
                if (displayMode == DisplayMode.SINGLE) {
                    selectedDate = DateUtil.getDate(calendar);
                    if (selectionListener != null) {
                        selectionListener.onSelectedDateChanged(selectedDate);
                    }
                }
            }
        });

        // Toggling expanded opens or dismisses the popup. The inline calendarLayout stays hidden
        // either way.
        titleBar.setOnClickListener(v -> setExpanded(!expanded));
        prevButton.setOnClickListener(v -> stepBackward());
        nextButton.setOnClickListener(v -> stepForward());

        // Month paging in the inline view changes neither the window nor the selection. It only
        // re-evaluates the enabled state of the nav buttons.
        calendarView.setOnMonthChangeListener((year, month) -> updateNavButtons());

        setupSwipeDetector(context);
        calendarLayout.setVisibility(GONE);
        // Range, limits and marks are applied once the view has been attached and laid out.
        post(() -> {
            // This flag is set before applyDisplayRange, so setters called after this point apply
            // their changes immediately.
            layoutReady = true;
            applyDisplayRange();
            // Also called on its own because applyDisplayRange returns early when the window is
            // still null, and the data marks should still appear.
            refreshSchemes();
        });
    }

    /**
     * A fling counts only if it is mostly horizontal, covers at least twice the touch slop, and
     * meets the minimum fling velocity. With a slop of 8 px, dx must be at least 16 px and larger
     * than |dy|.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSwipeDetector(Context context) {
        if (calendarView == null) {
            return;
        }
        final ViewConfiguration vc = ViewConfiguration.get(context);
        final int swipeMinDistance = vc.getScaledTouchSlop() * 2;
        final int swipeMinVelocity = vc.getScaledMinimumFlingVelocity();
        GestureDetector swipeDetector = new GestureDetector(
                context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // Without both events no distance can be computed, so the fling is not
                        // treated as a swipe.
                        if (e1 == null || e2 == null) {
                            return false;
                        }
                        float dx = e2.getX() - e1.getX();
                        float dy = e2.getY() - e1.getY();
                        if (Math.abs(dx) <= Math.abs(dy)
                                || Math.abs(dx) < swipeMinDistance
                                || Math.abs(velocityX) < swipeMinVelocity) {
                            return false;
                        }
                        // A positive velocityX means the finger moved right, which steps backward
                        // to earlier dates.
                        if (velocityX > 0) {
                            swipeBackwardStep();
                        } else {
                            swipeForwardStep();
                        }
                        return true;
                    }
                });
        // The listener returns the detector's result, and a true result counts as consumed by this
        // listener.
        calendarView.setOnTouchListener((v, event) -> swipeDetector.onTouchEvent(event));
    }

    /**
     * Button steps do not check the limits here. They depend on updateNavButtons disabling the
     * button at a limit, while swipes check the limits themselves.
     */
    private void stepForward() {
        stepBy(buttonStepUnit, buttonStep, true);
    }

    private void stepBackward() {
        stepBy(buttonStepUnit, buttonStep, false);
    }

    /** Left-to-right finger swipe → step backward by swipeStep, unless at lower limit. */
    private void swipeBackwardStep() {
        // With no window there is no limit check, and stepBy then returns early anyway.
        DateRange current = (displayStart != null && displayEnd != null)
                ? new DateRange(displayStart, displayEnd) : null;
        if (current != null && DateRangeProvider.isAtLowerLimit(current)) {
            // 已在下限，忽略
            return;
        }
        stepBy(swipeStepUnit, swipeStep, false);
    }

    /** Right-to-left finger swipe → step forward by swipeStep, unless at upper limit. */
    private void swipeForwardStep() {
        DateRange current = (displayStart != null && displayEnd != null)
                ? new DateRange(displayStart, displayEnd) : null;
        if (current != null && DateRangeProvider.isAtUpperLimit(current)) {
            // 已在上限，忽略
            return;
        }
        stepBy(swipeStepUnit, swipeStep, true);
    }

    /**
     * With MONTH, the step is refused unless the mode is SINGLE with a date selected. selectedDate
     * moves one month, and the window becomes that date's normalized month. Otherwise the window
     * is shifted by amount and normalized. The selected date moves by the same amount and is
     * normalized as a one-day range, while a selected range moves by the same amount without
     * normalizing. Finally the widget is redrawn if ready, the buttons refreshed, and listeners
     * told.
     */
    private void stepBy(StepUnit unit, int amount, boolean forward) {
        if (displayStart == null || displayEnd == null) {
            return;
        }

        if (unit == StepUnit.MONTH) {
            if (displayMode != DisplayMode.SINGLE) {
                return;
            }
            if (selectedDate == null) {
                return;
            }
            selectedDate = DateRangeProvider.shiftMonth(selectedDate, forward);
            DateRange range = DateRangeProvider.normalize(DateRangeProvider.monthRangeOf(selectedDate));
            displayStart = range.start;
            displayEnd = range.end;
        } else {
            DateRange range = DateRangeProvider.normalize(
                    DateRangeProvider.shiftRange(new DateRange(displayStart, displayEnd), amount, forward));
            displayStart = range.start;
            displayEnd = range.end;

            if (displayMode == DisplayMode.SINGLE) {
                if (selectedDate != null) {
                    Date shifted = DateRangeProvider.shiftDate(selectedDate, amount, forward);
                    selectedDate = DateRangeProvider.normalize(new DateRange(shifted, shifted)).start;
                }
            } else {
                if (rangeStart != null && rangeEnd != null) {
                    rangeStart = DateRangeProvider.shiftDate(rangeStart, amount, forward);
                    rangeEnd = DateRangeProvider.shiftDate(rangeEnd, amount, forward);
                }
            }
        }

        // Before layout the new window is only stored. The posted runnable in initViews applies it
        // later.
        if (layoutReady) {
            applyDisplayRange();
        }
        updateNavButtons();
        notifyRangeChanged();
    }

    private void showPopup() {
        if (displayMode == DisplayMode.SINGLE) {
            showMonthPopup();
        } else {
            showRangePopup();
        }
    }

    /**
     * An open popup is reused. The title bar is hidden while the popup shows and restored in the
     * dismiss listener.
     */
    private void showMonthPopup() {
        if (calendarPopup != null && calendarPopup.isShowing()) {
            return;
        }
        titleBar.setVisibility(INVISIBLE);

        // A date picked in the popup updates selectedDate and collapses. refreshSchemes is not
        // called here.
        calendarPopup = new GlucoseCalendarPopup(getContext(), date -> {
            selectedDate = date;
            if (selectionListener != null) {
                selectionListener.onSelectedDateChanged(selectedDate);
            }
            setExpanded(false);
        });
        // Dismissal from outside, such as a touch outside the popup, still clears expanded and
        // notifies. When setExpanded(false) caused the dismissal, expanded is already false, so
        // nothing fires twice.
        calendarPopup.setOnDismissListener(() -> {
            titleBar.setVisibility(VISIBLE);
            if (expanded) {
                expanded = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(false);
                }
            }
        });
        calendarPopup.setOnMonthChangeListener((year, month) -> {
            if (monthPageListener != null) {
                monthPageListener.onMonthPageChanged(year, month);
            }
        });
        calendarPopup.setHeaderConfig(popupPeriodPosition, popupActionListener);
        CharSequence headerTitle = dateText != null ? dateText.getText() : "";
        calendarPopup.showCalendar(this, popupAnchor, headerTitle, displayStart, displayEnd,
                selectedDate, dataDates, displayMode, rangeStart, rangeEnd);
    }

    private void showRangePopup() {
        if (rangePopup != null && rangePopup.isShowing()) {
            return;
        }
        titleBar.setVisibility(INVISIBLE);

        rangePopup = new GlucoseRangeCalendarPopup(getContext());
        rangePopup.setOnDismissListener(() -> {
            titleBar.setVisibility(VISIBLE);
            if (expanded) {
                expanded = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(false);
                }
            }
        });
        // step is fixed when the popup opens, so a later setButtonStep does not change this
        // popup's span.
        final int step = buttonStep;
        // With no range selected yet, the popup is anchored on the current time.
        Date anchorDate = rangeEnd != null ? rangeEnd : new Date();
        rangePopup.setHeaderConfig(popupPeriodPosition, popupActionListener);
        rangePopup.showRangeCalendar(this, popupAnchor, step, anchorDate, dataDates, endDate -> {
            // The start is endDate moved back step − 1 by shiftDate, so both ends count. With step
            // 7 the start lies 6 back from the picked end. The window is set to the range itself
            // without normalize, and refreshSchemes is not called.
            Date startDate = DateRangeProvider.shiftDate(endDate, step - 1, false);
            rangeStart = startDate;
            rangeEnd = endDate;
            displayStart = startDate;
            displayEnd = endDate;
            updateNavButtons();
            if (selectionListener != null) {
                selectionListener.onDisplayRangeChanged(displayStart, displayEnd);
                selectionListener.onSelectedRangeChanged(rangeStart, rangeEnd);
            }
        });
    }

    /**
     * Limits are written before setRange, so interception and drawing see the new bounds. Schemes
     * are rebuilt after setRange, once the new range is set.
     */
    private void applyDisplayRange() {
        if (calendarView == null || displayStart == null || displayEnd == null) {
            return;
        }
        // Normalized here, even though stepBy and setDisplayRange already normalized, because the
        // fields can also be set directly by the range popup.
        DateRange range = DateRangeProvider.normalize(new DateRange(displayStart, displayEnd));
        updateLimits(range);
        applyOutOfRangeMode();
        DateRange scrollRange = visibleRange(range);
        calendarView.setRange(
                DateUtil.getYear(scrollRange.start), DateUtil.getMonth(scrollRange.start), DateUtil.getDay(scrollRange.start),
                DateUtil.getYear(scrollRange.end), DateUtil.getMonth(scrollRange.end), DateUtil.getDay(scrollRange.end));
        refreshSchemes();
        updateNavButtons();
    }

    private DateRange visibleRange(@NonNull DateRange range) {
        if (!outOfRangeVisible) {
            return range;
        }
        // In out-of-range mode only scrolling widens to the full bounds. The limits written by
        // updateLimits still follow the display window.
        return DateRangeProvider.normalize(new DateRange(DateRangeProvider.minDate(), DateRangeProvider.maxDate()));
    }

    /**
     * Builds a new map on every call and replaces all marks. An empty map clears the marks instead
     * of setting an empty one.
     */
    private void refreshSchemes() {
        if (calendarView == null) {
            return;
        }
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        // Range days from March 3 to 5 become START, MIDDLE and END. With data on March 4 that day
        // becomes "MIDDLE|data". If start equals end, the single day is START because that check
        // comes first.
        if (displayMode == DisplayMode.RANGE && rangeStart != null && rangeEnd != null) {
            Calendar cursor = Calendar.getInstance();
            cursor.setTime(rangeStart);
            long endMillis = startOfDayMillis(rangeEnd);
            long startMillis = startOfDayMillis(rangeStart);
            // Both sides are compared at start-of-day, so a rangeEnd with a late time of day still
            // includes its own day.
            while (startOfDayMillis(cursor.getTime()) <= endMillis) {
                Date date = cursor.getTime();
                long mark = startOfDayMillis(date);
                String scheme = mark == startMillis ? "START" : (mark == endMillis ? "END" : "MIDDLE");
                addScheme(schemes, date, scheme, isDataDate(date));
                cursor.add(Calendar.DAY_OF_YEAR, 1);
            }
            // Data days outside the range still get a "|data" mark.
            addOutOfRangeDataDates(schemes, startMillis, endMillis);
        } else if (displayMode == DisplayMode.SINGLE) {
            if (selectedDate != null) {
                // With no data the scheme is empty, so addScheme skips it and the selected day
                // gets no entry. selectedMillis is excluded below so the data loop does not add
                // that day a second time.
                addScheme(schemes, selectedDate, "", isDataDate(selectedDate));
            }
            // Long.MIN_VALUE never matches a real start-of-day value, so with no selection every
            // data date is marked.
            long selectedMillis = selectedDate == null ? Long.MIN_VALUE : startOfDayMillis(selectedDate);
            if (dataDates != null) {
                for (Date date : dataDates) {
                    if (date == null || startOfDayMillis(date) == selectedMillis) {
                        continue;
                    }
                    addScheme(schemes, date, "", true);
                }
            }
        }
        if (schemes.isEmpty()) {
            calendarView.clearSchemeDate();
        } else {
            calendarView.setSchemeDate(schemes);
        }
    }

    private void addOutOfRangeDataDates(Map<String, com.haibin.calendarview.Calendar> schemes,
                                        long rangeStart, long rangeEnd) {
        if (dataDates == null) {
            return;
        }
        for (Date date : dataDates) {
            if (date == null) {
                continue;
            }
            long value = startOfDayMillis(date);
            if (value < rangeStart || value > rangeEnd) {
                addScheme(schemes, date, "", true);
            }
        }
    }

    /**
     * "" with hasData becomes "|data", while "" without data is dropped. Entries are keyed by
     * item.toString(), so a later put with an equal key replaces the earlier entry.
     */
    private void addScheme(Map<String, com.haibin.calendarview.Calendar> schemes,
                           Date date, String scheme, boolean hasData) {
        if (hasData) {
            scheme = scheme + "|data";
        }
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        com.haibin.calendarview.Calendar item = new com.haibin.calendarview.Calendar();
        item.setYear(DateUtil.getYear(date));
        item.setMonth(DateUtil.getMonth(date));
        item.setDay(DateUtil.getDay(date));
        item.setScheme(scheme);
        schemes.put(item.toString(), item);
    }

    /**
     * A linear scan comparing start-of-day values. Equal instants alone would miss readings taken
     * at other times of the same day.
     */
    private boolean isDataDate(Date date) {
        if (dataDates == null || date == null) {
            return false;
        }
        long target = startOfDayMillis(date);
        for (Date item : dataDates) {
            if (item != null && startOfDayMillis(item) == target) {
                return true;
            }
        }
        return false;
    }

    /** Returns true when the day lies outside the current limits and must be intercepted. */
    private boolean isOutsideSelectableRange(@NonNull com.haibin.calendarview.Calendar calendar) {
        // These are static fields, so every GlucoseCalendar and GlucoseMonthView shares them, and
        // the calendar that applied its range last decides. A value of 0 or less means no limits,
        // and then nothing is intercepted.
        long rs = GlucoseMonthView.rangeStartMillis;
        long re = GlucoseMonthView.rangeEndMillis;
        if (rs <= 0 || re <= 0) {
            return false;
        }
        return !GlucoseMonthView.isDayInRange(
                calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    /**
     * A missing range writes 0 to both fields, which isOutsideSelectableRange reads as no limits.
     */
    private void updateLimits(@Nullable DateRange range) {
        if (range == null || range.start == null || range.end == null) {
            GlucoseMonthView.rangeStartMillis = 0;
            GlucoseMonthView.rangeEndMillis = 0;
            return;
        }
        GlucoseMonthView.rangeStartMillis = startOfDayMillis(range.start);
        GlucoseMonthView.rangeEndMillis = startOfDayMillis(range.end);
    }

    private void applyOutOfRangeMode() {
        if (calendarView == null) {
            return;
        }
        if (outOfRangeVisible) {
            calendarView.setAllMode();
        } else {
            calendarView.setOnlyCurrentMode();
        }
    }

    /**
     * With no window both buttons stay enabled. Otherwise each button is disabled at its own
     * limit, as reported by DateRangeProvider.
     */
    private void updateNavButtons() {
        if (displayStart == null || displayEnd == null) {
            updateNavIcon(prevButton, true, R.drawable.ic_calendar_header_left, R.drawable.ic_calendar_header_left_disabled);
            updateNavIcon(nextButton, true, R.drawable.ic_calendar_header_right, R.drawable.ic_calendar_header_right_disabled);
            return;
        }
        DateRange range = new DateRange(displayStart, displayEnd);
        boolean atLower = DateRangeProvider.isAtLowerLimit(range);
        boolean atUpper = DateRangeProvider.isAtUpperLimit(range);

        updateNavIcon(prevButton, !atLower, R.drawable.ic_calendar_header_left, R.drawable.ic_calendar_header_left_disabled);
        updateNavIcon(nextButton, !atUpper, R.drawable.ic_calendar_header_right, R.drawable.ic_calendar_header_right_disabled);
    }

    /**
     * The enabled flag and the icon are set together, so the disabled drawable always matches a
     * button that ignores clicks.
     */
    private static void updateNavIcon(ImageButton button, boolean enabled,
                                       @DrawableRes int enabledRes, @DrawableRes int disabledRes) {
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        button.setImageResource(enabled ? enabledRes : disabledRes);
    }

    private void scrollToSelected() {
        if (calendarView == null) {
            return;
        }
        // RANGE mode scrolls to the range end, which matches the anchor the range popup uses.
        Date target = displayMode == DisplayMode.SINGLE ? selectedDate : rangeEnd;
        if (target != null) {
            calendarView.scrollToCalendar(
                    DateUtil.getYear(target), DateUtil.getMonth(target), DateUtil.getDay(target));
        }
    }

    private void updateLayoutMode() {
        if (calendarLayout == null) {
            return;
        }
        if (expandedLayoutMode == ExpandedLayoutMode.WEEK) {
            calendarLayout.shrink();
        } else {
            calendarLayout.expand();
        }
    }

    /**
     * The display range is sent first, then only the selection that belongs to the current mode.
     * The value sent may be null.
     */
    private void notifyRangeChanged() {
        if (selectionListener == null) {
            return;
        }
        selectionListener.onDisplayRangeChanged(displayStart, displayEnd);
        if (displayMode == DisplayMode.SINGLE) {
            selectionListener.onSelectedDateChanged(selectedDate);
        } else {
            selectionListener.onSelectedRangeChanged(rangeStart, rangeEnd);
        }
    }

    /**
     * Uses the default time zone. For example, 14:35:20.123 on a day becomes 00:00:00.000 of that
     * same day, which lets Dates taken at different times of one day compare equal.
     */
    private static long startOfDayMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setTip(CharSequence tip) {
        if (tipText == null) {
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setText(tip);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        if (dateText != null) {
            dateText.setText(title);
        }
    }

    /**
     * changed is computed before assignment, so the listener fires only on a real change.
     * setExpanded(true) while already open calls showPopup again, which returns at once if a popup
     * is showing.
     */
    public void setExpanded(boolean expand) {
        boolean changed = expanded != expand;
        expanded = expand;
        if (expand) {
            showPopup();
        } else {
            dismissPopups();
        }
        if (changed && expandStateListener != null) {
            expandStateListener.onExpandStateChanged(expand);
        }
    }

    /**
     * Both references are cleared even when the popup was not showing, so the next expand builds a
     * new popup.
     */
    private void dismissPopups() {
        if (calendarPopup != null && calendarPopup.isShowing()) {
            calendarPopup.dismiss();
        }
        calendarPopup = null;
        if (rangePopup != null && rangePopup.isShowing()) {
            rangePopup.dismiss();
        }
        rangePopup = null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener listener) {
        this.expandStateListener = listener;
    }

    public void setOnMonthPageChangedListener(OnMonthPageChangedListener listener) {
        this.monthPageListener = listener;
    }

    public void setPopupTopAnchor(@Nullable View anchor) {
        this.popupAnchor = anchor;
    }

    public void setPopupPeriodPosition(int position) {
        this.popupPeriodPosition = position;
    }

    public void setPopupActionListener(@Nullable PopupActionListener listener) {
        this.popupActionListener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Takes effect on the inline CalendarView only once layout is ready. Open popups are not
     * updated.
     */
    public void setOutOfRangeVisible(boolean visible) {
        this.outOfRangeVisible = visible;
        if (layoutReady) {
            applyDisplayRange();
        }
    }

    /**
     * Does not clear the other mode's selection. Switching back later restores its old marks.
     */
    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        if (layoutReady) {
            applyDisplayRange();
        }
    }

    /**
     * unit is checked only in stepBy. It is not validated here.
     */
    public void setButtonStep(StepUnit unit, int amount) {
        if (amount <= 0) {
            return;
        }
        this.buttonStepUnit = unit;
        this.buttonStep = amount;
    }

    public void setSwipeStep(StepUnit unit, int amount) {
        if (amount <= 0) {
            return;
        }
        this.swipeStepUnit = unit;
        this.swipeStep = amount;
    }

    /**
     * Acts only while expanded and laid out. The work is queued on calendarView, so it runs on a
     * later main-thread pass rather than right away.
     */
    public void setExpandedLayoutMode(ExpandedLayoutMode mode) {
        this.expandedLayoutMode = mode;
        if (layoutReady && expanded) {
            calendarView.post(() -> {
                scrollToSelected();
                updateLayoutMode();
            });
        }
    }

    /**
     * A null end is stored unnormalized, and then applyDisplayRange returns early. Before layout
     * only the button state is refreshed.
     */
    public void setDisplayRange(Date start, Date end) {
        if (start == null || end == null) {
            displayStart = start;
            displayEnd = end;
        } else {
            DateRange range = DateRangeProvider.normalize(new DateRange(start, end));
            displayStart = range.start;
            displayEnd = range.end;
        }
        if (layoutReady) {
            applyDisplayRange();
        } else {
            updateNavButtons();
        }
    }

    /**
     * Normalized as a one-day range, the same way stepBy does it. No listener is called and the
     * window does not move.
     */
    public void setSelectedDate(Date date) {
        if (date == null) {
            selectedDate = null;
        } else {
            selectedDate = DateRangeProvider.normalize(new DateRange(date, date)).start;
        }
        if (layoutReady) {
            refreshSchemes();
        }
    }

    /**
     * start equal to end is accepted as a one-day range. Unlike setSelectedDate, the ends are
     * stored without normalize, and no listener is called.
     */
    public boolean setSelectedRange(Date rangeStart, Date rangeEnd) {
        if (rangeStart == null || rangeEnd == null || rangeStart.after(rangeEnd)) {
            Logger.w("GlucoseCalendar",
                    "setSelectedRange rejected: start must not be after end. start=" + rangeStart
                            + ", end=" + rangeEnd);
            return false;
        }
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        if (layoutReady) {
            refreshSchemes();
        }
        return true;
    }

    /**
     * Open popups are sent the new dates at once. A popup opened later reads dataDates when it
     * opens.
     */
    public void setDataDates(Set<Date> dates) {
        this.dataDates = dates;
        if (layoutReady) {
            refreshSchemes();
        }
        if (calendarPopup != null && calendarPopup.isShowing()) {
            calendarPopup.updateDataDates(dates);
        }
        if (rangePopup != null && rangePopup.isShowing()) {
            rangePopup.updateMarkedDates(dates);
        }
    }
}
