/*
 * Shows a bound transmitter's glucose readings on a line chart over a selectable window of
 * 3·2^position hours (3, 6, 12 or 24 with four tabs), together with the newest reading and trend,
 * in-range statistics, connection status and a wear-time countdown. The view-model observers
 * registered in initViewModel form a chain: a setting resets the chart and asks for the current
 * device, and a bound transmitter rebuilds chartData and re-runs onTabSelected, which sets the x
 * axis and asks for that window's data. Transmitter and watch state callbacks feed single new
 * readings through onNewDataReceived into updateChartWithGlucose, and the chart-data updates call
 * refreshLastData to choose the reading the header shows. The fields chartData, transmitter,
 * setting and lastGlucose are shared by all these paths, and the x axis is measured in minutes.
 * Clicks go through onClick into the click aspect, which reaches onClick_aroundBody0 via
 * ClickClosure.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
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
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHospitalDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.BgCalibrationActivity;
import com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterActivity;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT5;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT2;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.vm.BgGlucoseViewModel;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HospitalDataViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.click.SystemClickAspect;

import ist.com.sdk.Trend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the click listener, tab listener and chart gesture listener for its own views, all
 * registered in initView.
 */
public class HospitalDataFragment extends BaseFragment<FragmentHospitalDataBinding>
        implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {
    private final static String TAG = "HospitalDataFragment";
    // 底部 UI 控件
    public TextView bgmRecordText, eventRecordText;
    // Chart 相关
    public TabLayout dateTabLayout;

    public LineChart dataChart;
    public ImageView resizeImage;
    public TextView glucoseValueText;
    public TextView glucoseDateText;
    public ImageView trendImage;

    public TextView connectStatusText;
    public TextView snText;
    public ImageView connectStatusImage, tipImage;


    // TIR 统计 UI
    public TextView tirValueText, highValueText, highTimeText, lowValueText, lowTimeText;
    public HospitalDataViewModel hospitalViewModel;
    public BgGlucoseViewModel bgGlucoseViewModel;

    public Transmitter transmitter;
    public Setting setting;

    public ObjectAnimator connectStateAnimator;
    public CgmChartData chartData;
    public CGMLineChartRenderCare chartRenderer;

    /**
     * True until the first selection of tab 0 has been handled; that first pass sends no 3-hour
     * event name.
     */
    public boolean firstTabSelection = true;

    /**
     * Start of the visible window and its distance in minutes from the chart's x origin; both are
     * written only by updateXAxis and read by timeAxisFormatter to turn x values back into clock
     * times.
     */
    public Date chartStartDate;
    public long axisOffsetMinutes;
    /**
     * Set in onStop so the next onResume re-requests the user setting; the first resume after
     * creation skips it because initViewModel already asked.
     */
    public boolean refreshOnResume;
    // 拉取数据进度
    public int newDataCount = 0;
    /**
     * Progress of a data pull: readings counted so far and the expected total, which
     * updateChartWithGlucose computes once from the first reading; both return to 0 on pull end
     * and on disconnect.
     */
    public int totalDataCount = 0;

    /**
     * Newest reading known to the screen, set from loaded lists, live readings and showLastData;
     * refreshLastData compares it with the chart's last reading.
     */
    public Glucose lastGlucose;
    /**
     * Latest answer on whether CT4 calibration input is allowed; the calibration button click is
     * gated on it and does nothing while it is still null.
     */
    public BgGlucoseViewModel.CalibrationResult lastCalibrationResult;

    /**
     * Timer and task for the one-second countdown; at most one pair is live because
     * cancelCountdown runs before a new one is created.
     */
    public Timer countdownTimer;
    public TimerTask countdownTask;


    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (chartStartDate != null) {
                    // X values count minutes from the chart's x origin, so subtracting
                    // axisOffsetMinutes gives minutes after chartStartDate; for example offset 360
                    // and value 420 yield chartStartDate plus 60 minutes.
                    int minute = (int) (value - axisOffsetMinutes);
                    Date currentDate = DateUtil.getDateDelayMinute(chartStartDate, minute);
                    String currentTime = DateUtil.formatCustomPattern("HH:mm", currentDate);

                    // The last label at 00:00 on the end date's day reads "24:00", so a window
                    // ending at midnight closes on 24:00 instead of 00:00.
                    if (DateUtil.isSameDay(currentDate, getEndDate()) && currentTime.equals("00:00") && value >= axis.getAxisMaximum()) {
                        return "24:00";
                    }
                    return DateUtil.formatCustomPattern("HH:mm",
                            DateUtil.getDateDelayMinute(chartStartDate, minute));
                } else {
                    // Before updateXAxis has run there is no window start, so labels stay blank.
                    return "";
                }
            } catch (Exception e) {
                Logger.e(TAG, "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return "";
        }
    };
    public IAxisValueFormatter valueAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates, so 7.9 prints as 7, and negative values print nothing;
            // applyChartLimits relies on this to show whole labels on an axis that tops out at a
            // value like 15.1.
            int integerValue = (int) value;

            return integerValue < 0 ? "" : String.valueOf(integerValue);
        }
    };
    public IAxisValueFormatter blankAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };
    public IAxisValueFormatter blankRightAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    @Override
    public FragmentHospitalDataBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHospitalDataBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@NonNull FragmentHospitalDataBinding binding) {
        super.initView(binding);

        bgmRecordText = binding.layoutHostipalBottom.textviewBgmRecord;
        eventRecordText = binding.layoutHostipalBottom.textviewEventRecord;
        dateTabLayout = binding.layoutHospitalDateTap.tablayout;
        dataChart = binding.dataChart;
        resizeImage = binding.imageviewResize;
        glucoseValueText = binding.textviewValue;
        glucoseDateText = binding.textviewDate;
        trendImage = binding.imageviewTrend;
        connectStatusText = binding.textviewConnectStatus;
        snText = binding.textviewSn;
        binding.constraintlayoutSn.setOnClickListener(this);
        connectStatusImage = binding.imageviewConnectStatus;
        tipImage = binding.layoutHostipalBottom.imageviewTip;

        tirValueText = binding.layoutTir.textviewTirValue;
        highValueText = binding.layoutTir.textviewHighValue;
        highTimeText = binding.layoutTir.textviewHighTime;
        lowValueText = binding.layoutTir.textviewLowValue;
        lowTimeText = binding.layoutTir.textviewLowTime;

        dataChart.setOnChartGestureListener(this);

        // The saved position lives in a static field of HospitalUsageFragment and is written back
        // in onTabSelected; it is selected before the listener is added, so restoring it does not
        // trigger onTabSelected.
        dateTabLayout.selectTab(dateTabLayout.getTabAt(HospitalUsageFragment.selectPosition));
        dateTabLayout.addOnTabSelectedListener(this);
        bgmRecordText.setOnClickListener(this);
        eventRecordText.setOnClickListener(this);
        resizeImage.setOnClickListener(this);
        // One full turn per second, repeated until stopConnectStateAnimator cancels it; it spins
        // the status icon while connecting or pulling.
        connectStateAnimator = ObjectAnimator.ofFloat(connectStatusImage, "rotation", 0, 360);
        connectStateAnimator.setDuration(1000);
        connectStateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Must run after dataChart is bound above, since it reads the chart's axes and view-port
        // handler.
        setupChart();
    }

    public final void initViewModel() {
        // Scoped to this fragment, while hospitalViewModel below is scoped to the activity and so
        // shared with other fragments in it.
        bgGlucoseViewModel = new ViewModelProvider(this).get(BgGlucoseViewModel.class);
        bgGlucoseViewModel.getCalibrationResult().observe(getViewLifecycleOwner(), new Observer<BgGlucoseViewModel.CalibrationResult>() {
            @Override
            public void onChanged(BgGlucoseViewModel.CalibrationResult calibrationResult1) {
                lastCalibrationResult = calibrationResult1;
                // Only CT4-series transmitters tint the calibration button from the result; for
                // other series the result is only cached.
                if (transmitter.isCT4Series()) {
                    updateCalibrateButton(calibrationResult1.success);
                }
            }
        });

        hospitalViewModel = new ViewModelProvider(requireActivity()).get(HospitalDataViewModel.class);
        hospitalViewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i(TAG, "getSetting");
            HospitalDataFragment.this.setting = setting;
            // A ceiling of 12 is the starting point; applyChartLimits raises it to the
            // hyperglycemia limit if that is higher.
            applyChartLimits(setting, 12);
            // Gives the chart an empty window until a bound transmitter arrives with its own
            // chartData.
            insertEmptyChart();
            hospitalViewModel.getCurrentDevice();
        });

        hospitalViewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            // An unbound transmitter leaves the fields and the existing chartData in place, but
            // the tab query below still runs.
            if (transmitter.isBound()) {
                HospitalDataFragment.this.transmitter = transmitter;

                // The x origin is the start hour of the transmitter's init end date; updateXAxis
                // and updateMarkerViews use the same origin, so x values line up across chart,
                // axis and markers.
                Date fromDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                chartData = new CgmChartData(fromDate);
                chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
                chartData.getBgDataSet().setColor(getContext().getColor(R.color.black));
                chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.transparent));
                chartData.getCalibrationDataSet().setHighLightColor(Color.TRANSPARENT);
                chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);

                //显示SN
                snText.setText(HospitalDataFragment.this.transmitter.isCT5Series()
                        ? (TextUtils.isEmpty(HospitalDataFragment.this.transmitter.SensorInfo) ? (TextUtils.isEmpty(HospitalDataFragment.this.transmitter.HandInputSensorCode) ? HospitalDataFragment.this.transmitter.UpdateSensorInfo : HospitalDataFragment.this.transmitter.HandInputSensorCode) : HospitalDataFragment.this.transmitter.SensorInfo)
                        : HospitalDataFragment.this.transmitter.name);

                // 已绑定
                handleConnectState( CGMStateManager.getInstance().getCurrentState());
                // The SN text set above shows, for CT5, the first non-empty of SensorInfo and
                // HandInputSensorCode, else UpdateSensorInfo, and the name for other series. CT4
                // then asks whether calibration input is allowed, which the calibration-result
                // observer receives.
                if (transmitter.isCT4Series()) {
                    bgGlucoseViewModel.getAllowInputCalibration();
                }
                bgmRecordText.setText(transmitter.isCT4Series() ? R.string.bg_calibration : R.string.bgm_record);
            }
            // Re-runs the selected tab's handling so the axis and data request use the new
            // transmitter.
            TabLayout.Tab tab = dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition());
            onTabSelected(tab);
        });

        // Each loaded window replaces the chart contents and rebuilds the markers for its event
        // list.
        hospitalViewModel.getChartData().observe(getViewLifecycleOwner(), dailyData -> {
            loadDailyData(dailyData);
            updateMarkerViews(dailyData);
        });

        hospitalViewModel.getCalibration().observe(getViewLifecycleOwner(), events -> {

            // Calibrations arrive separately from refreshCalibration; the old set is cleared
            // first, so a null or empty list leaves the chart with none.
            if (chartData != null) {
                chartData.clearCalibrations();
                if (events != null && !events.isEmpty()) {
                    chartData.addCalibrations(events);
                }
                updateAxisMaximum();
                refreshLastData();
                dataChart.setData(chartData.getData());
                dataChart.invalidate();
            }
        });

        hospitalViewModel.getLatestGlucose().observe(getViewLifecycleOwner(), glucose -> {
            updateChartWithGlucose(glucose);
        });

        hospitalViewModel.getTimeRemain().observe(getViewLifecycleOwner(), remain -> {
            // Any running countdown is stopped first so only one timer updates the status text.
            cancelCountdown();
            final Timer timer = new Timer();
            countdownTimer = timer;
            countdownTask = new TimerTask() {
                // Counts down from the given remaining time once a second, starting at once; for
                // 2500 ms the ticks show 2500, 1500 and 500, then the tick at -500 shows the
                // expired text and cancels the timer.
                long remainingMillis = remain;

                @Override
                public void run() {
                    // Runs on the Timer's thread, which is why updateRemindTime posts its text
                    // changes to the view.
                    updateRemindTime(remainingMillis);
                    if (remainingMillis > 0) {
                        remainingMillis -= 1000;
                    } else {
                        timer.cancel();
                    }
                }
            };
            countdownTimer.schedule(countdownTask, 0, 1000);
        });
        // Starts the observer chain; later refreshes reissue this same call.
        hospitalViewModel.getUserSetting();
    }


    public final void setupChart() {
        configureChartStyle();

    }

    /**
     * A null result is ignored, leaving the chart as it was.
     */
    public final void loadDailyData(DailyData dailyData) {
        if (dailyData != null)
            initDataChartData(dailyData);
    }

    /**
     * Replaces the chart's default renderers: chartRenderer draws colored segments and the limit
     * areas set in applyChartLimits, shape slot 0 draws calibration points with the calibration
     * icon, and initDataChartData later fills slot 2 with event icons.
     */
    public final void configureChartStyle() {
        chartRenderer = new CGMLineChartRenderCare(dataChart,
                dataChart.getAnimator(), dataChart.getViewPortHandler());
        chartRenderer.setShapeRender(0, new BgInputShapeRender(getContext(), R.drawable.ic_select_point_calibration));
        chartRenderer.setSegmentColorEnabled(true);

        CGMYAxisRender yAxis = new CGMYAxisRender(dataChart.getViewPortHandler(), dataChart.getAxisLeft(),
                dataChart.getRendererLeftYAxis().getTransformer());
        DataXAxisRender xAxisRender = new DataXAxisRender(dataChart.getViewPortHandler(), dataChart.getXAxis(),
                dataChart.getTransformer(YAxis.AxisDependency.LEFT));
        dataChart.getDescription().setEnabled(false);
        dataChart.getLegend().setEnabled(false);
        dataChart.getAxisRight().setEnabled(false);
        dataChart.enableScroll();
        dataChart.setDoubleTapToZoomEnabled(false);
        dataChart.setDragEnabled(true);
        dataChart.setScaleEnabled(false);
        dataChart.setRendererLeftYAxis(yAxis);
        dataChart.setXAxisRenderer(xAxisRender);
        dataChart.setNoDataText("");
        dataChart.setRenderer(chartRenderer);
        // With clipping off, data can be drawn past the content area into the extra offsets set
        // below.
        dataChart.setMinLeftOffset(1f);
        dataChart.setMinRightOffset(1f);
        dataChart.setClipDataToContent(false);
        dataChart.setExtraTopOffset(25);
        dataChart.setExtraBottomOffset(25);
        dataChart.setExtraRightOffset(50);
        dataChart.setExtraLeftOffset(20);


        // A 3 dp dash followed by a 10000 px gap, so each vertical grid line shows only a single
        // short dash unless it is longer than the gap.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3),10000}, 0);
        //X轴
        XAxis xAxis = dataChart.getXAxis();
        // The axis sits at y = 0, and seven labels are forced evenly across the range set by
        // updateXAxis.
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setValueFormatter(timeAxisFormatter);
        xAxis.setLabelCount(7, true);
        xAxis.setTextSize(12);

        YAxis yLeftAxis = dataChart.getAxisLeft();
        yLeftAxis.setValueFormatter(valueAxisFormatter);
        yLeftAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        yLeftAxis.setDrawAxisLine(false);
        yLeftAxis.setDrawGridLines(true);
        yLeftAxis.setGridColor(getContext().getColor(R.color.divider));
        // Initial 0 to 12 range with four forced labels; applyChartLimits replaces the maximum and
        // label count once a setting arrives.
        yLeftAxis.setAxisMinimum(0);
        yLeftAxis.setGranularity(3);
        yLeftAxis.setAxisMaximum(12);
        yLeftAxis.setLabelCount(4, true);
        yLeftAxis.setDrawGridLinesBehindData(false);
        yLeftAxis.setDrawZeroLine(true);
        yLeftAxis.setTextSize(12);
    }

    /**
     * Each of the three lists replaces its chart set only when it is non-empty; a null or empty
     * list keeps what the chart already had.
     */
    public final void initDataChartData(DailyData dailyData) {
        Logger.i(TAG, "initDataChartData");
        List<Glucose> glucoseList = dailyData.glucoseList;
        List<Event> calibrationList = dailyData.calibrationList;
        List<Event> recordList = dailyData.eventList;


        if (glucoseList != null && glucoseList.size() > 0) {
            // Taken as the newest reading; refreshLastData later compares it by time with the
            // chart's last entry.
            lastGlucose = glucoseList.get(glucoseList.size() - 1);
            chartData.clearGlucoses();
            chartData.addGlucoses(glucoseList);
        }
        if (calibrationList != null && calibrationList.size() > 0) {
            chartData.clearCalibrations();
            chartData.addCalibrations(calibrationList);
        }
        if (recordList != null && recordList.size() > 0) {
            // One icon per event, in list order, is handed to the shape renderer at slot 2, the
            // same position updateMarkerViews gives the event marker.
            CGMEventShapeRender eventRender = new CGMEventShapeRender(getContext());
            ArrayList<Integer> shapeResList = new ArrayList<Integer>();
            for (Event event : recordList) {
                shapeResList.add(event.getEventImage());
            }
            eventRender.setData(shapeResList);
            chartRenderer.setShapeRender(2,
                    eventRender);
            chartData.clearEvents();
            chartData.addEvents(recordList, 0.3f);
        }
        // The y range is fixed before refreshLastData and setData so the redraw uses the new
        // maximum.
        updateAxisMaximum();

        refreshLastData();
        dataChart.setData(chartData.getData());
        dataChart.invalidate();
    }

    public final void insertEmptyChart() {
        Logger.i(TAG, "insertEmptyChart");
        // Window length is 3·2^position hours: positions 0 to 3 give 3, 6, 12 and 24 hours before
        // getEndDate.
        Date fromDate = DateUtil.getDateDelayHour(getEndDate(), (int) (-3 * Math.pow(2, dateTabLayout.getSelectedTabPosition())));
        chartData = new CgmChartData(fromDate);
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);

        chartData.addGlucoses(Collections.emptyList());
        chartData.addEvents(Collections.emptyList(), -2);
        dataChart.setData(chartData.getData());
        // 设置 X 轴（底部日期）
        updateXAxis(dataChart);
    }

    public final void updateXAxis(BarLineChartBase<?> chart) {
        Date endDate = getEndDate();

        AxisBase xAxis = chart.getXAxis();
        // Label spacing grows with the window: 30, 60, 120 or 240 minutes for tabs 0 to 3, and 60
        // otherwise.
        float granularity = 1 * 60; // in minute
        switch (dateTabLayout.getSelectedTabPosition()) {
            case 0:
                granularity = 0.5f * 60;
                break;
            case 1:
                granularity = 1 * 60;
                break;
            case 2:
                granularity = 2 * 60;
                break;
            case 3:
                granularity = 4 * 60;
                break;
            default:
                break;
        }
        Date fromDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, dateTabLayout.getSelectedTabPosition())));
        long offset = 0;
        // Without a transmitter the axis runs from 0 to the window length, for example 0 to 180 on
        // tab 0.
        long maximum = (endDate.getTime() - fromDate.getTime()) / (60 * 1000);
        // With a transmitter the axis is measured from its start hour: if that is 08:00 and tab 1
        // ends at 20:00, the window starts at 14:00, so the axis spans 360 to 720 minutes.
        if (transmitter != null) {
            maximum = (endDate.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (60 * 1000);
            offset = (fromDate.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / (60 * 1000);
        }
        // Saved for timeAxisFormatter, which must see the same offset and start as the axis range
        // set here.
        axisOffsetMinutes = offset;
        chartStartDate = fromDate;
        xAxis.setAxisMinimum(offset);
        xAxis.setAxisMaximum(maximum);
        xAxis.setGranularity(granularity);
        // Zoom is reset so the new range fills the chart.
        chart.resetZoom();
        chart.invalidate();
    }

    public final void updateMarkerViews(DailyData dailyData) {
        // Requires a non-null transmitter; the marker gets the same x origin the transmitter
        // observer uses for chartData.
        Date fromDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
        CGMMarkerViewCT2 glucoseMarker = new CGMMarkerViewCT2(getContext(), fromDate);
        if (setting != null) {
            glucoseMarker.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        glucoseMarker.setChartView(dataChart);
        // The event marker gets this window's event list and position 2, matching the slot
        // initDataChartData uses for event icons; the glucose marker fills the other two marker
        // slots.
        EventMarkerView eventMarker = new EventMarkerView(getContext(), dailyData.eventList, false);
        eventMarker.setEventPosition(2);
        eventMarker.setChartView(dataChart);
       dataChart.setMarker(glucoseMarker, glucoseMarker, eventMarker);
    }

    /**
     * Only the background changes; the click itself is gated in onClick_aroundBody0 by
     * lastCalibrationResult.
     */
    public final void updateCalibrateButton(boolean clickable) {
        bgmRecordText.setBackgroundResource(clickable ? R.drawable.bg_button_enable : R.drawable.bg_button_disable_5);
    }

    // ============================= ⚡ 数据更新 =============================
    public final void refreshLastData() {
        // Chooses which reading the header shows: the later of lastGlucose and the chart's last
        // reading, where a tie goes to the chart's entry because after is strict. Without a
        // transmitter nothing happens.
        Logger.i(TAG, "showLastData");
        if (transmitter != null) {
            List<Event> calibrationList = null;
            List<Glucose> glucoseList = null;
            calibrationList = chartData.getCalibration();
            glucoseList = chartData.getGlucose();
            // CT2 series also weigh the last calibration, and only when both lists are non-null:
            // if its time is later than the chosen reading, a reading is built from its result
            // value with no trend. For example, last reading 10:03 and calibration 10:05 shows the
            // calibration value without an arrow.
            if (transmitter.isCT2Series()) {
                if (calibrationList != null && glucoseList != null) {
                    Event calibrationLast = null;
                    Glucose glucoseLast = null;
                    if (calibrationList.size() > 0) {
                        calibrationLast = calibrationList.get(calibrationList.size() - 1);
                        Logger.i(TAG, "eventLast: objId:" + calibrationLast.objId
                                + " time:" + calibrationLast.eventTime
                                + " lastGluId:" + calibrationLast.lastGluId);
                    }
                    if (glucoseList.size() > 0) {
                        glucoseLast = glucoseList.get(glucoseList.size() - 1);
                        Logger.i(TAG, "glucoseLast: glucoseId:" + glucoseLast.glucoseId
                                + " time:" + glucoseLast.time
                                + " value:" + glucoseLast.showGlu);
                    }
                    Glucose viewLastGlucose = null;
                    if (lastGlucose != null) {
                        if (glucoseLast == null || lastGlucose.time.after(glucoseLast.time)) {
                            viewLastGlucose = lastGlucose;
                        } else {
                            viewLastGlucose = glucoseLast;
                        }
                    } else {
                        viewLastGlucose = glucoseLast;
                    }
                    if (calibrationLast != null && viewLastGlucose != null) {
                        if (calibrationLast.eventTime.getTime() > viewLastGlucose.time.getTime()) {
                            Glucose glucose = new Glucose();
                            glucose.time = calibrationLast.eventTime;
                            glucose.showGlu = calibrationLast.resulGlu;
                            glucose.trend = enumTrend.NONE.getTrendId();
                            showLastData(glucose);
                        } else {
                            showLastData(viewLastGlucose);
                        }
                    } else if (calibrationLast != null) {
                        Glucose glucose = new Glucose();
                        glucose.time = calibrationLast.eventTime;
                        glucose.showGlu = calibrationLast.resulGlu;
                        glucose.trend = enumTrend.NONE.getTrendId();
                        showLastData(glucose);
                    } else if (viewLastGlucose != null) {
                        showLastData(viewLastGlucose);
                    }
                }
            } else {
                if (glucoseList != null) {
                    Glucose glucoseLast = null;
                    if (glucoseList.size() > 0) {
                        glucoseLast = glucoseList.get(glucoseList.size() - 1);
                        Logger.i(TAG, "glucoseLast: glucoseId:" + glucoseLast.glucoseId
                                + " time:" + glucoseLast.time
                                + " value:" + glucoseLast.showGlu);
                    }
                    Glucose viewLastGlucose = null;
                    if (lastGlucose != null) {
                        if (glucoseLast == null || lastGlucose.time.after(glucoseLast.time)) {
                            viewLastGlucose = lastGlucose;
                        } else {
                            viewLastGlucose = glucoseLast;
                        }
                    } else {
                        viewLastGlucose = glucoseLast;
                    }
                    // When neither source has a reading, showLastData is not called, so the header
                    // and statistics keep their old text.
                    if (viewLastGlucose != null) {
                        showLastData(viewLastGlucose);
                    }
                } else {
                    Logger.i(TAG, "empty data");
                }
            }
        }
    }

    /**
     * Updates the header from one reading and then recounts the statistics; a null reading skips
     * the header but still recounts.
     */
    public final void showLastData(Glucose glucose) {
        if (glucose != null) {
            lastGlucose = glucose;
            // The reading is shown only when its parsed value is positive; zero or less shows the
            // placeholder in the plain text color.
            float glucoseValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            if (glucoseValue > 0) {
                if (setting != null) {
                    float lowLimit = FormatUtil.transformatToFloat("" + setting.limit_hypoglycemia_mm, true);
                    float highLimit = FormatUtil.transformatToFloat("" + setting.limit_hyperglycemia_mm, true);
                    // Bounds are inclusive: with limits 3.9 and 10.0, 10.0 is normal and 10.1 is
                    // high. Without a setting the color is left unchanged but the value is still
                    // written.
                    if (lowLimit <= glucoseValue && glucoseValue <= highLimit) {
                        glucoseValueText.setTextColor(getContext().getColor(R.color.bg_normal));
                    } else if (glucoseValue < lowLimit) {
                        glucoseValueText.setTextColor(getContext().getColor(R.color.bg_low));
                    } else {
                        glucoseValueText.setTextColor(getContext().getColor(R.color.bg_high));
                    }
                } else {
                    Logger.i(TAG, "setting is null");
                }
                glucoseValueText.setText(String.valueOf(glucoseValue));
            } else {
                glucoseValueText.setTextColor(getContext().getColor(R.color.dark_blue_text));
                glucoseValueText.setText(R.string.empty_value2);
            }
            // Any status other than must-calibrate or hope-calibrate hides the calibration tip,
            // which also clears its stored flag.
            if (glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_MUST.getStatusId()
                    && glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_HOPE.getStatusId()) {
                hideCalibrationTip();
            }
            // Today's readings show only the time; older ones add month and day.
            if (DateUtil.isSameDay(new Date(), glucose.time)) {
                glucoseDateText.setText(DateUtil.formatCustomPattern("HH:mm", glucose.time));
            } else {
                glucoseDateText.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));
            }
            // Trend ids not matched below keep the no-trend icon.
            int trendRes = R.drawable.ic_trend_none_circle;
            if (glucose.trend != Trend.TREND_NONE.getTrendId()) {
                if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                    trendRes = R.drawable.ic_trend_rise_rapidly_circle;
                } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                    trendRes = R.drawable.ic_trend_rise_steadily_circle;
                } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                    trendRes = R.drawable.ic_trend_steady_circle;
                } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                    trendRes = R.drawable.ic_trend_drop_steadily_circle;
                } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                    trendRes = R.drawable.ic_trend_drop_rapidly_circle;
                } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                    trendRes = R.drawable.ic_trend_drop_rapidly_low_circle;
                }
            }
            trendImage.setImageResource(trendRes);
        }
        updateTirStatistics();
    }

    // ============================= 🧩 工具方法 =============================
    public final void updateTirStatistics() {
        // Counts readings strictly inside a window ending now, not at getEndDate, so its end can
        // differ from the chart's right edge. Setting must be non-null whenever a reading falls in
        // that window.
        List<Glucose> glucoseList = chartData.getGlucose();
        int allValues = 0;
        int normalValues = 0;
        Glucose maxData = null;
        Glucose minData = null;

        if (glucoseList != null && glucoseList.size() > 0) {
            Date endDate = new Date();
            Date fromDate =DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, dateTabLayout.getSelectedTabPosition())));

            for (Glucose glucose : glucoseList) {
                if (glucose.time.after(fromDate) && glucose.time.before(endDate)) {
                    allValues++;
                    // With >= and <=, the later of equal values wins, so the max and min times
                    // point to the last occurrence in list order.
                    maxData = (maxData == null || glucose.showGlu >= maxData.showGlu) ? glucose : maxData;
                    minData = (minData == null || glucose.showGlu <= minData.showGlu) ? glucose : minData;
                    // Values are rounded to one decimal before the inclusive range check, matching
                    // what the header displays.
                    float glucoseToShow = Tool.getDecimal(glucose.showGlu, 1);
                    if (glucoseToShow >= setting.limit_hypoglycemia_mm && glucoseToShow <= setting.limit_hyperglycemia_mm) {
                        normalValues++;
                    }
                }
            }
        }

        if (allValues > 0) {
            // Rounded to a whole percent but kept as a float, so 7 in range out of 9 gives 77.8,
            // rounds to 78 and shows as 78.0%.
            float tir = normalValues == 0 ? 0 : Math.round(normalValues * 1.0 / allValues * 100.0);
            tirValueText.setText(String.valueOf(tir) + "%");

            if (maxData != null) {
                float maxValue = Tool.getDecimal(maxData.showGlu, 1);
                highValueText.setText(String.valueOf(maxValue));
                highTimeText.setText(DateUtil.formatCustomPattern("HH:mm", maxData.time));
            } else {
                highValueText.setText(R.string.empty_value1);
                highTimeText.setText(R.string.empty_value1);
            }
            if (minData != null) {
                float minValue = Tool.getDecimal(minData.showGlu, 1);
                lowValueText.setText(String.valueOf(minValue));
                lowTimeText.setText(DateUtil.formatCustomPattern("HH:mm", minData.time));
            } else {
                lowValueText.setText(R.string.empty_value1);
                lowTimeText.setText(R.string.empty_value1);
            }
        } else {
            // An empty window shows placeholders for all five statistics.
            tirValueText.setText(R.string.empty_value1);
            highValueText.setText(R.string.empty_value1);
            highTimeText.setText(R.string.empty_value1);
            lowValueText.setText(R.string.empty_value1);
            lowTimeText.setText(R.string.empty_value1);
        }
    }

    public final void updateAxisMaximum() {
        // The top of the data is the largest of glucose, calibration and the current reading
        // rounded to one decimal; applyChartLimits turns it into the axis maximum.
        float yMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (lastGlucose != null) {
            yMax = Math.max(yMax, Tool.getDecimal(lastGlucose.showGlu, 1));
        }
        applyChartLimits(setting, yMax);
    }

    /**
     * Without a setting nothing changes. Otherwise the maximum becomes at least the hyperglycemia
     * limit and 12, is rounded up to a multiple of 3, then raised by 0.1.
     */
    public final void applyChartLimits(Setting userSetting, float yMax) {
        if (userSetting != null) {
            yMax = Math.max(userSetting.limit_hyperglycemia_mm, yMax);
            if (yMax < 12) {
                yMax = 12;
            }
            // (int) yMax / 3 is integer division: 13.4 gives 13 / 3 = 4, so the maximum becomes
            // 15; 15.0 has no remainder and stays.
            if (yMax % 3 > 0) {
                yMax = ((int) yMax / 3 + 1) * 3;
            }
            // From 15.1 the label count is (int)(15.1 / 3 + 1) = 6, spaced 3.02 apart, which
            // valueAxisFormatter truncates to 0, 3, 6, 9, 12 and 15.
            yMax = yMax + 0.1f;
            YAxis yAxis = dataChart.getAxisLeft();
            yAxis.setAxisMaximum(yMax);
            yAxis.setLabelCount((int) (yMax / 3 + 1), true);

            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(userSetting.limit_hypoglycemia_mm, userSetting.limit_hyperglycemia_mm);
            chartRenderer.drawOriginalCircle(true);
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRenderer.setClipExtraAreaToContent(true);
            chartRenderer.showLimitValue(true);
            chartRenderer.setLimitValueTextSize(12);
        }
    }


    /**
     * Adds one live reading. Without chartData, which exists only after a setting or transmitter
     * arrives, the reading is dropped.
     */
    public final void updateChartWithGlucose(Glucose glucose) {
        if (chartData == null) {
            return;
        }
        if (newDataCount > 0) {
            // The expected total is worked out once per pull from the first reading: minutes from
            // its time to now divided by 3, capped by the transmitter's end number. For a reading
            // 60 minutes old with id 100 and end number 110, 100 + 20 + 1 exceeds 110, so the
            // total is 110 - 100 - 1 = 9.
            if (totalDataCount == 0) {
                int nAll = DateUtil.getMinuteBetween(new Date(), glucose.time) / 3;
                totalDataCount = (glucose.glucoseId + nAll + 1) > transmitter.getEndNumber() ? (transmitter.getEndNumber() - glucose.glucoseId - 1) : (nAll);
            }
            if (totalDataCount > 0) {
                // Five readings out of 9 give 55%; the value is capped at 100 because the count
                // can pass the estimate. A total of zero or less shows no progress.
                int progress = (int) (newDataCount * 1.0f / totalDataCount * 100);
                Logger.i(TAG, "updateDataChart: mNewDataReceived = " + newDataCount + "  nAll = " + totalDataCount);
                Logger.i(TAG, "updateDataChart: progress = " + progress);
                if (progress > 100) {
                    progress = 100;
                }
                connectStatusText.setText(getString(R.string.pulling_data_format, progress));
            }
        }

        // Only readings from the 24 hours before getEndDate are kept, whatever tab is selected; a
        // null time also drops the reading.
        Date begin = DateUtil.getDateDelayHour(getEndDate(), -24);
        if (glucose.time != null && glucose.time.after(begin)) {
            // A reading whose id is already charted is skipped, so repeated deliveries from push,
            // pull or cache do not add duplicates.
            for (Glucose item : chartData.getGlucose()) {
                if (glucose.glucoseId == item.glucoseId) {
                    Logger.i(TAG, "updateChart repeat glucoseId: " + glucose.glucoseId);
                    return;
                }
            }
            lastGlucose = glucose;
            chartData.addGlucose(glucose);
            Logger.i(TAG, "updateChart glucoseId: " + glucose.glucoseId + " value:" + glucose.showGlu + " success");
            dataChart.setData(chartData.getData());
            updateAxisMaximum();

            // Header and statistics are refreshed before the x axis is moved to the current
            // window, which also redraws the chart.
            refreshLastData();
            updateXAxis(dataChart);
        } else {
            Logger.i(TAG, "updateChart glucose before start:" + glucose.glucoseId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip follows the stored flag, which hideCalibrationTip clears.
        tipImage.setVisibility(PreferenceSource.getCalibrationFlag() ? View.VISIBLE : View.GONE);
        if (refreshOnResume) {
            hospitalViewModel.getUserSetting();
        }
        refreshOnResume = false;
        // Page tracking begins here and ends in onPause.
        TrackingUtil.onPageBegin(getContext(), "院端_动态页");
    }

    @Override
    public void onDestroy() {
        // Stops the repeating spin so it does not keep running after destruction.
        super.onDestroy();
        stopConnectStateAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "院端_动态页");
    }

    // ============================= 🔄 生命周期 =============================

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the next onResume should reload, and stops the countdown timer while the
        // fragment is not visible.
        refreshOnResume = true;
        cancelCountdown();
    }

    /**
     * Cancels and clears both references, so it can be called repeatedly or when nothing is
     * running.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    // ============================= 后台事件 =============================
    public final void handleConnectState(TransmitterState transmitterState) {
        // Maps only the three UI connection states onto the status views; a null state or any
        // other state is ignored.
        if (transmitterState != null) {
            switch (transmitterState.newState) {
                case TransmitterState.CONNECTED_UI:
                    onBleConnected();
                    break;
                case TransmitterState.DISCONNECTED_UI:
                    onBleDisconnected();
                    break;
                case TransmitterState.CONNECTING_UI:
                    onBleConnecting();
                    break;
            }
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i(TAG, "onStateChange: " + transmitterState);
        // Unlike handleConnectState, this also handles pull progress, calibration and refresh
        // states; unknown states are ignored.
        switch (transmitterState.newState) {
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.CONNECTED_UI:
                onBleConnected();
                break;
            case TransmitterState.PULLING_DATA_START:
                if (transmitter != null && transmitter.isCT4Series()) {
                    updateCalibrateButton(false);
                }
                break;
            // Pull end resets the progress counters, rechecks CT4 calibration input and then shows
            // the connected status, which also asks for the remaining wear time.
            case TransmitterState.PULLING_DATA_END:
                onPullEnd();
                if (transmitter != null && transmitter.isCT4Series()) {
                    bgGlucoseViewModel.getAllowInputCalibration();
                }
                onBleConnected();
                break;
            case TransmitterState.NEW_DATA_PUSH:
                if (transmitter != null && transmitter.isCT4Series()) {
                    bgGlucoseViewModel.getAllowInputCalibration();
                }
                newDataCount++;
                // The received point count minus one is used as the newest glucose id, so 120
                // points means id 119.
                onNewDataReceived(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.NEW_DATA_PULL:
                newDataCount++;
                onNewDataReceived(transmitterState.receivedPointsCounts - 1);
                break;
            // Counters reset here so the next pull recomputes its expected total.
            case TransmitterState.DISCONNECTED_UI:
                onBleDisconnected();
                newDataCount = 0;
                totalDataCount = 0;
                if (transmitter != null && transmitter.isCT4Series()) {
                    bgGlucoseViewModel.getAllowInputCalibration();
                }
                break;
            case TransmitterState.CONNECTING_UI:
                onBleConnecting();
                break;
            // After a calibration, or its cancellation, the calibration points are reloaded for
            // the current window.
            case TransmitterState.CALIBRATION:
                hideCalibrationTip();
                refreshCalibration();
                break;
            case TransmitterState.CANCEL_CALIBRATION:
                showMessageLong(R.string.cancel_calibration);
                refreshCalibration();
                break;
            case TransmitterState.CALIBRATION_ALARM:
                showCalibrationTip();
                break;
            // A finished refresh reloads the whole setting chain.
            case TransmitterState.FINISH_REFRESH:
                hospitalViewModel.getUserSetting();
                break;
            case TransmitterState.PULLING_DATA_UI:
                onPulling();
                break;
            case TransmitterState.UNBINDED:
                hideConnectStatusText();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        float clickX = me.getX();
        float clickY = me.getY();
        // A tap inside the low or high limit area opens the glucose criteria screen; tap
        // highlighting is turned off so the same tap does not also select a point, and
        // onChartGestureEnd turns it back on.
        if (chartRenderer.getRectLow().contains(clickX, clickY) || chartRenderer.getRectHigh().contains(clickX, clickY)) {
            dataChart.setHighlightPerTapEnabled(false);
            GlucoseCriteriaActivity.start(getContext());
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        dataChart.setHighlightPerTapEnabled(true);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are registered here because they use getViewLifecycleOwner, which needs
        // the created view.
        initViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the landscape chart started from the resize click; selecting the
        // returned position runs onTabSelected, while returning the same tab only reaches the
        // empty onTabReselected.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", 0);
            dateTabLayout.selectTab(dateTabLayout.getTabAt(position));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the position from the layout rather than the tab argument, so callers may pass any
        // tab, as the observers do.
        int position = dateTabLayout.getSelectedTabPosition();
        Logger.i(TAG, "onTabSelected:" + position);
        String eventName = "";
        switch (position) {
            case 0:
                // The first pass through tab 0 only clears the flag, leaving the event name empty.
                if (!firstTabSelection) {
                    eventName = "院端_3小时";
                } else {
                    firstTabSelection = false;
                }
                break;
            case 1:
                eventName = "院端_6小时";
                break;
            case 2:
                eventName = "院端_12小时";
                break;
            case 3:
                eventName = "院端_24小时";
                break;
        }
        TrackingUtil.onEvent(getContext(), eventName);
        // The last two tabs draw a connected black line, while shorter windows draw only dots with
        // a transparent line; with four tabs that means 12 and 24 hours use lines.
        if (position == dateTabLayout.getTabCount() - 1 || position == dateTabLayout.getTabCount() - 2) {
            chartData.getBgDataSet().setColor(getContext().getColor(R.color.black));
            chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.transparent));
            chartData.getBgDataSet().setLineWidth(2f);
        } else {
            chartData.getBgDataSet().setColor(Color.TRANSPARENT);
            chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
            chartData.getBgDataSet().setCircleRadius(1.5f);
        }
        // Saves the position for HospitalUsageFragment, then sets the axis before requesting the
        // window's data.
        HospitalUsageFragment.selectPosition = position;
        updateXAxis(dataChart);
        Date endDate = getEndDate();
        // Same window rule as insertEmptyChart: 3·2^position hours ending at getEndDate.
        Date beginDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, position)));
        hospitalViewModel.getData(transmitter, beginDate, endDate);
    }

    /**
     * Tab 0 ends the window on DateUtil.getClosestMidHourDate of now and other tabs on
     * getEndHourDate, so the 3-hour view may end on a different boundary than the longer ones.
     */
    public final Date getEndDate() {
        Date nowDate = new Date();
        return dateTabLayout.getSelectedTabPosition() == 0 ? DateUtil.getClosestMidHourDate(nowDate) : DateUtil.getEndHourDate(nowDate);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Click body reached from onClick through the aspect and ClickClosure; it is static, so every
     * field is read through the fragment argument.
     */
    public static final void onClick_aroundBody0(HospitalDataFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.textview_bgm_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_指血记录");
                if (fragment.transmitter != null && fragment.transmitter.isCT4Series()) {
                    // CT4 calibration opens only after an allowed result; a refused result shows
                    // its message, and with no result yet the click does nothing. Other series
                    // open the blood glucose record screen.
                    if (fragment.lastCalibrationResult != null) {
                        if (fragment.lastCalibrationResult.success) {
                            BgCalibrationActivity.start(fragment.getContext());
                        } else {
                            fragment.showMessage(fragment.lastCalibrationResult.message);
                        }
                    }
                } else {
                    BgGlucoseActivity.start(fragment.getContext());
                }
                break;
            case R.id.textview_event_record:
                TrackingUtil.onEvent(fragment.getContext(), "院端_事件记录");
                String isRealTime = PreferenceSource.getIsRealTime();
                // When PreferenceSource reports real-time as "0", the event list is blocked with a
                // message.
                if ("0".equals(isRealTime)) {
                    fragment.showMessage(R.string.hospital_function_block);
                } else {
                    EventList.start(fragment.getContext());
                }
                break;
            case R.id.imageview_resize:
                TrackingUtil.onEvent(fragment.getContext(), "院端_全屏");

                // Request code 1 is what onActivityResult checks to restore the tab chosen in
                // landscape.
                HorizontalScreenChartCT3.startForResult(fragment, fragment.dateTabLayout.getSelectedTabPosition(), 1);
                break;
            case R.id.constraintlayout_sn:

                fragment.unbindTransmitter();

                break;
        }
    }

    public final void unbindTransmitter() {
        String deviceSource = PreferenceSource.getDeviceSource();
        String isRealTime = PreferenceSource.getIsRealTime();
        // Device source "3" without real-time blocks unbinding; otherwise each known series gets
        // its own unbind screen, and unbound or other transmitters get the generic one.
        if ("3".equals(deviceSource) && "0".equals(isRealTime)) {
            showMessage(R.string.hospital_function_block);
        } else {
            if (transmitter != null && transmitter.isBound()) {
                if (transmitter.isCT3Series()) {
                    UnbindTransmitterCT3.start(getContext());
                } else if (transmitter.isCT4Series()) {
                    UnbindTransmitterCT4.start(getContext());
                } else if (transmitter.isCT5Series()) {
                    UnbindTransmitterCT5.start(getContext());
                } else {
                    UnbindTransmitterActivity.start(getContext());
                }
            } else {
                UnbindTransmitterActivity.start(getContext());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs on attach, before onViewCreated assigns the view models.
        registerEventReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the setting chain whenever the fragment becomes visible again.
        if (!hidden) {
            hospitalViewModel.getUserSetting();
        }
    }

    // 藍牙开始连接

    public final void onBleConnecting() {
        Logger.i(TAG, "onBleConnecting");
        TrackingUtil.onEvent(requireContext(), "院端_未连接请检查");
        connectStatusText.setVisibility(View.VISIBLE);
        connectStatusImage.setImageResource(R.drawable.ic_home_device_small_disconnect);
        connectStatusText.setText(R.string.device_connecting_please_wait);
        startConnectStateAnimator();
    }


    public final void onBleConnected() {
        connectStatusText.setOnClickListener(null);

        stopConnectStateAnimator();
        // The status text is shown unless a watch is logged in and the device source is not "3";
        // in that case only the watch icon is set.
        if (!PreferenceSource.getWatchLoggedin() || "3".equals(PreferenceSource.getDeviceSource())) {
            connectStatusText.setVisibility(View.VISIBLE);
            // A stored watch QR code takes precedence over the transmitter's series; CT5 is tested
            // before the CT3/CT4 name check, and other series keep the current icon.
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                connectStatusImage.setImageResource(R.drawable.ic_home_device_small_watch);
            } else if (transmitter != null) {
                if (transmitter.isCT5Series()) {
                    connectStatusImage.setImageResource(R.drawable.ic_home_device_small_ct5);
                } else if (Transmitter.isCt3OrCt4Series(transmitter.name)) {
                    connectStatusImage.setImageResource(R.drawable.ic_home_device_small_ct4);
                } else if (transmitter.isCT2Series()) {
                    connectStatusImage.setImageResource(R.drawable.ic_home_device_small_ct2);
                }
            }
        } else {
            connectStatusImage.setImageResource(R.drawable.ic_home_device_small_watch);
        }
        hospitalViewModel.countDownTime(transmitter);
    }

    // 藍牙斷開
    public final void onBleDisconnected() {
        // The countdown stops on any disconnect, but for a logged-in watch outside device source
        // "3" the watch icon stays and the remaining time is requested again.
        cancelCountdown();
        connectStatusText.setOnClickListener(null);

        if (PreferenceSource.getWatchLoggedin() && !"3".equals(PreferenceSource.getDeviceSource())) {
            connectStatusImage.setImageResource(R.drawable.ic_home_device_small_watch);
            hospitalViewModel.countDownTime(transmitter);
        } else {
            TrackingUtil.onEvent(requireContext(), "设备未连接，请检查");

            // Otherwise the whole message is underlined and made tappable: with a watch QR code
            // the tap opens the watch permission screen, without one the check screen.
            SpannableString contentStr = new SpannableString(getString(R.string.device_diconnect_please_check));
            contentStr.setSpan(new UnderlineSpan(), 0, contentStr.length(), 0);
            connectStatusImage.setImageResource(R.drawable.ic_home_device_small_disconnect);
            connectStatusText.setText(contentStr);
            connectStatusText.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                    WatchSystemPermissionActivity.start(getContext());
                } else {
                    Check.start(getContext());
                }
            });
            stopConnectStateAnimator();
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        Logger.i(TAG, "onPushEventStateReceived: " + pushEventState);
        if (pushEventState.newState == PushEventState.SHARE_EVENT) {
            // hospitalViewModel is assigned only in onViewCreated, so a share event arriving
            // before then is ignored.
            if (hospitalViewModel != null)
                hospitalViewModel.getUserSetting();
        }
    }

    /**
     * Shows the spinning status icon and removes the disconnected-text tap action while a pull is
     * running.
     */
    public final void onPulling() {
        Logger.i(TAG, "onPulling");
        connectStatusText.setVisibility(View.VISIBLE);
        connectStatusText.setOnClickListener(null);
        connectStatusImage.setImageResource(R.drawable.ic_home_device_small_disconnect);
        startConnectStateAnimator();
    }

    public final void onNewDataReceived(int glucoseId) {
        Logger.i(TAG, "onNewDataReceived glucoseId: " + glucoseId);
        Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (transmitter != null) {
            // Ids below the init number minus 2 for CT3, CT4 and CT5, or minus 1 for other series,
            // are ignored; with init number 50 a CT4 accepts ids from 48.
            int maxId = transmitter.getInitNumber() - (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series() ? 2 : 1);
            if (glucoseId >= maxId) {
                // A cached reading is charted at once; otherwise the view model is asked to load
                // that id from the database.
                if (glucose != null) {
                    Logger.i(TAG, "get glucose from cache");
                    updateChartWithGlucose(glucose);
                } else {
                    Logger.i(TAG, "get glucose from datebase");
                    hospitalViewModel.getLatestData(transmitter, glucoseId);
                }
            }
        } else {
            // Without a transmitter the id cannot be checked against a threshold, so the setting
            // chain is reloaded instead.
            Logger.i(TAG, "transmitter is null");
            hospitalViewModel.getUserSetting();
        }
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState zyWatchState) {
        Logger.i(TAG, "onZyWatchStateReceived: " + zyWatchState);
        switch (zyWatchState.newState) {
            // A failed or lost watch link first shows connecting, then after 30 seconds shows
            // disconnected only if the CGM device is not connected and there is either no watch QR
            // code or no watch connection.
            case ZyWatchState.CONNECT_FAIL:
            case ZyWatchState.DISCONNECTED:
                onBleConnecting();
                getHandler().postDelayed(() -> {
                    // The fragment may be detached by the time the delay ends.
                    if (getActivity() == null) {
                        return;
                    }
                    boolean ct2Connected = CGMController.getInstance(getActivity()).isDeviceConnected();
                    if (!ct2Connected && (TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) || !WatchCGMController.getInstance().isConnected())) {
                        onBleDisconnected();
                    }
                }, 30 * 1000);
                break;
            case ZyWatchState.CONNECTED:
                onBleConnected();
                break;
            // Watch readings use the init number minus 2 threshold regardless of series, and the
            // pull spinner is shown for each one.
            case ZyWatchState.NEW_DATA:
                newDataCount++;
                onPulling();
                Glucose glucose = (Glucose) zyWatchState.extras;
                if (glucose != null) {
                    if (transmitter != null && glucose.glucoseId >= transmitter.getInitNumber() - 2) {
                        updateChartWithGlucose(glucose);
                    }
                }
                if (transmitter != null && transmitter.isCT4Series()) {
                    bgGlucoseViewModel.getAllowInputCalibration();
                }
                break;
            case ZyWatchState.CANCEL_CALIBRATION:
                showMessageLong(R.string.cancel_calibration);
                refreshCalibration();
                break;
            // Re-runs the current tab's query, but only once chartData exists.
            case ZyWatchState.UPDATE_WATCH_DATA:
                if (chartData != null) {
                    TabLayout.Tab tab = dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition());
                    onTabSelected(tab);
                }
                break;
        }
    }

    public final void refreshCalibration() {
        Logger.i(TAG, "refreshCalibration");
        // The window ends now rather than at getEndDate, with the same 3·2^position hour length.
        Date endDate = new Date();
        Date beginDate = DateUtil.getDateDelayHour(endDate, (int) (-3 * Math.pow(2, dateTabLayout.getSelectedTabPosition())));
        hospitalViewModel.getCalibration(transmitter, beginDate, endDate);
    }

    public final void showCalibrationTip() {
        tipImage.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the stored flag keeps the tip hidden on the next onResume; showCalibrationTip
     * leaves the flag as it is.
     */
    public final void hideCalibrationTip() {
        PreferenceSource.setCalibrationFlag(false);
        tipImage.setVisibility(View.GONE);
    }


    public final void hideConnectStatusText() {
        connectStatusText.setVisibility(View.GONE);
    }

    /**
     * Resets pull progress so the next pull starts a fresh estimate.
     */
    public final void onPullEnd() {
        Logger.i(TAG, "onPullEnd");
        newDataCount = 0;
        totalDataCount = 0;
        stopConnectStateAnimator();
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        Logger.i(TAG, "onUserNotificationStateReceived: " + userNotification);
        // Hides the tip without touching the stored flag, so onResume can show it again.
        if (userNotification.type == UserNotification.TYPE_NOT_CALIBRATION) {
            tipImage.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the countdown's Timer thread. Times of a day (86,400,000 ms) or more use
     * formatDH, from an hour formatHM, and below that formatM; for example 5,400,000 ms uses
     * formatHM.
     */
    public final void updateRemindTime(long remainMillis) {
        if (remainMillis > 0) {
            String currentTime;
            if (remainMillis >= 3600000 * 24) {
                currentTime = DateUtil.formatDH(remainMillis);
            } else if (remainMillis >= 3600000) {
                currentTime = DateUtil.formatHM(remainMillis);
            } else {
                currentTime = DateUtil.formatM(remainMillis);
            }
            // Text changes are posted to the view's thread and skipped once the fragment is no
            // longer added.
            connectStatusText.post(() -> {
                if (isAdded()) {
                    connectStatusText.setText(getString(R.string.remain_format, currentTime));
                }
            });
        } else {
            // Zero or a negative remainder shows the fixed expired text.
            connectStatusText.post(() -> {
                if (isAdded()) {
                    connectStatusText.setText("佩戴已过期");
                }
            });
        }
    }

    public void startConnectStateAnimator() {
        if (connectStateAnimator != null) {
            // The isStarted check keeps repeated calls from restarting a running spin.
            if (!connectStateAnimator.isStarted()) {
                connectStateAnimator.start();
            }
        }
    }

    public void stopConnectStateAnimator() {
        if (connectStatusImage != null) {
            // Rotation is reset so the icon is not left at an angle when the spin stops.
            connectStatusImage.setRotation(0f);
        }

        if (connectStateAnimator != null && connectStateAnimator.isStarted()) {
            connectStateAnimator.cancel();
        }
    }

    /**
     * Built once in the static initializer, before any instance can receive a click.
     */
    public static JoinPoint.StaticPart onClickPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HospitalDataFragment.java", HospitalDataFragment.class);
        // Describes execution of the public onClick(View) on this class; onClick passes it to
        // Factory.makeJP for each click.
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalDataFragment",
                "android.view.View", "view",
                "", "void"), 1182);
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point records this fragment as both this and target, with the view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            // The closure state order is fragment, view, join point, which is the order
            // ClickClosure.run reads it back in.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            // The aspect's around advice receives the linked join point; the click body runs only
            // if that advice proceeds through the closure.
            aspectOf.aroundSystemClick(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the click body is rethrown as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
