/*
 * Shows the calibration events recorded on one day picked in a collapsible calendar, newest first,
 * and marks the calendar's days month by month. fetchList loads a day's list and fetchMonthScheme
 * loads a month's marks, both through EventListViewModel. Both reload at creation, after the view
 * model reports a successful save, and when the transmitter reports a cancelled calibration.
 * Picking a day reloads only its list, and changing month reloads only that month's marks. The
 * "show_add" extra, read in initView, decides whether an add button may appear at all.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCalibrationListBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.CalibrationAdapter;
import com.norvefen.cgm.vm.EventListViewModel;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * 校准列表
 */
public class CalibrationListActivity extends ToolbarActivity {

    public ActivityCalibrationListBinding binding;
    public CalendarLayout calendarLayout;
    public CalendarView calendarView;
    public TextView textDate;
    public RecyclerView recyclerView;
    public ImageButton buttonCollapse;
    public TextView labelEmpty;
    public CalibrationAdapter adapter;
    public EventListViewModel viewModel;

    /**
     * Shorthand that opens the list with the add button allowed.
     */
    public static void start(Context context) {
        start(context, true);
    }

    /**
     * initView reads "show_add" with a default of false, so an intent built without this method
     * hides the add button.
     */
    public static void start(Context context, boolean showAdd) {
        Intent intent = new Intent(context, CalibrationListActivity.class);
        intent.putExtra("show_add", showAdd);
        context.startActivity(intent);
    }

    public final void fetchList(Date date) {
        // AutoDispose ties the subscription to this activity's lifecycle. On error the list is
        // hidden and the empty label shown, so no other day's events stay on screen.
        viewModel.getCalibrationEventList(date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(eventList -> {
                    // Comparing o2 to o1 gives descending order: events at 08:00 and 12:00 are
                    // listed as 12:00, then 08:00.
                    if (eventList != null && !eventList.isEmpty()) {
                        // Sorts newest first.
                        eventList.sort((Comparator<Event>) (o1, o2) -> o2.eventTime.compareTo(o1.eventTime));
                    }
                    // The list stays visible even when empty, so the empty label is the only sign
                    // that the day has no events.
                    labelEmpty.setVisibility(eventList.size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(eventList);
                }, error -> {
                    recyclerView.setVisibility(View.GONE);
                    labelEmpty.setVisibility(View.VISIBLE);
                });
    }

    /**
     * The year and month come straight from the calendar library's month-change callback. The
     * returned map is added to the calendar as scheme dates, and errors have no handler here.
     */
    public final void fetchMonthScheme(int year, int month) {
        viewModel.getCalibrationSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(map -> {
                    calendarView.addSchemeDate(map);
                });
    }

    /**
     * Angles run from start to end. Shrinking goes 180 to 0 and expanding goes 0 to 180, so the
     * button's rotation follows the calendar's state over 240 ms.
     */
    public final void rotateButton(float... angles) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(buttonCollapse, "rotation", angles);
        animator.setDuration(240);
        animator.start();
    }

    @Override
    public void initView() {
        binding = ActivityCalibrationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        boolean showAdd = intent.getBooleanExtra("show_add", false);

        calendarLayout = binding.calendarLayout;
        calendarView = binding.calendarView;
        Calendar endDate = Calendar.getInstance();
        calendarView.setSelectedColor(Color.parseColor("#7BCB0C"), Color.parseColor("#ffffff"), 0);
        // Days can be picked from 1 Jan 2021 up to today. java.util.Calendar months start at zero,
        // so a March date gives MONTH 2, which is passed as 3.
        calendarView.setRange(2021, 1, 1, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The header reads month, "月", day, "日"; for example, 3 and 9 give "3月9日".
                textDate.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                fetchList(DateUtil.getDate(calendar));
                // 只能补录当日血糖
                if (showAdd) {
                    // This runs only when the activity was started with showAdd; otherwise the
                    // button stays hidden by the setting below.
                    binding.buttonAdd.setVisibility(calendar.isCurrentDay() ? View.VISIBLE : View.GONE);
                }
            }
        });
        // The method reference fits the listener's (year, month) callback, so every month change
        // reloads that month's marks.
        calendarView.setOnMonthChangeListener(this::fetchMonthScheme);

        buttonCollapse = binding.buttonCollapse;
        buttonCollapse.setOnClickListener(v -> {
            // The current expand state picks both the layout action and the rotation direction,
            // which keeps them in step.
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
                rotateButton(180, 0);
            } else {
                calendarLayout.expand();
                rotateButton(0, 180);
            }
        });

        textDate = binding.textDate;
        textDate.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");

        recyclerView = binding.recyclerview;
        recyclerView.setAdapter(adapter = new CalibrationAdapter());

        labelEmpty = binding.labelEmpty;
        labelEmpty.setText(R.string.empty_calibration);
        labelEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.bg_empty_calibration), null, null);
        labelEmpty.setCompoundDrawablePadding(DensityUtil.dip2px(this, 20));

        binding.buttonAdd.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        binding.buttonAdd.setOnClickListener(view -> {
            String source = PreferenceSource.getDeviceSource();
            String realTimeData = PreferenceSource.getIsRealTime();
            // When the stored device source is "3" and the real-time flag is "0", a message dialog
            // is shown and the calibration dialog is not opened.
            if ("3".equals(source) && "0".equals(realTimeData)) {
                DialogUtil.showMessageWithTitleDialog(this, getString(R.string.hospital_function_block), getString(R.string.hospital_add_event_block));
                return;
            }
            CalibrationDialog.show(getSupportFragmentManager());
        });

        //手动校准引导流程
        boolean calibrationFlag = PreferenceSource.getCalibrationFlag();
        // When the stored calibration flag is set, the calibration dialog opens as soon as the
        // views are built, without a tap.
        if (calibrationFlag) {
            CalibrationDialog.show(getSupportFragmentManager());
        }
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        // Null or failed results are ignored. A success reloads both the selected day's list and
        // that month's marks, so a new entry shows in both places.
        viewModel.getEventSaveResult().observe(this, ret -> {
            if (ret != null && ret.success) {
                fetchList(DateUtil.getDate(calendarView.getSelectedCalendar()));
                fetchMonthScheme(calendarView.getSelectedCalendar().getYear(),
                        calendarView.getSelectedCalendar().getMonth());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before fetchList and fetchMonthScheme run, because both call
        // through it.
        initViewModel();
        // The first load uses the current date, matching the current day shown in the header.
        fetchList(new Date());
        fetchMonthScheme(calendarView.getCurYear(), calendarView.getCurMonth());
        registerEventReceiver();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        super.onTransmitterStateReceived(transmitterState);
        // Only a cancelled calibration triggers a reload; all other states are left to the base
        // class.
        if (transmitterState.newState == TransmitterState.CANCEL_CALIBRATION) {
            fetchList(DateUtil.getDate(calendarView.getSelectedCalendar()));

            fetchMonthScheme(calendarView.getSelectedCalendar().getYear(),
                    calendarView.getSelectedCalendar().getMonth());
        }
    }

    @Override
    public int getTitleId() {
        return R.string.bg_calibration;
    }
}
