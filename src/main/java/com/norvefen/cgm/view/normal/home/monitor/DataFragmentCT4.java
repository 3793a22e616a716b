/*
 * Drives the glucose-monitoring home screen for a bound sensor. It shows a scrollable chart of
 * today's readings, and yesterday's when the setting enables them, over a 3-, 6-, 12- or 24-hour
 * window, along with the latest value and trend, range colours, window statistics, connection
 * state, remaining wear time, and entry points to events, devices and settings. Observers wired in
 * onViewCreated feed it: the setting observer resets an empty chart, the transmitter observer
 * builds chart data and calls onTabSelected to request the window's readings, and the chart-data
 * observer fills the series and markers. Transmitter and watch state callbacks deliver live
 * readings through fetchGlucose and updateGlucose, which append points and refresh the stats,
 * y-axis and header. Fields such as chartData, setting, transmitter, lastGlucose, connected and
 * the window fields are shared by all these paths.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.local.chart.CgmCompareChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt4Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.dialog.HelpDialog;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.event.EventCsydsActivity;
import com.norvefen.cgm.view.normal.event.EventGlpActivity;
import com.norvefen.cgm.view.normal.event.EventJcydsActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.event.EventMedicineActivity;
import com.norvefen.cgm.view.normal.event.EventOtherActivity;
import com.norvefen.cgm.view.normal.event.EventSportActivity;
import com.norvefen.cgm.view.normal.event.EventWeightActivity;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.analysis.overview.OverviewCalc;
import com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalUsageFragment;
import com.norvefen.cgm.view.normal.home.service.RightsDialog;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.normal.settings.NotificationSettingActivity;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity;
import com.norvefen.cgm.view.widget.DragTextView;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CGMShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.CalibrationMarkerView;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;
import com.norvefen.cgm.view.widget.chart.OutOfRangeAddClickListener;
import com.norvefen.cgm.view.widget.chart.OutOfRangeAddRenderer;
import com.norvefen.cgm.vm.ActivationViewModel;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataFragmentCT3ViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.ServiceViewModel;
import com.norvefen.cgm.vm.SmartDeviceEntryViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.tts.TTS;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ist.com.sdk.Trend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * description: 数据界面
 */
public class DataFragmentCT4 extends CustomerServiceFragment<FragmentDataCt4Binding> implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {
    /**
     * Taken from the activity's ViewModelProvider in initViewModel, so other fragments of the same
     * activity share it. It stays null until onViewCreated has run, which is why
     * onPushEventStateReceived checks it before use.
     */
    public DataFragmentCT3ViewModel chartViewModel;
    public HomeViewModel homeViewModel4;
    public TabLayout tabLayout;
    public NestedLineChart dataChart;
    public CGMLineChartRenderCare lineRenderer;
    public CGMYAxisRender yAxisRenderer;
    public ImageView trendImage;
    public DragTextView eventRecordView;
    public ServiceViewModel serviceViewModel;
    public Disposable rightsDisposable;
    public TTS tts;
    /**
     * Set true by onBleConnected, onPullEnd and the watch branch of onBleDisconnected. The
     * disconnect, connecting, pulling and unbind handlers set it false. updateRepurchaseEntry
     * shows the repurchase entry only while it is true.
     */
    public boolean connected = false;
    /**
     * Holds the bound sensor, or null once an unbound transmitter is observed. setupMarkers and
     * the progress step in updateGlucose dereference it without a check, so both assume a sensor
     * is present.
     */
    public Transmitter transmitter;
    /**
     * Counts readings that arrive during a data pull. updateGlucose divides it by totalPoints to
     * get the pull progress. onPullEnd and the DISCONNECTED_UI handler reset it to 0.
     */
    public int receivedCount = 0;
    public boolean isWatchLogin = false;
    /**
     * Colour resource for the status bar. showLastData changes it to match the latest reading's
     * range, and updateStatusBarColor applies it.
     */
    public int headerColor = R.color.window_background;
    /**
     * Expected number of points for the current pull. updateGlucose computes it once, only while
     * it is 0. While it stays 0 or below, no progress percentage is written.
     */
    public int totalPoints = 0;
    public Setting setting;
    public CgmCompareChartData chartData;
    /**
     * Set by updateCountdown when the remaining wear time is at most three days (3 × 24 × 3600 ×
     * 1000 = 259,200,000 ms). It is one of the conditions for showing the repurchase entry.
     */
    public boolean lessThanThreeDays = false;
    /**
     * Mirrors the repurchase entry's visibility. updateSmartDevice reads it to choose the
     * alternate titles and to hide the device icon.
     */
    public boolean repurchaseShown = false;
    /**
     * Makes onTabSelected skip the tracking event the first time it handles tab 0. Every later
     * tab-0 selection is tracked.
     */
    public boolean firstTabSelect = true;
    /**
     * A new timer and task replace these each time a remaining time is observed.
     * stopCountdownTimer cancels them, and it also runs in onStop. The task runs on the Timer's
     * own thread, and updateCountdown posts its text changes back to the view.
     */
    public Timer countdownTimer;
    public TimerTask countdownTask;
    public TextView tirText, snText, connectTipText, averageText, maxText,
            minText, maxTimeText, minTimeText, markerText, errorText, amplitudeText, shareText;
    public ConstraintLayout valueLayout, legendLayout, markerLayout;
    public ObjectAnimator rotateAnimator, alphaAnimator;
    public ImageView averageImage, minImage, maxImage, bottomImage, alarmImage, lastPointImage, connectStatusImage;
    public TextView timeRemindText, valueText, dateText;
    public ImageView resizeImage;
    public Glucose lastGlucose;
    /**
     * Written by configureXAxis. windowStart is the start time of the visible window and
     * windowOffset is that start's x value in minutes. timeAxisFormatter uses the pair to turn any
     * x value back into a clock time.
     */
    public Date windowStart;
    public long windowOffset;
    /**
     * Set in onStop and consumed in onResume, so the user setting is reloaded only after the
     * fragment has actually been stopped.
     */
    public boolean needsRefresh;
    /**
     * True while a chart gesture or tap has markers enabled. The three marker-label methods show
     * the label layout only while it is set.
     */
    public boolean markerVisible;
    public SmartDeviceEntryViewModel smartDeviceViewModel;
    public SmartDeviceEntryViewModel.SmartDeviceBindState smartDeviceBindState;
    /**
     * The reading from the last trend-tip decision. It stays null until this fragment instance
     * first records one; showTrendTip depends on that.
     */
    public Glucose trendTipGlucose;
    public ActivationViewModel activationViewModel;
    /**
     * Both are created by updateOutOfRange. onChartSingleTapped forwards taps to the listener once
     * it exists.
     */
    public OutOfRangeAddClickListener outOfRangeClickListener;
    public OutOfRangeAddRenderer outOfRangeRenderer;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first callback stores the current time as the last voice-playback time in
        // preferences, and the second logs TTS messages under this tag. onDestroy releases the
        // engine.
        tts = new TTS(getContext(), () -> PreferenceSource.set_last_sugar_voice_player_time(System.currentTimeMillis()), (s) -> Logger.i("DataFragmentCT4", s));
    }
    /**
     * Ignores both arguments and inflates the binding from the fragment's own layout inflater,
     * without a parent view.
     */
    @Override
    public FragmentDataCt4Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataCt4Binding.inflate(getLayoutInflater());
    }
    @Override
    public int getTitleId() {
        return R.string.app_name;
    }
    /**
     * Binds view references, listeners and animators, then sets up the toolbar and the chart. No
     * data is drawn here; readings arrive later through the observers set in initViewModel.
     */
    @Override
    public void initView(FragmentDataCt4Binding binding) {
        super.initView(binding);
        tabLayout = binding.tablayout;
        dataChart = binding.dataChart;
        resizeImage = binding.imageviewResize;
        valueText = binding.textviewValue;
        dateText = binding.textviewDate;
        trendImage = binding.imageviewTrend;
        averageImage = binding.imageviewAverage;
        minImage = binding.imageviewMin;
        maxImage = binding.imageviewMax;
        bottomImage = binding.imageviewBottom;
        alarmImage = binding.ivAlarm;
        eventRecordView = binding.dragtextviewEventRecord;
        lastPointImage = binding.imageviewLastPoint;
        connectStatusImage = binding.imageviewConnectStatus;
        timeRemindText = binding.textviewTimeRemind;
        tirText = binding.textviewTir;
        snText = binding.textviewSn;
        connectTipText = binding.textviewConnectTip;
        valueLayout = binding.constraintlayoutValue;
        legendLayout = binding.constraintlayoutLegend;
        markerLayout = binding.constraintlayoutMarker;
        averageText = binding.textviewAverage;
        maxText = binding.textviewMax;
        minText = binding.textviewMin;
        maxTimeText = binding.textviewMaxTime;
        minTimeText = binding.textviewMinTime;
        markerText = binding.textviewMarker;
        Tool.applySpannableMarkerTextWorkaround(markerText);
        errorText = binding.textviewError;
        amplitudeText = binding.textviewAmplitude;
        shareText = binding.textviewShare;
        // Selects the saved tab before the listener is added, so restoring the tab does not
        // trigger onTabSelected here. The window data for that tab is requested later by the
        // transmitter observer.
        tabLayout.selectTab(tabLayout.getTabAt(HospitalUsageFragment.selectPosition));
        tabLayout.addOnTabSelectedListener(this);
        binding.constraintlayoutSn.setOnClickListener(this);
        binding.layoutSmartDevice.setOnClickListener(this);
        binding.textviewRepurchase.setOnClickListener(this);
        resizeImage.setOnClickListener(this);
        eventRecordView.setOnClickListener(this);
        eventRecordView.setBadge(R.drawable.ic_event_add_voice, 28, 22, -14, -8);
        // The alpha animator blinks the last-point overlay 1 → 0 → 1 once per second, and the
        // rotation animator spins the connection icon once per second. Both repeat indefinitely
        // until the stop helpers cancel them.
        alphaAnimator = ObjectAnimator.ofFloat(lastPointImage, "alpha", 1.0f, 0.0f, 1.0f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator = ObjectAnimator.ofFloat(connectStatusImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        binding.textviewAi.setOnClickListener(this);
        binding.viewClick.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "监测中主页_帮助文档");
            HelpDialog.show(getParentFragmentManager());
        });
        setupToolbar();
        // Sets the chart height after layout to a third of the screen height. For example, a
        // 2400-pixel-tall screen gives (int)(2400 × 0.33) = 792 pixels.
        dataChart.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = dataChart.getLayoutParams();
                Context context = CGMApplication.getInstance().getApplicationContext();
                int heightPixels = DensityUtil.getHeightPixels(context);
                layoutParams.height = (int) (heightPixels * 0.33f);
                dataChart.setLayoutParams(layoutParams);
            }
        });
        setupChart();
        binding.ivAlarm.setOnClickListener(this);
        binding.ivCustomer.setOnClickListener(this);
        // Posted so the popup opens after the current layout pass, once the icon has a position to
        // anchor to.
        binding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(binding.ivCustomer);
            }
        });
    }
    /**
     * Moves the toolbar title to the left edge with a 20 dp margin and replaces its text with a
     * logo drawable. It assumes the title view's layout params are Toolbar.LayoutParams.
     */
    public final void setupToolbar() {
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20f);
        setTitle("", R.drawable.ic_font_logo, null);
    }
    /**
     * Installs the custom line, y-axis and x-axis renderers. It allows drag scrolling only, with
     * no pinch or double-tap zoom, and registers this fragment as the gesture listener that
     * controls markers. Offsets leave 48 units of extra room on the right and 20 on top, and an
     * empty no-data text keeps the blank chart silent.
     */
    public final void setupChart() {
        lineRenderer = new CGMLineChartRenderCare(dataChart, dataChart.getAnimator(), dataChart.getViewPortHandler());
        lineRenderer.drawFullHighLight(true);
        lineRenderer.setSegmentColorEnabled(true);
        yAxisRenderer = new CGMYAxisRender(dataChart.getViewPortHandler(), dataChart.getAxisLeft(), dataChart.getRendererLeftYAxis().getTransformer());
        Description description = dataChart.getDescription();
        description.setEnabled(false);
        Legend legend = dataChart.getLegend();
        legend.setEnabled(false);
        YAxis axisRight = dataChart.getAxisRight();
        axisRight.setEnabled(false);
        dataChart.enableScroll();
        dataChart.setDoubleTapToZoomEnabled(false);
        dataChart.setDragEnabled(true);
        dataChart.setScaleEnabled(false);
        dataChart.setRendererLeftYAxis(yAxisRenderer);
        dataChart.setXAxisRenderer(new DataXAxisRender(dataChart.getViewPortHandler(), dataChart.getXAxis(), dataChart.getTransformer(YAxis.AxisDependency.LEFT)));
        dataChart.setNoDataText("");
        dataChart.setRenderer(lineRenderer);
        dataChart.setMinLeftOffset(1f);
        dataChart.setMinRightOffset(1f);
        dataChart.setClipDataToContent(false);
        dataChart.setExtraLeftOffset(10f);
        dataChart.setExtraRightOffset(48f);
        dataChart.setExtraTopOffset(20f);
        dataChart.setExtraBottomOffset(5f);
        dataChart.setOnGestureListener(this);
        // Each x grid line is drawn as a 3 dp dash followed by a 10000-pixel gap. On a chart
        // shorter than the gap, only a short tick appears at the start of each line.
        DashPathEffect dataGridEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3f), 10000f}, 0f);
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dataGridEffect);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setValueFormatter(timeAxisFormatter);
        // Forces seven evenly spaced x labels whatever the window length. configureXAxis later
        // sets the range and granularity.
        xAxis.setLabelCount(7, true);
        xAxis.setTextSize(12f);
        YAxis axisLeft = dataChart.getAxisLeft();
        axisLeft.setValueFormatter(valueAxisFormatter);
        axisLeft.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(getContext().getColor(R.color.divider));
        // The initial y range is 0 to 12 with five forced labels, giving 0, 3, 6, 9 and 12.
        // applyLimits raises the maximum once a setting and data are known.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setGranularity(3f);
        axisLeft.setAxisMaximum(12f);
        axisLeft.setLabelCount(5, true);
        axisLeft.setDrawGridLinesBehindData(false);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setTextSize(12f);
    }
    /**
     * Wires every observer. It runs from onViewCreated, so the chart and tab layout already exist.
     * onTabSelected, called from the transmitter observer, reads setting and chartData, so both
     * must have been delivered before a transmitter arrives.
     */
    public final void initViewModel() {
        chartViewModel = new ViewModelProvider(requireActivity()).get(DataFragmentCT3ViewModel.class);
        // Each new setting resets the y-axis with a floor of 12, updates the alarm icon and
        // replaces chartData with an empty chart. Readings drawn earlier disappear until data is
        // loaded again. It then asks the view model for the current device.
        chartViewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i("DataFragmentCT4", "getSetting");
            this.setting = setting;
            applyLimits(setting, 12.0f);
            updateAlarmIcon(setting);
            insertEmptyChart();
            legendLayout.setVisibility(setting.enableShowYesterdayData() ? View.VISIBLE : View.INVISIBLE);
            chartViewModel.getCurrentDevice();
        });
        // For a bound sensor, builds fresh chart data anchored at the start hour of the sensor's
        // init end date and sets each series' highlight and circle colours. It then shows the
        // sensor name, requests the remaining time and applies the current connection state. The
        // tab reload at the end runs for unbound sensors too, with transmitter already null.
        chartViewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            if (transmitter.isBound()) {
                this.transmitter = transmitter;
                Date beginDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                chartData = new CgmCompareChartData(beginDate);
                chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighlightLineWidth(1.0f);
                chartData.getBgDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSet().setHighlightLineWidth(1.0f);
                chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
                chartData.getEventDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getEventDataSet().setHighlightLineWidth(1.0f);
                chartData.getCalibrationDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getCalibrationDataSet().setHighlightLineWidth(1.0f);
                snText.setText(this.transmitter.name);
                chartViewModel.countDownTime(transmitter);
                // 通知当前状态
                TransmitterState currentState = CGMStateManager.getInstance().getCurrentState();
                applyTransmitterState(currentState);
            } else {
                this.transmitter = null;
            }
            onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        });
        // applyDailyData fills the series first, then setupMarkers rebuilds the marker views.
        // setupMarkers needs transmitter to be non-null.
        chartViewModel.getChartData().observe(getViewLifecycleOwner(), data -> {
            applyDailyData(data);
            setupMarkers(data);
        });
        chartViewModel.getLatestGlucose().observe(getViewLifecycleOwner(), this::updateGlucose);
        // An empty TIR string is shown as the empty_value1 placeholder.
        chartViewModel.getTir().observe(getViewLifecycleOwner(), tir -> {
            if (TextUtils.isEmpty(tir)) {
                tir = getString(R.string.empty_value1);
            }
            tirText.setText(tir);
        });
        // Each new remaining time replaces the running countdown. The task ticks once per second
        // starting immediately and subtracts 1000 ms each time. For example, 2500 shows as 2500,
        // 1500, 500 and then -500; the tick that sees -500 shows the expired text and cancels the
        // timer.
        chartViewModel.getTimeRemain().observe(getViewLifecycleOwner(), timeRemain -> {
            stopCountdownTimer();
            Timer timer = new Timer();
            countdownTimer = timer;
            countdownTask = new TimerTask() {
                long timeRemainds = timeRemain;

                @Override
                public void run() {
                    updateCountdown(timeRemainds);
                    if (timeRemainds > 0) {
                        timeRemainds -= 1000;
                    } else {
                        timer.cancel();
                    }
                }
            };
            countdownTimer.schedule(countdownTask, 0L, 1000L);
        });
        homeViewModel4 = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // A change in watch login re-evaluates the connection display. It passes null because the
        // watch branch of applyTransmitterState ignores the state argument.
        homeViewModel4.isWatchLogin().observe(getViewLifecycleOwner(), isWatchLogin -> {
            this.isWatchLogin = isWatchLogin;
            applyTransmitterState(null);
        });
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        // Opens the returned URL in the web view only when the request succeeds. Failed results
        // change nothing on screen.
        serviceViewModel.getYiDunH5ShukunUrl().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                CGMWebViewActivity.startExit(requireContext(), ret.data, "血糖AI助手", true);
            }
        });
        chartViewModel.getUserSetting();
        // The rights observer below is tied to the activity's lifecycle rather than the view's. It
        // shows a dialog only when one of the two rights results equals "Success", checked in that
        // order. The dialog goes on the top activity, and only if that activity is a
        // FragmentActivity.
        activationViewModel = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        // 查询用户权益结果
        activationViewModel.getUserRight().observe(requireActivity(), ret -> {
            if (ret.success && ret.data != null) {
                if (ret.data.YidunHealthConsultationRightsResultDto != null &&
                        TextUtils.equals("Success", ret.data.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult)) {
                    // 健康咨询权益
                } else if (ret.data.UseDeviceCashbackRightsResultDto != null &&
                        TextUtils.equals("Success", ret.data.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult)) {
                    // 使用设备返现权益
                } else {
                    return;
                }
                Activity topActivity = NorvefenActivityManager.getTopActivity();
                if (topActivity instanceof FragmentActivity) {
                    RightsDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), ret.data);
                }
            }
        });
        // Queries the user's rights two seconds after the observers are set up, on the main
        // thread. AutoDispose ends the timer with the fragment lifecycle, and onDestroyView
        // disposes it as well. The isAdded/getView check skips the query if the view is gone by
        // the time it fires.
        rightsDisposable = Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(() -> {
                    if (!isAdded() || getView() == null) return;
                    Logger.i("DataFragmentCT4", "查询用户激活权益");
                    activationViewModel.queryUserRights();
                });
        chartViewModel.getGlucoseTrend().observe(getViewLifecycleOwner(), glucose -> showTrendTip(glucose));
        // Scoped to this fragment, unlike the other view models, which the activity shares.
        // onResume reloads its bind state each time.
        smartDeviceViewModel = new ViewModelProvider(this).get(SmartDeviceEntryViewModel.class);
        smartDeviceViewModel.getBindState().observe(getViewLifecycleOwner(), state -> updateSmartDevice(state));
    }
    /**
     * With a watch login, the state argument is ignored. A set watch-logged-in preference, or a
     * missing QR code or disconnected watch controller, leads to onBleDisconnected, which has its
     * own watch handling. Only a stored QR code with a connected watch controller leads to
     * onBleConnected. Without a watch login, only the three UI states are mapped; null and any
     * other state change nothing.
     */
    public final void applyTransmitterState(TransmitterState state) {
        if (isWatchLogin) {
            if (PreferenceSource.getWatchLoggedin()) {
                onBleDisconnected();
            } else if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())
                    && WatchCGMController.getInstance().isConnected()) {
                onBleConnected();
            } else {
                onBleDisconnected();
            }
        } else if (state != null) {
            switch (state.newState) {
                case TransmitterState.DISCONNECTED_UI:
                    onBleDisconnected();
                    break;
                case TransmitterState.CONNECTED_UI:
                    onBleConnected();
                    break;
                case TransmitterState.CONNECTING_UI:
                    onBleConnecting();
                    break;
            }
        }
    }
    /**
     * Handles both user tab changes and the reloads started by the observers and watch data. It
     * ignores the tab argument and reads the selected position. It requires chartData and setting
     * to be non-null.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tabLayout.getSelectedTabPosition();
        Logger.i("DataFragmentCT4", "onTabSelected:" + position);
        String eventId = "";
        // Tab positions map to windows of 3 × 2^position hours, so positions 0 to 3 give 3, 6, 12
        // and 24 hours.
        switch (position) {
            case 0:
                if (!firstTabSelect) {
                    eventId = "监测中主页_3小时";
                } else {
                    firstTabSelect = false;
                }
                break;
            case 1:
                eventId = "监测中主页_6小时";
                break;
            case 2:
                eventId = "监测中主页_12小时";
                break;
            case 3:
                eventId = "监测中主页_24小时";
                break;
        }
        TrackingUtil.onEvent(getContext(), eventId);
        // With four tabs, the last two (12 and 24 hours) draw both days as lines of width 2 with
        // hidden circles. The shorter windows hide the lines and draw dots of radius 1.5 instead.
        // The static selectPosition keeps the choice for the next view that is created.
        if (position == tabLayout.getTabCount() - 1 || position == tabLayout.getTabCount() - 2) {
            chartData.getBgDataSet().setColor(getContext().getColor(R.color.black));
            chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.transparent));
            chartData.getBgDataSet().setLineWidth(2);
            chartData.getBgDataSetYesterday().setColor(getContext().getColor(R.color.grey_2));
            chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.transparent));
            chartData.getBgDataSetYesterday().setLineWidth(2);
        } else {
            chartData.getBgDataSet().setColor(Color.TRANSPARENT);
            chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
            chartData.getBgDataSet().setCircleRadius(1.5f);
            chartData.getBgDataSetYesterday().setColor(Color.TRANSPARENT);
            chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.grey_2));
            chartData.getBgDataSetYesterday().setCircleRadius(1.5f);
        }
        HospitalUsageFragment.selectPosition = position;
        configureXAxis(dataChart);
        Date date = getEndDate();
        // For example, position 2 starts the window −3 × 2² = −12 hours before the end date.
        // Yesterday's readings are requested only when the setting enables them.
        Date startDate = DateUtil.getDateDelayHour(date, (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
        chartViewModel.getData(transmitter, startDate, date, setting.enableShowYesterdayData());
        chartViewModel.getTirIn24(transmitter);
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    /**
     * Each branch opens its screen and sets a tracking id; the customer-service, AI and repurchase
     * branches leave the id empty. The resize button starts the landscape chart with request code
     * 1, which onActivityResult matches to restore the tab it returns.
     */
    @Override
    public void onClick(View view) {
        String eventId = "";
        if (view.getId() == R.id.imageview_resize) {
            HorizontalScreenChartCT3.startForResult(this, tabLayout.getSelectedTabPosition(), 1);
            eventId = "监测中主页_横屏";
        } else if (view.getId() == R.id.iv_customer) {
            onCustomerSelected();
        } else if (view.getId() == R.id.iv_alarm) {
            NotificationSettingActivity.start(getContext());
            eventId = "监测中主页_提醒方式";
        } else if (view.getId() == R.id.dragtextview_event_record) {
            EventList.start(getContext(), true, null, false, "");
            eventId = "监测中主页_添加事件";
        } else if (view.getId() == R.id.constraintlayout_sn) {
            UnbindTransmitterCT4.start(getContext());
            eventId = "监测中主页_CGM设备";
        } else if (view.getId() == R.id.layout_smart_device) {
            openSmartDevice();
            eventId = "监测中主页_智连设备";
        } else if (view.getId() == R.id.textview_ai) {
            serviceViewModel.getH5ShukunUrl();
        } else if (view.getId() == R.id.textview_repurchase) {
            postAddEventMessage();
        }
        TrackingUtil.onEvent(getContext(), eventId);
    }
    /**
     * Static entry point that forwards a view click to the given fragment's onClick.
     */
    public static final void handleClick(DataFragmentCT4 fragment, View view, org.aspectj.lang.JoinPoint joinPoint) {
        fragment.onClick(view);
    }
    /**
     * Markers and highlight lines appear while a gesture is on the chart. When the gesture ends
     * they are hidden along with the label layout, and a double tap turns them off.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(true);
    }
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(false);
        markerLayout.setVisibility(View.GONE);
    }
    @Override
    public void onChartLongPressed(MotionEvent me) {
    }
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        setMarkersEnabled(false);
    }
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Taps go to the out-of-range add listener first. The same tap is then checked against the
        // low and high limit areas the line renderer reports; a hit there opens the glucose
        // criteria screen instead of enabling markers.
        if (outOfRangeClickListener != null) {
            outOfRangeClickListener.onChartSingleTapped(me);
        }
        float x = me.getX(), y = me.getY();
        if (lineRenderer.getRectLow().contains(x, y) || lineRenderer.getRectHigh().contains(x, y)) {
            TrackingUtil.onEvent(getContext(), "监测中主页_高低限目标");
            GlucoseCriteriaActivity.start(getContext());
        } else {
            setMarkersEnabled(true);
        }
    }
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
    @Override
    public void onZyWatchStateReceived(ZyWatchState watchState) {
        Logger.i("DataFragmentCT4", "onZyWatchStateReceived: " + watchState);
        switch (watchState.newState) {
            case ZyWatchState.UPDATE_WATCH_DATA:
                // Watch data only triggers a redraw once chartData exists. The window is reloaded
                // through onTabSelected, and the trend is refreshed afterwards.
                if (chartData != null) {
                    onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
                    chartViewModel.getTrendGlucose();// 数据同步后更新趋势
                }
                break;
            // On a watch connect failure or disconnect, the UI shows connecting at once. After 30
            // seconds it falls back to disconnected, unless one of these holds: the watch login is
            // active, the activity is gone, the phone's CGM device has connected, or a QR code is
            // stored and the watch controller has reconnected.
            case ZyWatchState.CONNECT_FAIL:
            case ZyWatchState.DISCONNECTED:
                onBleConnecting();
                getHandler().postDelayed(() -> {
                    if (isWatchLogin && PreferenceSource.getWatchLoggedin()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    if (!CGMController.getInstance(getActivity()).isDeviceConnected()) {
                        if (TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())
                                || !WatchCGMController.getInstance().isConnected()) {
                            onBleDisconnected();
                        }
                    }
                }, 30 * 1000);
                break;
            case ZyWatchState.CONNECTED:
                onBleConnected();
                break;
            // A new watch reading counts toward pull progress and switches the UI to the pulling
            // look. It is drawn only when a sensor is bound and its glucoseId is at least the
            // sensor's init number minus 2; an init number of 10 accepts ids from 8 upward.
            case ZyWatchState.NEW_DATA:
                receivedCount++;
                chartViewModel.getTirIn24(transmitter);
                onPullConnecting();
                Glucose extras = (Glucose) watchState.extras;
                if (extras != null) {
                    if (transmitter != null) {
                        if (extras.glucoseId >= transmitter.getInitNumber() - 2) {
                            updateGlucose(extras);
                        }
                    }
                }
                break;
            case ZyWatchState.DATA_SYNC_START:
                Logger.i("DataFragmentCT4", "onZyWatchStateReceived DATA_SYNC_START" + isWatchLogin);
                // Shows the remaining-time text only for non-watch logins, and the posted runnable
                // hides it again on the next message-loop pass. The connecting animation then
                // starts.
                timeRemindText.setVisibility(isWatchLogin ? View.GONE : View.VISIBLE);
                connectTipText.setOnClickListener(null);
                connectStatusImage.setImageResource(R.drawable.ic_connecting);
                timeRemindText.post(() -> {
                    if (!isAdded()) return;
                    Logger.i("DataFragmentCT4", "mTextViewTimeRemind.post");
                    timeRemindText.setVisibility(View.GONE);
                });
                startConnectStateAnimator();
                break;
            case ZyWatchState.CANCEL_CALIBRATION:
                showMessageLong(R.string.cancel_calibration);
                break;
        }
    }
    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i("DataFragmentCT4", "onStateChange: " + transmitterState);
        // NEW_DATA_PULL and NEW_DATA_PUSH carry a point count, and the newest reading's id is that
        // count minus 1, so 120 points gives glucose id 119. Only pulled readings increase the
        // counter that drives the progress text.
        switch (transmitterState.newState) {
            case TransmitterState.NEW_DATA_PULL:
                receivedCount++;
                fetchGlucose(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.CONNECTED_UI:
                onBleConnected();
                break;
            // At the end of a pull, onPullEnd resets the counters and refreshes TIR. The trend is
            // then reloaded and the UI switches to connected.
            case TransmitterState.PULLING_DATA_END:
                onPullEnd();
                chartViewModel.getTrendGlucose();// 拉取数据后更新趋势
                onBleConnected();
                break;
            case TransmitterState.NEW_DATA_PUSH:
                fetchGlucose(transmitterState.receivedPointsCounts - 1);
                chartViewModel.getTrendGlucose();
                break;
            case TransmitterState.CANCEL_CALIBRATION:
                showMessageLong(R.string.cancel_calibration);
                chartViewModel.getUserSetting();
                break;
            // A disconnect also resets both pull counters, so the next pull computes its own
            // expected total.
            case TransmitterState.DISCONNECTED_UI:
                onBleDisconnected();
                chartViewModel.getTirIn24(transmitter);
                receivedCount = 0;
                totalPoints = 0;
                break;
            case TransmitterState.PULLING_DATA_UI:
                onPullConnecting();
                break;
            case TransmitterState.CONNECTING_UI:
                onBleConnecting();
                break;
            case TransmitterState.CALIBRATION:
                clearCalibrationFlag();
                break;
            case TransmitterState.UNBINDED:
                onUnBinded();
                break;
            case TransmitterState.FINISH_REFRESH:
                chartViewModel.getUserSetting();
                break;
        }
    }
    @Override
    public void onUserNotificationStateReceived(UserNotification userNotificationState) {
        Logger.i("DataFragmentCT4", "onUserNotificationStateReceived: " + userNotificationState);
        // Only voice-broadcast notifications are spoken; other notification types are only logged.
        if (userNotificationState.type == UserNotification.TYPE_SUGAR_VOICE_BROADCAST) {
            tts.speak(userNotificationState.notificationContent, true);
        }
    }
    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        Logger.i("DataFragmentCT4", "onPushEventStateReceived: " + pushEventState);
        // The null check matters because event receivers are registered in onAttach, before
        // onViewCreated creates the view model.
        if (pushEventState.newState == PushEventState.SHARE_EVENT) {
            if (chartViewModel != null) {
                chartViewModel.getUserSetting();
            }
        }
    }
    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Registration happens on attach, earlier than initViewModel in onViewCreated, so state
        // callbacks can arrive before the view fields and view models are set.
        registerEventReceiver();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the setting only after the fragment has passed through onStop, which restarts
        // the chain that rebuilds the chart. The smart-device bind state is reloaded on every
        // resume.
        if (needsRefresh) {
            chartViewModel.getUserSetting();
        }
        needsRefresh = false;
        if (smartDeviceViewModel != null) {
            smartDeviceViewModel.loadBindState();
        }
        TrackingUtil.onPageBegin(getContext(), "监测中主页");
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stopping also cancels the countdown. It restarts only when a new remaining time is
        // delivered to the observer.
        needsRefresh = true;
        stopCountdownTimer();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again restarts page tracking and reloads the setting. Becoming hidden
        // only ends page tracking. In both cases the status bar colour is re-applied.
        if (!hidden) {
            TrackingUtil.onPageBegin(getContext(), "监测中主页");
            chartViewModel.getUserSetting();
        } else {
            TrackingUtil.onPageEnd(getContext(), "监测中主页");
        }
        updateStatusBarColor();
    }
    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "监测中主页");
        stopLastPointAnimator();
    }
    @Override
    public void onDestroyView() {
        // Removes any pending auto-hide for the trend tip from the tip view's handler before the
        // superclass call. The rights timer and every callback on the fragment handler, including
        // the 30-second watch check, are cleared afterwards.
        FragmentDataCt4Binding viewBinding = getViewBinding();
        if (viewBinding != null) {
            if (viewBinding.layoutTrendTip != null && viewBinding.layoutTrendTip.getRoot() != null
                    && viewBinding.layoutTrendTip.getRoot().getHandler() != null) {
                viewBinding.layoutTrendTip.getRoot().getHandler().removeCallbacksAndMessages(null);
            }
        }
        super.onDestroyView();
        if (rightsDisposable != null && !rightsDisposable.isDisposed()) {
            rightsDisposable.dispose();
        }
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the TTS engine created in onCreate.
        tts.release();
    }
    @Override
    public void showCustomerUnread() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }
    @Override
    public void showCustomerRead() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }
    public final void onBleDisconnected() {
        // With a watch login and the watch-logged-in preference set, a missing sensor or a device
        // source of "3" leaves the display unchanged. Otherwise the sensor is shown as connected
        // through the watch, with the watch icon, no tip and the spin animation stopped.
        if (isWatchLogin && PreferenceSource.getWatchLoggedin()) {
            if (transmitter == null || "3".equals(PreferenceSource.getDeviceSource())) {
                return;
            } else {
                Logger.i("DataFragmentCT4", "oppo onBleDisconnected");
                // 手表已登录并且有传感器，按已连接处理
                connected = true;
                timeRemindText.setVisibility(View.VISIBLE);
                connectStatusImage.setRotation(0f);
                connectStatusImage.setImageResource(R.drawable.ic_watch);
                connectTipText.setVisibility(View.GONE);
                connectTipText.setCompoundDrawables(null, null, null, null);
                connectTipText.setOnClickListener(null);
                updateRepurchaseEntry();
                stopConnectStateAnimator();
                return;
            }
        }
        // Every other case shows the underlined disconnected tip. Tapping it opens the watch
        // permission screen if a watch QR code is stored, or the device check screen otherwise.
        Logger.i("DataFragmentCT4", "onBleDisconnected");
        TrackingUtil.onEvent(requireContext(), "设备未连接，请检查");

        SpannableString spannableString = new SpannableString(getString(R.string.device_diconnect_please_check));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        connected = false;
        connectStatusImage.setImageResource(R.drawable.ic_connecting);
        timeRemindText.setVisibility(View.GONE);
        connectTipText.setVisibility(View.VISIBLE);
        connectTipText.setText(spannableString);
        connectTipText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                WatchSystemPermissionActivity.start(getContext());
            } else {
                Check.start(getContext());
            }
        });
        updateRepurchaseEntry();
        startConnectStateAnimator();
    }
    /**
     * Shows the watch icon only for a watch login whose device source is not "3"; otherwise it
     * shows the connected-sensor icon. Resetting the rotation removes any angle the cancelled spin
     * animator left on the icon.
     */
    public final void onBleConnected() {
        Logger.i("DataFragmentCT4", "onBleConnected");
        connected = true;
        connectStatusImage.setRotation(0f);
        connectStatusImage.setImageResource(isWatchLogin && !"3".equals(PreferenceSource.getDeviceSource())
                ? R.drawable.ic_watch : R.drawable.ic_ct3_connected);
        timeRemindText.setVisibility(View.VISIBLE);
        connectTipText.setVisibility(View.GONE);
        connectTipText.setCompoundDrawables(null, null, null, null);
        connectTipText.setOnClickListener(null);
        updateRepurchaseEntry();
        stopConnectStateAnimator();
    }
    public final void onUnBinded() {
        Logger.i("DataFragmentCT4", "onUnBinded");
        connected = false;
        timeRemindText.setVisibility(View.GONE);
        updateRepurchaseEntry();
    }
    /**
     * Shows the connecting look but keeps the tip's current text, so updateGlucose can write the
     * pull progress percentage into it.
     */
    public final void onPullConnecting() {
        Logger.i("DataFragmentCT4", "onPullEnd");
        connected = false;
        timeRemindText.setVisibility(View.GONE);
        connectTipText.setVisibility(View.VISIBLE);
        connectTipText.setOnClickListener(null);
        connectStatusImage.setImageResource(R.drawable.ic_connecting);
        updateRepurchaseEntry();
        startConnectStateAnimator();
    }
    /**
     * Marks the pull as finished. It resets both counters for the next pull and reloads TIR for
     * the bound sensor.
     */
    public final void onPullEnd() {
        Logger.i("DataFragmentCT4", "onPullEnd");
        connected = true;
        timeRemindText.setVisibility(View.VISIBLE);
        chartViewModel.getTirIn24(transmitter);
        receivedCount = 0;
        totalPoints = 0;
        connectTipText.setVisibility(View.GONE);
        connectStatusImage.setRotation(0f);
        updateRepurchaseEntry();
        stopConnectStateAnimator();
    }
    public final void onBleConnecting() {
        Logger.i("DataFragmentCT4", "onBleConnecting");
        connected = false;
        timeRemindText.setVisibility(View.GONE);
        connectStatusImage.setImageResource(R.drawable.ic_connecting);
        connectTipText.setVisibility(View.VISIBLE);
        connectTipText.setText(R.string.device_connecting_please_wait);
        connectTipText.setCompoundDrawables(null, null, null, null);
        connectTipText.setOnClickListener(null);
        updateRepurchaseEntry();
        startConnectStateAnimator();
    }
    public final void clearCalibrationFlag() {
        PreferenceSource.setCalibrationFlag(false);
    }
    /**
     * Adds one live reading to the chart. During a pull it first updates the progress text. A
     * reading older than the window only refreshes the header. Otherwise the window is rebuilt:
     * older points are dropped, a reading whose glucoseId is already stored is ignored, and the
     * stats, y-axis, header and x-axis are refreshed.
     */
    public final void updateGlucose(Glucose glucose) {
        if (receivedCount > 0) {
            if (totalPoints == 0) {
                // Computes the expected total once per pull, at one point per 3 minutes between
                // now and this reading (DateUtil.getMinuteBetween). The sensor's end number caps
                // it. For example, 60 minutes gives 20 points, but with glucoseId 100 and end
                // number 110, 100 + 20 + 1 > 110 gives 110 − 100 − 1 = 9 instead.
                long minuteBetween = DateUtil.getMinuteBetween(new Date(), glucose.time);
                // 每3分钟一个点
                int nAll = (int) (minuteBetween / 3);
                totalPoints = glucose.glucoseId + nAll + 1 > transmitter.getEndNumber() ?
                        transmitter.getEndNumber() - glucose.glucoseId - 1 : nAll;
            }
            if (totalPoints > 0) {
                // For example, 5 received out of 20 expected gives 25%. Values above 100 are
                // clamped to 100 before display.
                float progress = receivedCount / (float) totalPoints;
                int progressInt = (int) (progress * 100);
                Logger.i("DataFragmentCT4", "updateDataChart: mNewDataReceived = " + receivedCount
                        + "  nAll = " + totalPoints);
                Logger.i("DataFragmentCT4", "updateDataChart: progress = " + progressInt);
                if (progressInt > 100) {
                    progressInt = 100;
                }
                connectTipText.setText(getString(R.string.pulling_data_format, progressInt));
            }
        }
        if (isBeforeWindow(glucose)) {
            Logger.i("DataFragmentCT4", "updateChart glucose before start:" + glucose.glucoseId);
            showLastData(glucose);
        } else {
            // Filters by the same window start the other window methods use. The duplicate check
            // scans every stored reading, including those being dropped.
            Date secondNewestTime = DateUtil.getDateDelayHour(getEndDate(), (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
            boolean haveRemove = false;
            List<Glucose> glucoseTemp = chartData.getGlucose();
            List<Glucose> glucoseList = new ArrayList<>();
            boolean repeat = false;
            for (Glucose g : glucoseTemp) {
                if (g.time.after(secondNewestTime)) {
                    glucoseList.add(g);
                } else {
                    haveRemove = true;
                }
                if (glucose.glucoseId == g.glucoseId) {
                    repeat = true;
                }
            }
            if (repeat) {
                Logger.i("DataFragmentCT4", "updateChart repeat glucoseId: " + glucose.glucoseId);
                return;
            }
            lastGlucose = glucose;
            glucoseList.add(glucose);
            Logger.i("DataFragmentCT4", "updateChart glucoseId: " + glucose.glucoseId + " value:" + glucose.showGlu + " success");
            // When points fell out of the window, the series is rebuilt from the filtered list
            // plus the new reading. Otherwise only the new reading is appended.
            if (haveRemove) {
                chartData.clearGlucoses();
                chartData.addGlucoses(glucoseList);
            } else {
                chartData.addGlucose(glucose);
            }
            dataChart.setData(chartData.getData());
            updateStats();
            refreshYAxis();
            showLastData(glucose);
            configureXAxis(dataChart);
        }
    }
    /**
     * The y maximum candidate is the largest of the glucose series, the calibrations and the last
     * reading rounded to one decimal. applyLimits then applies the floor of 12 and the setting's
     * high limit.
     */
    public final void refreshYAxis() {
        float maxGlu = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (lastGlucose != null) {
            maxGlu = Math.max(maxGlu, Tool.getDecimal(lastGlucose.showGlu, 1));
        }
        applyLimits(setting, maxGlu);
    }
    /**
     * Does nothing until a setting exists. The top is the larger of the high limit and maxGlu, at
     * least 12, rounded up to a multiple of 3, plus 0.1. For example, a high limit of 10 and a max
     * of 13.4 give 15 and then 15.1, with (int)(15.1/3 + 1) = 6 labels from 0 to 15. A max of 9
     * gives 12.1 with 5 labels.
     */
    public final void applyLimits(Setting setting, float maxGlu) {
        if (setting != null) {
            float axisMax = Math.max(setting.limit_hyperglycemia_mm, maxGlu);
            axisMax = axisMax < 12f ? 12f : axisMax;
            // 向上取整到3的倍数
            axisMax = (axisMax % 3 > 0) ? ((int) (axisMax / 3)) * 3 + 3 : axisMax;
            axisMax += 0.1f;
            YAxis yAxis = dataChart.getAxisLeft();
            yAxis.setAxisMaximum(axisMax);
            yAxis.setLabelCount((int) (axisMax / 3 + 1), true);
            // Clears the renderer's extra areas and redraws the limit band from the setting's low
            // and high limits, with the limit values printed in 12-size text.
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineRenderer.drawOriginalCircle(true);
            lineRenderer.setLimitAreaColor(Color.parseColor(("#f7f8fa")));
            lineRenderer.setClipExtraAreaToContent(true);

            lineRenderer.showLimitValue(true);
            lineRenderer.setLimitValueTextSize(12f);
        }
    }
    /**
     * The isStarted checks make each start or stop call a no-op when the animator is already in
     * that state, so the state handlers can call them on every change.
     */
    public final void startLastPointAnimator() {
        if (alphaAnimator == null || alphaAnimator.isStarted()) return;
        alphaAnimator.start();
    }
    public final void stopLastPointAnimator() {
        if (alphaAnimator == null || !alphaAnimator.isStarted()) return;
        alphaAnimator.cancel();
    }
    public final void startConnectStateAnimator() {
        if (rotateAnimator == null || rotateAnimator.isStarted()) return;
        rotateAnimator.start();
    }
    public final void stopConnectStateAnimator() {
        if (rotateAnimator == null || !rotateAnimator.isStarted()) return;
        rotateAnimator.cancel();
    }
    /**
     * Stores the bind state even when the view is gone, so updateRepurchaseEntry can re-apply it
     * later. Glucose-only and scale-only setups get their own title and icon, and any other bound
     * mix gets the watch title. While the repurchase entry shows, the alternate titles are used
     * and the icon is hidden.
     */
    public final void updateSmartDevice(SmartDeviceEntryViewModel.SmartDeviceBindState bindState) {
        smartDeviceBindState = bindState;
        if (getViewBinding() == null) {
            return;
        }
        if (bindState != null && bindState.isBound()) {
            getViewBinding().layoutSmartDevice.setVisibility(View.VISIBLE);
            int title;
            int icon;
            if (bindState.isOnlyGlucose()) {
                title = repurchaseShown ? R.string.glucose_meter : R.string.device_glucose_title;
                icon = R.drawable.ic_smart_bgm;
            } else if (bindState.isOnlyScale()) {
                title = repurchaseShown ? R.string.body_fat_scale : R.string.norvefen_scale;
                icon = R.drawable.ic_smart_scale;
            } else {
                title = R.string.smart_watch;
                icon = R.drawable.ic_smart_all_divice;
            }
            getViewBinding().textviewSmartDevice.setText(title);
            getViewBinding().imageviewSmartDevice.setVisibility(repurchaseShown ? View.GONE : View.VISIBLE);
            getViewBinding().imageviewSmartDevice.setImageResource(icon);
        } else {
            getViewBinding().layoutSmartDevice.setVisibility(View.GONE);
        }
    }
    /**
     * A null reading, or one without a time, counts as before the window. updateGlucose then
     * routes it to showLastData, which ignores null.
     */
    public final boolean isBeforeWindow(Glucose glucose) {
        if (glucose == null || glucose.time == null) {
            Logger.i("DataFragmentCT4", "empty data");
            return true;
        }
        Date endDate = getEndDate();
        Date startDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
        return glucose.time.before(startDate);
    }
    /**
     * Applies only while the fragment is visible and the Home activity's current switch fragment
     * is a Monitor. The activity is cast to Home without a check.
     */
    public final void updateStatusBarColor() {
        if (isVisible()) {
            if (((Home) getActivity()).getSwitchFragment() instanceof Monitor) {
                StatusBarUtils.setWindowStatusBarColor(requireActivity(), headerColor);
            }
        }
    }
    /**
     * X values are minutes on the chart's own scale, and subtracting windowOffset gives minutes
     * after windowStart. For example, windowStart 09:00, windowOffset 600 and value 660 give 60
     * minutes, labelled "10:00". Labels stay empty before configureXAxis has run and on any
     * exception.
     */
    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (windowStart != null) {
                    int minutes = (int) (value - windowOffset);
                    Date date = DateUtil.getDateDelayMinute(windowStart, minutes);
                    String dateText = DateUtil.formatCustomPattern("HH:mm", date);
                    // The last label at 00:00 on the same calendar day as the window end is shown
                    // as "24:00", so a window ending at midnight is labelled 24:00 on its right edge.
                    if (DateUtil.isSameDay(date, getEndDate()) && dateText.equals("00:00") && value >= axis.getAxisMaximum()) {
                        return "24:00";
                    } else {
                        return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(windowStart, (int) (value - windowOffset)));
                    }
                } else {
                    return "";
                }
            } catch (Exception e) {
                Logger.e("DataFragmentCT4", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        }
    };
    /**
     * Negative values get no label, and the rest are truncated to an integer, so the 15.1 top
     * becomes "15".
     */
    public IAxisValueFormatter valueAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            } else {
                return String.valueOf((int) value);
            }
        }
    };
    /**
     * Skips reading ids below the sensor's init number minus 2. Accepted readings come from the
     * controller's cache when present; otherwise the view model is asked to load the reading with
     * getLatestData. TIR is refreshed either way. Without a sensor, the setting is reloaded
     * instead.
     */
    public final void fetchGlucose(int glucoseId) {
        Logger.i("DataFragmentCT4", "onNewDataReceived glucoseId: " + glucoseId);
        Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (transmitter != null) {
            if (glucoseId >= transmitter.getInitNumber() - 2) {
                if (glucose != null) {
                    Logger.i("DataFragmentCT4", "get glucose from cache");
                    updateGlucose(glucose);
                } else {
                    Logger.i("DataFragmentCT4", "get glucose from datebase");
                    chartViewModel.getLatestData(this.transmitter, glucoseId);
                }
            }
            chartViewModel.getTirIn24(transmitter);
        } else {
            Logger.i("DataFragmentCT4", "transmitter is null");
            chartViewModel.getUserSetting();// 未绑定传感器、无法更新图表
        }
    }
    /**
     * Replaces chartData with an empty data set based at the current window start, then resets the
     * stats and the x-axis. Every series drawn before is dropped.
     */
    public final void insertEmptyChart() {
        Logger.i("DataFragmentCT4", "insertEmptyChart");
        Date startDate = DateUtil.getDateDelayHour(getEndDate(), (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
        chartData = new CgmCompareChartData(startDate);
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);// 去除线
        chartData.addGlucoses(Collections.emptyList());
        dataChart.setData(chartData.getData());
        updateStats();
        configureXAxis(dataChart);
    }
    /**
     * Sets the visible x range in minutes. Without a sensor, the range runs from 0 to the window
     * length, for example 180 for 3 hours. With a sensor, both ends are measured from the start
     * hour of its init end date: the minimum is window start minus that base, and the maximum is
     * window end minus that base. The values are stored for timeAxisFormatter.
     */
    public final void configureXAxis(BarLineChartBase chart) {
        Date endDate = getEndDate();
        XAxis xAxis = chart.getXAxis();

        // The label step per tab is 0.5, 1, 2 and 4 hours, multiplied by 60 below, so the 24-hour
        // tab uses 240 minutes.
        float granularity = 1f;
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                granularity = 1f / 2;
                break;
            case 1:
                granularity = 1f;
                break;
            case 2:
                granularity = 2f;
                break;
            case 3:
                granularity = 4f;
                break;
        }

        Date startDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
        long startMinute = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
        long endMinute = 0;
        if (transmitter != null) {
            startMinute = (endDate.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (60 * 1000);
            endMinute = (startDate.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (60 * 1000);// 从传感器初始时间开始计算偏移
        }
        windowOffset = endMinute;
        windowStart = startDate;

        xAxis.setAxisMinimum(endMinute);
        xAxis.setAxisMaximum(startMinute);
        xAxis.setGranularity(granularity * 60);
        // Clears any earlier zoom before redrawing with the new range.
        chart.resetZoom();
        chart.invalidate();
    }
    /**
     * Expects index 0 to hold today's data and index 1, if present, yesterday's. Highlight lines
     * are first turned off on all four series. Null or empty input stops there and leaves the
     * chart untouched.
     */
    public final void applyDailyData(List<DailyData> data) {
        Logger.i("DataFragmentCT4", "initChartData");
        chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(false);
        chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(false);
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(false);
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(false);
        chartData.getCalibrationDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getCalibrationDataSet().setDrawVerticalHighlightIndicator(false);
        if (data != null && data.size() > 0) {
            DailyData dataToday = data.get(0);
            DailyData dataYesterday = data.size() > 1 ? data.get(1) : null;
            if (dataToday != null) {
                List<Glucose> glucoseList = dataToday.glucoseList;
                List<Event> eventList = dataToday.eventList;
                List<Event> caliList = dataToday.calibrationList;
                if (glucoseList != null && glucoseList.size() > 0) {
                    lastGlucose = glucoseList.get(glucoseList.size() - 1);
                    chartData.clearGlucoses();
                    chartData.addGlucoses(glucoseList);
                    Date lastDate = getEndDate();
                    Date secondNewestTime = DateUtil.getDateDelayHour(lastDate, (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
                    // Shows the blinking last-point overlay only when today's newest reading lies
                    // strictly inside the current window.
                    if (lastGlucose.time.after(secondNewestTime) && lastGlucose.time.before(lastDate)) {
                        lastPointImage.setVisibility(View.VISIBLE);
                    } else {
                        lastPointImage.setVisibility(View.GONE);
                    }
                } else {
                    lastPointImage.setVisibility(View.GONE);
                }
                // Calibration and event series are replaced only when new non-empty lists arrive.
                // Shape-renderer slot 0 gets the calibration icon and slot 3 the event icons,
                // listed in the same order as the events.
                if (caliList != null && !caliList.isEmpty()) {
                    lineRenderer.setShapeRender(0, new BgInputShapeRender(getContext(), R.drawable.ic_select_point_calibration));
                    chartData.clearCalibrations();
                    chartData.addCalibrations(caliList);
                }
                if (eventList != null && eventList.size() > 0) {
                    CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(getContext());
                    ArrayList<Integer> iconList = new ArrayList<>();
                    for (Event event : eventList) {
                        iconList.add(event.getEventImage());
                    }
                    eventShapeRender.setData(iconList);
                    lineRenderer.setShapeRender(3, eventShapeRender);
                    chartData.clearEvents();
                    chartData.addEvents(eventList, 0.3f);
                }
                List<Glucose> glucoseListYesterday = dataYesterday != null ? dataYesterday.glucoseList : null;
                List<Event> eventYesterdayList = dataYesterday != null ? dataYesterday.eventList : null;
                List<Event> caliYesterdayList = dataYesterday != null ? dataYesterday.calibrationList : null;
                updateOutOfRange(glucoseList, eventList, glucoseListYesterday, eventYesterdayList, caliYesterdayList);
            }
            if (dataYesterday != null) {
                List<Glucose> glucoseList = dataYesterday.glucoseList;
                if (glucoseList != null && glucoseList.size() > 0) {
                    chartData.clearGlucosesYesterday();
                    chartData.addGlucosesYesterday(glucoseList);
                }
            }
            // Once every series is updated, the y-axis, the header, the chart data and the stats
            // are refreshed in that order, and then the chart is redrawn.
            refreshYAxis();
            refreshLastData();
            dataChart.setData(chartData.getData());
            updateStats();
            dataChart.invalidate();
        }
    }
    /**
     * Builds four marker views that share the sensor's base hour, so transmitter must be non-null.
     * The calibration and single-day glucose markers show a coloured time-and-value label, and the
     * two-day marker shows today and yesterday together. The event marker shows its text with
     * optional share text. Only the two-day marker receives the limits, and each call replaces all
     * markers.
     */
    public final void setupMarkers(List<DailyData> data) {
        Logger.i("DataFragmentCT4", "setMarkerView");
        Date beginDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
        CalibrationMarkerView markerViewCalibration = new CalibrationMarkerView(getContext(), beginDate);
        CGMMarkerViewCT3Compare markerViewGlucoseTwoDay = new CGMMarkerViewCT3Compare(getContext(), beginDate);
        CGMMarkerViewCT3Compare markerViewGlucoseOneDay = new CGMMarkerViewCT3Compare(getContext(), beginDate);
        markerViewCalibration.setChartView(dataChart);
        markerViewCalibration.setOnCalibration((x, y, time, value) -> {
            String timeString = DateUtil.formatCustomPattern("HH:mm", time);
            String s = timeString + " " + value + " mmol/L";
            showMarkerLabel(x, y, buildColoredLabel(s, value));
        });
        if (setting != null) {
            markerViewGlucoseTwoDay.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        CGMMarkerViewCT3Compare.OnGlucoseListener onGlucoseListener = new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showTwiceDay(Glucose glucoseToday, Glucose glucoseYesterday) {
                showTwoDayLabel(glucoseToday, glucoseYesterday);
            }
            @Override
            public void showToday(float x, float y, Glucose glucose) {
                String timeString = DateUtil.formatCustomPattern("HH:mm", glucose.time);
                String s = timeString + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                showMarkerLabel(x, y, buildColoredLabel(s, Tool.getDecimal(glucose.showGlu, 1)));
            }
        };
        markerViewGlucoseTwoDay.setTransmitter(transmitter);
        markerViewGlucoseTwoDay.setChartView(dataChart);
        markerViewGlucoseTwoDay.setOnGlucoseListener(onGlucoseListener);
        markerViewGlucoseOneDay.setTransmitter(transmitter);
        markerViewGlucoseOneDay.setChartView(dataChart);
        markerViewGlucoseOneDay.setOnGlucoseListener(onGlucoseListener);
        // The event marker receives today's event list, or null when the data list is empty.
        EventMarkerViewCT3 markerViewEvent = new EventMarkerViewCT3(getContext(), data.isEmpty() ? null : data.get(0).eventList);
        markerViewEvent.setEventPosition(3);
        markerViewEvent.setChartView(dataChart);
        markerViewEvent.setOnEventListener((x, y, s1, s2, showShare) -> {
            showMarkerText(s1, showShare);
        });
        dataChart.setMarker(markerViewCalibration, markerViewGlucoseOneDay, markerViewGlucoseTwoDay, markerViewEvent);
    }
    /**
     * The 3-hour tab ends at DateUtil.getClosestMidHourDate(now) and the longer tabs at
     * DateUtil.getEndHourDate(now). Every window calculation in this fragment starts from this
     * value.
     */
    public final Date getEndDate() {
        Date now = new Date();
        return tabLayout.getSelectedTabPosition() == 0
                ? DateUtil.getClosestMidHourDate(now) : DateUtil.getEndHourDate(now);
    }
    /**
     * Toggles markers and the highlight lines of all four series together. markerVisible also
     * decides whether the label layout may appear.
     */
    public final void setMarkersEnabled(boolean enable) {
        markerVisible = enable;
        dataChart.setDrawMarkers(markerVisible);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(markerVisible);
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(markerVisible);
        chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(markerVisible);
        chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(markerVisible);
        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(markerVisible);
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(markerVisible);
        chartData.getCalibrationDataSet().setDrawVerticalHighlightIndicator(markerVisible);
        chartData.getCalibrationDataSet().setDrawHorizontalHighlightIndicator(markerVisible);
    }
    /**
     * Computes the average, max and min within the current window from chartData. Amplitude is max
     * minus min after rounding each to one decimal, for example 9.8 − 4.3 = 5.5. It shows as "-"
     * when it is 0, which happens with no data or with equal max and min.
     */
    public final void updateStats() {
        float glucoseAverage = 0.0f;
        Glucose maxGlucose = null;
        Glucose minGlucose = null;
        float amplitude = 0;
        if (chartData != null) {
            Date now = getEndDate();
            Date endDate = now;
            Date startDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, tabLayout.getSelectedTabPosition())));
            glucoseAverage = (float) chartData.getGlucoseAverage(startDate, endDate);
            maxGlucose = chartData.getGlucoseDataMax(startDate, endDate);
            minGlucose = chartData.getGlucoseDataMin(startDate, endDate);
            if (maxGlucose != null && minGlucose != null) {
                amplitude = Tool.getDecimal(maxGlucose.showGlu, 1) - Tool.getDecimal(minGlucose.showGlu, 1);
            } else {
                amplitude = 0;
            }
        }
        updateAverage(glucoseAverage);
        updateMaxView(maxGlucose);
        updateMinView(minGlucose);
        setAmplitude(amplitude == 0 ? "-" : String.valueOf(Tool.getDecimal(amplitude, 1)));
    }
    /**
     * Rounds the value to one decimal and compares it with the setting's limits, or with the
     * defaults when setting is null. The icon is red below the low limit, yellow above the high
     * limit, green in between inclusive, and grey for 0 or less.
     */
    public final void updateCircleIcon(ImageView imageView, float value) {
        float limitHypoglycemia = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT : setting.limit_hypoglycemia_mm, 1);
        float limitHyperglycemia = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT : setting.limit_hyperglycemia_mm, 1);
        float glucose = Tool.getDecimal(value, 1);
        if (glucose > 0) {
            if (glucose < limitHypoglycemia) {
                imageView.setImageResource(R.drawable.ic_circle_red);
            } else if (glucose > limitHyperglycemia) {
                imageView.setImageResource(R.drawable.ic_circle_yellow);
            } else {
                imageView.setImageResource(R.drawable.ic_circle_green);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_circle_grey);
        }
    }
    public final void updateAverage(float glucoseAverage) {
        updateCircleIcon(averageImage, glucoseAverage);
        averageText.setText(glucoseAverage > 0 ? String.valueOf(Tool.getDecimal(glucoseAverage, 1)) : getString(R.string.empty_value1));
    }
    /**
     * With no maximum, the icon keeps its previous image, the text shows the placeholder and the
     * time label shows only the max string.
     */
    public final void updateMaxView(Glucose glucose) {
        if (glucose != null) {
            updateCircleIcon(maxImage, glucose.showGlu);
        }
        maxText.setText(glucose == null ? getString(R.string.empty_value1) : String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        maxTimeText.setText(getString(R.string.max) + (
                glucose == null ? "" : (" " + DateUtil.formatCustomPattern("HH:mm", glucose.time))));
    }
    public final void updateMinView(Glucose glucose) {
        if (glucose != null) {
            updateCircleIcon(minImage, glucose.showGlu);
        }
        minText.setText(glucose == null ? getString(R.string.empty_value1) : String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        minTimeText.setText(getString(R.string.min) + (
                glucose == null ? "" : (" " + DateUtil.formatCustomPattern("HH:mm", glucose.time))));
    }
    public final void setAmplitude(String amplitude) {
        amplitudeText.setText(amplitude);
    }
    /**
     * Colours the first occurrence of the value's text in s and sets it to 18 dip: normal colour
     * within the limits inclusive, low colour below, high colour above. For example, "08:30 5.6
     * mmol/L" with value 5.6 styles characters 6 to 9. If the value text is not found, the string
     * is returned unstyled.
     */
    public final SpannableString buildColoredLabel(String s, float value) {
        SpannableString spannableString = new SpannableString(s);
        String valueStr = String.valueOf(value);
        int startIndex = s.indexOf(valueStr);
        if (startIndex != -1) {
            //设置颜色
            float limitHypoglycemia = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT : setting.limit_hypoglycemia_mm, 1);
            float limitHyperglycemia = Tool.getDecimal(setting == null ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT : setting.limit_hyperglycemia_mm, 1);
            if (value >= limitHypoglycemia && value <= limitHyperglycemia) {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_normal)), startIndex, startIndex + valueStr.length(),
                        0);
            } else if (value < limitHypoglycemia) {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_low)), startIndex, startIndex + valueStr.length(),
                        0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_high)), startIndex, startIndex + valueStr.length(),
                        0);
            }
            //设置字号
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), startIndex, startIndex + valueStr.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
    /**
     * Puts the text into the fixed marker layout with the share text hidden. The layout appears
     * only while markerVisible is true.
     */
    public final void showMarkerLabel(float x, float y, SpannableString s) {
        shareText.setVisibility(View.GONE);
        markerText.setVisibility(View.VISIBLE);
        markerText.setText(s);
        Tool.refreshSpannableMarkerText(markerText);
        markerLayout.setVisibility(markerVisible ? View.VISIBLE : View.GONE);
    }
    public final void showMarkerText(String s, boolean showShare) {
        shareText.setVisibility(showShare ? View.VISIBLE : View.GONE);
        markerText.setVisibility(View.VISIBLE);
        markerText.setText(s);
        Tool.refreshSpannableMarkerText(markerText);
        markerLayout.setVisibility(markerVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * Builds "HH:mm 今日 value mmol/L 昨日 value mmol/L" and colours each value separately with
     * buildColoredLabel. Both readings must be non-null.
     */
    public final void showTwoDayLabel(Glucose glucoseToday, Glucose glucoseYesterday) {
        SpannableStringBuilder combinedString = new SpannableStringBuilder();
        String time = DateUtil.formatCustomPattern("HH:mm", glucoseToday.time);
        StringBuilder sbToday = new StringBuilder();
        sbToday.append(time).append(" ").append("今日").append(" ").append(Tool.getDecimal(glucoseToday.showGlu, 1)).append(" ").append("mmol/L");
        String stringToday = sbToday.toString();
        String stringYesterday = new StringBuilder().append(" ").append("昨日").append(" ").append(Tool.getDecimal(glucoseYesterday.showGlu, 1)).append(" ").append("mmol/L").toString();
        combinedString.append(buildColoredLabel(stringToday, Tool.getDecimal(glucoseToday.showGlu, 1)));
        combinedString.append(buildColoredLabel(stringYesterday, Tool.getDecimal(glucoseYesterday.showGlu, 1)));
        shareText.setVisibility(View.GONE);
        markerText.setVisibility(View.VISIBLE);
        markerText.setText(combinedString);
        Tool.refreshSpannableMarkerText(markerText);
        markerLayout.setVisibility(markerVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * Picks one of eight icons from the notification, sound and vibration flags. For example,
     * notification off, sound on and vibration off gives ic_alarm_voice.
     */
    public final void updateAlarmIcon(Setting setting) {
        if (setting == null) {
            Logger.i("DataFragmentCT4", "empty setting");
            return;
        }
        int alarmIcon;
        boolean enableVoice = setting.isBackgroundSoundEnabled();
        boolean enableVibration = setting.isBackgroundVibrationEnabled();
        boolean enableNotification = setting.isBackgroundNotificationEnabled();
        if (enableNotification) {
            if (enableVoice) {
                if (enableVibration) {
                    alarmIcon = R.drawable.ic_alarm_shake_voice_notify;
                } else {
                    alarmIcon = R.drawable.ic_alarm_voice_notify;
                }
            } else {
                if (enableVibration) {
                    alarmIcon = R.drawable.ic_alarm_shake_notify;
                } else {
                    alarmIcon = R.drawable.ic_alarm_notify;
                }
            }
        } else {
            if (enableVoice) {
                if (enableVibration) {
                    alarmIcon = R.drawable.ic_alarm_shake_voice;
                } else {
                    alarmIcon = R.drawable.ic_alarm_voice;
                }
            } else {
                if (enableVibration) {
                    alarmIcon = R.drawable.ic_alarm_shake;
                } else {
                    alarmIcon = R.drawable.ic_alarm_none;
                }
            }
        }
        alarmImage.setImageResource(alarmIcon);
    }
    /**
     * Shows whichever is newer: the chart's last glucose point or lastGlucose. Nothing happens
     * without a sensor or when the chart has no glucose list.
     */
    public final void refreshLastData() {
        Logger.i("DataFragmentCT4", "showLastData");
        if (transmitter == null) {
            return;
        }
        List<Glucose> glucoseList = chartData.getGlucose();
        if (glucoseList == null) {
            Logger.i("DataFragmentCT4", "empty data");
            return;
        }
        Glucose glucoseLast = null;
        if (glucoseList.size() > 0) {
            glucoseLast = glucoseList.get(glucoseList.size() - 1);
            Logger.i("DataFragmentCT4", "glucoseLast: glucoseId:" + glucoseLast.glucoseId + " time:" + glucoseLast.time + " value:" + glucoseLast.showGlu);
        }
        if (lastGlucose != null) {
            if (glucoseLast == null || lastGlucose.time.after(glucoseLast.time)) {
                glucoseLast = lastGlucose;
            }
        }
        if (glucoseLast != null) {
            showLastData(glucoseLast);
        }
    }
    /**
     * Also records the reading as lastGlucose. A positive value colours the value panel, toolbar
     * and status bar by range and installs the last-point renderer in slot 2; its callback
     * positions the blinking overlay. A value of 0 or less shows the error state, removes slot 2's
     * renderer and stops the blink.
     */
    public final void showLastData(Glucose glucose) {
        if (glucose != null) {
            lastGlucose = glucose;
            float glucoseValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            if (glucoseValue > 0) {
                errorText.setVisibility(View.GONE);
                // Without a setting, the range colours and point renderer are skipped, but the
                // value, date and trend are still shown.
                if (setting != null) {
                    bottomImage.setVisibility(View.VISIBLE);
                    float targetLow = FormatUtil.transformatToFloat("" + setting.limit_hypoglycemia_mm, true);
                    float targetTop = FormatUtil.transformatToFloat("" + setting.limit_hyperglycemia_mm, true);
                    CGMShapeRender shapeRender;
                    if (targetLow <= glucoseValue && glucoseValue <= targetTop) {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.within_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.within_target));
                        shapeRender = new CGMShapeRender(getContext(), R.drawable.ic_point_green);
                        bottomImage.setImageResource(R.drawable.ic_bottom_green);
                        headerColor = R.color.within_target;
                    } else if (glucoseValue < targetLow) {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.lower_than_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.lower_than_target));
                        shapeRender = new CGMShapeRender(getContext(), R.drawable.ic_point_red);
                        bottomImage.setImageResource(R.drawable.ic_bottom_red);
                        headerColor = R.color.lower_than_target;
                    } else {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.higher_than_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.higher_than_target));
                        shapeRender = new CGMShapeRender(getContext(), R.drawable.ic_point_yellow);
                        bottomImage.setImageResource(R.drawable.ic_bottom_yellow);
                        headerColor = R.color.higher_than_target;
                    }
                    shapeRender.setOnLastRenderListener((rect, bitmap) -> {
                        animateLastPoint(rect, bitmap);
                    });
                    lineRenderer.setShapeRender(2, shapeRender);
                } else {
                    Logger.i("DataFragmentCT4", "setting is null");
                }
                Logger.i("DataFragmentCT4", "show value:" + glucoseValue);
                valueText.setText(String.valueOf(glucoseValue));
            } else {
                // 更新背景色
                Logger.i("DataFragmentCT4", "show empty value");
                // Sets the error text only for ERROR_DATA. Other error codes keep whatever text
                // the view already had.
                if (glucose.errorCode == enumError.ERROR_DATA.getErrorId()) {
                    errorText.setText("未知错误");
                }
                headerColor = R.color.window_background;
                bottomImage.setImageResource(R.drawable.ic_bottom_grey);
                errorText.setTextColor(getContext().getColor(R.color.color_F53B3B));
                errorText.setVisibility(View.VISIBLE);
                valueText.setText(R.string.empty_value2);
                // 更新实时点
                lastPointImage.setVisibility(View.GONE);
                valueLayout.setBackgroundColor(getContext().getColor(R.color.window_background));
                getToolbar().setBackgroundColor(getContext().getColor(R.color.window_background));
                // 更新实时点图标
                lineRenderer.setShapeRender(2, null);
                stopLastPointAnimator();
            }
            updateStatusBarColor();
            // Clears the calibration flag unless the reading's status is CALIBRATION_MUST or
            // CALIBRATION_HOPE.
            if (glucose.CalibrationStatus == enumCalibrationStatus.CALIBRATION_MUST.getStatusId()) {
            } else if (glucose.CalibrationStatus == enumCalibrationStatus.CALIBRATION_HOPE.getStatusId()) {
            } else {
                clearCalibrationFlag();
            }
            dateText.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));
            // 更新趋势
            int trendIcon = 0;
            // An unknown trend id leaves the icon INVISIBLE rather than GONE, so the layout still
            // reserves its space.
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                trendIcon = R.drawable.ic_trend_rise_rapidly;
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                trendIcon = R.drawable.ic_trend_rise_steadily;
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                trendIcon = R.drawable.ic_trend_steady;
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                trendIcon = R.drawable.ic_trend_drop_steadily;
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                trendIcon = R.drawable.ic_trend_drop_rapidly;
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                trendIcon = R.drawable.ic_trend_drop_rapidly_low;
            }
            if (trendIcon == 0) {
                trendImage.setVisibility(View.INVISIBLE);
            } else {
                trendImage.setVisibility(View.VISIBLE);
                trendImage.setImageResource(trendIcon);
            }
        }
    }
    /**
     * Moves the overlay to the rendered point's top-left corner. The right and bottom margins
     * shift by the same deltas as left and top, so moving from left 100 to 130 adds 30 to the
     * right margin too. The renderer's bitmap is reused, and the blink starts if it is not already
     * running.
     */
    public final void animateLastPoint(RectF rectf, Bitmap s) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lastPointImage.getLayoutParams();
        int deltaLeft = (int) (rectf.left - lp.leftMargin);
        int deltaTop = (int) (rectf.top - lp.topMargin);
        lp.leftMargin = (int) rectf.left;
        lp.rightMargin += deltaLeft;
        lp.topMargin = (int) rectf.top;
        lp.bottomMargin += deltaTop;
        lastPointImage.setImageBitmap(s);
        lastPointImage.setLayoutParams(lp);
        startLastPointAnimator();
    }
    /**
     * Values 1 to 9 of which open the matching event editor at the chosen time; any other value
     * does nothing. It returns early when detached, without a date or without a context.
     */
    public final void startEventActivity(int which, Date today) {
        if (!isAdded()) {
            return;
        }
        if (today == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        long selectTime = today.getTime();
        switch (which) {
            case 1:
                TrackingUtil.onEvent(context, "事件记录_添加基础胰岛素");
                EventJcydsActivity.start(context, selectTime);
                break;
            case 2:
                TrackingUtil.onEvent(context, "事件记录_添加餐时胰岛素");
                EventCsydsActivity.start(context, selectTime);
                break;
            case 3:
                TrackingUtil.onEvent(context, "事件记录_添加GLP_1RA");
                EventGlpActivity.start(context, selectTime);
                break;
            case 4:
                TrackingUtil.onEvent(context, "事件记录_添加口服药");
                EventMedicineActivity.start(context, selectTime);
                break;
            case 5:
                TrackingUtil.onEvent(context, "事件记录_添加饮食");
                EventFoodActivity.start(context, selectTime);
                break;
            case 6:
                TrackingUtil.onEvent(context, "事件记录_添加运动");
                EventSportActivity.start(context, selectTime);
                break;
            case 7:
                TrackingUtil.onEvent(context, "事件记录_添加指血");
                BgGlucoseActivity.start(context, selectTime);
                break;
            case 8:
                TrackingUtil.onEvent(context, "事件记录_添加其他");
                EventOtherActivity.start(context, selectTime);
                break;
            case 9:
                TrackingUtil.onEvent(context, "事件记录_添加体重");
                EventWeightActivity.start(context, selectTime);
                break;
        }
    }
    /**
     * Runs on the Timer thread and posts the text change to the view. Values from 86,400,000 ms
     * (one day) up use the days/hours format, values from 3,600,000 ms (one hour) up use
     * hours/minutes, and smaller values use minutes; 0 or less shows the expired text. For
     * example, 2 days 5 hours sets lessThanThreeDays to true.
     */
    public final void updateCountdown(long timeRemainds) {
        lessThanThreeDays = timeRemainds <= 259200000L;
        String remindText;
        if (timeRemainds > 0) {
            if (timeRemainds >= 86400000L) {
                remindText = DateUtil.formatDH(timeRemainds);
            } else if (timeRemainds >= 3600000L) {
                remindText = DateUtil.formatHM(timeRemainds);
            } else {
                remindText = DateUtil.formatM(timeRemainds);
            }
            timeRemindText.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        timeRemindText.setText(getString(R.string.remain_format, remindText));
                        updateRepurchaseEntry();
                    }
                }
            });
        } else {
            timeRemindText.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        timeRemindText.setText("佩戴已过期");
                        updateRepurchaseEntry();
                    }
                }
            });
        }
    }
    /**
     * Request code 1 belongs to the landscape chart started from onClick. On RESULT_OK it returns
     * a tab position, defaulting to 0, and selecting that tab triggers onTabSelected and a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", 0);
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
    /**
     * Posts a Message with what set to 35 on the default EventBus.
     */
    public final void postAddEventMessage() {
        Message message = Message.obtain();
        message.what = 35;
        EventBus.getDefault().post(message);
    }
    /**
     * The entry is visible only when all of these hold: connected, within three days of wear end,
     * an online-source sensor, and a repurchase mode of at least two characters whose second
     * character is '1'. For example, "01" qualifies and "1" does not. A change in visibility
     * re-runs updateSmartDevice with the stored bind state.
     */
    public final void updateRepurchaseEntry() {
        if (getViewBinding() == null) {
            return;
        }
        boolean visible = connected && lessThanThreeDays && transmitter != null && transmitter.isOnLineSource();
        String repurchaseMode = PreferenceSource.getRepurchaseMode();
        visible = visible && !TextUtils.isEmpty(repurchaseMode) && repurchaseMode.length() >= 2 && repurchaseMode.charAt(1) == '1';
        getViewBinding().textviewRepurchase.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (repurchaseShown != visible) {
            repurchaseShown = visible;
            updateSmartDevice(smartDeviceBindState);
        }
    }
    /**
     * A glucose-only setup opens the glucose record screen with empty arguments, and a scale-only
     * setup opens the scale screen. Anything else, including no bind state yet, opens the device
     * list.
     */
    public final void openSmartDevice() {
        if (smartDeviceBindState != null && smartDeviceBindState.isOnlyGlucose()) {
            GluRecordActivity.start(getContext(), "", "");
        } else if (smartDeviceBindState != null && smartDeviceBindState.isOnlyScale()) {
            ScaleActivity.start(getContext());
        } else {
            SmartDeviceActivity.start(getContext());
        }
    }
    /**
     * Shows the add-event dialog; the chosen item opens its editor at paintDate. Nothing happens
     * when detached or without a date.
     */
    public final void showAddEventDialog(Date paintDate) {
        if (!isAdded()) return;
        if (paintDate == null) return;
        AddEventDialog.show(getParentFragmentManager(), 0,
                whichEvent -> startEventActivity(whichEvent, paintDate));
    }
    /**
     * Clears earlier out-of-range add points first, so the early returns for a missing setting or
     * no readings leave none. Today's and yesterday's event times go into one exclusion list and
     * calibration times into another. Today's calibrations come from chartData and yesterday's
     * from the argument. Both lists go with the limits to OverviewCalc.buildOutOfRangeAddPoints,
     * and the resulting points are added at y 0.3.
     */
    public final void updateOutOfRange(List<Glucose> glucoseList, List<Event> eventList, List<Glucose> glucoseYesterdayList, List<Event> eventYesterdayList, List<Event> calibrationYesterdayList) {
        chartData.clearOutOfRangeAdds();
        if (setting == null) return;
        if (glucoseList == null || glucoseList.isEmpty()) return;
        List<Long> excTimes = new ArrayList<>();
        collectEventTimes(eventList, excTimes);
        collectEventTimes(eventYesterdayList, excTimes);
        List<Long> excTimesCali = new ArrayList<>();
        collectEventTimes(chartData.getCalibration(), excTimesCali);
        collectEventTimes(calibrationYesterdayList, excTimesCali);
        List<Date> pts = OverviewCalc.buildOutOfRangeAddPoints(glucoseList, glucoseYesterdayList, excTimes, excTimesCali,
                setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        chartData.addOutOfRangeAdds(pts, 0.3f);
        if (getContext() == null) return;
        // The renderer is created once and reused, while the click listener is rebuilt each time
        // for the current data-set index. Tapping a point opens the add-event dialog at that
        // point's time.
        if (outOfRangeRenderer == null) {
            outOfRangeRenderer = new OutOfRangeAddRenderer(getContext());
        }
        int ds = chartData.getOutOfRangeAddDataSetIndex();
        lineRenderer.setShapeRender(ds, outOfRangeRenderer);
        outOfRangeClickListener = new OutOfRangeAddClickListener(dataChart, ds, today -> {
            if (!isAdded()) return;
            showAddEventDialog(today);
        });
    }
    /**
     * Appends each event's time in epoch milliseconds and skips null events and events without a
     * time. A null list adds nothing.
     */
    public final void collectEventTimes(List<Event> evs, List<Long> out) {
        if (evs == null) return;
        for (Event ev : evs) {
            if (ev == null || ev.eventTime == null) continue;
            out.add(ev.eventTime.getTime());
        }
    }
    /**
     * Needs a live view and a bound sensor. The first tip for a sensor is shown once and recorded
     * in preferences under its objId. If that flag is already set, trendTipGlucose stays null, so
     * later readings also return here and this fragment instance shows no tips.
     */
    public final void showTrendTip(Glucose glucose) {
        FragmentDataCt4Binding viewBinding = getViewBinding();
        if (viewBinding == null || !isAdded() || getView() == null) {
            return;
        }
        if (transmitter == null || !transmitter.isBound()) {
            return;
        }
        if (trendTipGlucose != null) {// 有弹过提示
            // After the first tip, each reading is remembered in trendTipGlucose. A new tip appears
            // only for the next consecutive glucoseId and only when the trend differs from the
            // remembered reading. A pending auto-hide is cancelled before the new tip is shown.
            Glucose previousTipGlucose = trendTipGlucose;
            trendTipGlucose = glucose;
            if ((glucose.glucoseId - previousTipGlucose.glucoseId) != 1) return;// 连续数据
            if (glucose.trend == previousTipGlucose.trend) return;// 趋势值变化
            if (viewBinding.layoutTrendTip != null && viewBinding.layoutTrendTip.getRoot() != null && viewBinding.layoutTrendTip.getRoot().getHandler() != null) {
                viewBinding.layoutTrendTip.getRoot().getHandler().removeCallbacksAndMessages(null);
            }
        } else {// 若从未记录过，则记录
            boolean hasShown = PreferenceSource.getShowFirstTrend(transmitter.objId);
            if (hasShown) return;
            PreferenceSource.setShowFirstTrend(transmitter.objId, true);
            trendTipGlucose = glucose;
        }
        // Only the six known trend ids produce a tip. The colour span covers the two characters of
        // "详情" in the formatted text. The tip hides itself after 5 seconds if the view still
        // exists, and its close and body listeners are re-attached on each show.
        int trendIcon = 0;
        String trendDescription = "";
        if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
            trendIcon = R.drawable.ic_trend_rise_rapidly_white;
            trendDescription = getString(R.string.trend_tip_format, "迅速升高");
        } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
            trendIcon = R.drawable.ic_trend_rise_steadily_white;
            trendDescription = getString(R.string.trend_tip_format, "缓慢升高");
        } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
            trendIcon = R.drawable.ic_trend_steady_white;
            trendDescription = getString(R.string.trend_tip_format, "维持稳定状态");
        } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
            trendIcon = R.drawable.ic_trend_drop_steadily_white;
            trendDescription = getString(R.string.trend_tip_format, "缓慢下降");
        } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
            trendIcon = R.drawable.ic_trend_drop_rapidly_white;
            trendDescription = getString(R.string.trend_tip_format, "迅速下降");
        } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
            trendIcon = R.drawable.ic_trend_drop_rapidly_low_white;
            trendDescription = getString(R.string.trend_tip_format, "迅速下降并靠近临界值");
        }
        if (!TextUtils.isEmpty(trendDescription)) {
            int index = trendDescription.indexOf("详情");
            SpannableString ss = new SpannableString(trendDescription);
            ForegroundColorSpan color = new ForegroundColorSpan(getContext().getColor(R.color.bg_normal));
            ss.setSpan(color, index, index + 2, 0);
            viewBinding.layoutTrendTip.imageviewTrendTip.setImageResource(trendIcon);
            viewBinding.layoutTrendTip.textviewTrendTip.setText(ss);
            viewBinding.layoutTrendTip.getRoot().setVisibility(View.VISIBLE);
            viewBinding.imageviewArrowDown.setVisibility(View.VISIBLE);
            viewBinding.layoutTrendTip.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentDataCt4Binding currentBinding = getViewBinding();
                    if (currentBinding != null && isAdded() && getView() != null) {
                        currentBinding.layoutTrendTip.getRoot().setVisibility(View.GONE);
                        currentBinding.imageviewArrowDown.setVisibility(View.GONE);
                    }
                }
            }, 5000);
            viewBinding.layoutTrendTip.getRoot().setOnClickListener(new DataFragmentCT4$TrendHelpClickListenerCT4(this));
            viewBinding.layoutTrendTip.imageviewTrendTipClose.setOnClickListener(new DataFragmentCT4$TrendTipClickListenerCT4(this));
        }
    }
    /**
     * Cancels and clears both the timer and its task, and does nothing when neither is set.
     */
    public final void stopCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }
    /**
     * Adds this screen's tracking event after the base class handles the customer-service
     * selection.
     */
    @Override
    public void onCustomerSelected() {
        super.onCustomerSelected();
        TrackingUtil.onEvent(getContext(), "监测中主页_客服");
    }
}
