/*
 * Home monitoring screen for a paired glucose transmitter: it shows the latest reading with its
 * target-range status and trend, the connection state, the remaining wear time, and a scrollable
 * line chart whose time window is picked by four tabs. Data reaches the screen in two ways:
 * through DataViewModel LiveData observers registered in initViewModel, and through transmitter
 * state callbacks. Both feed loadChartData, updateChart and showLatestRecord. Chart x values are
 * minutes counted from the start hour of the transmitter's init end date, and resizeChart stores
 * windowStart and windowOffset so that xAxisFormatter can turn those minutes back into clock
 * labels. Reloads are requested through getUserSetting: the setting observer resets the chart and
 * requests the latest device, and the transmitter observer rebuilds chartData and reloads the
 * selected window.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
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
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.data.model.local.Enum.enumCalibrationStatus;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt2Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.normal.calibration.CalibrationListActivity;
import com.norvefen.cgm.view.normal.dialog.HelpDialog;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalUsageFragment;
import com.norvefen.cgm.view.normal.home.service.RightsDialog;
import com.norvefen.cgm.view.widget.AlarmTypeSelectWindow;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRender;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT2;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.ActivationViewModel;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataViewModel;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ist.com.sdk.Trend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public class DataFragmentCT2 extends CustomerServiceFragment<FragmentDataCt2Binding> implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, AlarmTypeSelectWindow.onAlarmTypeSelectListener {
    public ImageView helpIcon;
    public TabLayout tabLayout;
    public TextView calibrationText;
    public TextView eventRecordText;
    public TextView valueText;
    public TextView limitText;
    public TextView dateText;
    public TextView timeRemainText;
    public TextView connectStatusText;
    public ImageView connectStatusIcon;
    public ImageView trendIcon;
    public ImageView resizeIcon;
    public ImageView alarmIcon;
    public ImageView tipIcon;
    public LineChart chart;

    /**
     * Set in onStop, so that onResume reloads the settings once after the fragment comes back to
     * the foreground.
     */
    public boolean needRefresh;
    /**
     * Milliseconds in one minute. Dividing a time difference by it gives the chart's x-axis unit,
     * so 3 hours becomes 180.
     */
    public static final long TIME_INTERVAL = 60 * 1000;
    public Setting setting;
    /**
     * 已匹配的传感器
     */
    public Transmitter transmitter;
    /**
     * Left edge of the current chart window as a clock time, set by resizeChart. While it is null,
     * xAxisFormatter returns empty labels.
     */
    public Date windowStart;
    /**
     * Minutes from the chart origin (start hour of the transmitter's init end date) to
     * windowStart. It is 0 when no transmitter is bound.
     */
    public long windowOffset;
    public DataViewModel dataViewModel;
    public ActivationViewModel activationViewModel;
    /**
     * Custom renderer that also draws the target-range band and the limit values. It is configured
     * in initChart and in applyLimits.
     */
    public CGMLineChartRender chartRender;
    /**
     * Handle for the delayed user-rights query started in initViewModel.
     */
    public Disposable disposable;
    /**
     * Wear-time countdown. It is replaced whenever a new remaining time arrives and is cancelled
     * in stopTimer.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Newest reading known to the screen. It can be newer than the chart's last point, and
     * showLastData also stores in it the readings that showLatestRecord builds from calibration
     * events.
     */
    public Glucose latestGlucose;
    /**
     * Holds the glucose and calibration series. It is rebuilt by insertEmptyChart and by the
     * transmitter observer, and it must exist before loadChartData, updateChart or
     * showLatestRecord run.
     */
    public CgmChartData chartData;

    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Turns an x value (minutes since the chart origin) into an HH:mm label relative to
            // windowStart. Example: with windowStart 12:00 and windowOffset 240, the value 300
            // gives 60 minutes and the label 13:00.
            try {
                if (windowStart != null) {
                    int minutes = (int) (value - windowOffset);
                    Date date = DateUtil.getDateDelayMinute(windowStart, minutes);

                    String time = DateUtil.formatCustomPattern("HH:mm", date);
                    // A midnight label on a day other than today, such as a label at the following
                    // midnight, is printed as 24:00 instead of 00:00.
                    if (!DateUtil.isSameDay(date, new Date()) &&
                            time.equals("00:00")) {
                        return "24:00";
                    } else {

                        return DateUtil.formatCustomPattern("HH:mm",
                                DateUtil.getDateDelayMinute(windowStart, minutes));
                    }
                }
            } catch (Exception e) {
                // Any formatting failure is logged, and the label falls back to an empty string.
                Logger.e("DataFragmentCT2", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
            }
            return "";
        }

    };

    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates toward zero. With the 0.1 margin that applyLimits adds, labels at 3.025
            // and 12.1 print as 3 and 12.
            return String.valueOf(((int) value));
        }

    };

    @Override
    public void initView(FragmentDataCt2Binding binding) {
        super.initView(binding);
        // The view fields must be assigned before initChart and the listeners below use them.
        helpIcon = binding.imageviewHelp;
        tabLayout = binding.tablayout;
        calibrationText = binding.textviewBgCalibration;
        eventRecordText = binding.textviewEventRecord;
        valueText = binding.textviewValue;
        limitText = binding.textviewBgLimit;
        dateText = binding.textviewDate;
        trendIcon = binding.imageviewTrend;
        resizeIcon = binding.imageviewResize;
        alarmIcon = binding.imageviewAlarm;
        chart = binding.chart;
        connectStatusText = binding.textviewConnectStatus;
        connectStatusIcon = binding.imageviewConnectStatus;
        timeRemainText = binding.textviewTimeRemind;
        tipIcon = binding.imageviewTip;

        initChart();
        setupTitle();
        tabLayout.addOnTabSelectedListener(this);
        calibrationText.setOnClickListener(this);
        eventRecordText.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        resizeIcon.setOnClickListener(this);
        alarmIcon.setOnClickListener(this);
        binding.ivCustomer.setOnClickListener(this);
        // Posted so the popup is shown only once the customer-service icon is attached and laid
        // out, which gives it a position to anchor to.
        binding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(binding.ivCustomer);
            }
        });
        StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
    }

    /**
     * 显示客户咨询未读消息图标
     */
    @Override
    public void showCustomerUnread() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }

    /**
     * 显示客户咨询已读信息图标
     */
    @Override
    public void showCustomerRead() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public FragmentDataCt2Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataCt2Binding.inflate(inflater, container, false);
    }

    public final void setupTitle() {
        // Moves the toolbar title to the left with a 20 dp margin and uses the bundled regular
        // font. The cast requires the title view to sit directly in a Toolbar, or it throws
        // ClassCastException.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 20f);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "notosanshans_regular.ttf");
        setTitle(getTitleId(), typeface);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ignores the tab argument and reads the selected position instead, so the transmitter
        // observer can also call this with any tab.
        int position = tabLayout.getSelectedTabPosition();
        Logger.i("DataFragmentCT2", "onTabSelected:" + position);
        // Publishes the chosen tab through a static field of HospitalUsageFragment.
        HospitalUsageFragment.selectPosition = position;
        resizeChart();
        Date queryEnd = new Date();
        // The query span is 3·2^p hours for tab position p: 0 gives 3 h, 1 gives 6 h, 2 gives 12 h
        // and 3 gives 24 h. These match the windows in resizeChart.
        Date queryBegin = DateUtil.getDateDelayHour(queryEnd,
                -3 * (int) Math.pow(2, tabLayout.getSelectedTabPosition()));
        dataViewModel.getData(transmitter, queryBegin, queryEnd);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        // Every click listener registered in initView ends here. The fragment and view are packed
        // into a join point and a DispatchClickClosure, and SystemClickAspect.aroundSystemClick
        // receives the closure, which calls dispatchClick when run.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new DispatchClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so the outer throw is never reached. Checked throwables
            // leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void dispatchClick(DataFragmentCT2 fragment, View view, JoinPoint joinPoint) {
        // Static so the closure can call it with the fragment as an argument. Ids without a case
        // do nothing, and the join point is not used here.
        switch (view.getId()) {
            case R.id.textview_bg_calibration:
                CalibrationListActivity.start(fragment.getContext());
                break;
            case R.id.textview_event_record:
                EventList.start(fragment.getContext(), true, null, false,"");
                break;
            case R.id.imageview_help:
                HelpDialog.show(fragment.getParentFragmentManager());
                break;
            case R.id.imageview_resize:
                // Opens the landscape chart with the current tab and request code 1.
                // onActivityResult reads the tab chosen there back from the "position" extra.
                HorizontalScreenChartCT2.startForResult(fragment, fragment.tabLayout.getSelectedTabPosition(), 1);
                break;
            case R.id.imageview_alarm:
                // The fragment is the listener, so the user's choice comes back through
                // onAlarmTypeSelected.
                AlarmTypeSelectWindow window = new AlarmTypeSelectWindow(fragment.getContext());
                window.setOnAlarmTypeSelectListener(fragment);
                window.showUpByLeft(fragment.alarmIcon);
                break;
            case R.id.iv_customer:
                fragment.onCustomerSelected();
                break;
        }
    }

    // 针对 DataFragmentCT2 类中的 onClick 方法，在其 join point 处织入 SystemClickAspect#aroundSystemClick
    public static final JoinPoint.StaticPart clickJoinPoint;

    static {
        // Builds, once per class load, the static part that describes onClick's signature. onClick
        // passes it to each join point it creates.
        Factory factory = new Factory("DataFragmentCT2.java", DataFragmentCT2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT2", "android.view.View", "view", "", "void"), 928);
    }

    // Rethrows whatever the click aspect throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final void initViewModel() {
        // Called from onViewCreated. Most observers use the view lifecycle owner, so they stop
        // with the view; the user-rights observer below is the exception and is tied to the
        // activity.
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        dataViewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i("DataFragmentCT2", "getSetting");
            // Each new setting does three things: it redraws the y-axis with 12 as the least
            // maximum, replaces chartData with an empty chart for the current tab window, and
            // refreshes the alarm icon. It then requests the latest device.
            DataFragmentCT2.this.setting = setting;
            applyLimits(setting, 12);
            insertEmptyChart();
            updateAlarmIcon(setting.isSoundEnabled(),
                    setting.isVibrationEnabled());
            dataViewModel.getLatestDevice();
        });
        dataViewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            // Only a bound transmitter that has an init end date gets a chart of its own.
            // Otherwise the field is cleared and chartData stays as it was.
            if (transmitter != null && transmitter.isBound() && transmitter.initEndDate != null) {
                CGMController cgmController = CGMController.getInstance(requireContext());
                if (cgmController.isDeviceConnected()) {
                    onBleConnected();
                }
                DataFragmentCT2.this.transmitter = transmitter;
                Date startTime = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                // The new chartData is anchored at the start hour of the init end date, which is
                // the same origin resizeChart uses for windowOffset. For example, an init end at
                // 08:35 gives the origin 08:00, and a window starting at 12:00 then has offset
                // 240.
                chartData = new CgmChartData(DateUtil.getStartHourDate(this.transmitter.getInitEndDate()));
                // Transparent highlight colours keep the lines for a tapped point invisible.
                chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
                chartData.getCalibrationDataSet().setHighLightColor(Color.TRANSPARENT);
                setMarkerView(chart, startTime);
                // Asks the view model for the remaining wear time of this transmitter.
                dataViewModel.countDownTime(this.transmitter);
            } else {
                DataFragmentCT2.this.transmitter = null;
            }
            // Runs in both branches and after the field is updated, so the window query always
            // uses the current transmitter, or null.
            onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        });
        dataViewModel.getChartData().observe(getViewLifecycleOwner(),
                dailyData -> loadChartData(dailyData));
        dataViewModel.getCalibration().observe(getViewLifecycleOwner(),
                calibrations -> {
                    // Null or empty calibration lists are ignored and the existing markers stay.
                    // The y range is recomputed because a calibration can exceed every glucose
                    // value.
                    if (chartData != null && calibrations != null
                            && calibrations.size() > 0) {
                        chartData.clearCalibrations();
                        chartData.addCalibrations(calibrations);
                        refreshChartRange();
                        showLatestRecord();
                        chart.setData(chartData.getData());
                        chart.invalidate();
                    }
                });
        // Single readings go through updateChart, which skips duplicates by glucoseId.
        dataViewModel.getLatestGlucose().observe(getViewLifecycleOwner(), this::updateChart);
        dataViewModel.getTimeRemain().observe(getViewLifecycleOwner(), timeMillis -> {
            // Each new remaining time replaces the previous countdown. The task ticks once a
            // second on the Timer thread. For example, 2500 ms is shown as 2500, 1500 and 500; the
            // next tick passes -500, which shows the zero text, and the timer cancels itself.
            stopTimer();
            final Timer countdownTimer = new Timer();
            timer = countdownTimer;
            timerTask = new TimerTask() {
                long remain = timeMillis;

                @Override
                public void run() {
                    // Runs off the main thread, which is why updateTimeRemain posts its text
                    // change to the view.
                    updateTimeRemain(remain);
                    if (remain > 0) remain -= 1000;
                    else countdownTimer.cancel();
                }
            };
            timer.schedule(timerTask, 0, 1000);
        });
        // Starts the first load; see the setting observer above.
        dataViewModel.getUserSetting();

        // Scoped to the activity rather than to the fragment, so the instance outlives this
        // fragment's view.
        activationViewModel = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        activationViewModel.getUserRight().observe(requireActivity(), activeUserRightsResp -> {
            // The rights dialog is shown if either right came back as "Success". It is attached to
            // whichever activity is on top, and only when that activity is a FragmentActivity.
            if (activeUserRightsResp.success && activeUserRightsResp.data != null) {
                if ((activeUserRightsResp.data.YidunHealthConsultationRightsResultDto != null &&
                        TextUtils.equals("Success",
                                activeUserRightsResp.data.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult)
                ) || (activeUserRightsResp.data.UseDeviceCashbackRightsResultDto != null &&
                        TextUtils.equals("Success",
                                activeUserRightsResp.data.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult)
                )) {
                    Activity topActivity = NorvefenActivityManager.getTopActivity();
                    if (topActivity instanceof FragmentActivity) {
                        RightsDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), activeUserRightsResp.data);
                    }
                }
            }
        });

        // Waits 2 seconds on the main thread before querying the rights. AutoDispose ends the
        // subscription with the lifecycle, and onDestroyView disposes it as well. The isAdded and
        // getView check skips the query if the view is already gone.
        disposable = Completable.timer(2, TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this))).subscribe(() -> {
            if (isAdded() && getView() != null) {
                Logger.i("DataFragmentCT2", "查询用户激活权益");
                activationViewModel.queryUserRights();
            }
        });
    }

    @Override
    public void onStop() {
        // Stops the countdown while the fragment is off screen and marks the data stale for
        // onResume.
        super.onStop();
        needRefresh = true;
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connection state is read again from CGMStateManager on every resume, rather than relying
        // only on state callbacks.
        updateConnectState();
        if (needRefresh) dataViewModel.getUserSetting();
        // The flag is reset so that a resume without a preceding stop does not reload the data.
        needRefresh = false;
        // The tip icon follows the persisted calibration flag, which hideCalibrationTip clears.
        tipIcon.setVisibility(PreferenceSource.getCalibrationFlag() ? View.VISIBLE : View.GONE);
        // Paired with onPageEnd in onPause for page-view tracking.
        TrackingUtil.onPageBegin(getContext(), "监测中主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "监测中主页");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it restores the white status bar and reloads the
        // settings and data.
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
            dataViewModel.getUserSetting();
        }
    }

    public final void onBleDisconnected() {
        connectStatusText.setText(R.string.disconnected);
        connectStatusIcon.setImageResource(R.drawable.ic_disconnected);
    }

    public final void onBleConnected() {
        // Also reveals the remaining-time text, which hideTimeRemain hides when the transmitter is
        // unbound.
        connectStatusText.setText(R.string.connected);
        connectStatusIcon.setImageResource(R.drawable.ic_connected);
        timeRemainText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i("DataFragmentCT2", "onStateChange: " + state);
        // States without a case are ignored.
        switch (state.newState) {
            case TransmitterState.CALIBRATION:
                hideCalibrationTip();
                // A new calibration clears the tip and reloads the calibrations for the current
                // tab window.
                refreshCalibration();
                break;
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.PULLING_DATA_END:
                onBleConnected();
                break;
            case TransmitterState.CALIBRATION_ALARM:
                showTipIcon();
                break;
            case TransmitterState.FINISH_REFRESH:
                dataViewModel.getUserSetting();
                break;
            case TransmitterState.UNBINDED:
                hideTimeRemain();
                break;
            case TransmitterState.DISCONNECTED_UI:
                onBleDisconnected();
                break;
            case TransmitterState.CONNECTED_UI:
                onBleConnected();
                break;
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL:
                // receivedPointsCounts is a count, so the newest reading's id is one less. For
                // example, 120 points give id 119.
                Logger.i("DataFragmentCT2", "onTransmitterStateReceived NEW_DATA glucoseId: " + (state.receivedPointsCounts - 1));
                onNewDataReceived(state.receivedPointsCounts - 1);
                break;
        }
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification notification) {
        Logger.i("DataFragmentCT2", "onUserNotificationStateReceived: " + notification);
        // Any other notification type leaves the tip unchanged.
        if (notification.type == UserNotification.TYPE_NOT_CALIBRATION) {
            hideCalibrationTip();
        }
    }

    public final void onNewDataReceived(int glucoseId) {
        // Ids below initNumber - 1 are dropped. A cached reading is drawn at once; otherwise the
        // view model is asked to load it from storage. Without a transmitter, the setting/device
        // chain is reloaded instead.
        Logger.i("DataFragmentCT2", "onNewDataReceived glucoseId: " + glucoseId);
        CGMController cgmController = CGMController.getInstance(requireContext());
        Glucose glucose = cgmController.getGlucoseFromCache(glucoseId);
        if (transmitter != null) {
            if (glucoseId >= transmitter.getInitNumber() - 1) {
                if (glucose != null) {
                    Logger.i("DataFragmentCT2", "get glucose from cache");
                    updateChart(glucose);
                } else {
                    Logger.i("DataFragmentCT2", "get glucose from datebase");
                    dataViewModel.getLatestData(transmitter, glucoseId);
                }
            }
        } else {
            Logger.i("DataFragmentCT2", "transmitter is null");
            dataViewModel.getUserSetting();
        }
    }

    public final void updateAlarmIcon(boolean soundEnabled, boolean vibrationEnabled) {
        // Maps the two flags to one of four icons. Vibration alone uses the shake icon, and
        // neither flag gives the mute icon.
        if (soundEnabled && vibrationEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_sound_and_shake);
        } else if (vibrationEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_shanke);
        } else if (soundEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_sound);
        } else {
            alarmIcon.setImageResource(R.drawable.ic_alarm_mute);
        }
    }

    @Override
    public void onAlarmTypeSelected(boolean soundEnabled, boolean vibrationEnabled) {
        // The icon changes at once, and the choice is then saved through the view model.
        updateAlarmIcon(soundEnabled, vibrationEnabled);
        dataViewModel.saveNotificationSetting(soundEnabled, vibrationEnabled);
    }

    public final void initChart() {
        // Installs CGMLineChartRender, giving index 0 a shape renderer drawn with the calibration
        // point icon, and installs WrapXAxisRender. The chart can be dragged but not zoomed by
        // pinch or double tap, and an empty chart shows no text.
        chartRender = new CGMLineChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        chartRender.setShapeRender(0, new BgInputShapeRender(getContext(), R.drawable.ic_select_point_calibration));
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setNoDataText("");
        chart.setRenderer(chartRender);
        setupXAxis(chart);
        setupYAxis(chart);
    }

    public final void setupXAxis(LineChart chart) {
        float effect = DensityUtil.dip2px(getContext(), 3f);
        // A 3 dp dash followed by a 10000 px gap. Any grid line shorter than 10000 px is therefore
        // drawn as a single 3 dp stub.
        DashPathEffect dash = new DashPathEffect(new float[]{effect, 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getContext().getColor(R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dash);
        xAxis.setGridColor(getContext().getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text));
        // At least 60 minutes between labels. resizeChart overrides this value for each tab.
        xAxis.setGranularity(60);
        xAxis.setValueFormatter(xAxisFormatter);
    }

    public final void setupYAxis(LineChart chart) {
        // Initial range is 0 to 20 with 5 forced labels (0, 5, 10, 15, 20). applyLimits replaces
        // the maximum and the label count once settings load.
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(yAxisFormatter);
        yAxis.setTextColor(getContext().getColor(R.color.dark_blue_text));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setAxisMinimum(0);
        yAxis.setGranularity(1);
        yAxis.setAxisMaximum(20);
        yAxis.setLabelCount(5, true);
        yAxis.setGridLineWidth(1);
        yAxis.setGridColor(getContext().getColor(R.color.y_axis_grid_line_color));
        yAxis.setDrawGridLines(true);
    }

    public final void applyLimits(Setting setting, float targetAxisMaximum) {
        // Does nothing until settings exist. The maximum is the largest of the high limit,
        // targetAxisMaximum and 12, rounded up to a multiple of 3, plus 0.1. Example: high limit
        // 10 and target 13.9 give 15, then 15.1.
        if (setting != null) {
            float limitMax = setting.limit_hyperglycemia_mm;
            targetAxisMaximum = Math.max(limitMax, targetAxisMaximum);
            if (targetAxisMaximum < 12) targetAxisMaximum = 12;
            float axisMaximum = Math.max(limitMax, targetAxisMaximum);
            // Round the maximum up to a multiple of 3 so that labels are spaced by 3
            if (axisMaximum % 3 > 0) {
                axisMaximum = ((int) (axisMaximum / 3) + 1) * 3;
            }
            axisMaximum += 0.1f;
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setAxisMaximum(axisMaximum);

            // Gives (int)(max/3 + 1) evenly spaced labels, one per multiple of 3. For example,
            // 15.1 gives 6 labels at 0, 3.02, 6.04, 9.06, 12.08 and 15.1, which print as 0, 3, 6,
            // 9, 12 and 15.
            yAxis.setLabelCount((int) (axisMaximum / 3 + 1), true);
            // Previous extra areas are cleared before the band between the low and high limits is
            // set again.
            chartRender.clearAllExtraArea();
            float highLimit = setting.limit_hyperglycemia_mm;
            float lowLimit = setting.limit_hypoglycemia_mm;
            chartRender.setLimit(lowLimit, highLimit);
            int areaColor = getContext().getColor(R.color.normal_area_3);
            chartRender.setLimitAreaColor(areaColor);
            chartRender.setCirclrColor(R.color.black);
            chartRender.setExtraBackground(getContext().getColor(R.color.window_background));
            chartRender.showLimitValue(true);
        }
    }

    public final void setMarkerView(LineChart chart, Date startTimeArgs) {
        // The marker gets the chart origin time and, if settings are already loaded, the high and
        // low limits. A later setting reaches the marker only when the transmitter observer runs
        // again.
        CGMMarkerViewCT2 markerView = new CGMMarkerViewCT2(getContext(), startTimeArgs);
        if (setting != null) {
            markerView.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        markerView.setChartView(chart);
        chart.setMarker(null, markerView, null);
    }

    public final void loadChartData(DailyData dailyData) {
        // Null input is ignored. Within it, a null or empty list leaves the previous series in
        // place, and each non-empty list replaces its series. The last glucose becomes
        // latestGlucose before the range is recomputed.
        if (dailyData != null) {
            Logger.i("DataFragmentCT2", "initChartData");
            List<Glucose> glucoses = dailyData.glucoseList;
            List<Event> calibrations = dailyData.calibrationList;
            if (glucoses != null && glucoses.size() > 0) {
                latestGlucose = glucoses.get(glucoses.size() - 1);
                chartData.clearGlucoses();
                chartData.addGlucoses(glucoses);
            }
            if (calibrations != null && calibrations.size() > 0) {
                chartData.clearCalibrations();
                chartData.addCalibrations(calibrations);
            }
            refreshChartRange();
            showLatestRecord();
            chart.setData(chartData.getData());
            chart.invalidate();
        }
    }

    public final void refreshChartRange() {
        // The y target is the largest glucose, the largest calibration, or the latest reading
        // taken to one decimal via Tool.getDecimal. applyLimits then raises it to the high limit
        // and to 12.
        float glucoseMax = chartData.getGlucoseMax();
        float calibrationMax = chartData.getCalibrationMax();
        float targetAxisMaximum = Math.max(glucoseMax, calibrationMax);
        if (latestGlucose != null) {
            float latestGlucoseValue = Tool.getDecimal(latestGlucose.showGlu, 1);
            targetAxisMaximum = Math.max(targetAxisMaximum, latestGlucoseValue);
        }
        applyLimits(setting, targetAxisMaximum);
    }

    public final void updateChart(Glucose glucose) {
        // Readings at or before 24 hours prior to the end hour are only shown as the current value
        // and are not plotted. Readings without a time are only logged.
        Date end = DateUtil.getEndHourDate(new Date());
        Date start = DateUtil.getDateDelayHour(end, -24);
        if (glucose.time != null) {
            if (glucose.time.after(start)) {
                // A glucoseId already in the chart is skipped, so a reading delivered by both push
                // and pull is plotted once.
                for (Glucose existingGlucose : chartData.getGlucose()) {
                    if (glucose.glucoseId == existingGlucose.glucoseId) {
                        Logger.i("DataFragmentCT2", "updateChart repeat glucoseId: " + glucose.glucoseId);
                        return;
                    }
                }
                latestGlucose = glucose;
                chartData.addGlucose(glucose);
                Logger.i("DataFragmentCT2", "updateChart glucoseId: " + glucose.glucoseId + " value:" + glucose.showGlu + " success");
                // Here the data is set before refreshChartRange; resizeChart afterwards re-applies
                // the window and invalidates the chart.
                chart.setData(chartData.getData());
                refreshChartRange();
                showLatestRecord();
                resizeChart();
            } else {
                showLastData(glucose);
            }
        } else {
            Logger.i("DataFragmentCT2", "updateChart glucose before start:" + glucose.glucoseId);
        }
    }

    public final void showLatestRecord() {
        // Shows whatever is newest among the last calibration, the chart's last reading and
        // latestGlucose. A newer calibration is shown as a synthetic reading with its result value
        // and no trend. On equal times the reading wins. Nothing happens without a transmitter.
        Logger.i("DataFragmentCT2", "showLastData");
        if (transmitter == null) {
            return;
        }
        List<Event> calibrations = chartData.getCalibration();
        List<Glucose> glucoses = chartData.getGlucose();

        if (calibrations == null || glucoses == null) {
            return;
        }

        Glucose glucoseLast = null;
        Event eventLast = null;
        if (calibrations.size() > 0) {
            eventLast = calibrations.get(calibrations.size() - 1);
            Logger.i("DataFragmentCT2", "eventLast: objId:" + eventLast.objId + " time:" + eventLast.eventTime + " lastGluId:" + eventLast.lastGluId);
        }
        if (glucoses.size() > 0) {
            glucoseLast = glucoses.get(glucoses.size() - 1);
            Logger.i("DataFragmentCT2", "glucoseLast: glucoseId:" + glucoseLast.glucoseId + " time:" + glucoseLast.time + " value:" + glucoseLast.showGlu);
        }

        if (latestGlucose != null) {
            // latestGlucose replaces the chart's last reading only when it is strictly newer. A
            // null time on latestGlucose would throw here.
            if (glucoseLast == null || latestGlucose.time.after(glucoseLast.time)) {
                glucoseLast = latestGlucose;
            }
        }

        if (eventLast != null && glucoseLast != null) {
            if (eventLast.eventTime.getTime() > glucoseLast.time.getTime()) {
                Glucose eventGlucose = new Glucose();
                eventGlucose.time = eventLast.eventTime;
                eventGlucose.showGlu = eventLast.resulGlu;
                eventGlucose.trend = enumTrend.NONE.getTrendId();
                showLastData(eventGlucose);
            } else {
                showLastData(glucoseLast);
            }
        } else if (eventLast != null) {
            Glucose eventGlucose = new Glucose();
            eventGlucose.time = eventLast.eventTime;
            eventGlucose.showGlu = eventLast.resulGlu;
            eventGlucose.trend = enumTrend.NONE.getTrendId();
            showLastData(eventGlucose);
        } else if (glucoseLast != null) {
            showLastData(glucoseLast);
        }
    }

    public final void showLastData(Glucose glucose) {
        // Also stores the reading as latestGlucose. A positive value is checked against the limits
        // with the bounds included: with limits 3.9 and 10.0, both 3.9 and 10.0 are in range, 3.8
        // is low and 10.1 is high.
        if (glucose != null) {
            latestGlucose = glucose;
            float value = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            if (value > 0) {
                if (setting != null) {
                    float lowLimit = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
                    float highLimit = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
                    if (lowLimit <= value && value <= highLimit) {
                        limitText.setText(R.string.within_target_range);
                        limitText.setTextColor(getContext().getColor(R.color.bg_normal));
                        valueText.setTextColor(getContext().getColor(R.color.bg_normal));
                    } else {
                        limitText.setText(R.string.beyound_target_range);
                        if (value < lowLimit) {
                            limitText.setTextColor(getContext().getColor(R.color.bg_low));
                            valueText.setTextColor(getContext().getColor(R.color.bg_low));
                        } else {
                            limitText.setTextColor(getContext().getColor(R.color.bg_high));
                            valueText.setTextColor(getContext().getColor(R.color.bg_high));
                        }
                    }
                } else {
                    // Without settings, the colours and the range text keep their previous state
                    // while the value itself still updates.
                    Logger.i("DataFragmentCT2", "setting is null");
                }
                valueText.setText(String.valueOf(value));
            } else {
                // A zero or negative value shows placeholders. The range text turns red with an
                // error text only when errorCode equals ERROR_DATA.
                valueText.setTextColor(getContext().getColor(R.color.dark_blue_text));
                valueText.setText(R.string.empty_value2);
                limitText.setTextColor(getContext().getColor(glucose.errorCode == enumError.ERROR_DATA.getErrorId() ?
                        R.color.red : R.color.dark_blue_text));
                limitText.setText(glucose.errorCode == enumError.ERROR_DATA.getErrorId() ?
                        "未知错误" : getString(R.string.empty_value1));
            }
            // The calibration tip is hidden unless this reading's status is CALIBRATION_MUST or
            // CALIBRATION_HOPE.
            if (glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_MUST.getStatusId()
                    && glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_HOPE.getStatusId()) {
                hideCalibrationTip();
            }
            // Readings from today show HH:mm, and older ones also include the date.
            if (DateUtil.isSameDay(new Date(), glucose.time)) {
                dateText.setText(DateUtil.formatCustomPattern("HH:mm", glucose.time));
            } else {
                dateText.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));
            }
            // Trend ids that are not listed fall back to the no-trend icon.
            int res = R.drawable.ic_trend_none_circle;
            if (glucose.trend == Trend.TREND_NONE.getTrendId()) {
                res = R.drawable.ic_trend_none_circle;
            } else if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                res = R.drawable.ic_trend_rise_rapidly_circle;
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                res = R.drawable.ic_trend_rise_steadily_circle;
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                res = R.drawable.ic_trend_steady_circle;
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                res = R.drawable.ic_trend_drop_steadily_circle;
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                res = R.drawable.ic_trend_drop_rapidly_circle;
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                res = R.drawable.ic_trend_drop_rapidly_low_circle;
            }
            trendIcon.setImageResource(res);
        }
    }

    public final void hideTimeRemain() {
        timeRemainText.setVisibility(View.GONE);
    }

    public final void hideCalibrationTip() {
        // Also clears the persisted flag, so onResume keeps the tip hidden.
        PreferenceSource.setCalibrationFlag(false);
        tipIcon.setVisibility(View.GONE);
    }

    public final void showTipIcon() {
        tipIcon.setVisibility(View.VISIBLE);
    }

    public final void refreshCalibration() {
        // Uses the same 3·2^p hour span as onTabSelected, but reloads only the calibrations.
        Logger.i("DataFragmentCT2", "refreshEvent");
        Date queryEnd = new Date();
        Date queryBegin = DateUtil.getDateDelayHour(queryEnd,
                -3 * (int) Math.pow(2, tabLayout.getSelectedTabPosition()));
        dataViewModel.getCalibration(transmitter, queryBegin, queryEnd);
    }

    public final void updateTimeRemain(long timeRemain) {
        // At least one day uses the day-hour format, at least one hour uses hour-minute, and
        // anything less uses minutes. For example, 90,000,000 ms (25 h) uses the day-hour format.
        // The Timer thread calls this, so text changes are posted to the view and skipped once the
        // fragment is no longer added.
        if (timeRemain > 0) {
            String timeFormat = timeRemain >= 24 * 60 * 60 * 1000 ?
                    DateUtil.formatDH(timeRemain) : timeRemain >= 60 * 60 * 1000 ?
                    DateUtil.formatHM(timeRemain) : DateUtil.formatM(timeRemain);
            timeRemainText.post(() -> {
                if (isAdded()) {
                    timeRemainText.setText(getString(R.string.wear_time_remain_format, timeFormat));
                }
            });
        } else {
            timeRemainText.post(() -> {
                if (isAdded()) {
                    timeRemainText.setText(getString(R.string.wear_time_remain_format, "0分"));
                }
            });
        }
    }

    public final void stopTimer() {
        // Cancels and drops both the timer and the task. It does nothing when neither is set.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void updateConnectState() {
        CGMStateManager cgmStateManager = CGMStateManager.getInstance();
        // Only the CONNECTED_UI state counts as connected; every other state shows the
        // disconnected icon.
        if (cgmStateManager.getCurrentState().isStateOf(TransmitterState.CONNECTED_UI)) {
            onBleConnected();
        } else {
            onBleDisconnected();
        }
    }

    public final void resizeChart() {
        // The tab sets the window length, label step and label count: 3 h/60/4, 6 h/60/7, 12
        // h/120/7 and 24 h/180/9. That is one label every hour, hour, 2 h and 3 h.
        Logger.i("DataFragmentCT2", "reSizeChart");
        Date end = DateUtil.getEndHourDate(new Date());
        Date start = DateUtil.getDateDelayHour(end, -3);
        AxisBase xAxis = chart.getXAxis();
        float granule;
        int labelCount;
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                start = DateUtil.getDateDelayHour(end, -3);
                granule = 60;
                labelCount = 4;
                break;
            case 1:
                start = DateUtil.getDateDelayHour(end, -6);
                granule = 60;
                labelCount = 7;
                break;
            case 2:
                start = DateUtil.getDateDelayHour(end, -12);
                granule = 120;
                labelCount = 7;
                break;
            case 3:
                start = DateUtil.getDateDelayHour(end, -24);
                granule = 180;
                labelCount = 9;
                break;
            default:
                granule = 60;
                labelCount = 0;
        }
        // Without a transmitter, the axis runs from 0 to the window length, e.g. 0 to 360 on tab
        // 1. With one, both ends are measured from the chart origin. Example: origin 08:00 and end
        // 15:00 on tab 0 give start 12:00, offset 240 and gap 420, and the formatter maps 240 to
        // 12:00.
        long gap = (end.getTime() - start.getTime()) / TIME_INTERVAL;
        if (transmitter != null) {
            gap = (end.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / TIME_INTERVAL;
        }
        long offset = 0;
        if (transmitter != null) {
            offset = (start.getTime() - DateUtil.getStartHourDate(transmitter.getInitEndDate()).getTime()) / TIME_INTERVAL;
        }
        // Stored for xAxisFormatter, which needs the same window to label the new range.
        windowOffset = offset;
        windowStart = start;
        xAxis.setAxisMinimum(offset);
        xAxis.setAxisMaximum(gap);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granule);
        // resetZoom and invalidate apply the new range right away.
        chart.resetZoom();
        chart.invalidate();
    }

    public final void insertEmptyChart() {
        // Placeholder chart with no points, anchored at the start of the current tab window and
        // with highlighting off. It then scrolls to the right edge. For example, tab 1 with end
        // hour 15:00 anchors at 09:00.
        Logger.i("DataFragmentCT2", "insertEmptyChart");
        Date curr = new Date();
        Date date = DateUtil.getEndHourDate(curr);
        date = DateUtil.getDateDelayHour(date,
                -3 * (int) Math.pow(2, tabLayout.getSelectedTabPosition()));
        chartData = new CgmChartData(date);
        chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        chartData.addGlucoses(new ArrayList<>());
        chartData.getData().setHighlightEnabled(false);
        chart.setData(chartData.getData());
        resizeChart();
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers need the view lifecycle owner, which exists from this callback on.
        initViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the pending rights query if the view goes away within the 2-second delay.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Registers the base-class event receiver as soon as the fragment is attached.
        registerEventReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the landscape chart. Selecting the returned tab fires onTabSelected;
        // if that tab is already selected, only the empty onTabReselected runs.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            int tabPosition = data.getIntExtra("position", 0);
            tabLayout.selectTab(tabLayout.getTabAt(tabPosition));
        }
    }
}
