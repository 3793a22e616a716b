/*
 * Runs the hospital-mode monitoring screen: a countdown and circular progress until the
 * transmitter's initialization ends, the latest working and blank current readings, and a line
 * chart of logged events over a 3, 6, 12 or 24 hour window picked by tab. The three ViewModels are
 * taken at activity scope, so their data is shared with other screens of the same activity. A
 * setting emission sets the chart limits, draws an empty chart and requests the device. The
 * device's transmitter then restarts the countdown and re-runs the tab logic, which fixes the
 * x-axis window before asking for that window's events. Events rebuild the chart data and markers.
 * chartStartDate is state shared by the x-axis formatter and the chart data, and clicks reach
 * handleClick only through SystemClickAspect.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHospitalActivationBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.service.RightsDialog;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.settings.CheckKeepAliveDialog;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.widget.CircleProgress;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;
import com.norvefen.cgm.vm.ActivationViewModel;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HospitalActivationViewModel;
import com.norvefen.cgm.vm.HospitalDataViewModel;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//住院激活
public class HospitalActivationFragment extends BaseFragment<FragmentHospitalActivationBinding> implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {
    private static final String TAG = "HospitalActivationFragment";
    // Join point of onClick, handed to SystemClickAspect
    public static final JoinPoint.StaticPart CLICK_STATIC_PART;

    static {
        // Builds the static description of the onClick signature once, when the class loads, so
        // each click only has to create the per-call JoinPoint.
        Factory factory = new Factory("HospitalActivationFragment.java", HospitalActivationFragment.class);
        CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalActivationFragment", "android.view.View",
                        "view", "", "void"), 597);
    }

    public TextView countDownHourView, countDownMinuteView, countDownSecondView;
    public ImageView pointHourView, pointMinuteView;
    public CircleProgress circleProgress;
    public TextView bgmRecordButton, eventRecordButton;
    public LineChart dataChart;
    public ImageView resizeImage;
    public TabLayout dateTabLayout;
    public HospitalActivationViewModel hospitalActivationViewModel;
    public ActivationViewModel activationViewModel;
    public HospitalDataViewModel hospitalDataViewModel;
    /**
     * Timer and task driving the one-second countdown ticks; both are replaced by startCountDown
     * and cleared by cancelRefreshTimer.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;
    /**
     * Remaining initialization time in seconds; set in startCountDown and decremented by the tick
     * runnables posted to the main thread.
     */
    public long secondsLeft;
    /**
     * Start of the visible chart window, set by resetChartRange; chart x values are minutes
     * counted from this date.
     */
    public Date chartStartDate;
    /**
     * resetChartRange sets this to 0, so an x value is read directly as minutes after
     * chartStartDate.
     */
    public long chartStartOffset;
    /**
     * Turns an x value (minutes from chartStartDate) into an HH:mm label. It returns an empty
     * label before any window is set or if date handling throws.
     */
    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (null != chartStartDate) {
                    int minuteOffsetFromStart = (int) (value - chartStartOffset);
                    Date date = DateUtil.getDateDelayMinute(chartStartDate, minuteOffsetFromStart);
                    String monstr = DateUtil.formatCustomPattern("HH:mm", date);
                    Date endDate = getEndDate();
                    // Keeps the right-hand edge from reading as the start of a day: if the label
                    // at the axis maximum falls at midnight, it shows "24:00" rather than "00:00".
                    if (DateUtil.isSameDay(date, endDate) && monstr.equals("00:00") && value >= axis.getAxisMaximum()) {
                        return "24:00";
                    }
                    return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(chartStartDate, minuteOffsetFromStart));
                }
            } catch (Exception e) {
                Logger.e("HospitalActivationFragment", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return "";
        }
    };
    /**
     * Labels are cut to whole numbers and negatives are blank; a value of 3.025 shows as "3".
     */
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int data = (int) value;
            return data < 0 ? "" : String.valueOf(data);
        }
    };
    public IAxisValueFormatter blankLeftFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };
    public IAxisValueFormatter blankRightFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };
    /**
     * Created in configureChart; applyLimitLines, onChartSingleTapped and updateChartData all use
     * it, so it must exist before any of them runs.
     */
    public CGMLineChartRenderCare chartRenderer;
    /**
     * Latest transmitter from the ViewModel; null until the first emission, which handleNewGlucose
     * and handleClick check for.
     */
    public Transmitter transmitter;
    public Disposable timerDisposable;

    @Override
    public FragmentHospitalActivationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent container, so the binding's root is not attached here.
        return FragmentHospitalActivationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentHospitalActivationBinding binding) {
        super.initView(binding);
        countDownHourView = binding.textviewCountDownHour;
        countDownMinuteView = binding.textviewCountDownMinute;
        countDownSecondView = binding.textviewCountDownSecond;
        pointHourView = binding.textviewPointHour;
        pointMinuteView = binding.textviewPointMinute;
        bgmRecordButton = binding.layoutHostipalBottom.textviewBgmRecord;
        eventRecordButton = binding.layoutHostipalBottom.textviewEventRecord;
        dateTabLayout = binding.layoutHospitalDateTap.tablayout;
        dataChart = binding.dataChart;
        circleProgress = binding.circleProgress;
        resizeImage = binding.imageviewResize;
        ((NestedLineChart) dataChart).setOnChartGestureListener(this);

        // 初始化位置
        dateTabLayout.selectTab(dateTabLayout.getTabAt(HospitalUsageFragment.selectPosition));
        // The listener is added after the tab is restored, so the restore itself fires no tracking
        // event and no event query.
        dateTabLayout.addOnTabSelectedListener(this);

        bgmRecordButton.setOnClickListener(this);
        eventRecordButton.setOnClickListener(this);
        resizeImage.setOnClickListener(this);
        binding.layoutSyncingData.getRoot().setOnClickListener(this);
        initChart();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = dateTabLayout.getSelectedTabPosition();
        String track_id = "";
        switch (position) {
            case 0:
                track_id = "院端_3小时";
                break;
            case 1:
                track_id = "院端_6小时";
                break;
            case 2:
                track_id = "院端_12小时";
                break;
            case 3:
                track_id = "院端_24小时";
                break;
        }
        TrackingUtil.onEvent(getContext(), track_id);
        // Static field, so the chosen range carries over to HospitalUsageFragment and is reused
        // the next time initView runs.
        HospitalUsageFragment.selectPosition = position;
        resetChartRange(dataChart);
        Date endDate = getEndDate();
        Date startDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, position)));
        hospitalActivationViewModel.getEvent(startDate, endDate);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    int position = data.getIntExtra("position", 0);
                    dateTabLayout.selectTab(dateTabLayout.getTabAt(position));
                }
            }
        }
    }

    public final void initViewModel() {
        hospitalActivationViewModel = new ViewModelProvider(requireActivity()).get(HospitalActivationViewModel.class);
        activationViewModel = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        hospitalDataViewModel = new ViewModelProvider(requireActivity()).get(HospitalDataViewModel.class);

        // Chain started by each settings load: set the limits with a floor of 12, show an empty
        // chart so the axes draw, then request the device, which emits the transmitter below.
        hospitalActivationViewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            applyLimitLines(setting, 12);
            insertEmptyChart();
            hospitalActivationViewModel.getCurrentDevice();
        });

        // Both observers share one LiveData; chart data is replaced first, then the event marker
        // is attached for the same list.
        hospitalActivationViewModel.getEvent().observe(getViewLifecycleOwner(), this::updateChartData);
        hospitalActivationViewModel.getEvent().observe(getViewLifecycleOwner(), this::showEventMarker);

        hospitalActivationViewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            this.transmitter = transmitter;
            if (transmitter.isBound()) {
                bgmRecordButton.setText(transmitter.isCT4Series() ? R.string.bg_calibration : R.string.bgm_record);
                bgmRecordButton.setBackgroundResource(transmitter.isCT4Series() ? R.drawable.bg_button_disable_4 : R.drawable.bg_button_enable_3);

                // The old timer is cancelled before a new one starts, so repeated transmitter
                // emissions never leave two countdowns decrementing secondsLeft.
                cancelRefreshTimer();
                startCountDown(transmitter);
                hospitalDataViewModel.getLatestGlucose(transmitter);
            }
            // The chart window is refreshed on every transmitter emission, bound or not.
            TabLayout.Tab selectedTab = dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition());
            onTabSelected(selectedTab);
        });
        // Observed with the activity as lifecycle owner, so it keeps running while the activity
        // lives even after this fragment's view is gone. The dialog appears when either of the two
        // rights results is "Success" and is shown on whatever activity is on top.
        activationViewModel.getUserRight().observe(requireActivity(), ret -> {
            if (ret.success && ret.data != null) {
                if (ret.data.YidunHealthConsultationRightsResultDto != null && TextUtils.equals("Success", ret.data.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult)
                        || ret.data.UseDeviceCashbackRightsResultDto != null && TextUtils.equals("Success", ret.data.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult)) {
                    Activity activity = NorvefenActivityManager.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        RightsDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), ret.data);
                    }
                }
            }
        });
        // Waits 2 seconds on the main thread, then queries user rights. AutoDispose ties it to the
        // fragment lifecycle, and the isAdded and getView checks skip the query if the view has
        // already gone.
        timerDisposable = Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(() -> {
            if (isAdded() && getView() != null) {
                Logger.i(TAG, "查询用户激活权益");
                activationViewModel.queryUserRights();
            }
        });
        hospitalDataViewModel.getLatestGlucose().observe(getViewLifecycleOwner(), glucose -> {
            if (glucose != null) {
                // Shows the latest point's working (Iw) and blank (Ib) currents; with no glucose,
                // both read "--".
                getViewBinding().tvIw.setText(String.format("工作电流：%snA", glucose.Iw));
                getViewBinding().tvIb.setText(String.format("空白电流：%snA", glucose.Ib));
            } else {
                getViewBinding().tvIw.setText("工作电流：--");
                getViewBinding().tvIb.setText("空白电流：--");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the setting replays the observer chain (limits, empty chart, device, countdown
        // restart), which brings back the timer cancelled in onStop.
        hospitalActivationViewModel.getUserSetting();
        TrackingUtil.onPageBegin(getContext(), "院端_动态页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "院端_动态页");
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop so no more ticks are posted once the screen is not
        // visible.
        cancelRefreshTimer();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i(TAG, "onStateChange: " + transmitterState);
        switch (transmitterState.newState) {
            case TransmitterState.INIT_IN_PROGRESS:
            case TransmitterState.PULLING_DATA_END:
                int glucoseId = transmitterState.receivedPointsCounts - 1;
                Logger.i(TAG, "onTransmitterStateReceived NEW_DATA glucoseId: " + glucoseId);
                handleNewGlucose(glucoseId);
                break;
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        super.onPushEventStateReceived(pushEventState);
        Logger.i(TAG, "onPushEventStateReceived: " + pushEventState);
        switch (pushEventState.newState) {
            case PushEventState.SHARE_EVENT:
                if (hospitalActivationViewModel != null) {
                    TabLayout.Tab selectedTab = dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition());
                    onTabSelected(selectedTab);
                }
                break;
        }
    }

    /**
     * 处理最新一个血糖点
     *
     * @param glucoseId
     */
    public final void handleNewGlucose(int glucoseId) {
        Logger.i(TAG, "onNewDataReceived glucoseId: " + glucoseId);
        Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (null != transmitter) {
            if (null != glucose) {
                Logger.i(TAG, "get glucose from cache");
                requireActivity().runOnUiThread(() -> {
                    getViewBinding().tvIw.setText(String.format("工作电流：%snA", glucose.Iw));
                    getViewBinding().tvIb.setText(String.format("空白电流：%snA", glucose.Ib));
                });
            }
        } else {
            Logger.i(TAG, "transmitter is null");
        }

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        float x = me.getX();
        float y = me.getY();
        if (chartRenderer.getRectLow().contains(x, y) || chartRenderer.getRectHigh().contains(x, y)) {
            GlucoseCriteriaActivity.start(getContext());
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * The window length comes from the selected tab, and the axis is 0 to the window length in
     * minutes. With 7 forced labels the spacing matches the granularity. Tab 1 gives 6 h = 360
     * minutes, and 360 / 6 = 60, so there is a label every hour. Tab 3 gives 1440 / 6 = 240
     * minutes. Zoom is reset so a dragged view snaps back to the full window.
     */
    public final void resetChartRange(BarLineChartBase chart) {
        Date endDate = getEndDate();
        XAxis xAxis = chart.getXAxis();
        float granularity = 60; // 时间间隔
        switch (dateTabLayout.getSelectedTabPosition()) {
            case 0:
                granularity = 30;
                break;
            case 1:
                granularity = 60;
                break;
            case 2:
                granularity = 120;
                break;
            case 3:
                granularity = 240;
                break;
        }

        // Same 3·2^position hour formula as onTabSelected; each method reads the clock through
        // getEndDate separately.
        Date startDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, dateTabLayout.getSelectedTabPosition())));
        long minutes = (endDate.getTime() - startDate.getTime()) / (1000 * 60);
        chartStartOffset = 0;
        chartStartDate = startDate;
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(minutes); // X 轴最大为最新时间的偏移分钟数
        xAxis.setGranularity(granularity);
        chart.resetZoom();
        chart.invalidate();
    }

    /**
     * A new marker view is built for each event list, so markers always reflect the latest query.
     */
    public final void showEventMarker(List<Event> eventList) {
        EventMarkerView markerView = new EventMarkerView(getContext(), eventList, false);
        markerView.setEventPosition(2);
        markerView.setChartView(dataChart);
        dataChart.setMarker(null, null, markerView);
    }

    /**
     * Runs on each countdown start. When the stored preference asks for a check and the app is not
     * exempt from battery optimization, it shows the keep-alive dialog.
     */
    public final void checkKeepAlive() {
        Logger.i(TAG, "CheckKeepAliveCount:" + PreferenceSource.getCheckkeepAliveCount());
        boolean needCheck = PreferenceSource.needCheckKeepAlive();
        if (needCheck) {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName());
            if (!isIgnoringBatteryOptimizations) {
                CheckKeepAliveDialog.show(getParentFragmentManager());
            } else {
                Logger.i(TAG, "isIgnoringBatteryOptimizations:" + true);
            }
        }
    }

    /**
     * Expects an "HH:MM:SS" style string split into three parts. An empty string leaves the views
     * unchanged, and any other value makes all five countdown views visible.
     */
    public final void setCountDownText(String leftTime) {
        if (!TextUtils.isEmpty(leftTime)) {
            String[] split = leftTime.split(":");
            pointHourView.setVisibility(View.VISIBLE);
            pointMinuteView.setVisibility(View.VISIBLE);
            countDownHourView.setVisibility(View.VISIBLE);
            countDownMinuteView.setVisibility(View.VISIBLE);
            countDownSecondView.setVisibility(View.VISIBLE);
            countDownHourView.setText(split[0]);
            countDownMinuteView.setText(split[1]);
            countDownSecondView.setText(split[2]);
        }
    }

    /**
     * secondsLeft is the smaller of the time left until initEndDate and the full initialization
     * length. If the end is 90 minutes away but the length is 60 minutes, it starts at 3600 s. A
     * null initEndDate keeps the previous secondsLeft.
     */
    public final void startCountDown(Transmitter transmitter) {
        Date endTime = transmitter.initEndDate;
        if (null != endTime) {
            long minTime = Math.min(endTime.getTime() - System.currentTimeMillis(), transmitter.getInitTimeMillis());
            long secondTime = minTime / 1000;
            Logger.i(TAG, "secondsLeft:" + secondTime);
            secondsLeft = secondTime;
        }
        checkKeepAlive();
        // The TimerTask runs on the Timer's own thread starting immediately and then every 1000
        // ms; all view work is posted to the main thread through countDownHourView.
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                if (secondsLeft > 0) {
                    countDownHourView.post(new Runnable() {
                        @Override
                        public void run() {
                            secondsLeft--;
                            if (isAdded()) {
                                setCountDownText(DateUtil.formatLeft(TimeUnit.SECONDS, secondsLeft));
                                // Progress in percent: secondsLeft·100·1000 / initTimeMillis. 1800
                                // s left of a 3,600,000 ms initialization gives 50.
                                circleProgress.setProgress(secondsLeft * 100 * 1000f / transmitter.getInitTimeMillis());
                                getViewBinding().layoutSyncingData.getRoot().setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    countDownHourView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                setCountDownText("00:00:00");
                                // When the countdown reaches zero, the syncing-data panel is
                                // shown; tapping it opens the Check screen through handleClick.
                                getViewBinding().layoutSyncingData.getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Only the task is cancelled here; the Timer itself is released by
                    // cancelRefreshTimer.
                    cancel();
                }
            }
        };
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    /**
     * Nulls both fields after cancelling, so calling it again, or before any countdown has
     * started, does nothing.
     */
    public final synchronized void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Recomputed from the clock on every call. The 3-hour tab uses DateUtil.getClosestMidHourDate,
     * and every other tab uses getEndHourDate.
     */
    public final Date getEndDate() {
        Date endDate = new Date();
        if (dateTabLayout.getSelectedTabPosition() == 0) {
            endDate = DateUtil.getClosestMidHourDate(endDate);
        } else {
            endDate = DateUtil.getEndHourDate(endDate);
        }
        return endDate;
    }

    /**
     * Ids 1–6 and 8 each have their own icon; any other id, including 7, gets the generic icon.
     */
    public final int getEventIconRes(int eventId) {
        int iconId = 0;
        switch (eventId) {
            case 1:
                iconId = R.drawable.ic_event_sports;
                break;
            case 2:
                iconId = R.drawable.ic_event_food;
                break;
            case 3:
                iconId = R.drawable.ic_event_oral_medicine;
                break;
            case 4:
                iconId = R.drawable.ic_event_meal_insulin;
                break;
            case 5:
                iconId = R.drawable.ic_event_glp;
                break;
            case 6:
                iconId = R.drawable.ic_event_base_insulin;
                break;
            case 8:
                iconId = R.drawable.ic_event_weight;
                break;
            default:
                iconId = R.drawable.ic_event_other;
                break;
        }
        return iconId;
    }

    public final void initChart() {
        configureChart();
    }

    /**
     * Installs chart data with no glucose points, so the axes and limit areas draw before any
     * events arrive, then sets the x window.
     */
    public final void insertEmptyChart() {
        Logger.i(TAG, "insertEmptyChart");
        // 放一个空数据
        CgmChartData chartData = new CgmChartData(new Date());
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.addGlucoses(new ArrayList<>());
        chartData.getData().setHighlightEnabled(false);
        dataChart.setData(chartData.getData());
        resetChartRange(dataChart);
    }

    /**
     * Top of the y-axis: the larger of the high limit and top, at least 12, rounded up to a
     * multiple of 3, plus 0.1. With a high limit of 13.9: (int)13.9 = 13, 13/3 = 4, 4+1 = 5, so
     * the top is 15.1 and (int)(15.1/3+1) = 6 labels. With a top of 12.1, the 5 forced labels fall
     * at about 0, 3.025, 6.05, 9.075 and 12.1, which yAxisFormatter cuts to 0, 3, 6, 9, 12. A null
     * setting changes nothing.
     */
    public final void applyLimitLines(Setting setting, float top) {
        if (setting != null) {
            float limitTop = Math.max(setting.limit_hyperglycemia_mm, top);
            if (limitTop < 12) {
                limitTop = 12;
            }
            if (limitTop % 3 > 0) {
                int i = (int) limitTop / 3 + 1;
                limitTop = i * 3;
            }
            float finalLimitTop = limitTop + 0.1f; // 上下方多一点的空间
            YAxis leftAxis = dataChart.getAxisLeft();
            leftAxis.setAxisMaximum(finalLimitTop);
            leftAxis.setLabelCount((int) (finalLimitTop / 3 + 1), true);
            // 处理颜色
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            // 画原始点
            chartRenderer.drawOriginalCircle(true);
            // 限制区域背景颜色
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            // 裁剪区域到数据范围
            chartRenderer.setClipExtraAreaToContent(true);
            // 显示限制值
            chartRenderer.showLimitValue(true);
            chartRenderer.setLimitValueTextSize(12);
        }
    }

    public final void configureChart() {
        // Custom renderers replace the library defaults, and the same chartRenderer instance is
        // the one the limit, tap and event code work with.
        chartRenderer = new CGMLineChartRenderCare(dataChart, dataChart.getAnimator(), dataChart.getViewPortHandler());
        chartRenderer.setShapeRender(0, new BgInputShapeRender(getContext(), R.drawable.ic_select_point_calibration));
        chartRenderer.setSegmentColorEnabled(true);
        CGMYAxisRender yAxisRenderer = new CGMYAxisRender(dataChart.getViewPortHandler(), dataChart.getAxisLeft(), dataChart.getRendererLeftYAxis().getTransformer());
        DataXAxisRender xAxisRenderer = new DataXAxisRender(dataChart.getViewPortHandler(), dataChart.getXAxis(), dataChart.getTransformer(YAxis.AxisDependency.LEFT));

        dataChart.getDescription().setEnabled(false);
        dataChart.getLegend().setEnabled(false);
        dataChart.getAxisRight().setEnabled(false);
        dataChart.enableScroll();
        dataChart.setDoubleTapToZoomEnabled(false); // 双击放大
        dataChart.setDragEnabled(true); // 可拖动
        dataChart.setScaleEnabled(false); // 不可缩放
        dataChart.setRendererLeftYAxis(yAxisRenderer);
        dataChart.setXAxisRenderer(xAxisRenderer);
        dataChart.setNoDataText("");
        dataChart.setRenderer(chartRenderer);
        dataChart.setMinLeftOffset(1);
        dataChart.setMinRightOffset(1);
        dataChart.setClipDataToContent(false);
        dataChart.setExtraTopOffset(25);
        dataChart.setExtraBottomOffset(25);
        dataChart.setExtraRightOffset(50);
        dataChart.setExtraLeftOffset(20);
        // A 3dp dash followed by a 10000px gap, so each x grid line draws only its first 3dp.
        DashPathEffect lineDash = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3f), 10000}, 0);

        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(lineDash);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setLabelCount(7, true);
        xAxis.setTextSize(12);

        YAxis leftAxis = dataChart.getAxisLeft();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getContext().getColor(R.color.divider));
        // Starts at 0–12 with 4 forced labels until applyLimitLines sets the real top from the
        // user's setting.
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(3f);
        leftAxis.setAxisMaximum(12);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawGridLinesBehindData(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextSize(12);
    }

    /**
     * Builds fresh chart data anchored at chartStartDate, which onTabSelected set before
     * requesting these events. A null or empty list leaves the chart with empty data. Icons are
     * added in the same order as eventList, and events are placed at y = 0.3.
     */
    public final void updateChartData(List<Event> eventList) {
        CgmChartData chartData = new CgmChartData(chartStartDate);
        chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);
        if (eventList != null && eventList.size() > 0) {
            CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(getContext());
            eventShapeRender.setData(new ArrayList<Integer>() {{
                for (Event eventDTO : eventList) {
                    int iconRes = getEventIconRes(eventDTO.eventId);
                    add(iconRes);
                }
            }});
            chartRenderer.setShapeRender(2, eventShapeRender);
            chartData.addEvents(eventList, 0.3f);
        }
        dataChart.setData(chartData.getData());
        dataChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_STATIC_PART, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.aroundSystemClick(new HospitalActivationFragmentClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from the click closure. CT4-series transmitters block calibration entry with a
     * message. Event recording is blocked when the real-time preference is "0". The resize button
     * opens the landscape chart on the current tab with request code 1, which onActivityResult
     * handles.
     */
    public static final void handleClick(HospitalActivationFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.textview_bgm_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_指血记录");
                if (fragment.transmitter != null && fragment.transmitter.isCT4Series()) {
                    fragment.showMessage("当前初始化中，无法录入血糖校准值");
                } else {
                    BgGlucoseActivity.start(fragment.getContext());
                }
                break;
            case R.id.textview_event_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_事件记录");
                if ("0".equals(PreferenceSource.getIsRealTime())) {
                    fragment.showMessage(R.string.hospital_function_block);
                    return;
                }
                EventList.start(fragment.getContext());
                break;
            case R.id.imageview_resize:
                TrackingUtil.onEvent(fragment.getContext(), "院端_全屏");
                HospitalHorizontalScreenChart.startForResult(fragment, fragment.dateTabLayout.getSelectedTabPosition(), 1);
                break;
            case R.id.constraintlayout_syncing_data:
                Check.start(fragment.getContext());
                break;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type variable, so any checked throwable passes unwrapped; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
