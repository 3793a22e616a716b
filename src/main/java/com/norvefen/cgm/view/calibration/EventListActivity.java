/*
 * Screen that lists ordinary events for the day picked on a collapsible month calendar, using the
 * calibration list layout. Picking a day reloads its list, and changing the month reloads the
 * scheme map that marks days. Each row can be deleted in place, and the add button opens
 * NewEventDialog for the selected date. A successful save reported by EventListViewModel reloads
 * both the day and the month, and sets RESULT_OK for the caller that used start().
 */
package com.norvefen.cgm.view.calibration;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.adapter.EventAdapter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.recyclerview.SpaceItemDecoration;
import com.norvefen.cgm.vm.EventListViewModel;

import java.util.Calendar;
import java.util.Date;

public class EventListActivity extends ToolbarActivity {
    private static final String TAG = "EventListActivity";

    private ActivityCalibrationListBinding binding;

    private EventAdapter mAdapter;
    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private TextView mDate;
    private TextView mLabelEmptyText;
    private RecyclerView mEventRecyclerView;
    private ImageButton mButtonCollapse;

    private EventListViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        fetchList(new Date());
        // Needs mCalendarView, which initView sets, by the time super.onCreate returns.
        fetchMonthScheme(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    @Override
    protected void initView() {
        binding = ActivityCalibrationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mCalendarLayout = binding.calendarLayout;
        mCalendarView = binding.calendarView;
        Calendar now = Calendar.getInstance();
        // Selectable days run from 2021-01-01 to today. The month is shifted by one because
        // Calendar.MONTH is zero-based.
        mCalendarView.setRange(2021, 1, 1, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                mDate.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                // The add button is never hidden here, so events can be added for any selectable
                // day.
                fetchList(DateUtil.getDate(calendar));
            }
        });
        mCalendarView.setOnMonthChangeListener((year, month) -> fetchMonthScheme(year, month));

        mButtonCollapse = binding.buttonCollapse;
        mButtonCollapse.setOnClickListener(v -> {
            if (mCalendarLayout.isExpand()) {
                mCalendarLayout.shrink();
                rotateArrow(180, 0);
            } else {
                mCalendarLayout.expand();
                rotateArrow(0, 180);
            }
        });

        mDate = binding.textDate;
        mDate.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");

        mEventRecyclerView = binding.recyclerview;
        // Adds 8 dp of spacing between rows.
        mEventRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 8)));
        mEventRecyclerView.setAdapter(mAdapter = new EventAdapter(this));
        mAdapter.setOnDeleteClickListener((position, eventId) -> {
            Logger.i(TAG, "onDeleteClick: " + eventId);
            vm.delete(eventId).subscribe(success -> {
                if (success) {
                    // On success, only the row at position is removed. The day's list is not
                    // fetched again.
                    mAdapter.removeEvent(position);
                    if (mAdapter.getItemCount() == 0) {
                        // Once the day has no rows, all marks are cleared and the month is fetched
                        // again. The emptied day loses its mark, while days that still hold events
                        // get theirs back.
                        mCalendarView.clearSchemeDate();
                        fetchMonthScheme(mCalendarView.getSelectedCalendar().getYear(),
                                mCalendarView.getSelectedCalendar().getMonth());
                    }
                    // The delete callback reads mLabelEmptyText only when it runs, which is after
                    // the assignment below.
                    mLabelEmptyText.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    // Each successful delete triggers syncUpload.
                    vm.syncUpload();
                }
            });
        });

        mLabelEmptyText = binding.labelEmpty;
        mLabelEmptyText.setText(R.string.empty_event);
        mLabelEmptyText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, R.drawable.bg_empty_event), null, null);
        mLabelEmptyText.setCompoundDrawablePadding(DensityUtil.dip2px(this, 20));

        // The new event is created for the selected date, not for today.
        binding.buttonAdd.setOnClickListener(v -> NewEventDialog.show(getSupportFragmentManager(),
                DateUtil.getDate(mCalendarView.getSelectedCalendar())));
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(EventListViewModel.class);
        vm.getSaveRetLiveEvent().observe(this, success -> {
            if (success) {
                fetchList(DateUtil.getDate(mCalendarView.getSelectedCalendar()));
                fetchMonthScheme(mCalendarView.getSelectedCalendar().getYear(),
                        mCalendarView.getSelectedCalendar().getMonth());
                // Without a successful save the result stays at the default RESULT_CANCELED, so
                // the caller can tell whether anything changed.
                setResult(RESULT_OK);
            }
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
     * An empty list shows the empty label. Errors are swallowed, so the previous list stays on
     * screen.
     */
    private void fetchList(Date date) {
        vm.getNormalEventsList(date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventListActivity.this)))
                .subscribe(list -> {
                    mLabelEmptyText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setData(list);
                }, throwable -> {
                });
    }

    /**
     * Unlike the calibration screen, this uses the normal-event scheme map, so the marks show days
     * that have events.
     */
    private void fetchMonthScheme(int year, int month) {
        vm.getNormalEventsSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventListActivity.this)))
                .subscribe(map -> mCalendarView.addSchemeDate(map));
    }

    /**
     * The caller receives requestCode back in onActivityResult along with the result set on save.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EventListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getTitleId() {
        return R.string.event_record;
    }
}
