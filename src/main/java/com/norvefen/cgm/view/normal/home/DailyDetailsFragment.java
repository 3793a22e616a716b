/*
 * Shows one day's blood glucose records in a list, under a collapsible month calendar that marks
 * days with data. A selected day's records come from BgGlucoseViewModel through loadDayData, and
 * the month's calendar marks come through loadMonthScheme. Calendar taps, the previous/next
 * arrows, deletes, results from the edit screen, event-bus messages and state callbacks all funnel
 * into these two loaders. The shared field selectedDate holds the day last requested and anchors
 * the arrows, the title and refreshData(). The calendar's valid range runs from a fixed start to
 * today and is widened by expandRangeToToday when the clock passes the range end.
 */
package com.norvefen.cgm.view.normal.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDailyDetailsBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.adapter.DailyDetailsAdapter;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.home.bg.EditBgGlucose;
import com.norvefen.cgm.view.widget.recyclerview.SpaceItemDecoration;
import com.norvefen.cgm.vm.BgGlucoseViewModel;
import com.norvefen.cgm.vm.DataViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyDetailsFragment extends BaseFragment<FragmentDailyDetailsBinding>{

    private final String TAG="DailyDetailsFragment";
    public FragmentDailyDetailsBinding binding;
    public  CalendarView calendarView;
    public CalendarLayout calendarLayout;
    public RecyclerView recyclerView;
    public DailyDetailsAdapter adapter;
    public BgGlucoseViewModel glucoseViewModel;
    public DataViewModel dataViewModel;
    public TextView noDataText;
    /**
     * Set by loadDayData before its query returns, so it reflects the requested day even while the
     * list still shows the previous one; it stays null until the first load.
     */
    public Date selectedDate;
    /**
     * Registered in onCreate, because an activity result launcher must be registered before the
     * fragment is started; onDestroy unregisters it.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids registering twice if the view is recreated while the fragment instance
        // survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModel();

        registerEventReceiver();
        // The first load uses the current time; it passes isDateInRange because initView has
        // already set the range end to today.
        refreshData(new Date());
    }

    public final void initViewModel() {
        glucoseViewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        // The null check covers a setting that arrives before initView has built the adapter;
        // otherwise each new setting is pushed into the adapter.
        dataViewModel.getSetting().observe(getViewLifecycleOwner(), (Setting t) -> {
            if (adapter != null) {
                adapter.setSetting(t);
            }
        });
        dataViewModel.getUserSetting();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        super.onTransmitterStateReceived(transmitterState);
        if (transmitterState.newState == TransmitterState.CANCEL_CALIBRATION) {
            // A true return means the calendar range was just moved and the title and scroll were
            // redone, so the plain refresh is skipped.
            if (!expandRangeToToday()) {
                refreshData();
            }
        }
    }

    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        if (state.newState == BgGlucoseState.SAVE_DATA) {
            if (!expandRangeToToday()) {
                refreshData();
            }
        }
    }

    // Extends the calendar range up to today once the current time has passed the range end
    public final boolean expandRangeToToday() {
        // The range end stored in the calendar is turned into the last moment of that day, so the
        // range only counts as stale after midnight has passed.
        Date maxDate = DateUtil.currentDateEnd(DateUtil.getDate(calendarView.getMaxRangeCalendar()));
        if (new Date().after(maxDate)) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based while setRange takes months from 1, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendarView.setRange(2021, 1, 1, year, month, day);
            // Both calls keep selectedDate, so the user stays on the day they were viewing while
            // the arrows are recomputed against the new range end.
            updateDateTitle(selectedDate);
            scrollToDate(selectedDate);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivityResultLauncher();
    }

    @Override
    public FragmentDailyDetailsBinding createViewBinding(LayoutInflater inflater,  ViewGroup container) {
        binding = FragmentDailyDetailsBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(FragmentDailyDetailsBinding binding) {
        super.initView(binding);
        calendarLayout = binding.calendarLayout;
        calendarView = binding.calendarView;
        // Sets the colours used to draw the selected day.
        calendarView.setSelectedColor(Color.parseColor("#7BCB0C"), Color.parseColor("#ffffff"), 0);

        Calendar nowCalendar = Calendar.getInstance();
        int year = nowCalendar.get(Calendar.YEAR);
        int month = nowCalendar.get(Calendar.MONTH) + 1;
        int day = nowCalendar.get(Calendar.DAY_OF_MONTH);
        // The range ends on today, so future days cannot be chosen in the calendar.
        calendarView.setRange(2021, 1, 1, year, month, day);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only a tap by the user collapses the calendar; a selection made by the code
                // leaves its visibility as it is.
                if(isClick) {
                    setCalendarExpanded(false);
                }
                Date date = DateUtil.getDate(calendar);
                updateDateTitle(date);
                refreshData(date);
            }
        });
        // Paging the calendar to another month loads that month's marks.
        calendarView.setOnMonthChangeListener((int year1, int month1) -> loadMonthScheme(year1, month1));
        recyclerView = binding.recyclerview;
        // The item spacing is given as 16 dp and converted to pixels for the current screen.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 16));
        decoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.addItemDecoration(decoration);
        adapter = new DailyDetailsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        noDataText = binding.textviewNoData;

        this.binding.constraintlayout.imageviewLast.setOnClickListener(view -> {
            // Steps one day back from selectedDate. updateDateTitle and scrollToDate both do
            // nothing for a date outside the range, so a step past either end has no effect; the
            // arrow is also hidden on that boundary day.
            Date date = DateUtil.getDateDelayDay(selectedDate, -1);
            Logger.i(TAG,"textviewLast onClick "+date);
            updateDateTitle(date);
            scrollToDate(date);
        });

        this.binding.constraintlayout.imageviewNext.setOnClickListener(view -> {
            Date date = DateUtil.getDateDelayDay(selectedDate, 1);
            Logger.i(TAG,"textviewNext onClick "+date);
            updateDateTitle(date);
            scrollToDate(date);
        });
        this.binding.constraintlayout.layoutTitle.setOnClickListener(view -> {
            // Toggles the calendar. The title is rebuilt afterwards because its format depends on
            // whether the calendar is visible, so the order of these two calls matters.
            setCalendarExpanded(calendarLayout.getVisibility() != View.VISIBLE);
            updateDateTitle(selectedDate);
        });
        this.binding.content.setOnClickListener(view -> {
            setCalendarExpanded(false);
            updateDateTitle(selectedDate);
        });
        adapter.setListener(new DailyDetailsAdapter.OnClickListener() {
            @Override
            public void onItemClick(BgGlucose bgGlucose) {
                // Records whose dataSource is 2 open EditBgGlucose through the launcher, and a
                // RESULT_OK reloads the day. Records whose dataSource is 0 and that are not
                // references open BgGlucoseActivity. Any other record ignores the tap.
                if (bgGlucose.dataSource == 2) {
                    Intent intent = new Intent(getContext(), EditBgGlucose.class);
                    intent.putExtra("data", bgGlucose);
                    resultLauncher.launch(intent);
                }else  if(bgGlucose.dataSource == 0 && !bgGlucose.is_reference){
                    BgGlucoseActivity.start(getContext(),bgGlucose);
                }
            }
        });
        adapter.setOnDeleteClickListener((position, id) -> {
            showConfirmDialog(new CommonDialog.OnBtnClickListener() {
                @Override
                public void doCancel() {
                    
                }

                @Override
                public void doConfirm() {
                    // The delete runs only after confirmation. AutoDispose ties the subscription
                    // to this fragment's lifecycle, so a result arriving after teardown is
                    // dropped.
                    glucoseViewModel.deleteBgGlucose(id)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(DailyDetailsFragment.this)))
                            .subscribe((Boolean success) -> {
                                // A failed delete leaves the list, the marks and the sync
                                // untouched.
                                if (success) {
                                    adapter.removeEvent(position);
                                    // When the last record of the day is gone, every mark is
                                    // cleared and the month's marks are reloaded, so the emptied
                                    // day loses its mark.
                                    if (adapter.getItemCount() == 0) {
                                        calendarView.clearSchemeDate();
                                        loadMonthScheme(calendarView.getSelectedCalendar().getYear(),
                                                calendarView.getSelectedCalendar().getMonth());
                                    }
                                    noDataText.setVisibility(adapter.getItemCount() == 0
                                            ? View.VISIBLE : View.GONE);
                                    // Starts the upload sync only after a successful local delete.
                                    glucoseViewModel.syncUpload();
                                }
                            });
                }
            });
        });
        updateDateTitle(new Date());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            // Collapses the calendar when the fragment is hidden; the title is redone so it shows
            // the full day format again.
            setCalendarExpanded(false);
            updateDateTitle(selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page-time tracking under a fixed page name; onPause ends it under the same name.
        TrackingUtil.onPageBegin(getContext(),"院端指血数据_每日明细页");
        // Coming back after midnight widens the range so today becomes selectable.
        expandRangeToToday();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(),"院端指血数据_每日明细页");
    }

    public final void setCalendarExpanded(boolean isExpanded) {
        calendarLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The arrow icon is chosen from the visibility just set, so it always matches the
        // calendar's state.
        binding.constraintlayout.imageviewDate.setImageResource(calendarLayout.getVisibility() == View.VISIBLE
                ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down);

    }

    public final void scrollToDate(Date date) {
        // Dates outside the range are ignored instead of being passed to the calendar.
        if (isDateInRange(date)) {
            calendarView.scrollToCalendar(DateUtil.getYear(date), DateUtil.getMonth(date), DateUtil.getDay(date));
        }
    }

    public final void updateDateTitle(Date date) {
        if (isDateInRange(date)) {
            Date minDate = DateUtil.currentDateStart(DateUtil.getDate(calendarView.getMinRangeCalendar()));
            Date maxDate = DateUtil.currentDateEnd(DateUtil.getDate(calendarView.getMaxRangeCalendar()));
            // Today gets a fixed label. Any other day shows year/month/day when the calendar is
            // collapsed, and only year/month when it is expanded, since the open calendar already
            // shows the days.
            String title = (DateUtil.isToday(date) ? "今天" :
                    DateUtil.getYear(date) + "/" + DateUtil.getMonth(date)
                            + (binding.calendarLayout.getVisibility() == View.VISIBLE ? "" : "/" + DateUtil.getDay(date)));
            binding.constraintlayout.textviewDate.setText(title);

            // The next arrow is hidden on the range's last day and the previous arrow on its first
            // day, which stops stepping past either end.
            binding.constraintlayout.imageviewNext.setVisibility(DateUtil.isSameDay(date, maxDate) ? View.INVISIBLE : View.VISIBLE);
            binding.constraintlayout.imageviewLast.setVisibility(DateUtil.isSameDay(date, minDate) ? View.INVISIBLE : View.VISIBLE);

        }
    }

    public final boolean isDateInRange(Date date) {
        // Both bounds are rebuilt from the calendar on every call, so a range changed by
        // expandRangeToToday takes effect at once.
        Date minDate = DateUtil.currentDateStart(DateUtil.getDate(calendarView.getMinRangeCalendar()));
        Date maxDate = DateUtil.currentDateEnd(DateUtil.getDate(calendarView.getMaxRangeCalendar()));
        // Null gives false. The lower bound is inclusive, so a date exactly at midnight of the
        // first range day counts as in range.
        if (date != null && !date.before(minDate) && date.before(maxDate)) {
            return true;
        } else {

            return false;
        }
    }

    public final void registerActivityResultLauncher() {
        // A RESULT_OK from the edit screen reloads the calendar's selected day and its month
        // marks; any other result changes nothing.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                loadDayData(DateUtil.getDate(calendarView.getSelectedCalendar()));
                loadMonthScheme(calendarView.getSelectedCalendar().getYear(),
                        calendarView.getSelectedCalendar().getMonth());
            }
        });
    }

    public final void unregisterResultLauncher() {
        resultLauncher.unregister();
    }

    public  void refreshData() {
        // Reloads the day in selectedDate. If that is still null, the range check in
        // refreshData(Date) makes this a no-op.
        refreshData(selectedDate);
    }
    
    public void refreshData(Date date) {
        // Out-of-range or null dates load nothing. The marks come from the calendar's selected
        // month, not from the date argument.
        if (isDateInRange(date)) {
            loadDayData(date);
            loadMonthScheme(calendarView.getSelectedCalendar().getYear(),
                    calendarView.getSelectedCalendar().getMonth());
        }
    }
    
    public final void loadDayData(Date date) {
        selectedDate = date;
        glucoseViewModel.getBgGlucoseList(PreferenceSource.getLoginId(), date)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((List<BgGlucose> list) -> {
                    // An empty result shows the no-data text and still hands the empty list to the
                    // adapter, so earlier rows are cleared.
                    noDataText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.setData(list);
                });
    }

    public final void loadMonthScheme(int year, int month) {
        glucoseViewModel.getBgSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((Map<String, com.haibin.calendarview.Calendar> map) -> {
                    // Adds this month's marks without removing marks already loaded for other
                    // months.
                    calendarView.addSchemeDate(map);
                });
    }
    
    public final void showConfirmDialog(CommonDialog.OnBtnClickListener listener){
        // Wraps the caller's listener so a null listener simply closes the dialog, and both
        // buttons forward to it.
        CommonDialog.showDialog("", "确定删除吗",
                getString(R.string.cancel), getString(R.string.confirm),
                1, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doCancel() {
                        if(listener!=null){
                            listener.doCancel();
                        }
                    }

                    @Override
                    public void doConfirm() {
                        if(listener!=null){
                            listener.doConfirm();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull Message message) {
        // Only messages whose what is 100 cause a reload of the selected day and month; every
        // other message is ignored. The subscription is delivered on the main thread because the
        // handler touches views.
        switch (message.what) {
            case 100:
                loadDayData(DateUtil.getDate(calendarView.getSelectedCalendar()));
                loadMonthScheme(calendarView.getSelectedCalendar().getYear(),
                        calendarView.getSelectedCalendar().getMonth());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onViewCreated and the launcher registered in onCreate.
        EventBus.getDefault().unregister(this);
        unregisterResultLauncher();
    }
}
