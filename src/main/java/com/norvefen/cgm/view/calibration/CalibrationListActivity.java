/*
 * Screen that lists calibration records for the day picked on a collapsible month calendar.
 * Picking a day reloads that day's list from EventListViewModel, and changing the month reloads
 * the scheme map that marks days on the calendar. onCreate loads today's list and the current
 * month, which relies on initView having set mCalendarView and mAdapter by the time super.onCreate
 * returns. A successful save reported by the ViewModel reloads both for the selected day. The add
 * button, which opens CalibrationDialog, is shown only while today is selected.
 */
package com.norvefen.cgm.view.calibration;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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
import com.norvefen.cgm.databinding.ActivityCalibrationListBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.adapter.CalibrationAdapter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.EventListViewModel;

import java.util.Calendar;
import java.util.Date;

public class CalibrationListActivity extends ToolbarActivity {
    private ActivityCalibrationListBinding binding;

    private CalibrationAdapter mAdapter;
    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private TextView mDate;
    private TextView mLabelEmptyText;
    private RecyclerView mTestRecyclerView;
    private ImageButton mButtonCollapse;

    private EventListViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        fetchList(new Date());
        fetchMonthScheme(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    @Override
    protected void initView() {
        binding = ActivityCalibrationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mCalendarLayout = binding.calendarLayout;
        mCalendarView = binding.calendarView;
        Calendar now = Calendar.getInstance();
        // Selectable days run from 2021-01-01 to today. Calendar.MONTH is zero-based, so March
        // gives 2 + 1 = 3.
        mCalendarView.setRange(2021, 1, 1, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Label format is month 月 day 日, for example "3月15日".
                mDate.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                fetchList(DateUtil.getDate(calendar));
                // Calibrations can only be added on the current day.
                binding.buttonAdd.setVisibility(calendar.isCurrentDay() ? View.VISIBLE : View.GONE);
            }
        });
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            fetchMonthScheme(year, month);
        });

        mButtonCollapse = binding.buttonCollapse;
        mButtonCollapse.setOnClickListener(v -> {
            if (mCalendarLayout.isExpand()) {
                mCalendarLayout.shrink();
                // The arrow rotates between 0 and 180 degrees, following the calendar's expanded
                // or shrunk state.
                rotateArrow(180, 0);
            } else {
                mCalendarLayout.expand();
                rotateArrow(0, 180);
            }
        });

        mDate = binding.textDate;
        mDate.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");

        mTestRecyclerView = binding.recyclerview;
        // The adapter is kept in mAdapter so fetchList can replace its data later.
        mTestRecyclerView.setAdapter(mAdapter = new CalibrationAdapter());

        mLabelEmptyText = binding.labelEmpty;
        mLabelEmptyText.setText(R.string.empty_calibration);
        mLabelEmptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, R.drawable.bg_empty_calibration), null, null);
        mLabelEmptyText.setCompoundDrawablePadding(DensityUtil.dip2px(this, 20));

        binding.buttonAdd.setOnClickListener(v -> CalibrationDialog.show(getSupportFragmentManager()));
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(EventListViewModel.class);
        // CalibrationDialog takes its ViewModel from this activity, so it reports through this
        // same event. The refresh uses the selected day rather than today.
        vm.getSaveRetLiveEvent().observe(this, success -> {
            if (success) {
                fetchList(DateUtil.getDate(mCalendarView.getSelectedCalendar()));
                fetchMonthScheme(mCalendarView.getSelectedCalendar().getYear(),
                        mCalendarView.getSelectedCalendar().getMonth());
            }
        });
    }

    /**
     * An empty list shows the empty label. Errors are swallowed, so the previous list stays on
     * screen.
     */
    private void fetchList(Date date) {
        vm.getCalibrationEventList(date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(list -> {
                    mLabelEmptyText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setData(list);
                }, throwable -> {
                });
    }

    /**
     * values are the start and end angles, animated over 240 ms.
     */
    private void rotateArrow(float... values) {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(mButtonCollapse, "rotation", values);
        rotateAnimator.setDuration(240);
        rotateAnimator.start();
    }

    /**
     * Each month's map is added to the calendar's marks through addSchemeDate. It is bound to this
     * activity's lifecycle.
     */
    private void fetchMonthScheme(int year, int month) {
        vm.getCalibrationSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CalibrationListActivity.this)))
                .subscribe(map -> mCalendarView.addSchemeDate(map));
    }

    /**
     * Starts without a result, unlike EventListActivity.start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CalibrationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_calibration;
    }
}
