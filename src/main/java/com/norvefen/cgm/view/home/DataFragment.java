/*
 * Shows continuous glucose readings in a scrolling line chart, together with the latest value, its
 * trend, whether it is in the target range, the connection state and the remaining wear time. Data
 * reaches it from LiveData in two view models and from transmitter state broadcasts; each path
 * writes into BgChartData, and reSizeChart then sets the x axis window in minutes counted from the
 * transmitter's start hour. The selected tab picks a 4, 8, 12 or 24 hour window and is read by
 * reSizeChart, insertEmptyChart and upDataChart. mTransmitter, mSetting and mBgChartData are
 * shared state that observers replace, and showCalibration and upDataLastData return early while
 * they are unset. After onStop, onResume asks again for settings, for data newer than what is
 * plotted, and for the countdown.
 */
package com.norvefen.cgm.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgChartData;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.Help;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.calibration.CalibrationListActivity;
import com.norvefen.cgm.view.calibration.EventListActivity;
import com.norvefen.cgm.view.widget.PopupWindowView;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRenderer;
import com.norvefen.cgm.view.widget.chart.LineChartRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.SettingViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click and tab listener, so initView registers this instance for the tab bar and
 * for three of the clickable views; the alarm icon gets a separate lambda.
 */
public class DataFragment extends BaseFragment<FragmentDataBinding> implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private static final String TAG = "DataFragment";
    /**
     * Used both to start the landscape chart and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Label counts that reSizeChart passes to the x axis: 5 for the 4 hour tab, 9 for the 8 and 24
     * hour tabs, 7 for the 12 hour tab.
     */
    public static final int LABLE_13 = 13;
    public static final int LABLE_9 = 9;
    public static final int LABLE_7 = 7;
    public static final int LABLE_5 = 5;
    /**
     * Minutes in a day; the next three are a half, a third and a sixth of it, so TIME_INTERVAL_4
     * is 240 minutes.
     */
    public static final long TIME_INTERVAL_24 = 1440;
    public static final long TIME_INTERVAL_12 = TIME_INTERVAL_24 / 2;
    public static final long TIME_INTERVAL_8 = TIME_INTERVAL_24 / 3;
    public static final long TIME_INTERVAL_4 = TIME_INTERVAL_24 / 6;
    /**
     * One minute in milliseconds, handed to setTimeList as the step between x axis entries, which
     * matches the axis unit of minutes.
     */
    public static final long TIME_INTERVAL = DateUtils.MINUTE_IN_MILLIS;

    private ImageView mImageViewHelp;
    private TabLayout mTabLayout;
    private TextView mTextViewBgCalibration;
    private TextView mTextViewEventRecord;
    private TextView mTextViewValue;
    private TextView mTextViewBgLimit;
    DataViewModel mDataViewModel;
    private TextView mTextViewDate;
    private ImageView mImageViewTrend;
    private ImageView mImageViewResize;
    private ImageView mImageViewAlarm;
    private LineChart mChart;
    /**
     * Holds the plotted glucose points and events. It is replaced when a bound transmitter arrives
     * and when the empty chart is rebuilt, so a reference kept from before a replacement no longer
     * matches what the chart shows.
     */
    private BgChartData mBgChartData;
    private LineChartRenderer mLineChartRenderer;
    SettingViewModel mSettingViewModel;
    /**
     * Set in onStop and cleared in onResume, so the refresh in onResume runs only when coming back
     * from a stopped state and not on the first resume.
     */
    private boolean mStop;
    private HomeViewModel mHomeViewModel;
    private TextView mTextViewConnectStatus;
    private ImageView mImageViewConnectStatus;
    TextView mTextViewTimeRemind;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Milliseconds of wear time left. The timer thread lowers it once a second, and stopTimer sets
     * it back to zero.
     */
    long mTimeLeft;
    /**
     * Bound transmitter with a known init end date, or null. The start hour of its init end date
     * is x value zero in reSizeChart.
     */
    private Transmitter mTransmitter;
    /**
     * Latest user setting from DataViewModel. It stays null until the first one arrives, and
     * upDataLastData draws nothing until then.
     */
    private Setting mSetting;
    private ImageView mImageViewTip;

    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Begins with a chart anchored at the start of today; the transmitter observer later swaps
        // it for one anchored at the transmitter's start hour.
        mBgChartData = new BgChartData(getContext(), DateUtil.currentDateStart(new Date()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    public FragmentDataBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View models must exist before insertEmptyChart, because it reaches reSizeChart and
        // mDataViewModel.setTimeList; getLatestDevice then feeds the transmitter observer
        // registered here.
        initViewModel();
        insertEmptyChart();
        mDataViewModel.getLatestDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connection labels are read from the controller on every resume instead of waiting for
        // the next state broadcast.
        updateBleState();
        // Requests only the glucose and events newer than the last plotted ones, then restarts the
        // countdown that onStop cancelled.
        if (mStop) {
            mDataViewModel.getUserSetting();
            refreshChart();
            mHomeViewModel.countDownTime();
        }
        mStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the one-second countdown while the fragment is stopped; onResume calls
        // countDownTime again afterwards.
        stopTimer();
        mStop = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    protected void initView(FragmentDataBinding binding) {
        mImageViewHelp = binding.imageviewHelp;
        mTabLayout = binding.tablayout;
        mTextViewBgCalibration = binding.textviewBgCalibration;
        mTextViewEventRecord = binding.textviewEventRecord;
        mTextViewValue = binding.textviewValue;
        mTextViewBgLimit = binding.textviewBgLimit;
        mTextViewDate = binding.textviewDate;
        mImageViewTrend = binding.imageviewTrend;
        mImageViewResize = binding.imageviewResize;
        mImageViewAlarm = binding.imageviewAlarm;
        mChart = binding.chart;
        mTextViewConnectStatus = binding.textviewConnectStatus;
        mImageViewConnectStatus = binding.imageviewConnectStatus;
        mTextViewTimeRemind = binding.textviewTimeRemind;
        mImageViewTip = binding.imageviewTip;

        // initChart creates mLineChartRenderer, which the setting observer configures later.
        initChart();
        // The tip shows while the stored calibration flag is set; onCalibrationChange clears the
        // flag and hides the tip, and onCalibrationAlarm shows it again.
        mImageViewTip.setVisibility(PreferenceSource.getCalibrationFlag() ? View.VISIBLE : View.GONE);

        mTabLayout.addOnTabSelectedListener(this);

        mTextViewBgCalibration.setOnClickListener(this);
        mTextViewEventRecord.setOnClickListener(this);
        mImageViewHelp.setOnClickListener(this);
        mImageViewResize.setOnClickListener(this);
        // Popup positions map as 0 to vibration only, 1 to sound only, 2 to both; any other
        // position turns both off.
        mImageViewAlarm.setOnClickListener(v -> {
            PopupWindowView popupWindowView = new PopupWindowView(v.getContext());
            popupWindowView.setCallback(new PopupWindowView.iItemClick() {
                @Override
                public void click(int position) {
                    boolean soundEnable = false;
                    boolean shakeEnable = false;
                    switch (position) {
                        case 0:
                            shakeEnable = true;
                            break;
                        case 1:
                            soundEnable = true;
                            break;
                        case 2:
                            soundEnable = true;
                            shakeEnable = true;
                            break;
                    }
                    // Copied into final locals because the subscribe lambda below can capture only
                    // effectively final variables.
                    boolean finalSoundEnable = soundEnable;
                    boolean finalShakeEnable = shakeEnable;
                    // Reads the current setting so its notification-enabled flag is saved
                    // unchanged next to the new sound and vibration choice. getUserSetting then
                    // reloads it, and the setting observer redraws the alarm icon. AutoDispose
                    // ends the subscription with the fragment's lifecycle.
                    mSettingViewModel.getSetting().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(DataFragment.this)))
                            .subscribe(setting -> {
                                mSettingViewModel.saveNotificationSetting(finalSoundEnable, finalShakeEnable, setting.isNotificationEnabled());
                                mDataViewModel.getUserSetting();
                            });
                }
            });
            popupWindowView.showUpByLeft(mImageViewAlarm);
        });
    }

    private void initViewModel() {
        // DataViewModel and SettingViewModel are scoped to this fragment, while HomeViewModel is
        // scoped to the activity and shared through it.
        mDataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        mHomeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        mSettingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The first non-empty batch builds the chart in one step; later batches are appended point
        // by point.
        mHomeViewModel.getGlucoseList().observe(getViewLifecycleOwner(), new Observer<List<Glucose>>() {
            @Override
            public void onChanged(List<Glucose> glucoses) {
                // Nothing plotted yet, so the whole list is loaded at once and the chart scrolls
                // to its right edge.
                if (mBgChartData.getGlucose().size() == 0) {
                    if (glucoses != null && glucoses.size() > 0) {
                        initBgData(glucoses);
                        upDataLastData(glucoses.get(glucoses.size() - 1));
                    }
                } else {
                    if (glucoses != null && glucoses.size() > 0) {
                        for (Glucose glucose : glucoses) {
                            // Every point is posted with the same 30 ms delay, so all of them are
                            // appended after this callback returns, and upDataChart skips ids
                            // already plotted. The headline update and reSizeChart below therefore
                            // run before the new points reach the chart.
                            getHandle().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    upDataChart(glucose);
                                }
                            }, 30);
                        }
                        upDataLastData(glucoses.get(glucoses.size() - 1));
                        reSizeChart();
                    }
                }
            }
        });

        // When the chart already has events, an incoming event is kept only if both it and the
        // last plotted event have a non-empty lastGluId. When no events are plotted, the list is
        // used as it is.
        mHomeViewModel.getEventList().observe(getViewLifecycleOwner(), eventListBackup -> {
            if (eventListBackup != null && eventListBackup.size() > 0) {
                List<Event> eventList = new ArrayList<>();
                if (mBgChartData.getEvent().size() > 0) {
                    Event eventLast = mBgChartData.getEvent().get(mBgChartData.getEvent().size() - 1);
                    for (Event event : eventListBackup) {
                        if (!TextUtils.isEmpty(event.lastGluId) && !TextUtils.isEmpty(eventLast.lastGluId)) {
                            eventList.add(event);
                        }
                    }
                } else {
                    eventList = eventListBackup;
                }
                // What getCalibration returns is what gets plotted, and showCalibration then
                // compares its newest entry against the newest glucose.
                List<Event> calibration = mHomeViewModel.getCalibration(eventList);
                initEventData(calibration);
                showCalibration();
            }
        });

        mHomeViewModel.getEventLast().observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                showCalibration();
            }
        });

        // Each new remaining time cancels any running countdown and starts a fresh one that ticks
        // every 1000 ms from now.
        mHomeViewModel.getTimeRemain().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                stopTimer();
                mTimeLeft = aLong;

                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick runs at delay 0, so a value of 90000 ms is shown straight
                        // away as 89000 ms; once the value reaches zero, the label is hidden and
                        // the timer stops.
                        if (mTimeLeft > 0) {
                            mTimeLeft -= 1000;
                            String time = DateUtil.formatLeftTime(mTimeLeft);
                            // The timer runs on its own thread, so the text is changed through
                            // post on the view's thread; isAdded guards getString once the
                            // fragment is detached.
                            mTextViewTimeRemind.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        mTextViewTimeRemind.setText(getString(R.string.wear_time_remain_format, time));
                                    }
                                }
                            });
                        } else {
                            mTextViewTimeRemind.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        mTextViewTimeRemind.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Called from inside the timer's own task. It cancels this timer and
                            // task, and the zeroing of mTimeLeft matches the branch already taken.
                            stopTimer();
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);
            }
        });

        mDataViewModel.getTransmitterLiveData().observe(getViewLifecycleOwner(), transmitter -> {
            // A transmitter counts only when it is bound and has an init end date; anything else,
            // including null, clears the chart.
            if (transmitter != null && transmitter.isBound() && transmitter.initEndDate != null) {
                if (CGMController.getInstance(requireContext()).isDeviceConnected()) {
                    onBleConnected();
                }
                DataFragment.this.mTransmitter = transmitter;
                // The new chart is anchored at the start hour of the init end date, so every x
                // value is the number of minutes since that hour.
                mBgChartData = new BgChartData(getContext(), DateUtil.getStartHourDate(mTransmitter.getInitEndDate()));
                mBgChartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
                mDataViewModel.getData(mTransmitter);
            } else {
                // mTransmitter must be null before insertEmptyChart, so reSizeChart counts the
                // axis from zero instead of from a transmitter start.
                DataFragment.this.mTransmitter = null;
                insertEmptyChart();
            }
        });

        mDataViewModel.getEvent().observe(getViewLifecycleOwner(), eventList -> {
            List<Event> calibration = mHomeViewModel.getCalibration(eventList);
            initEventData(calibration);
            showCalibration();
        });

        mDataViewModel.getGlucose().observe(getViewLifecycleOwner(), glucoseList -> {
            initBgData(glucoseList);
            upDataLastData(glucoseList.get(glucoseList.size() - 1));
            showCalibration();
        });

        mDataViewModel.getNoData().observe(getViewLifecycleOwner(), aBoolean -> {
            Logger.i(TAG, "getNoData:" + aBoolean);
        });

        // Earlier extra areas are cleared before the normal-range band is added with the new low
        // and high limits, then the chart is redrawn.
        mDataViewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i(TAG, "getSetting");
            DataFragment.this.mSetting = setting;
            mLineChartRenderer.clearAllExtraArea();
            mLineChartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            mLineChartRenderer.setExtraArea(getContext().getColor(R.color.normal_area));
            mChart.invalidate();
            showCalibration();

            // Sound and vibration together take priority, then vibration alone, then sound alone;
            // with neither enabled, the mute icon is shown.
            if (setting.isSoundEnabled() && setting.isVibrationEnabled()) {
                mImageViewAlarm.setImageResource(R.drawable.ic_alarm_sound_and_shake);
            } else if (setting.isVibrationEnabled()) {
                mImageViewAlarm.setImageResource(R.drawable.ic_alarm_shanke);
            } else if (setting.isSoundEnabled()) {
                mImageViewAlarm.setImageResource(R.drawable.ic_alarm_sound);
            } else {
                mImageViewAlarm.setImageResource(R.drawable.ic_alarm_mute);
            }
        });

        // These requests come after every observer above is registered, so their results reach
        // those observers.
        mDataViewModel.getUserSetting();
        mHomeViewModel.countDownTime();
    }

    @Override
    protected void onTransmitterStateReceived(@NonNull TransmitterState state) {
        Logger.i(TAG, "onStateChange: " + state);

        // Codes 1, 4 and 6 all show the connected state; codes that are not listed are only
        // logged.
        switch (state.newState) {
            case 0: {
                onBleDisconnected();
                break;
            }
            case 1:
            case 4:
            case 6: {
                onBleConnected();
                break;
            }
            case 2: {
                onInitSuccess();
                break;
            }
            case 7: {
                Logger.i(TAG, "onTransmitterStateReceived NEW_DATA glucoseId: " +
                        (state.receivedPointsCounts - 1));
                // The newest point's id is one less than the received count; with 12 points
                // received, glucose 11 is looked up.
                onNewDataReceived(state.receivedPointsCounts - 1);
                break;
            }
            case 12: {
                onCalibrationAlarm();
                break;
            }
            case 10: {
                onCalibrationChange();
                break;
            }
            case 9: {
                onUnBinded();
                break;
            }
        }
    }

    private void initChart() {
        mLineChartRenderer = new LineChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        mLineChartRenderer.useCache(false);
        mLineChartRenderer.setShapeRender(1, new BgInputShapeRenderer(getContext(), R.drawable.ic_select_point_red));
        mLineChartRenderer.setExtraArea(getContext().getColor(R.color.normal_area));
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        // Dragging is on and scaling is off, so the window width stays as reSizeChart sets it and
        // only scrolling moves it.
        mChart.enableScroll();
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setXAxisRenderer(new WrapXAxisRender(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mChart.setNoDataText("");
        mChart.setRenderer(mLineChartRenderer);

        setXAxis(mChart);
        setYAxis(mChart);
    }

    private void setXAxis(@NonNull LineChart chart) {
        // A 3 dp dash followed by a 10000 px gap makes each vertical grid line draw as a single
        // short dash.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{
                DensityUtil.dip2px(getContext(), 3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getContext().getColor(R.color.x_axis_line_color));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getContext().getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(1f);
        xAxis.setTextSize(24f);
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text));
        // One hour in axis minutes; reSizeChart raises it to 120 or 180 for the longer tabs.
        xAxis.setGranularity(60f);
        xAxis.setValueFormatter(xAxisValueFormatter);
    }

    private IAxisValueFormatter xAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is in minutes and is looked up in the time list built by setTimeList; only
            // the first line of a multi-line label is kept.
            String time = mDataViewModel.getTime(value);
            return time.split("\n")[0];
        }
    };

    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates, so 12.9 is labelled 12.
            return String.valueOf((int) value);
        }
    };

    private void setYAxis(@NonNull LineChart chart) {
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(yAxisValueFormatter);
        yAxis.setTextColor(getContext().getColor(R.color.dark_blue_text));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // With a range of 0 to 25.01 and 6 forced labels, the steps are 5.002, and the cast turns
        // them into labels 0, 5, 10, 15, 20 and 25.
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(25.01f);
        yAxis.setLabelCount(6, true);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(getContext().getColor(R.color.y_axis_grid_line_color));
        yAxis.setDrawGridLines(true);
    }

    private void insertEmptyChart() {
        Logger.i(TAG, "insertEmptyChart");
        // Hours to go back from the current day start: 4 for tab 0 and when no tab is selected,
        // then 8, 12 and 24 for tabs 1 to 3.
        int dayOffset = -4;
        switch (mTabLayout.getSelectedTabPosition()) {
            case 1:
                dayOffset = -8;
                break;
            case 2:
                dayOffset = -12;
                break;
            case 3:
                dayOffset = -24;
                break;
        }
        Date date = DateUtil.currentDateStart(new Date());
        date = DateUtil.getDateDelayHour(date, dayOffset);
        mBgChartData = new BgChartData(getContext(), date);
        mBgChartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        // An empty list is added so getData has a data set to give to the chart even with no
        // readings.
        mBgChartData.addGlucoses(new ArrayList<>());
        mBgChartData.getData().setHighlightEnabled(false);
        mChart.setData(mBgChartData.getData());
        reSizeChart();
        // Scrolls to the axis maximum so the newest part of the window is in view.
        mChart.moveViewToX(mChart.getXAxis().getAxisMaximum());
    }

    final void upDataChart(Glucose glucose) {
        // Points are matched by glucoseId with a linear scan, so a repeat delivered by both the
        // broadcast and the LiveData path is plotted once.
        List<Glucose> glucoseList = mBgChartData.getGlucose();
        for (Glucose glucose1 : glucoseList) {
            if (glucose.glucoseId == glucose1.glucoseId) {
                Log.d(TAG, "upDataChart repeat glucoseId: " + glucose.glucoseId);
                return;
            }
        }

        mBgChartData.addGlucose(glucose);

        Log.d(TAG, "upDataChart glucoseId: " + glucose.glucoseId);
        reSizeChart();
        // Scrolls to the x value the view model gives for the current tab, plus 3 minutes.
        mChart.moveViewToX(mDataViewModel.getXValue(mTabLayout.getSelectedTabPosition()) + 3L);
    }

    private void onNewDataReceived(int glucoseId) {
        Logger.i(TAG, "onNewDataReceived glucoseId: " + glucoseId);
        // Only cached points later than the transmitter's init end date are shown. Events are then
        // asked for again, starting from the last plotted one.
        Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (glucose != null && mTransmitter != null && mTransmitter.initEndDate != null) {
            if (glucose.time.getTime() > mTransmitter.initEndDate.getTime()) {
                upDataLastData(glucose);
                upDataChart(glucose);
                refreshEvent();
            }
        }
    }

    private void onInitSuccess() {
        mHomeViewModel.getLatestDevice();
        mHomeViewModel.countDownTime();
    }

    private void onBleConnected() {
        mTextViewConnectStatus.setText(R.string.connected);
        mImageViewConnectStatus.setImageResource(R.drawable.ic_connected);
        mTextViewTimeRemind.setVisibility(View.VISIBLE);
    }

    private void onBleDisconnected() {
        mTextViewConnectStatus.setText(R.string.disconnected);
        mImageViewConnectStatus.setImageResource(R.drawable.ic_disconnected);
    }

    private void onUnBinded() {
        mTextViewTimeRemind.setVisibility(View.GONE);
    }

    private void onCalibrationChange() {
        PreferenceSource.setCalibrationFlag(false);
        mImageViewTip.setVisibility(View.GONE);
    }

    private void onCalibrationAlarm() {
        mImageViewTip.setVisibility(View.VISIBLE);
    }

    private void updateBleState() {
        if (CGMController.getInstance(requireContext()).isDeviceConnected()) {
            onBleConnected();
        } else {
            onBleDisconnected();
        }
    }

    private void upDataLastData(Glucose glucose) {
        // Values outside the range above 0 and up to 25 leave the headline as it was; for example
        // 0 or 30 is ignored, which matches the y axis top of 25.01.
        if (glucose == null || !(glucose.showGlu > 0 && glucose.showGlu <= 25)) {
            return;
        }
        // 血糖值的单位转换和小数点个数，在这里统一进行处理
        float showGlu = FormatUtil.transformatToFloat("" + glucose.showGlu, true);
        if (mSetting == null) return;
        // The limits go through the same conversion as the value, so both are compared on one
        // scale. The bounds are inclusive, so a value equal to the high limit counts as in range.
        float limitLow = FormatUtil.transformatToFloat(mSetting.limit_hypoglycemia_mm + "", true);
        float limitHigh = FormatUtil.transformatToFloat(mSetting.limit_hyperglycemia_mm + "", true);
        if (limitLow <= showGlu && showGlu <= limitHigh) {
            mTextViewBgLimit.setText(R.string.within_target_range);
            mTextViewBgLimit.setTextColor(getContext().getColor(R.color.bg_normal));
            mTextViewValue.setTextColor(getContext().getColor(R.color.bg_normal));
        } else {
            mTextViewBgLimit.setText(R.string.beyound_target_range);
            if (showGlu < limitLow) {
                mTextViewBgLimit.setTextColor(getContext().getColor(R.color.bg_low));
                mTextViewValue.setTextColor(getContext().getColor(R.color.bg_low));
            } else {
                mTextViewBgLimit.setTextColor(getContext().getColor(R.color.bg_high));
                mTextViewValue.setTextColor(getContext().getColor(R.color.bg_high));
            }
        }
        mTextViewValue.setText(String.valueOf(showGlu));
        // A reading from today shows only HH:mm; an older one gets an MM/dd prefix.
        if (DateUtil.getDayBetween(new Date(), glucose.time) == 0) {
            mTextViewDate.setText(DateUtil.formatCustomPattern("HH:mm", glucose.time));
        } else {
            mTextViewDate.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));
        }

        // Trend codes 1 to 6 select an arrow; any other code, including the one used for events,
        // keeps the none icon.
        int resId = R.drawable.ic_trend_none;
        switch (glucose.trend) {
            case 1:
                resId = R.drawable.ic_trend_rise_rapidly;
                break;
            case 2:
                resId = R.drawable.ic_trend_rise_steadily;
                break;
            case 3:
                resId = R.drawable.ic_trend_steady;
                break;
            case 4:
                resId = R.drawable.ic_trend_drop_steadily;
                break;
            case 5:
                resId = R.drawable.ic_trend_drop_rapidly;
                break;
            case 6:
                resId = R.drawable.ic_trend_drop_rapidly_low;
                break;
        }
        mImageViewTrend.setImageResource(resId);
    }

    /**
     * Points are added to the current chart data, which is then handed back to the chart, and the
     * view is scrolled to the right edge.
     */
    private void initBgData(List<Glucose> gluList) {
        Logger.i(TAG, "initBgData");
        mBgChartData.addGlucoses(gluList);
        mBgChartData.getData().setHighlightEnabled(false);
        mChart.setData(mBgChartData.getData());
        reSizeChart();
        mChart.moveViewToX(mChart.getXAxis().getAxisMaximum());
    }

    /**
     * Unlike initBgData, this does not scroll, so the user's scroll position is kept.
     */
    private void initEventData(List<Event> eventList) {
        Logger.i(TAG, "initEventData");
        mBgChartData.addEvents(eventList);
        mChart.setData(mBgChartData.getData());
        reSizeChart();
    }

    /**
     * Builds the x window in minutes from the end of the current hour back by 4, 8, 12 or 24
     * hours. For example, with a transmitter start hour of 08:00, an end hour of 15:00 and tab 0,
     * leftLimit is 11:00, min is 180 and max is 420, so setTimeList gets 241 entries.
     */
    private void reSizeChart() {
        Date endHourDate = DateUtil.getEndHourDate(new Date());
        Date leftLimit = DateUtil.getDateDelayHour(endHourDate, -4);
        XAxis xAxis = mChart.getXAxis();

        long max;
        long min = 0;
        float granularity = 60f;
        int labelCount;
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                leftLimit = DateUtil.getDateDelayHour(endHourDate, -4);
                labelCount = LABLE_5;
                break;
            case 1:
                leftLimit = DateUtil.getDateDelayHour(endHourDate, -8);
                labelCount = LABLE_9;
                break;
            case 2:
                leftLimit = DateUtil.getDateDelayHour(endHourDate, -12);
                granularity = 120f;
                labelCount = LABLE_7;
                break;
            case 3:
                leftLimit = DateUtil.getDateDelayHour(endHourDate, -24);
                granularity = 180f;
                labelCount = LABLE_9;
                break;
            default:
                // With no tab selected, the label count is 0 and the window keeps the 4 hour
                // leftLimit set above the switch.
                labelCount = 0;
                break;
        }

        // Without a transmitter, the axis runs from 0 to the window length, for example 240 for
        // tab 0.
        max = (endHourDate.getTime() - leftLimit.getTime()) / DateUtils.MINUTE_IN_MILLIS;
        if (mTransmitter != null) {
            max = (endHourDate.getTime() - DateUtil.getStartHourDate(mTransmitter.getInitEndDate()).getTime()) / DateUtils.MINUTE_IN_MILLIS;
            min = (leftLimit.getTime() - DateUtil.getStartHourDate(mTransmitter.getInitEndDate()).getTime()) / DateUtils.MINUTE_IN_MILLIS;
        }
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        // The count is max - min + 1, which is one entry per minute with both ends included.
        mDataViewModel.setTimeList(leftLimit, min, max - min + 1, TIME_INTERVAL);

        mChart.resetZoom();
        mChart.invalidate();
    }

    private void showCalibration() {
        Logger.i(TAG, "showCalibration");
        // Without a transmitter start, there is nothing to compare, so the headline is left as it
        // is.
        if (mTransmitter == null || mTransmitter.getInitEndDate() == null) {
            return;
        }
        List<Event> mEvent = mBgChartData.getEvent();
        List<Glucose> mGlucose = mBgChartData.getGlucose();
        if (mEvent == null || mGlucose == null) {
            return;
        }
        Event eventLast = null;
        Glucose glucoseLast = null;
        if (mEvent.size() > 0) {
            eventLast = mEvent.get(mEvent.size() - 1);
            Logger.i(TAG, "eventLast: objId:" + eventLast.objId + " time:" + eventLast.eventTime + " lastGluId:" + eventLast.lastGluId);
        }
        if (mGlucose.size() > 0) {
            glucoseLast = mGlucose.get(mGlucose.size() - 1);
            Logger.i(TAG, "glucoseLast: glucoseId:" + glucoseLast.glucoseId + " time:" + glucoseLast.time);
        }
        if (eventLast != null && glucoseLast != null) {
            // The newer of the last event and the last glucose sets the headline; on equal times
            // the glucose wins. An event is shown as a temporary glucose with its result value and
            // no trend.
            if (eventLast.eventTime.getTime() > glucoseLast.time.getTime()) {
                Glucose temp = new Glucose();
                temp.time = eventLast.eventTime;
                temp.showGlu = eventLast.resulGlu;
                temp.trend = enumTrend.NONE.getTrendId();
                upDataLastData(temp);
            } else {
                upDataLastData(glucoseLast);
            }
        } else if (eventLast != null) {
            Glucose temp = new Glucose();
            temp.time = eventLast.eventTime;
            temp.showGlu = eventLast.resulGlu;
            temp.trend = enumTrend.NONE.getTrendId();
            upDataLastData(temp);
        } else if (glucoseLast != null) {
            upDataLastData(glucoseLast);
        }
    }

    private void refreshChart() {
        refreshData();
        refreshEvent();
    }

    private void refreshData() {
        Logger.i(TAG, "refreshData");
        List<Glucose> mGlucose = mBgChartData.getGlucose();
        if (mGlucose.size() > 0) {
            Glucose glucoseLast = mGlucose.get(mGlucose.size() - 1);
            Logger.i(TAG, "last glucose: glucoseId:" + glucoseLast.glucoseId + " time:" + glucoseLast.time);
            // Starts one minute after the last plotted point so that point is not fetched again;
            // with nothing plotted, it fetches everything since the init end date.
            Date startTime = DateUtil.getDateDelayMinute(glucoseLast.time, 1);
            Date endTime = new Date();
            mHomeViewModel.getGlucosesBetween(startTime, endTime);
        } else if (mTransmitter != null && mTransmitter.getInitEndDate() != null) {
            mHomeViewModel.getGlucosesBetween(mTransmitter.getInitEndDate(), new Date());
        }
    }

    private void refreshEvent() {
        Logger.i(TAG, "refreshEvent");
        List<Event> mEvent = mBgChartData.getEvent();
        if (mEvent.size() > 0) {
            Event eventLast = mEvent.get(mEvent.size() - 1);
            Logger.i(TAG, "last event: objId:" + eventLast.objId + " eventTime:" + eventLast.eventTime + " lastGluId:" + eventLast.lastGluId);
            // Starts at the last event's own time, not one minute after it as refreshData does for
            // glucose.
            Date startTime = eventLast.eventTime;
            Date endTime = new Date();
            mHomeViewModel.getEventByTypeBetween(startTime, endTime, enumEvent.BG.getEventId());
        } else if (mTransmitter != null && mTransmitter.getInitEndDate() != null) {
            mHomeViewModel.getEventByTypeBetween(mTransmitter.getInitEndDate(), new Date(), enumEvent.BG.getEventId());
        }
    }

    /**
     * Can be called more than once, since the null checks make later calls do nothing except zero
     * mTimeLeft.
     */
    final void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimeLeft = 0;
    }

    @Override
    public void onClick(View view) {
        // The alarm icon is not handled here because it has its own lambda listener set in
        // initView.
        switch (view.getId()) {
            case R.id.imageview_help:
                Help.start(getContext());
                break;
            case R.id.textview_bg_calibration:
                CalibrationListActivity.start(getContext());
                break;
            case R.id.textview_event_record:
                EventListActivity.start(requireActivity(), 4);
                break;
            case R.id.imageview_resize:
                // Opens the landscape chart on the current tab; the tab chosen there comes back in
                // onActivityResult.
                HorizontalScreenChart.startForResult(this, mTabLayout.getSelectedTabPosition(), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra gives tab 0. Selecting a tab other than the current one fires
            // onTabSelected, which resizes the window.
            int position = data.getIntExtra("position", 0);
            mTabLayout.selectTab(mTabLayout.getTabAt(position));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.i(TAG, "onTabSelected");
        // Only the axis window changes; the plotted data is not reloaded.
        reSizeChart();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
