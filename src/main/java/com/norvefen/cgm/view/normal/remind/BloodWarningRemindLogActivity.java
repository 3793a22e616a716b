/*
 * Shows a calendar of glucose warning reminders by day, plus a grouped list of reminder logs for
 * one transmitter's wear period. onCreate sets up the view models and loads month markers through
 * fetchMonthScheme. The first report from DataReportListViewModel picks the transmitter whose
 * start and end dates feed loadLogList, and the options-menu dialog switches transmitter through
 * the same path. Clicks and onResume pass first through SystemClickAspect and then through
 * SingleClickAspect, using the closure classes, before handleViewClick or the real onResume runs.
 * The radio group sets types, the reminder codes that the next loadLogList request filters on.
 */
package com.norvefen.cgm.view.normal.remind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.CalendarView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.bloodremind.BloodRemindAllData;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.databinding.ActivityBloodRemindListBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.view.normal.event.BloodWarningRemindParentListAdapter;
import com.norvefen.cgm.vm.BloodWarningRemindViewModel;
import com.norvefen.cgm.vm.report.DataReportListViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 血糖提醒记录
 *
 */
public class BloodWarningRemindLogActivity extends ToolbarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Built once by initJoinPoints from the static initializer, and read by onClick and onResume
     * to build the join point each aspect receives.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;
    public BloodWarningRemindViewModel viewModel;
    public ActivityBloodRemindListBinding binding;
    /**
     * 发射器
     */
    public Transmitter transmitter;
    /**
     * The calendar header's today link and month title, assigned in initView and refreshed
     * whenever the calendar opens or a date is selected.
     */
    public TextView todayText, monthText;
    public BloodWarningRemindParentListAdapter parentListAdapter;
    public final static String[] lowTypes = new String[]{"02", "03"};//低
    public final static String[] highTypes = new String[]{"01"};//高
    public final static String[] allTypes = new String[]{"01", "02", "03"};//全部
    /**
     * The reminder codes sent to getBloodWarningRemindLogList; it always holds one of the three
     * constant arrays, swapped by onCheckedChanged.
     */
    public String[] types = allTypes;
    /**
     * 当前选中的日期
     */
    public Date selectedDate = new Date();
    /**
     * Day groups shown by parentListAdapter; cleared at the start of each loadLogList and refilled
     * only by the result of the newest request.
     */
    public List<BloodRemindAllData> dataList = new ArrayList<>();
    /**
     * Incremented once per loadLogList. Each callback compares the value it captured, so only the
     * latest request touches dataList and the views. Example: two loads capture 1 and 2; if the
     * first finishes last, 1 != 2 and it returns without changes.
     */
    private int loadGeneration;

    static {
        // Runs once at class load, so both static parts exist before any onClick or onResume can
        // build a join point from them.
        initJoinPoints();
    }

    // AspectJ join point metadata for the woven onResume and onClick
    public static void initJoinPoints() {
        Factory factory = new Factory("BloodWarningRemindLogActivity.java", BloodWarningRemindLogActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.remind.BloodWarningRemindLogActivity", "", "", "", "void"), 123);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.remind.BloodWarningRemindLogActivity",
                        "android.view.View", "view", "", "void"), 320);
    }

    /**
     * Launches this screen from any Context; the Intent carries no extras, so all state comes from
     * the view models.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BloodWarningRemindLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.remind_record;
    }

    @Override
    public void initView() {
        binding = ActivityBloodRemindListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        todayText = binding.layoutCalender.tvToday;
        monthText = binding.layoutCalender.tvMonth;

        // The today link recomputes the range end from the current clock, because the day may have
        // changed since the screen opened, then scrolls to today and collapses the calendar.
        todayText.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, while setRange here takes months counted from one,
            // as its starting month argument of 1 shows.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            binding.layoutCalender.calendarView.setRange(2021, 1, 1, year, month, day);
            Date today = new Date();
            binding.layoutCalender.calendarView.scrollToCalendar(DateUtil.getYear(today), DateUtil.getMonth(today), DateUtil.getDay(today));

            binding.layoutCalender.calendarLayout.setVisibility(View.GONE);
            binding.constraintlayoutDate.imageviewDate.setImageResource(R.drawable.ic_triangle_up);
        });
        //日历控件
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        binding.layoutCalender.calendarView.setRange(2021, 1, 1, year, month, day);
        // Selected days are drawn in the same green as the menu titles in onCreateOptionsMenu.
        binding.layoutCalender.calendarView.setSelectedColor(Color.parseColor("#7BCB0C"), Color.parseColor("#ffffff"), 0);
        binding.layoutCalender.calendarView.setWeeColor(Color.TRANSPARENT, Color.parseColor("#000000"));
        // Each month the user pages to fetches its own markers, which are added to those already
        // on the calendar.
        binding.layoutCalender.calendarView.setOnMonthChangeListener((year1, month1) -> fetchMonthScheme(year1, month1));//选择月份
        binding.layoutCalender.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Apart from the field initializer, this is the only place selectedDate is
                // written; the arrow buttons and the today link reach it by scrolling the
                // calendar.
                selectedDate = new Date(calendar.getTimeInMillis());
                updateDateNavigation();
                // Only a user tap collapses the calendar; programmatic scrolls arrive with isClick
                // false and leave it as it is.
                if (isClick) {
                    binding.layoutCalender.calendarLayout.setVisibility(View.GONE);
                }
                binding.constraintlayoutDate.imageviewDate.setImageResource(R.drawable.ic_triangle_up);
                // The today link is hidden while today is already selected.
                todayText.setVisibility(DateUtil.isSameDay(selectedDate, new Date()) ? View.GONE : View.VISIBLE);
                monthText.setText(String.format(Locale.getDefault(), "%d 年 %d 月", DateUtil.getYear(selectedDate), DateUtil.getMonth(selectedDate)));
            }
        });
        binding.constraintlayoutDate.constraintlayoutLast.setOnClickListener(this);
        binding.constraintlayoutDate.constraintlayoutNext.setOnClickListener(this);
        binding.constraintlayoutDate.layoutTitle.setOnClickListener(this);
        binding.layoutCalender.content.setOnClickListener(this);
        binding.radiogroup.setOnCheckedChangeListener(this);
        // Checking the first child fires the listener registered just above, so types is set
        // before any loadLogList runs.
        binding.radiogroup.check(binding.radiogroup.getChildAt(0).getId());

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(parentListAdapter = new BloodWarningRemindParentListAdapter(this));
        // The tip and its close button follow the stored preference; handleViewClick clears the
        // preference when the close button is tapped.
        binding.textviewTip.setVisibility(PreferenceSource.getShowWarningRecordTip() ? View.VISIBLE : View.GONE);
        binding.imageviewClose.setVisibility(PreferenceSource.getShowWarningRecordTip() ? View.VISIBLE : View.GONE);
        binding.imageviewClose.setOnClickListener(this);
        updateDateNavigation();
    }

    /**
     * Writes selectedDate into the header as year.month.day and enables the arrows. Next is
     * disabled when selectedDate is today, and last is disabled on the day DateUtil.getDate(2021,
     * 0, 1) returns. Disabled arrows get grey icons and grey text.
     */
    public final void updateDateNavigation() {
        //日历
        binding.constraintlayoutDate.textviewDate.setText(DateUtil.getYear(selectedDate) + "." + DateUtil.getMonth(selectedDate) + "." + DateUtil.getDay(selectedDate));
        boolean enableNext = !DateUtil.isSameDay(selectedDate, new Date());
        boolean enableLast = !DateUtil.isSameDay(selectedDate, DateUtil.getDate(2021, 0, 1));
        binding.constraintlayoutDate.constraintlayoutNext.setEnabled(enableNext);
        binding.constraintlayoutDate.imageviewNext.setImageResource(enableNext ? R.drawable.ic_arrow_right_black : R.drawable.ic_arrow_right_grey);
        binding.constraintlayoutDate.textviewNext.setTextColor(enableNext ? getColor(R.color.dark_blue_text) : Color.parseColor("#B2B2B2"));
        binding.constraintlayoutDate.constraintlayoutLast.setEnabled(enableLast);
        binding.constraintlayoutDate.imageviewLast.setImageResource(enableLast ? R.drawable.ic_arrow_left_black_2 : R.drawable.ic_arrow_left_grey);
        binding.constraintlayoutDate.textviewLast.setTextColor(enableLast ? getColor(R.color.dark_blue_text) : Color.parseColor("#B2B2B2"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before fetchMonthScheme uses it, and binding must already be
        // set when super.onCreate returns, because the next line reads the calendar view.
        initViewModel();
        // Loads markers for the month the calendar currently shows; later months come from the
        // month-change listener.
        fetchMonthScheme(binding.layoutCalender.calendarView.getCurYear(), binding.layoutCalender.calendarView.getCurMonth());

    }

    /**
     * 加载月份信息
     *
     * @param year  年份
     * @param month 月份
     */
    public final void fetchMonthScheme(int year, int month) {
        // AutoDispose ties the subscription to this activity's lifecycle, so the callback does not
        // touch the calendar after that scope ends. Scheme dates are added, not replaced.
        viewModel.getBloodWarningRemindSchemeMap(year, month)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(calendarMap -> binding.layoutCalender.calendarView.addSchemeDate(calendarMap));
    }

    /**
     * Creates both view models and starts the report fetch whose first result chooses the
     * transmitter and triggers the first loadLogList.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BloodWarningRemindViewModel.class);
        DataReportListViewModel dataReportListViewModel = new ViewModelProvider(this).get(DataReportListViewModel.class);
        dataReportListViewModel.getDataReportData().observe(this, dataReportData -> {
            Logger.i("BloodWarningRemindLogActivity", "getDataReportData() = " + dataReportData);
            // With no reports the empty view is shown and no log request is made; otherwise the
            // first report's transmitter is used.
            if (!dataReportData.isEmpty()) {
                transmitter = dataReportData.get(0).transmitter;
                Date startDate;
                Date endDate;
                startDate = null;
                // A bound transmitter's period runs to the end of today; an unbound one ends at
                // its unBindDate.
                if (transmitter.isBound()) {
                    endDate = DateUtil.currentDateEnd(new Date());
                } else {
                    endDate = transmitter.unBindDate;
                }
                // For CT3, CT4 and CT5 series the start is the time of the glucose record with id
                // getInitNumber() - 1; for any other transmitter it is the first BG event. If
                // neither is found, startDate stays null and nothing is loaded.
                if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                    GlucoseRepository glucoseRepository = new GlucoseRepository();
                    Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                    if (glucose != null) startDate = glucose.time;
                } else {
                    EventRepository eventRepository = new EventRepository();
                    Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                    if (event != null) startDate = event.eventTime;
                }
                if (startDate != null) loadLogList(startDate, endDate);
            } else {
                binding.textviewEmpty.setVisibility(View.VISIBLE);
            }
        });
        // Starts the fetch; its result arrives in the observer registered above.
        dataReportListViewModel.getData();
    }

    public final void loadLogList(Date startDate, Date endDate) {
        dataList.clear();
        // Captures this request's generation before subscribing, so older requests still in flight
        // are recognised as stale.
        final int generation = ++loadGeneration;
        viewModel.getBloodWarningRemindLogList(startDate, endDate, types).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(result -> {
            if (generation != loadGeneration) return;
            for (int i = 0; i < result.size(); i++) {
                // Empty inner lists are skipped, and each group is dated by its first record's
                // startDate, so every list entry has at least one reminder.
                if (!result.get(i).isEmpty()) {
                    BloodRemindAllData allData = new BloodRemindAllData();
                    allData.mDate = result.get(i).get(0).startDate;
                    allData.mBloodRemindData = result.get(i);
                    dataList.add(allData);
                }
            }
            // The empty view appears only when no non-empty group came back.
            binding.textviewEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            parentListAdapter.setData(dataList);
        }, throwable -> {
            // A superseded request's error is ignored as well; otherwise the empty view is shown
            // and the adapter gets the current dataList.
            if (generation != loadGeneration) return;
            Logger.i("BloodWarningRemindLogActivity", "getBloodWarningRemindLogList() error = " + throwable);
            binding.textviewEmpty.setVisibility(View.VISIBLE);
            parentListAdapter.setData(dataList);
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radiobutton_bg_low:
                types = lowTypes;
                TrackingUtil.onPageEnd(this, "提醒记录_高血糖页");
                break;

            case R.id.radiobutton_bg_high:
                types = highTypes;
                TrackingUtil.onPageBegin(this, "提醒记录_高血糖页");
                break;
            default:
                types = allTypes;
                break;
        }
    }

    /**
     * On opening, the today link and month title are recomputed from selectedDate, since they may
     * be stale from the last close; closing restores the up-triangle icon.
     */
    public final void toggleCalendar() {
        if (binding.layoutCalender.calendarLayout.getVisibility() == View.GONE) {
            binding.layoutCalender.calendarLayout.setVisibility(View.VISIBLE);
            binding.constraintlayoutDate.imageviewDate.setImageResource(R.drawable.ic_arrow_down_black);
            todayText.setVisibility(DateUtil.isSameDay(selectedDate, new Date()) ? View.GONE : View.VISIBLE);
            monthText.setText(String.format(Locale.getDefault(), "%d 年 %d 月", DateUtil.getYear(selectedDate), DateUtil.getMonth(selectedDate)));
        } else {
            binding.layoutCalender.calendarLayout.setVisibility(View.GONE);
            binding.constraintlayoutDate.imageviewDate.setImageResource(R.drawable.ic_triangle_up);
        }
    }

    /**
     * Unlike toggleCalendar, this always closes the calendar and forces the date icon visible;
     * taps on the content area use it.
     */
    public final void hideCalendar() {
        binding.layoutCalender.calendarLayout.setVisibility(View.GONE);
        binding.constraintlayoutDate.imageviewDate.setVisibility(View.VISIBLE);
        binding.constraintlayoutDate.imageviewDate.setImageResource(R.drawable.ic_triangle_up);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each menu title is wrapped in a SpannableString with a 14sp size and a green colour.
        // sp2px converts the size first, because AbsoluteSizeSpan's int constructor takes pixels.
        getMenuInflater().inflate(R.menu.menu_switch_circle, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString s = new SpannableString(item.getTitle());
            int size = DensityUtil.sp2px(this, 14.0F);
            s.setSpan(new AbsoluteSizeSpan(size), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#7BCB0C")), 0, s.length(), 0);
            item.setTitle(s);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_switch:
                TrackingUtil.onEvent(this, "提醒记录_切换周期");
                // The dialog receives the current transmitter's objId, or an empty string when no
                // report has been loaded yet.
                ReportListDialog.show(getSupportFragmentManager(), transmitter == null ? "" : transmitter.objId, new ReportListDialog.ItemClick() {
                    @Override
                    public void click(DataReportData dataReportData) {
                        // The chosen report replaces transmitter, and its period is derived
                        // exactly as in initViewModel before the list is reloaded.
                        transmitter = dataReportData.transmitter;
                        Date startDate;
                        Date endDate;
                        startDate = null;
                        if (transmitter.isBound()) {
                            endDate = DateUtil.currentDateEnd(new Date());
                        } else {
                            endDate = transmitter.unBindDate;
                        }
                        if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                            GlucoseRepository glucoseRepository = new GlucoseRepository();
                            Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 1);
                            if (glucose != null) startDate = glucose.time;
                        } else {
                            EventRepository eventRepository = new EventRepository();
                            Event event = eventRepository.getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                            if (event != null) startDate = event.eventTime;
                        }
                        if (startDate != null) {
                            loadLogList(startDate, endDate);
                        }
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a join point and hands it to SystemClickAspect wrapped in
     * DispatchClickGuardedClosure, whose run calls dispatchClickGuarded, which wraps
     * SingleClickAspect around handleViewClick. A click reaches handleViewClick only if both
     * aspects proceed.
     */
    @SingleClick(0)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new DispatchClickGuardedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Errors from the aspects or the handler propagate unchanged, without a
            // checked-exception declaration on onClick.
            throw rethrow(throwable);
        }
    }

    /**
     * The second layer of the click chain: SingleClickAspect receives HandleViewClickClosure,
     * which runs handleViewClick with the same activity, view and join point.
     */
    public static final void dispatchClickGuarded(BloodWarningRemindLogActivity activity, View v, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {activity, v, point};
            aspect.aroundSingleClick(new HandleViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so it takes the activity explicitly; it is called from HandleViewClickClosure rather
     * than directly by the view.
     */
    public static final void handleViewClick(BloodWarningRemindLogActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.layoutTitle:
                activity.toggleCalendar();
                break;

            case R.id.content:  // 界面点击取消日期控件
                activity.hideCalendar();
                break;

            case R.id.constraintlayout_last: {
                // Steps back one day and scrolls only if that day is after DateUtil.getDate(2021,
                // 1, 1, 0, 0). selectedDate and the header update in onCalendarSelect, not here.
                Date lastDate = DateUtil.getDateDelayDay(activity.selectedDate, -1);
                if (lastDate.after(DateUtil.getDate(2021, 1, 1, 0, 0))) {
                    activity.binding.layoutCalender.calendarView.scrollToCalendar(DateUtil.getYear(lastDate), DateUtil.getMonth(lastDate), DateUtil.getDay(lastDate));
                }
            }
            break;

            case R.id.constraintlayout_next: {
                Date nextDate = DateUtil.getDateDelayDay(activity.selectedDate, 1);
                // Steps forward only while the next day is before now, so the calendar never
                // scrolls into the future.
                if (nextDate.before(new Date()))
                    activity.binding.layoutCalender.calendarView.scrollToCalendar(DateUtil.getYear(nextDate), DateUtil.getMonth(nextDate), DateUtil.getDay(nextDate));
            }
            break;

            // Hiding the tip also stores false, so initView keeps it hidden on later visits.
            case R.id.imageview_close:
                activity.binding.textviewTip.setVisibility(View.GONE);
                activity.binding.imageviewClose.setVisibility(View.GONE);
                PreferenceSource.setShowWarningRecordTip(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "提醒记录页");
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new OnResumeGuardedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onResumeGuarded(BloodWarningRemindLogActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {activity, point};
            aspect.aroundSingleClick(new OnResumeTrackedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls super.onResume through superOnResume, because a static method cannot call super, then
     * begins page tracking.
     */
    public static final void onResumeTracked(BloodWarningRemindLogActivity activity, JoinPoint point) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "提醒记录页");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onResumeTracked access to ToolbarActivity's onResume, which must still run
     * for the lifecycle to complete.
     */
    private void superOnResume() {
        super.onResume();
    }
}
