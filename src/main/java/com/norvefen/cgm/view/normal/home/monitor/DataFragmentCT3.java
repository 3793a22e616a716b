/*
 * Runs the home monitoring screen for a connected glucose sensor. It shows the latest reading with
 * its trend, colour band and remaining wear time, plus connection and pull progress. A draggable
 * MPAndroidChart shows today's and optionally yesterday's readings and events over a 3, 6, 12 or
 * 24 hour window. Loading is a chain: getUserSetting leads to the setting observer, which clears
 * the chart and requests the device; the transmitter observer rebuilds chartData and calls
 * onTabSelected, whose getData result feeds drawChartData and setMarkerView. Live readings come
 * through the transmitter and watch callbacks into onGlucoseReceived, which reads the shared
 * setting, mTransmitter, chartData and selected tab.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt3Binding;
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
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.normal.settings.NotificationSettingActivity;
import com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity;
import com.norvefen.cgm.view.widget.DragTextView;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CGMShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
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
import com.norvefen.click.SystemClickAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * CT3设备，主页面-首页-数据状态
 */
public class DataFragmentCT3 extends CustomerServiceFragment<FragmentDataCt3Binding> implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {
    /**
     * Join point description used by onClick for every click. The static initializer at the bottom
     * of the class fills it once, so it is set before any click can arrive.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final String tag = getClass().getSimpleName();

    /**
     * Custom line renderer shared by the whole chart. applyYAxisLimits sets its limit band, and
     * shape renderers are attached to it by dataset index: 2 for the latest point, 3 for events,
     * and the out-of-range index that chartData reports. Its low and high rectangles are also used
     * to hit-test taps.
     */
    public CGMLineChartRenderCare careRenderer;

    /**
     * Holds today's, yesterday's, event and out-of-range datasets behind the chart.
     * insertEmptyChart replaces it on each setting update, and the transmitter observer replaces
     * it again for a bound transmitter; onTabSelected and setMarkersEnabled dereference it.
     */
    public CgmCompareChartData chartData;
    public TabLayout tabLayout;
    public DragTextView eventRecordView;

    public TextView tirText;
    public TextView timeRemindText;
    public TextView snText;
    public TextView valueText;
    public TextView connectTipText;
    public TextView averageText;
    public TextView maxText;
    public TextView minText;
    public TextView maxTimeText;
    public TextView minTimeText;
    public TextView dateText;
    public TextView errorText;

    /**
     * Text of the floating marker bubble. showGlucoseMarker, showTwiceDayMarker and showMarkerText
     * fill it, and each calls Tool.refreshSpannableMarkerText after setText.
     */
    public TextView markerText;

    public ImageView trendImage;
    public ImageView connectStatusImage;
    public ImageView resizeImage;
    public ImageView lastPointImage;
    public ImageView averageImage;
    public ImageView minImage;
    public ImageView maxImage;
    public ImageView bottomImage;
    public ImageView alarmImage;

    public ConstraintLayout valueLayout;
    public ConstraintLayout legendLayout;
    public ConstraintLayout markerLayout;

    public TextView amplitudeText;
    public TextView shareText;

    public DataFragmentCT3ViewModel viewModel;
    public ActivationViewModel activationViewModel;
    public ServiceViewModel serviceViewModel;

    // 延时查询权益的订阅
    public Disposable rightsDisposable;

    // 声音提示
    public TTS tts;

    public Setting setting;
    public Transmitter mTransmitter;
    /**
     * Together with axisOffset it lets timeAxisFormatter turn an x value back into a clock time;
     * updateXAxis writes both fields in the same call.
     */
    public Date startDate; // X轴界面数据起点

    /**
     * Stays true until tab 0 is first handled in onTabSelected, so the first automatic load of the
     * 3 hour tab sends an empty tracking action instead of the 3 hour one.
     */
    public boolean initialTab = true;

    // 接收到的数据条数
    public int receivedCount = 0;
    // 总共的数据条数
    public int totalCount = 0;

    /**
     * Minutes from the transmitter reference hour to the window start, equal to the x-axis minimum
     * set in updateXAxis. Subtracting it from an axis value gives minutes after startDate.
     */
    public long axisOffset;
    // 最新血糖
    public Glucose lastGlucose;

    /**
     * 最后一个趋势血糖
     * 用于渲染趋势气泡
     */
    public Glucose lastTrendGlucose;

    /**
     * Timer and task that tick the remaining wear time once a second. cancelCountdown stops and
     * clears both; it runs before each new countdown and in onStop.
     */
    public Timer countdownTimer;
    public TimerTask countdownTask;

    public CGMYAxisRender yAxisRenderer;

    /**
     * The renderer is created on the first setupOutOfRangeAdd call that has a context and is then
     * reused. The click listener beside it is recreated on every such call and receives single
     * taps forwarded from onChartSingleTapped.
     */
    public OutOfRangeAddRenderer outOfRangeRenderer;
    public OutOfRangeAddClickListener outOfRangeClickListener;

    /**
     * Mirrors HomeViewModel.isWatchLogin. When true, updateConnectState and onBleDisconnected
     * decide the connection display from watch preferences rather than from the transmitter state.
     */
    public boolean isWatchLogin = false;
    // 动画
    public ObjectAnimator alphaAnimator;
    /**
     * Spins connectStatusImage while connecting or pulling; the alpha animator above pulses
     * lastPointImage. Both loop with a one second period until cancelled.
     */
    public ObjectAnimator rotateAnimator;
    public HomeViewModel homeViewModel;

    /**
     * Colour resource that updateStatusBar applies to the status bar. showLastData sets it to
     * match the latest reading's band, or back to the window background for an empty reading.
     */
    public int statusColorRes = R.color.window_background;
    /**
     * Whether chart markers and highlight lines are drawn. Gestures flip it through
     * setMarkersEnabled, and the marker bubble layout is shown only while it is true.
     */
    public boolean markerVisible;
    public SmartDeviceEntryViewModel smartDeviceViewModel;
    /**
     * Last smart-device bind state received. It is kept so updateRepurchaseEntry can redraw the
     * entry and startSmartDevice can choose a screen without a new query.
     */
    public SmartDeviceEntryViewModel.SmartDeviceBindState bindState;
    /**
     * Set in onStop so that onResume reloads the user setting. That reload rebuilds the chart and
     * restarts the countdown; onResume then clears the flag.
     */
    public boolean refreshOnResume;

    /**
     * Request code for the landscape chart screen; onActivityResult only acts on results that
     * carry this code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * True while the connection display is in its normal connected or pulled state. It is one of
     * the conditions for showing the repurchase entry.
     */
    public boolean mConnectNormalState = false;
    /**
     * Rewritten by updateRemainTime on every countdown tick. It is true once the remaining wear
     * time is three days or less, including after expiry.
     */
    public boolean repurchaseWithinWindow = false;
    /**
     * What the repurchase entry showed last time. updateSmartDevice uses it to pick titles and to
     * hide the device icon; it is only rewritten when the visibility actually changes.
     */
    public boolean repurchaseShown = false;

    /**
     * x轴格式化
     */
    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        // X values are minutes since the transmitter reference hour, so the label is startDate
        // plus (value minus axisOffset) minutes. With startDate 09:30 and axisOffset 90, a value
        // of 150 gives 60 minutes and the label 10:30. With no startDate, or on any exception, the
        // label is empty.
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (DataFragmentCT3.this.startDate != null) {
                    Date date = DateUtil.getDateDelayMinute(DataFragmentCT3.this.startDate, (int) (value - DataFragmentCT3.this.axisOffset));
                    String hourMinute = DateUtil.formatCustomPattern("HH:mm", date);

                    /* 解析 "00:00" 这个值 */
                    if (DateUtil.isSameDay(date, DataFragmentCT3.this.getEndDate()) && hourMinute.equals("00:00") && value >= axis.getAxisMaximum()) {
                        return "24:00";
                    }

                    return DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(DataFragmentCT3.this.startDate, (int) (value - DataFragmentCT3.this.axisOffset)));
                }

                return "";
            } catch (Exception e) {
                Logger.e(DataFragmentCT3.this.tag, "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * y轴格式化
     */
    public IAxisValueFormatter valueAxisFormatter = new IAxisValueFormatter() {
        // Negative values get no label, and other values are truncated, not rounded: 7.9 becomes
        // "7". Because the axis is built in steps of 3, the labels are normally whole numbers
        // anyway.
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            }
            return String.valueOf((int) value);
        }
    };

    @Override
    public FragmentDataCt3Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataCt3Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentDataCt3Binding mViewBinding) {
        super.initView(mViewBinding);

        tabLayout = mViewBinding.tablayout;
        dataChart = mViewBinding.dataChart;
        resizeImage = mViewBinding.imageviewResize;
        valueText = mViewBinding.textviewValue;
        dateText = mViewBinding.textviewDate;
        trendImage = mViewBinding.imageviewTrend;
        averageImage = mViewBinding.imageviewAverage;
        minImage = mViewBinding.imageviewMin;
        maxImage = mViewBinding.imageviewMax;
        bottomImage = mViewBinding.imageviewBottom;
        alarmImage = mViewBinding.ivAlarm;
        eventRecordView = mViewBinding.dragtextviewEventRecord;
        lastPointImage = mViewBinding.imageviewLastPoint;
        connectStatusImage = mViewBinding.imageviewConnectStatus;
        timeRemindText = mViewBinding.textviewTimeRemind;

        tirText = mViewBinding.textviewTir;
        snText = mViewBinding.textviewSn;

        connectTipText = mViewBinding.textviewConnectTip;
        valueLayout = mViewBinding.constraintlayoutValue;
        legendLayout = mViewBinding.constraintlayoutLegend;
        markerLayout = mViewBinding.constraintlayoutMarker;

        averageText = mViewBinding.textviewAverage;
        maxText = mViewBinding.textviewMax;
        minText = mViewBinding.textviewMin;
        maxTimeText = mViewBinding.textviewMaxTime;
        minTimeText = mViewBinding.textviewMinTime;
        markerText = mViewBinding.textviewMarker;
        Tool.applySpannableMarkerTextWorkaround(markerText);

        errorText = mViewBinding.textviewError;
        amplitudeText = mViewBinding.textviewAmplitude;
        shareText = mViewBinding.textviewShare;
        // The tab index shared through HospitalUsageFragment.selectPosition is selected before the
        // listener is added, so this restore does not fire onTabSelected. The first data load
        // comes later, from the transmitter observer.
        tabLayout.selectTab(tabLayout.getTabAt(HospitalUsageFragment.selectPosition));
        tabLayout.addOnTabSelectedListener(this);

        mViewBinding.constraintlayoutSn.setOnClickListener(this);

        mViewBinding.layoutSmartDevice.setOnClickListener(this);
        mViewBinding.textviewRepurchase.setOnClickListener(this);

        resizeImage.setOnClickListener(this);
        eventRecordView.setOnClickListener(this);
        eventRecordView.setBadge(R.drawable.ic_event_add_voice, 28, 22, -14, -8);

        // 初始化Animator
        alphaAnimator = ObjectAnimator.ofFloat(lastPointImage, "alpha", 1f, 0f, 1f);
        alphaAnimator.setDuration(1000);
        // Set repeat count
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // 初始化Animator
        rotateAnimator = ObjectAnimator.ofFloat(connectStatusImage, "rotation",  0f, 360f);
        rotateAnimator.setDuration(1000);
        // Set repeat count
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // 添加助手
        mViewBinding.textviewAi.setOnClickListener(this);
        // The help area sends its tracking event first and then opens the help dialog through the
        // parent fragment manager.
        mViewBinding.viewClick.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "监测中主页_帮助文档");
            HelpDialog.show(getParentFragmentManager());
        });
        setupTitle();

        // Posted so it runs once the chart is attached and has layout params. The chart height
        // becomes one third of the screen height, for example 800 px on a 2400 px screen.
        dataChart.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = dataChart.getLayoutParams();
                layoutParams.height = (int) (DensityUtil.getHeightPixels(CGMApplication.getInstance().getApplicationContext()) * 0.33F);
                dataChart.setLayoutParams(layoutParams);
            }
        });
        setupChart();

        mViewBinding.ivAlarm.setOnClickListener(this);

        // 在线客服
        mViewBinding.ivCustomer.setOnClickListener(this);
        // Posted so the popup is anchored only after the customer-service icon has been laid out.
        mViewBinding.ivCustomer.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCustomPopupWindow(mViewBinding.ivCustomer);
            }
        });
    }

    public NestedLineChart dataChart;

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel needs getViewLifecycleOwner, which only exists once the view is created,
        // so it runs here rather than in onCreate.
        initViewModel();
    }

    /**
     * 设置图表
     */
    private void setupChart() {
        // Configures the chart once, during initView and before any data exists. It installs
        // custom renderers for the line, the left y-axis and the x-axis, makes the chart draggable
        // but fixed in scale, and removes the legend, description and right axis. The y range set
        // here is only a start value that applyYAxisLimits replaces when a setting arrives.
        careRenderer = new CGMLineChartRenderCare(dataChart, dataChart.getAnimator(), dataChart.getViewPortHandler());
        careRenderer.drawFullHighLight(true);
        careRenderer.setSegmentColorEnabled(true);

        yAxisRenderer = new CGMYAxisRender(dataChart.getViewPortHandler(), dataChart.getAxisLeft(), dataChart.getRendererLeftYAxis().getTransformer());
        Description description = dataChart.getDescription();
        description.setEnabled(false);

        Legend legend = dataChart.getLegend();
        legend.setEnabled(false);

        YAxis yAxisRight = dataChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Drag stays on while scaling and double-tap zoom are off, so the user can pan but cannot
        // change the visible span. updateXAxis also calls resetZoom on every range change.
        dataChart.enableScroll();
        dataChart.setDoubleTapToZoomEnabled(false);

        dataChart.setDragEnabled(true);
        dataChart.setScaleEnabled(false);
        dataChart.setRendererLeftYAxis(yAxisRenderer);
        dataChart.setXAxisRenderer(new DataXAxisRender(dataChart.getViewPortHandler(), dataChart.getXAxis(), dataChart.getTransformer(YAxis.AxisDependency.LEFT)));

        dataChart.setNoDataText("");
        dataChart.setRenderer(careRenderer);

        // Content is not clipped to the plot area, and the large extra right offset keeps free
        // room beyond the end of the x-axis.
        dataChart.setMinLeftOffset(1f);
        dataChart.setMinRightOffset(1f);
        dataChart.setClipDataToContent(false);

        // chart布局的偏移量
        dataChart.setExtraLeftOffset(10f);
        dataChart.setExtraRightOffset(48f);
        dataChart.setExtraTopOffset(20f);
        dataChart.setExtraBottomOffset(5f);
        dataChart.setOnGestureListener(this);

        // A 3 dp dash followed by a 10000 px gap means each vertical grid line shows only its
        // first 3 dp, a short tick, because the gap is longer than any screen.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3f), 10000}, 0f);
        //X轴配置
        XAxis bottomAxis = dataChart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawAxisLine(true);
        bottomAxis.setDrawGridLines(true);
        bottomAxis.setGridDashedLine(dashPathEffect);
        bottomAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        bottomAxis.setGridLineWidth(0.5f);
        bottomAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        bottomAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        bottomAxis.setValueFormatter(timeAxisFormatter);

        // Seven labels are forced at evenly spaced positions across the x range, whatever the
        // granularity.
        bottomAxis.setLabelCount(7, true);
        bottomAxis.setTextSize(12);
        //Y轴设置
        YAxis leftAxis = dataChart.getAxisLeft();
        leftAxis.setValueFormatter(valueAxisFormatter);
        leftAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getContext().getColor(R.color.divider));
        // The start range of 0 to 12 with four forced labels gives 0, 4, 8 and 12.
        // applyYAxisLimits later sets a multiple of 3 as the maximum and max/3 + 1 labels.
        leftAxis.setAxisMinimum(0);

        leftAxis.setGranularity(3f);
        leftAxis.setAxisMaximum(12);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawGridLinesBehindData(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextSize(12);
    }

    /**
     * Handles one new live reading. It updates the pull progress, drops the reading if it is older
     * than the tab window, and trims chart points that fell out of the window. It then appends the
     * reading unless its glucoseId is already plotted, and refreshes the statistics, y-axis,
     * latest value and x-axis. A duplicate id changes nothing except the progress text.
     */
    private void onGlucoseReceived(Glucose glucose) {
        // Progress shows only while a pull is being counted. receivedCount is raised by
        // NEW_DATA_PULL and by watch NEW_DATA, and reset to 0 on disconnect and at pull end.
        if (receivedCount > 0) {
            // 计算应该拉取的数据条数
            if (totalCount == 0) {
                // The minute gap from DateUtil.getMinuteBetween is divided by 3, one point per 3
                // minutes: 60 minutes gives 20. The result is capped so glucoseId + totalCount + 1
                // does not exceed the end number; glucoseId 100 with end number 110 caps 20 to 9.
                // It is computed once per pull, until the counters reset.
                totalCount = DateUtil.getMinuteBetween(new Date(), glucose.time) / 3;
                if (glucose.glucoseId + totalCount + 1 > mTransmitter.getEndNumber()) {
                    totalCount = mTransmitter.getEndNumber() - glucose.glucoseId - 1;
                }
            }
            if (totalCount > 0) {
                // Float division avoids integer truncation to 0: 5 of 20 gives 25. Values above
                // 100 are clamped, because the estimate can be lower than the number of points
                // actually pulled.
                int progress = (int) (((float) receivedCount / (float) totalCount) * 100 );
                Logger.i(tag, "updateDataChart: mNewDataReceived = " + receivedCount + "  nAll = " + totalCount);
                Logger.i(tag, "updateDataChart: progress = " + progress);
                progress = progress > 100 ? 100 : progress;
                connectTipText.setText(getString(R.string.pulling_data_format, progress));
            }
        }

        // A reading from before the window still updates the large value display, but it is not
        // plotted.
        if (isOutdated(glucose)) {
            Logger.i(tag, "updateChart glucose before start:" + glucose.glucoseId);
            showLastData(glucose);
            return;
        }

        // 根据选择的Tab删掉不需要显示的数据
        Date startDate = DateUtil.getDateDelayHour(getEndDate(), (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);
        List<Glucose> glucoses = chartData.getGlucose();
        List<Glucose> newGlucoses = new ArrayList<>();
        boolean fromDB = false;
        boolean repeated = false;
        // One pass both keeps the points strictly after the window start and checks for the new
        // id. fromDB records that at least one old point must be dropped.
        for (Glucose item : glucoses) {
            // 如果血糖的时间大于Tab起始时间，添加到列表
            if (item.time.after(startDate)) {
                newGlucoses.add(item);
            } else {
                fromDB = true;
            }

            if (glucose.glucoseId == item.glucoseId) {
                repeated = true;
            }
        }

        if (repeated) {
            Logger.i(tag, "updateChart repeat glucoseId: " + glucose.glucoseId);

        } else {
            this.lastGlucose = glucose;
            // 添加到列表中
            newGlucoses.add(glucose);
            Logger.i(tag, "updateChart glucoseId: " + glucose.glucoseId + " value:" + glucose.showGlu + " success");
            // 如果有需要去除的数据，则用筛选后的列表重建
            if (fromDB) {
                chartData.clearGlucoses();
                chartData.addGlucoses(newGlucoses);
            } else {
                // 直接添加新的血糖点
                chartData.addGlucose(glucose);
            }

            // setData runs again so the chart picks up the changed datasets. updateYAxisMax reads
            // the updated chartData maximum, and updateXAxis ends with invalidate, which redraws
            // with everything set before it.
            dataChart.setData(chartData.getData());
            updateStatistics();
            updateYAxisMax();
            showLastData(glucose);
            updateXAxis(dataChart);
        }
    }

    /**
     * Called once a second from the countdown task on the Timer thread, so all view work is posted
     * to timeRemindText and skipped once the fragment is no longer added. It also refreshes
     * repurchaseWithinWindow, which updateRepurchaseEntry reads on the UI thread.
     */
    private void updateRemainTime(long millisUntilFinished) {
        // 三天时显示，当前是3*24*3600*1000=259200000
        repurchaseWithinWindow = millisUntilFinished <= 259200000L;

        // Zero or negative remaining time shows the expired text; the countdown task cancels its
        // timer after such a tick.
        if (millisUntilFinished <= 0) {
            String remainText = "佩戴已过期";
            timeRemindText.post(new Runnable() {
                @Override
                public void run() {
                    if (DataFragmentCT3.this.isAdded()) {
                        timeRemindText.setText(remainText);
                        updateRepurchaseEntry();
                    }
                }
            });
        } else {
            // Picks the format by size: at least one day uses DateUtil.formatDH, at least one hour
            // uses formatHM, and anything shorter uses formatM. For example, 90,000,000 ms (25
            // hours) uses formatDH and 5,400,000 ms (90 minutes) uses formatHM.
            String sensorRunNumber = millisUntilFinished >= 3600 * 1000 * 24 ? DateUtil.formatDH(millisUntilFinished) : (millisUntilFinished >= 3600 * 1000 ? DateUtil.formatHM(millisUntilFinished) : DateUtil.formatM(millisUntilFinished));
            timeRemindText.post(new Runnable() {
                @Override
                public void run() {
                    if (DataFragmentCT3.this.isAdded()) {
                        timeRemindText.setText(getString(R.string.remain_format, sensorRunNumber));
                        updateRepurchaseEntry();
                    }
                }
            });
        }
    }

    /**
     * The y-axis top must fit the highest today point, the highest calibration, and the latest
     * reading rounded to one decimal. applyYAxisLimits then adds the high limit and the rounding.
     */
    private void updateYAxisMax() {
        float max = Math.max(this.chartData.getGlucoseMax(), this.chartData.getCalibrationMax());
        if (this.lastGlucose != null) {
            max = Math.max(max, Tool.getDecimal(this.lastGlucose.showGlu, 1));
        }

        applyYAxisLimits(this.setting, max);
    }

    /**
     * Does nothing without a setting, so the axis keeps its previous range. The maximum is the
     * larger of the high limit and the data value, raised to at least 12. Every call also resets
     * the renderer's extra areas, limit band, limit text and circle drawing.
     */
    private void applyYAxisLimits(Setting setting, float dataValueMax) {
        if (setting != null) {
            float max = Math.max(setting.limit_hyperglycemia_mm, dataValueMax);
            if (max < 12) {
                max = 12;
            }
            // 向上取3的倍数
            if (max % 3 > 0) {
                // Example: 13.4 gives (13 / 3 + 1) × 3 = 15, and the next lines set 15 / 3 + 1 = 6
                // labels, from 0 to 15 in steps of 3. A value of exactly 12 skips this step and
                // gets 5 labels.
                max = ((int) max / 3 + 1) * 3;
            }

            AxisBase leftAxis = this.dataChart.getAxisLeft();
            leftAxis.setAxisMaximum(max);
            leftAxis.setLabelCount((int) (max / 3 + 1), true);
            this.careRenderer.clearAllExtraArea();
            this.careRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            this.careRenderer.drawOriginalCircle(true);
            this.careRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            this.careRenderer.setClipExtraAreaToContent(true);
            this.careRenderer.showLimitValue(true);
            this.careRenderer.setLimitValueTextSize(12);
        }
    }

    /**
     * Styles only the first occurrence of the value's String.valueOf text in the marker text: it
     * colours it by band and enlarges it to 18 dp. If that text is not found, the string is
     * returned unstyled. Bands include both limits, taken from the setting or from the Setting
     * defaults and passed through Tool.getDecimal. For "10:30 6.2 mmol/L" with 6.2, only "6.2" is
     * styled.
     */
    private SpannableString colorGlucoseText(String markerText, float glucoseValue) {
        SpannableString spanStr = new SpannableString(markerText);

        String findText = String.valueOf(glucoseValue);// 文字内容

        int index = markerText.indexOf(findText); // 索引

        if (index != -1) {
            Setting _setting = this.setting;
            float limitHypoglycemia = Tool.getDecimal(_setting == null ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT : _setting.limit_hypoglycemia_mm, 1);
            float limitHyperglycemia = Tool.getDecimal(_setting == null ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT : _setting.limit_hyperglycemia_mm, 1);

            // 目标范围内
            if (limitHypoglycemia <= glucoseValue && glucoseValue <= limitHyperglycemia) {
                spanStr.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_normal)), index, index + findText.length(), 0);
            } else if (glucoseValue < limitHypoglycemia) {
                // 低于下限
                spanStr.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_low)), index, index + findText.length(), 0);
            } else {
                // 高于上限
                spanStr.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_high)), index, index + findText.length(), 0);
            }
            spanStr.setSpan(new AbsoluteSizeSpan(18, true), index, index + findText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spanStr;
    }


    /**
     * Left-aligns the toolbar title 20 dp from the edge and replaces its text with the logo
     * drawable.
     */
    private void setupTitle() {
        Toolbar.LayoutParams tvParams = (Toolbar.LayoutParams) getTitle().getLayoutParams();
        tvParams.gravity = Gravity.LEFT;
        tvParams.leftMargin = DensityUtil.dip2px(getContext(), 20f);

        setTitle("", R.drawable.ic_font_logo, null);
    }

    /**
     * Resets the chart to empty datasets that start at the current window start, with today's
     * highlight made transparent. Statistics and the x-axis are refreshed too, so the panel shows
     * empty values until data arrives. It runs on every setting update.
     */
    private void insertEmptyChart() {
        Logger.i(tag, "insertEmptyChart");
        Date startDate = DateUtil.getDateDelayHour(getEndDate(), (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);
        this.chartData = new CgmCompareChartData(startDate);
        this.chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        this.chartData.addGlucoses(Collections.emptyList());
        this.dataChart.setData(this.chartData.getData());
        updateStatistics();
        updateXAxis(this.dataChart);
    }

    /**
     * 绘制今日与昨日的图表数据
     */
    private void drawChartData(List<DailyData> dailyData) {
        // Applies the ViewModel's daily list, where index 0 is today and index 1, if present, is
        // yesterday. Highlight indicators are switched off first; setMarkersEnabled turns them
        // back on during gestures. Null or empty input changes nothing else. Today's points,
        // today's events and yesterday's points each replace the old ones only when non-empty, and
        // then the y-axis, latest value, data and statistics are refreshed.
        Logger.i(tag, "initChartData");
        chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(false);
        chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(false);
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(false);
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(false);

        if (dailyData != null && dailyData.size() > 0) {
            DailyData today = dailyData.get(0);
            DailyData yesterday = dailyData.size() > 1 ? dailyData.get(1) : null;
            if (today != null) {
                List<Glucose> glucoses = today.glucoseList;
                List<Event> events = today.eventList;

                // 今日
                if (glucoses != null && glucoses.size() > 0) {
                    lastGlucose = glucoses.get(glucoses.size() - 1);

                    chartData.clearGlucoses();
                    chartData.addGlucoses(glucoses);

                    // 显示最新点
                    Date endDate = getEndDate();

                    Date startDate = DateUtil.getDateDelayHour(endDate, (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);
                    // The pulsing latest-point image is shown only when the last point lies
                    // strictly inside the current window. Otherwise it stays hidden even though
                    // the point may still be plotted.
                    if (lastGlucose.time.after(startDate) && lastGlucose.time.before(endDate)) {
                        lastPointImage.setVisibility(View.VISIBLE);
                    } else {
                        lastPointImage.setVisibility(View.GONE);
                    }
                } else {
                    lastPointImage.setVisibility(View.GONE);
                }

                // 使用CGMEventShapeRender绘制事件图形
                if (events != null && events.size() > 0) {
                    // Icon resources are collected in event order and given to the renderer for
                    // dataset index 3. The events themselves are plotted at y 0.3, just above the
                    // axis.
                    CGMEventShapeRender eventRenderer = new CGMEventShapeRender(getContext());
                    ArrayList<Integer> resIds = new ArrayList<>();
                    for (Event event : events) {
                        resIds.add(event.getEventImage());
                    }
                    eventRenderer.setData(resIds);
                    careRenderer.setShapeRender(3, eventRenderer);

                    chartData.clearEvents();
                    chartData.addEvents(events, 0.3f);
                }

                // Out-of-range add points are rebuilt from today's readings and events together
                // with yesterday's lists. This runs whether or not today has any events.
                setupOutOfRangeAdd(
                        glucoses,
                        events,
                        yesterday != null ? yesterday.glucoseList : null,
                        yesterday != null ? yesterday.eventList : null,
                        yesterday != null ? yesterday.calibrationList : null
                );
            }
            // 昨日
            if (yesterday != null) {
                List<Glucose> glucoses = yesterday.glucoseList;
                if (glucoses != null && glucoses.size() > 0) {
                    chartData.clearGlucosesYesterday();
                    chartData.addGlucosesYesterday(glucoses);
                }
            }
            // refreshLastData runs after today's points are stored, so it compares the newest
            // plotted point with lastGlucose. setData then hands the updated datasets to the
            // chart.
            updateYAxisMax();

            refreshLastData();
            dataChart.setData(chartData.getData());
            updateStatistics();

            dataChart.invalidate();
        }
    }

    /**
     * Leaving the foreground stops the one-second countdown. It restarts only through the setting
     * reload that onResume triggers via refreshOnResume.
     */
    @Override
    public void onStop() {
        super.onStop();

        // 进入后台时标记恢复后需要刷新
        refreshOnResume = true;

        cancelCountdown();
    }

    /**
     * Stops the timer thread and the task and clears both fields. It can be called repeatedly;
     * with nothing running it does nothing.
     */
    private void cancelCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }

        if (this.countdownTask != null) {
            this.countdownTask.cancel();
            this.countdownTask = null;
        }
    }

    /**
     * The delayed rights query is also bound to the lifecycle through AutoDispose. Disposing it
     * here ends the delay together with the view if it has not fired yet.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rightsDisposable != null && !rightsDisposable.isDisposed()) {
            rightsDisposable.dispose();
        }
    }

    /**
     * Releases the speech engine created in onCreate; the creation and the release bracket the
     * fragment's whole life, not just the view's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tts.release();
    }

    /**
     * Pausing stops the pulsing latest-point animation; it restarts the next time
     * applyLastPointImage runs.
     */
    @Override
    public void onPause() {
        super.onPause();

        TrackingUtil.onPageEnd(getContext(), "监测中主页");
        // 停止动画
        stopPointAnimator();
    }

    /**
     * View区别处理
     *
     * @param hidden hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible reloads the user setting, which rebuilds the whole chart chain. The
        // status bar is updated in both directions, but updateStatusBar only acts while the
        // fragment is visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TrackingUtil.onPageBegin(getContext(), "监测中主页");
            viewModel.getUserSetting();
        } else {
            TrackingUtil.onPageEnd(getContext(), "监测中主页");
        }
        updateStatusBar();
    }

    /**
     * 从后台返回时重新加载数据
     */
    @Override
    public void onResume() {
        // Only a stop since the last resume triggers a setting reload; a first resume relies on
        // the load that initViewModel already started.
        super.onResume();
        if (refreshOnResume) {
            viewModel.getUserSetting();
        }
        refreshOnResume = false;
        if (smartDeviceViewModel != null) {
            smartDeviceViewModel.loadBindState();
        }
        TrackingUtil.onPageBegin(getContext(), "监测中主页");
    }

    @Override
    public void onCustomerSelected() {
        super.onCustomerSelected();
        TrackingUtil.onEvent(getContext(), "监测中主页_客服");
    }

    /**
     * 主页切换Tab
     *
     * @param tab tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Runs when TabLayout reports a tab change, and is also called directly by the transmitter
        // observer and by watch data updates. It restyles the curves, stores the tab index in
        // HospitalUsageFragment.selectPosition for initView to restore, resets the x-axis, and
        // requests the window's data plus getTirIn24. It dereferences chartData, setting and the
        // context.
        int position = tabLayout.getSelectedTabPosition();
        Logger.i(tag, "onTabSelected:" + position);
        String action = "";
        switch (position) {
            case 0:
                if (!initialTab) {
                    action = "监测中主页_3小时";
                } else {
                    initialTab = false;
                    break;
                }
                break;
            case 1:
                action = "监测中主页_6小时";
                break;
            case 2:
                action = "监测中主页_12小时";
                break;
            case 3:
                action = "监测中主页_24小时";
                break;
            default:
        }
        TrackingUtil.onEvent(getContext(), action);

        // 如果是最后两个Tab，则使用连线的CGM曲线
        if (position == tabLayout.getTabCount() - 1 || position == tabLayout.getTabCount() - 2) {
            this.chartData.getBgDataSet().setColor(getContext().getColor(R.color.black));
            this.chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.transparent));
            this.chartData.getBgDataSet().setLineWidth(2f);

            this.chartData.getBgDataSetYesterday().setColor(getContext().getColor(R.color.grey_2));
            this.chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.transparent));
            this.chartData.getBgDataSetYesterday().setLineWidth(2f);
        } else {
            this.chartData.getBgDataSet().setColor(Color.TRANSPARENT);
            this.chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
            this.chartData.getBgDataSet().setCircleRadius(1.5f);

            this.chartData.getBgDataSetYesterday().setColor(Color.TRANSPARENT);
            this.chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.grey_2));
            this.chartData.getBgDataSetYesterday().setCircleRadius(1.5f);
        }

        HospitalUsageFragment.selectPosition = position;
        updateXAxis(dataChart);

        // Requests data for exactly the window that updateXAxis has just set. Whether yesterday is
        // included follows the setting.
        Date endDate = getEndDate();
        Date startDate = DateUtil.getDateDelayHour(endDate, (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);
        viewModel.getData(mTransmitter, startDate, endDate, setting.enableShowYesterdayData());
        viewModel.getTirIn24(mTransmitter);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 更新X轴数据
     *
     * @param chart chart
     */
    private void updateXAxis(BarLineChartBase chart) {
        // Sets the x range in minutes relative to the hour start that DateUtil derives from the
        // transmitter's init-end date, so chart entries and labels share one origin. Without a
        // transmitter the range falls back to 0 through the window length. Granularity doubles
        // with each tab: 30, 60, 120 and 240 minutes. It also stores startDate and axisOffset for
        // timeAxisFormatter and resets the zoom.
        Date endDate = getEndDate();
        AxisBase bottomAxis = chart.getXAxis();
        float granularity = 60;
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                // 3小时
                granularity = 30;
                break;
            case 1:
                // 6小时
                granularity = 60;
                break;
            case 2:
                // 12小时
                granularity = 120;
                break;
            case 3:
                // 24小时
                granularity = 240;
                break;
            default:
                break;
        }
        // 计算时间段相对传感器起始整点的分钟数
        Date startDate = DateUtil.getDateDelayHour(endDate, (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);

        long endAxisValue = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
        long startAxisValue = 0;
        if (mTransmitter != null) {
            // Example: a reference of 08:00 and tab 0 ending at 12:30 give a start of 09:30. The
            // axis then runs from 90 to 270, and axisOffset becomes 90.
            endAxisValue = (endDate.getTime() - DateUtil.getStartHourDate(mTransmitter.getInitEndDate()).getTime()) / (60 * 1000);
            startAxisValue = (startDate.getTime() - DateUtil.getStartHourDate(mTransmitter.getInitEndDate()).getTime()) / (60 * 1000);
        }
        axisOffset = startAxisValue;
        this.startDate = startDate;
        bottomAxis.setAxisMinimum(startAxisValue);
        bottomAxis.setAxisMaximum(endAxisValue);
        bottomAxis.setGranularity(granularity);
        chart.resetZoom();
        chart.invalidate();
    }

    /**
     * 修改标志线的数据
     *
     * @param dailyData 每日数据
     */
    private void setMarkerView(List<DailyData> dailyData) {
        // Builds new marker views on every data load: two glucose markers tied to the transmitter
        // reference hour, and one event marker for dataset index 3 fed with today's events. Only
        // the right marker gets the setting's limits. Both glucose markers share one listener,
        // which shows either a single-day value or a today/yesterday pair in the bubble. It
        // dereferences mTransmitter.
        Logger.i(tag, "setMarkerView");
        Date transmitEndDate = DateUtil.getStartHourDate(mTransmitter.getInitEndDate());
        CGMMarkerViewCT3Compare markerTodayRight = new CGMMarkerViewCT3Compare(getContext(), transmitEndDate);
        CGMMarkerViewCT3Compare markerTodayRightArea = new CGMMarkerViewCT3Compare(getContext(), transmitEndDate);

        if (this.setting != null) {
            markerTodayRight.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }

        CGMMarkerViewCT3Compare.OnGlucoseListener glucoseListener = new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showToday(float x, float y, Glucose glucose) {
                String showText = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                showGlucoseMarker(x, y, colorGlucoseText(showText, Tool.getDecimal(glucose.showGlu, 1)));
            }
            @Override
            public void showTwiceDay(Glucose glucoseToday, Glucose glucoseYestday) {
                showTwiceDayMarker(glucoseToday, glucoseYestday);
            }
        };
        markerTodayRight.setTransmitter(mTransmitter);
        markerTodayRight.setChartView(dataChart);
        markerTodayRight.setOnGlucoseListener(glucoseListener);

        markerTodayRightArea.setTransmitter(mTransmitter);
        markerTodayRightArea.setChartView(dataChart);
        markerTodayRightArea.setOnGlucoseListener(glucoseListener);

        EventMarkerViewCT3 markerToday3Right = new EventMarkerViewCT3(getContext(), dailyData.isEmpty() ? null : dailyData.get(0).eventList);
        markerToday3Right.setEventPosition(3);
        markerToday3Right.setChartView(dataChart);
        markerToday3Right.setOnEventListener((x, y, typeText, eventTime, showShare) -> showMarkerText(typeText, showShare));

        // NestedLineChart.setMarker takes four markers here; the first slot is left empty and the
        // three built above fill the rest.
        dataChart.setMarker(null, markerTodayRightArea, markerTodayRight, markerToday3Right);
    }

    /**
     * End of every window: for the 3 hour tab it is the date DateUtil.getClosestMidHourDate gives
     * for now, and for the others the date DateUtil.getEndHourDate gives. Every window-start
     * calculation subtracts from this value, so the window moves with the clock on each call.
     */
    private Date getEndDate() {
        Date currentDate = new Date();
        // 选择的第一个tab
        if (tabLayout.getSelectedTabPosition() == 0) {
            return DateUtil.getClosestMidHourDate(currentDate);
        } else {
            return DateUtil.getEndHourDate(currentDate);
        }
    }

    /**
     * Registers every observer and then starts the chain with getUserSetting. A setting update
     * clears the chart and requests the device. A transmitter result rebuilds chartData and starts
     * the countdown when bound, then reloads the selected tab either way. View-scoped observers
     * use getViewLifecycleOwner; the rights observer uses the activity instead.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(DataFragmentCT3ViewModel.class);
        // Each setting update applies a provisional y-axis with 12 as the data maximum and
        // refreshes the alarm icon. It also replaces chartData with an empty set and shows the
        // yesterday legend only when yesterday data is enabled.
        viewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i(tag, "getSetting");
            this.setting = setting;
            this.applyYAxisLimits(setting, 12f);
            updateAlarmIcon(setting);
            // 清除现有的血糖曲线
            insertEmptyChart();
            this.legendLayout.setVisibility(setting.enableShowYesterdayData() ? View.VISIBLE : View.INVISIBLE);
            // 获取该用户所有者传感器
            viewModel.getCurrentDevice();
        });
        viewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            // Only a bound transmitter replaces mTransmitter and chartData. Here chartData starts
            // at the transmitter reference hour, not at the window start as in insertEmptyChart.
            if (transmitter.isBound()) {
                mTransmitter = transmitter;
                Date transmitEndDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                chartData = new CgmCompareChartData(transmitEndDate);
                chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighlightLineWidth(1f);
                chartData.getBgDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSet().setHighlightLineWidth(1f);
                chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
                chartData.getEventDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getEventDataSet().setHighlightLineWidth(1f);
                // When isCT5Series() is true, the label is the first non-empty value among
                // SensorInfo, HandInputSensorCode and UpdateSensorInfo; any other transmitter
                // shows its name.
                snText.setText(transmitter.isCT5Series() ? (TextUtils.isEmpty(transmitter.SensorInfo) ? (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode) : transmitter.SensorInfo) : transmitter.name);
                // 开启剩余时间倒计时
                this.viewModel.countDownTime(transmitter);
                // Uses the state CGMStateManager holds right now, so the connection display
                // matches the moment the transmitter loads.
                updateConnectState(CGMStateManager.getInstance().getCurrentState());
            }
            // Runs for unbound transmitters too, so the tab data is requested with whatever
            // mTransmitter already holds.
            onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
        });
        viewModel.getChartData().observe(getViewLifecycleOwner(), dailyData -> {
            drawChartData(dailyData);
            setMarkerView(dailyData);
        });
        // A method reference, so each latest-glucose emission takes the same path as readings
        // found in the controller cache.
        viewModel.getLatestGlucose().observe(getViewLifecycleOwner(), this::onGlucoseReceived);
        viewModel.getTir().observe(getViewLifecycleOwner(), tir -> {
            if (TextUtils.isEmpty(tir)) {
                tir = getString(R.string.empty_value1);
            }
            tirText.setText(tir);
        });
        // A new remaining time always replaces the running countdown. Starting from 2,500 ms the
        // task shows 2,500, 1,500 and 500, then -500 as expired, and on that tick cancels its
        // timer. A start value of 0 shows expired once and stops.
        viewModel.getTimeRemain().observe(getViewLifecycleOwner(), millisUntilFinished -> {
            // 防止之前的Timer还在运行
            cancelCountdown();

            Timer timer = new Timer();
            countdownTimer = timer;
            countdownTask = new TimerTask() {

                private long remaining = millisUntilFinished;

                @Override
                public void run() {
                    updateRemainTime(remaining);
                    // 每次减少1秒
                    if (remaining > 0) {
                        remaining -= 1000;
                    } else {
                        timer.cancel();
                    }
                }
            };

            // 每1000ms执行一次任务
            countdownTimer.schedule(countdownTask, 0, 1000);
        });

        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // A watch login change redraws the connection state from preferences alone, which is why
        // the state argument is null.
        homeViewModel.isWatchLogin().observe(getViewLifecycleOwner(), isLogin -> {
            isWatchLogin = isLogin;
            updateConnectState(null);
        });
        // 血糖AI助手
        serviceViewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        // A successful response opens the returned URL in the in-app web view under the assistant
        // title.
        serviceViewModel.getYiDunH5ShukunUrl().observe(getViewLifecycleOwner(), res -> {
            if (res.success) {
                CGMWebViewActivity.startExit(requireContext(), res.data, "血糖AI助手", true);
            }
        });
        // Starts the load chain once every observer above is registered.
        viewModel.getUserSetting();
        // 获取该用户购买的权益
        activationViewModel = new ViewModelProvider(requireActivity()).get(ActivationViewModel.class);
        // The rights dialog appears when either of the two result objects reports "Success". It is
        // shown on the activity manager's top activity, and is skipped when that activity is not a
        // FragmentActivity.
        activationViewModel.getUserRight().observe(requireActivity(), res -> {
            if (res.success && res.data != null) {
                ActiveUserRightsResp rights = res.data;
                if ((rights.YidunHealthConsultationRightsResultDto != null
                        && TextUtils.equals("Success", rights.YidunHealthConsultationRightsResultDto.EnumActiveUserRightsResult))
                        || (rights.UseDeviceCashbackRightsResultDto != null
                        && TextUtils.equals("Success", rights.UseDeviceCashbackRightsResultDto.EnumActiveUserRightsResult))) {
                    Activity activity = NorvefenActivityManager.getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        RightsDialog.show(((FragmentActivity)activity).getSupportFragmentManager(), rights);
                    }
                }
            }
        });
        // 延时2秒查询用户激活的权益
        rightsDisposable = Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(() -> {
                    // 判断Fragment状态
                    if (isAdded() && getView() != null) {
                        Logger.i(tag, "查询用户激活权益");
                        activationViewModel.queryUserRights();
                    }
                });

        // Trend readings feed the trend bubble, separately from the plotted points.
        viewModel.getGlucoseTrend().observe(getViewLifecycleOwner(), glucose -> showTrendTip(glucose));

        // Scoped to this fragment rather than the activity, unlike the other ViewModels here, so
        // its bind state belongs to this fragment alone.
        smartDeviceViewModel = new ViewModelProvider(this).get(SmartDeviceEntryViewModel.class);
        smartDeviceViewModel.getBindState().observe(getViewLifecycleOwner(), this::updateSmartDevice);
    }

    // 根据血糖值设置圆点颜色
    private void setTrendIcon(ImageView imageView, float glucoseValue) {
        // Chooses the dot for a value passed through Tool.getDecimal(…, 1). A value in range,
        // including both limits, is green; below the low limit is red; above the high limit is
        // yellow; zero or negative is grey. Without a setting the Setting defaults are used. With
        // limits of 3.9 and 10.0, a value of 10.0 is green and 10.1 is yellow.
        Setting _setting = this.setting;
        float limitHypoglycemia = Tool.getDecimal(_setting == null ? Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT : _setting.limit_hypoglycemia_mm, 1);
        float limitHyperglycemia = Tool.getDecimal(_setting == null ? Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT : _setting.limit_hyperglycemia_mm, 1);
        glucoseValue = Tool.getDecimal(glucoseValue, 1);

        if (glucoseValue > 0) {
            // 目标范围内
            if (limitHypoglycemia <= glucoseValue && glucoseValue <= limitHyperglycemia) {
                imageView.setImageResource(R.drawable.ic_circle_green);
            } else if (glucoseValue < limitHypoglycemia) {
                // 低于下限
                imageView.setImageResource(R.drawable.ic_circle_red);
            } else {
                // 高于上限
                imageView.setImageResource(R.drawable.ic_circle_yellow);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_circle_grey);
        }
    }

    /**
     * A zero average, as for an empty window, shows the empty placeholder and a grey dot.
     */
    private void showAverage(float average) {
        setTrendIcon(averageImage, average);
        averageText.setText(average > 0 ? String.valueOf(Tool.getDecimal(average, 1)) : getString(R.string.empty_value1));
    }

    /**
     * Shows whichever reading is newer, the last plotted point or lastGlucose. A live reading that
     * arrived earlier is therefore not replaced by an older chart point. Nothing happens without a
     * transmitter or with a null list.
     */
    private void refreshLastData() {
        Logger.i(tag, "showLastData");
        if (this.mTransmitter == null) {
            return;
        }

        // 显示最新的数据点
        List<Glucose> glucoses = chartData.getGlucose();

        if (glucoses != null) {
            Glucose glucoseLast = null;
            if (glucoses.size() > 0) {
                // 默认最后一个点是最新的
                glucoseLast = glucoses.get(glucoses.size() - 1);
                Logger.i(tag, "glucoseLast: glucoseId:" + glucoseLast.glucoseId + " time:" + glucoseLast.time + " value:" + glucoseLast.showGlu);
            }
            Glucose lastGlucose = this.lastGlucose;
            if (lastGlucose != null && (glucoseLast == null || lastGlucose.time.after(glucoseLast.time))) {
                glucoseLast = this.lastGlucose;
            }
            if (glucoseLast != null) {
                showLastData(glucoseLast);
            }
        } else {
            Logger.i(tag, "empty data");
        }
    }

    /**
     * Renders the large value panel for one reading and makes it the new lastGlucose. A positive
     * value picks the band colour for the panel, toolbar, bottom arrow and status bar, and
     * installs the latest-point renderer at dataset index 2. Without a setting the band step is
     * skipped, but the value is still shown. A zero or invalid value switches to the error look
     * and removes that renderer.
     */
    public void showLastData(Glucose glucose) {
        if (glucose != null) {
            this.lastGlucose = glucose;
            float value = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
            if (value > 0) {
                errorText.setVisibility(View.GONE);
                if (setting != null) {
                    bottomImage.setVisibility(View.VISIBLE);
                    float leftLimit = FormatUtil.transformatToFloat("" + setting.limit_hypoglycemia_mm, true);
                    float rightLimit = FormatUtil.transformatToFloat("" + setting.limit_hyperglycemia_mm, true);
                    CGMShapeRender renderer = null;
                    // Both limits are inclusive: with limits of 3.9 and 10.0, exactly 10.0 counts
                    // as in range and 10.1 as high.
                    if (leftLimit <= value && value <= rightLimit) {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.within_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.within_target));
                        renderer = new CGMShapeRender(getContext(), R.drawable.ic_point_green);
                        bottomImage.setImageResource(R.drawable.ic_bottom_green);
                        statusColorRes = R.color.within_target;
                    } else if (value < leftLimit) {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.lower_than_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.lower_than_target));
                        renderer = new CGMShapeRender(getContext(), R.drawable.ic_point_red);
                        bottomImage.setImageResource(R.drawable.ic_bottom_red);
                        statusColorRes = R.color.lower_than_target;
                    } else {
                        valueLayout.setBackgroundColor(getContext().getColor(R.color.higher_than_target));
                        getToolbar().setBackgroundColor(getContext().getColor(R.color.higher_than_target));
                        renderer = new CGMShapeRender(getContext(), R.drawable.ic_point_yellow);
                        bottomImage.setImageResource(R.drawable.ic_bottom_yellow);
                        statusColorRes = R.color.higher_than_target;
                    }
                    // The renderer reports where it drew the latest point, and applyLastPointImage
                    // moves the pulsing image to that spot.
                    renderer.setOnLastRenderListener(this::applyLastPointImage);
                    careRenderer.setShapeRender(2, renderer);
                } else {
                    Logger.i(tag, "setting is null");
                }
                Logger.i(tag, "show value:" + value);
                valueText.setText(String.valueOf(value));
            } else {
                Logger.i(tag, "show empty value");
                // Only the data-error code sets the error text; for any other code the previous
                // text stays.
                if (glucose.errorCode == enumError.ERROR_DATA.getErrorId()) {
                    errorText.setText("未知错误");
                }
                statusColorRes = R.color.window_background;
                bottomImage.setImageResource(R.drawable.ic_bottom_grey);
                errorText.setTextColor(getContext().getColor(R.color.color_F53B3B));
                errorText.setVisibility(View.VISIBLE);
                valueText.setText(R.string.empty_value2);
                lastPointImage.setVisibility(View.GONE);
                valueLayout.setBackgroundColor(getContext().getColor(R.color.window_background));
                getToolbar().setBackgroundColor(getContext().getColor(R.color.window_background));
                careRenderer.setShapeRender(2, null);
                stopPointAnimator();
            }
            updateStatusBar();

            // 不需要校准时清除校准标志
            if (glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_MUST.getStatusId() && glucose.CalibrationStatus != enumCalibrationStatus.CALIBRATION_HOPE.getStatusId()) {
                clearCalibrationFlag();
            }

            dateText.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));

            // A trend id not listed below leaves the value at 0, which hides the trend arrow
            // instead of leaving a stale one.
            int glucoseTrend = 0;
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_rise_rapidly;
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_rise_steadily;
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_steady;
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_drop_steadily;
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_drop_rapidly;
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                glucoseTrend = R.drawable.ic_trend_drop_rapidly_low;
            }

            if (glucoseTrend == 0) {
                trendImage.setVisibility(View.INVISIBLE);
            } else {
                trendImage.setVisibility(View.VISIBLE);
                trendImage.setImageResource(glucoseTrend);
            }
        }
    }

    /**
     * 设置最新点的图形
     *
     * @param r      最新点的位置
     * @param bitmap 最新点的图形
     */
    private void applyLastPointImage(RectF r, Bitmap bitmap) {
        // Moves the pulsing image onto the point's rectangle by margins, shifting the right and
        // bottom margins by the same deltas as the left and top. With leftMargin 100 and r.left
        // 130, dx is 30, so leftMargin becomes 130 and rightMargin grows by 30. The animation then
        // starts if it is not already running.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lastPointImage.getLayoutParams();
        int dx = (int) (r.left - params.leftMargin);
        int dy = (int) (r.top - params.topMargin);
        params.leftMargin = (int) r.left;
        params.rightMargin += dx;
        params.topMargin = (int) (r.top);
        params.bottomMargin += dy;
        lastPointImage.setImageBitmap(bitmap);
        lastPointImage.setLayoutParams(params);
        startPointAnimator();
    }

    /**
     * One switch for the chart's marker drawing and for the highlight lines of all three datasets.
     * It needs chartData to be non-null.
     */
    private void setMarkersEnabled(boolean enabled) {
        this.markerVisible = enabled;
        this.dataChart.setDrawMarkers(this.markerVisible);
        this.chartData.getBgDataSet().setDrawVerticalHighlightIndicator(this.markerVisible);
        this.chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(this.markerVisible);
        this.chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(this.markerVisible);
        this.chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(this.markerVisible);
        this.chartData.getEventDataSet().setDrawVerticalHighlightIndicator(this.markerVisible);
        this.chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(this.markerVisible);
    }

    /**
     * 显示最大值
     *
     * @param glucose 最大值血糖
     */
    private void showMax(Glucose glucose) {
        // A null glucose leaves the dot icon as it was, but empties the value and drops the time
        // from the label.
        if (glucose != null) {
            setTrendIcon(maxImage, glucose.showGlu);
        }
        maxText.setText(glucose == null ? getString(R.string.empty_value1) : String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        maxTimeText.setText(getString(R.string.max) + (glucose == null ? "" : " " + DateUtil.formatCustomPattern("HH:mm", glucose.time)));
    }

    /**
     * 显示最小值
     *
     * @param glucose 最小值血糖
     */
    private void showMin(Glucose glucose) {
        if (glucose != null) {
            setTrendIcon(minImage, glucose.showGlu);
        }
        minText.setText(glucose == null ? getString(R.string.empty_value1) : String.valueOf(Tool.getDecimal(glucose.showGlu, 1)));
        minTimeText.setText(getString(R.string.min) + (glucose == null ? "" : " " + DateUtil.formatCustomPattern("HH:mm", glucose.time)));
    }

    /**
     * 更新当前图表的统计数据
     */
    private void updateStatistics() {
        // Recomputes the average, maximum, minimum and amplitude for the current window from
        // chartData. Amplitude is the rounded maximum minus the rounded minimum: 9.8 and 4.3 give
        // 5.5. A single point or equal values give 0, which is shown as "-", the same as no data.
        float average = 0;
        float amplitude = 0;
        Glucose dataMax = null, dataMin = null;
        if (this.chartData != null) {
            Date _endDate = this.getEndDate();
            Date _startDate = DateUtil.getDateDelayHour(_endDate, (int)Math.pow(2d, this.tabLayout.getSelectedTabPosition()) * -3);
            average = (float)this.chartData.getGlucoseAverage(_startDate, _endDate);
            dataMax = this.chartData.getGlucoseDataMax(_startDate, _endDate);
            dataMin = this.chartData.getGlucoseDataMin(_startDate, _endDate);
            if (dataMax != null && dataMin != null) {
                amplitude = Tool.getDecimal(dataMax.showGlu, 1) - Tool.getDecimal(dataMin.showGlu, 1);
            }
        }
        showAverage(average);
        showMax(dataMax);
        showMin(dataMin);
        setAmplitudeText(amplitude == 0 ? "-" : String.valueOf(Tool.getDecimal(amplitude, 1)));
    }

    /**
     * The bubble is the fixed markerLayout. It is shown only while markerVisible is true, and the
     * share text is hidden for glucose markers.
     */
    private void showGlucoseMarker(float x, float y, SpannableString text) {
        this.shareText.setVisibility(View.GONE);
        this.markerText.setVisibility(View.VISIBLE);
        this.markerText.setText(text);
        Tool.refreshSpannableMarkerText(this.markerText);
        this.markerLayout.setVisibility(this.markerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the time, today's value and yesterday's value into one line, colouring each value by
     * its own band through colorGlucoseText. Both readings are dereferenced.
     */
    private void showTwiceDayMarker(Glucose _glucoseToday, Glucose _glucoseYesterday) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        String todayGlucoseText = DateUtil.formatCustomPattern("HH:mm", _glucoseToday.time) + " 今日 " + Tool.getDecimal(_glucoseToday.showGlu, 1) + " mmol/L";
        ssBuilder.append(colorGlucoseText(todayGlucoseText, Tool.getDecimal(_glucoseToday.showGlu, 1)));
        ssBuilder.append(colorGlucoseText(" 昨日 " + Tool.getDecimal(_glucoseYesterday.showGlu, 1) + " mmol/L", Tool.getDecimal(_glucoseYesterday.showGlu, 1)));

        this.shareText.setVisibility(View.GONE);
        this.markerText.setVisibility(View.VISIBLE);
        this.markerText.setText(ssBuilder);
        Tool.refreshSpannableMarkerText(this.markerText);
        this.markerLayout.setVisibility(this.markerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Text for an event marker. The share text appears only when the event marker asks for it.
     */
    public final void showMarkerText(String typeText, boolean showShare) {
        this.shareText.setVisibility(showShare ? View.VISIBLE : View.GONE);
        this.markerText.setVisibility(View.VISIBLE);
        this.markerText.setText(typeText);
        Tool.refreshSpannableMarkerText(this.markerText);
        this.markerLayout.setVisibility(this.markerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The start and stop helpers check isStarted, so repeated calls neither restart a running
     * animation nor cancel an idle one.
     */
    public final void startPointAnimator() {
        if (this.alphaAnimator != null && !this.alphaAnimator.isStarted()) {
            this.alphaAnimator.start();
        }
    }

    public final void stopPointAnimator() {
        if (this.alphaAnimator != null && this.alphaAnimator.isStarted()) {
            this.alphaAnimator.cancel();
        }
    }

    public void startConnectStateAnimator() {
        if (this.rotateAnimator != null && !this.rotateAnimator.isStarted()) {
            this.rotateAnimator.start();
        }
    }

    public void stopConnectStateAnimator() {
        if (this.rotateAnimator != null && this.rotateAnimator.isStarted()) {
            this.rotateAnimator.cancel();
        }
    }

    /**
     * Touching the chart turns markers on, and lifting the finger turns them off and hides the
     * bubble, so the bubble follows the finger during a touch.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(false);
        this.markerLayout.setVisibility(View.GONE);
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
        // The tap is forwarded first so an out-of-range add point can react. A tap inside the
        // renderer's low or high rectangle then opens the criteria settings instead of showing
        // markers.
        if (this.outOfRangeClickListener != null) {
            this.outOfRangeClickListener.onChartSingleTapped(me);
        }
        float x = me.getX();
        float y = me.getY();
        if (this.careRenderer.getRectLow().contains(x, y) || this.careRenderer.getRectHigh().contains(x, y)) {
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

    /**
     * Writes false to the stored calibration flag. It runs when a reading no longer needs
     * calibration and on the CALIBRATION transmitter state.
     */
    private void clearCalibrationFlag() {
        PreferenceSource.setCalibrationFlag(false);
    }

    /**
     * 判断血糖是否早于当前Tab的起始时间
     *
     * @param glucose glucose
     */
    public final boolean isOutdated(Glucose glucose) {
        // A null reading, or one without a time, counts as outdated, so callers do not plot it.
        // Otherwise a reading is outdated when it lies strictly before the current window start.
        if (glucose != null && glucose.time != null) {
            Date startDate = DateUtil.getDateDelayHour(getEndDate(), (int) Math.pow(2d, tabLayout.getSelectedTabPosition()) * -3);
            return glucose.time.before(startDate);
        } else {
            Logger.i(tag, "empty data");
            return true;
        }
    }

    public final void setAmplitudeText(String amplitudeText) {
        this.amplitudeText.setText(amplitudeText);
    }

    /**
     * Every click goes through SystemClickAspect.aroundSystemClick, using a closure that holds
     * this fragment, the view and a join point built from clickStaticPart. Any Throwable from that
     * path is rethrown unchecked by sneakyThrow, which throws itself, so the outer throw is never
     * reached.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DataFragmentCT3$HandleClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundSystemClick(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPushEventStateReceived(PushEventState eventState) {
        Logger.i(tag, "onPushEventStateReceived: " + eventState);
        // Only a share event matters here; it reloads the user setting and with it the whole
        // screen.
        switch (eventState.newState) {
            case PushEventState.SHARE_EVENT:
                if (viewModel != null) {
                    viewModel.getUserSetting();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the entry screen for event subtypes 1 to 9, passing the tapped time in epoch
     * milliseconds; any other id does nothing. It returns early when detached, without a date, or
     * without a context.
     */
    public final void startEventAdd(int subEventType, Date eventDate) {
        if (!isAdded() || eventDate == null) return;
        Context context = getContext();
        if (context == null) {
            return;
        }
        long time = eventDate.getTime();
        switch (subEventType) {
            // 基础胰岛素
            case 1:
                TrackingUtil.onEvent(context, "事件记录_添加基础胰岛素");
                EventJcydsActivity.start(context, time);
                break;
            // 餐时胰岛素
            case 2:
                TrackingUtil.onEvent(context, "事件记录_添加餐时胰岛素");
                EventCsydsActivity.start(context, time);
                break;
            // GLP_1RA
            case 3:
                TrackingUtil.onEvent(context, "事件记录_添加GLP_1RA");
                EventGlpActivity.start(context, time);
                break;
            // 口服药
            case 4:
                TrackingUtil.onEvent(context, "事件记录_添加口服药");
                EventMedicineActivity.start(context, time);
                break;
            // 饮食
            case 5:
                TrackingUtil.onEvent(context, "事件记录_添加饮食");
                EventFoodActivity.start(context, time);
                break;
            // 运动
            case 6:
                TrackingUtil.onEvent(context, "事件记录_添加运动");
                EventSportActivity.start(context, time);
                break;
            // 指血
            case 7:
                TrackingUtil.onEvent(context, "事件记录_添加指血");
                BgGlucoseActivity.start(context, time);
                break;
            // 其他事件
            case 8:
                TrackingUtil.onEvent(context, "事件记录_添加其他");
                EventOtherActivity.start(context, time);
                break;
            case 9:
                TrackingUtil.onEvent(context, "事件记录_添加体重");
                EventWeightActivity.start(context, time);
                break;
            default:
                break;
        }
    }

    public final void showAddEventDialog(Date eventDate) {
        if (!isAdded()) return;
        if (eventDate == null) {
            return;
        }
        // The dialog's callback passes the chosen subtype id, and startEventAdd maps it to a
        // screen at the same date.
        AddEventDialog.show(getParentFragmentManager(), 0, id -> startEventAdd(id, eventDate));
    }

    public final void setupOutOfRangeAdd(
            List<Glucose> todayGlucoses,
            List<Event> todayEvents,
            List<Glucose> yesterdayGlucoses,
            List<Event> yesterdayEvents,
            List<Event> todayCalibrations
    ) {
        // Old add points are always cleared first, so without a setting or without today readings
        // the chart shows none.
        this.chartData.clearOutOfRangeAdds();
        if (this.setting == null || todayGlucoses == null || todayGlucoses.isEmpty()) {
            return;
        }

        // Today's and yesterday's event times go into excludedTimes. Times of calibrations already
        // in chartData plus those in the fifth list go into calibrationTimes.
        // OverviewCalc.buildOutOfRangeAddPoints combines these with both days' readings and both
        // limits to return the add-point dates.
        List<Long> excludedTimes = new ArrayList<>();
        collectEventTimes(todayEvents, excludedTimes);
        collectEventTimes(yesterdayEvents, excludedTimes);

        List<Long> calibrationTimes = new ArrayList<>();
        collectEventTimes(this.chartData.getCalibration(), calibrationTimes);
        collectEventTimes(todayCalibrations, calibrationTimes);

        List<Date> outOfRangeAdds = OverviewCalc.buildOutOfRangeAddPoints(
                todayGlucoses,
                yesterdayGlucoses,
                excludedTimes,
                calibrationTimes,
                this.setting.limit_hypoglycemia_mm,
                this.setting.limit_hyperglycemia_mm
        );
        // The add points sit at y 0.3, the same height as events.
        this.chartData.addOutOfRangeAdds(outOfRangeAdds, 0.3f);

        if (getContext() == null) {
            return;
        }

        // The renderer is reused while the click listener is rebuilt each time with the current
        // dataset index. A tap on an add point opens the add-event dialog for its date, but only
        // while the fragment is still added.
        if (this.outOfRangeRenderer == null) {
            this.outOfRangeRenderer = new OutOfRangeAddRenderer(getContext());
        }
        int dataSetIndex = this.chartData.getOutOfRangeAddDataSetIndex();
        this.careRenderer.setShapeRender(dataSetIndex, this.outOfRangeRenderer);
        this.outOfRangeClickListener = new OutOfRangeAddClickListener(this.dataChart, dataSetIndex, date -> {
            if (!isAdded()) {
                return;
            }
            showAddEventDialog(date);
        });
    }

    /**
     * Appends the epoch milliseconds of each event that has a time, skipping null events and null
     * times. Duplicates are kept, and a null list adds nothing.
     */
    public final void collectEventTimes(List<Event> events, List<Long> outTimes) {
        if (events == null) {
            return;
        }
        for (Event event : events) {
            if (event != null && event.eventTime != null) {
                outTimes.add(event.eventTime.getTime());
            }
        }
    }

    /**
     * Picks one of eight alarm icons from three background switches: notification, sound and
     * vibration. For example, notification off with sound and vibration on gives the shake-voice
     * icon. A null setting leaves the icon unchanged.
     */
    public final void updateAlarmIcon(Setting setting) {
        if (setting != null) {
            /* 如果后台通知 */
            if (setting.isBackgroundNotificationEnabled()) {
                /* 如果后台声音 */
                if (setting.isBackgroundSoundEnabled()) {
                    /* 如果后台震动 */
                    if (setting.isBackgroundVibrationEnabled()) {
                        alarmImage.setImageResource(R.drawable.ic_alarm_shake_voice_notify);
                    }

                    /* 如果后台不震动 */
                    else {
                        alarmImage.setImageResource(R.drawable.ic_alarm_voice_notify);
                    }
                }

                /* 否则，如果后台，听不到 */
                else {
                    /* 如果后台震动 */
                    if (setting.isBackgroundVibrationEnabled()) {
                        alarmImage.setImageResource(R.drawable.ic_alarm_shake_notify);
                    }

                    /* 如果后台静默 */
                    else {
                        alarmImage.setImageResource(R.drawable.ic_alarm_notify);
                    }
                }
            }

            /* 否则，如果后台不通知 */
            else {
                /* 那么如果音频 */
                if (setting.isBackgroundSoundEnabled()) {
                    /* 如果后台震动 */
                    if (setting.isBackgroundVibrationEnabled()) {
                        alarmImage.setImageResource(R.drawable.ic_alarm_shake_voice);
                    }

                    /* 否则，如果后台不震动 */
                    else {
                        alarmImage.setImageResource(R.drawable.ic_alarm_voice);
                    }
                }

                /* 否则，如果后台静默 */
                else {
                    /* 如果后台震动 */
                    if (setting.isBackgroundVibrationEnabled()) {
                        alarmImage.setImageResource(R.drawable.ic_alarm_shake);
                    }

                    /* 否则，如果后台静默 */
                    else {
                        alarmImage.setImageResource(R.drawable.ic_alarm_none);
                    }
                }
            }
        } else {
            Logger.i(tag, "empty setting");
        }
    }

    /**
     * The two overrides switch the customer-service icon between its read and unread images.
     */
    @Override
    public void showCustomerRead() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void showCustomerUnread() {
        getViewBinding().ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    /**
     * 自定义声音提示
     *
     * @param userNotification 用户通知
     */
    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        // Only TYPE_SUGAR_VOICE_BROADCAST notifications are spoken, through the TTS created in
        // onCreate; other types are only logged.
        Logger.i(tag, "onUserNotificationStateReceived: " + userNotification);
        if (userNotification.type == UserNotification.TYPE_SUGAR_VOICE_BROADCAST) {
            tts.speak(userNotification.notificationContent, true);
        }
    }

    /**
     * Maps transmitter states to the connection display and to data refreshes. A pull end first
     * resets the counters and stops the spinner, then requests the trend reading and shows the
     * connected look. A disconnect resets the progress counters so the next pull recomputes
     * totalCount. Pulled and pushed points both use receivedPointsCounts - 1 as their glucose id.
     */
    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i(tag, "onStateChange: " + state);
        switch (state.newState) {
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.CONNECTED_UI:
                onBleConnected();
                break;
            case TransmitterState.DISCONNECTED_UI:
                onBleDisconnected();
                viewModel.getTirIn24(mTransmitter);
                receivedCount = 0;
                totalCount = 0;
                break;
            case TransmitterState.PULLING_DATA_END:
                onPullEnd();
                viewModel.getTrendGlucose();
                onBleConnected();
                break;
            case TransmitterState.NEW_DATA_PULL:
                receivedCount++;
                onNewDataReceived(state.receivedPointsCounts - 1);
                break;
            case TransmitterState.NEW_DATA_PUSH:
                onNewDataReceived(state.receivedPointsCounts - 1);
                viewModel.getTrendGlucose();
                break;
            case TransmitterState.PULLING_DATA_UI:
                onPulling();
                break;
            case TransmitterState.CALIBRATION:
                clearCalibrationFlag();
                break;
            case TransmitterState.FINISH_REFRESH:
                viewModel.getUserSetting();
                break;
            case TransmitterState.UNBINDED:
                onUnBinded();
                break;
            case TransmitterState.CONNECTING_UI:
                onBleConnecting();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the reading from the controller cache and plots it only when its id is at least the
     * transmitter's init number minus 2. If the cache has no entry, the ViewModel is asked
     * instead, and its latest-glucose result reaches onGlucoseReceived. TIR is refreshed for every
     * point. Without a transmitter, the setting is reloaded instead.
     */
    private void onNewDataReceived(int glucoseId) {
        Logger.i(tag, "onNewDataReceived glucoseId: " + glucoseId);
        Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (mTransmitter != null) {
            // 最新血糖点才更新
            if (glucoseId >= mTransmitter.getInitNumber() - 2) {
                // 最后一条，获取最新血糖
                if (glucose != null) {
                    Logger.i(tag, "get glucose from cache");
                    onGlucoseReceived(glucose);
                } else {
                    Logger.i(tag, "get glucose from database");
                    viewModel.getLatestData(mTransmitter, glucoseId);
                }
            }
            viewModel.getTirIn24(mTransmitter);
        } else {
            Logger.i(tag, "transmitter is null");
            viewModel.getUserSetting();
        }
    }

    /**
     * With a watch login the passed state is ignored. If getWatchLoggedin() is true, or no watch
     * is connected, the display goes through onBleDisconnected. A stored QR code with
     * WatchCGMController connected shows the connected look. Otherwise only the three UI states
     * change the display; other states, or null, do nothing.
     */
    public final void updateConnectState(TransmitterState state) {
        if (isWatchLogin) {
            if (PreferenceSource.getWatchLoggedin()) {
                onBleDisconnected();
            } else if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()) {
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
                default:
                    break;
            }
        }
    }

    /**
     * Connecting look: hides the remaining time, shows the waiting text, removes the tip's icon
     * and click action, re-evaluates the repurchase entry and spins the status icon.
     */
    public final void onBleConnecting() {
        Logger.i(tag, "onBleConnecting");
        mConnectNormalState = false;
        timeRemindText.setVisibility(View.GONE);
        connectStatusImage.setImageResource(R.drawable.ic_connecting);
        connectTipText.setVisibility(View.VISIBLE);
        connectTipText.setText(R.string.device_connecting_please_wait);
        connectTipText.setCompoundDrawables(null, null, null, null);
        connectTipText.setOnClickListener(null);
        updateRepurchaseEntry();
        // 启动动画
        startConnectStateAnimator();
    }

    /**
     * Connected look. Setting mConnectNormalState to true lets updateRepurchaseEntry show the
     * entry when its other conditions hold.
     */
    public void onBleConnected() {
        Logger.i(tag, "onBleConnected");
        mConnectNormalState = true;
        // The rotation is reset because cancelling the spin animator leaves the icon at whatever
        // angle it had reached.
        connectStatusImage.setRotation(0);
        // 手表登录且设备来源不是"3"时显示手表图标
        connectStatusImage.setImageResource((isWatchLogin && !"3".equals(PreferenceSource.getDeviceSource())) ? R.drawable.ic_watch : R.drawable.ic_ct3_connected);
        timeRemindText.setVisibility(View.VISIBLE);
        connectTipText.setVisibility(View.GONE);
        connectTipText.setCompoundDrawables(null, null, null, null);
        connectTipText.setOnClickListener(null);
        updateRepurchaseEntry();
        // 停止动画
        stopConnectStateAnimator();
    }

    /**
     * Gives the same finished look as a connection, plus a TIR refresh and a reset of the pull
     * counters. It does not change the status icon image; onTransmitterStateReceived sets that
     * right after through onBleConnected.
     */
    private void onPullEnd() {
        Logger.i(tag, "onPullEnd");
        mConnectNormalState = true;
        timeRemindText.setVisibility(View.VISIBLE);
        viewModel.getTirIn24(mTransmitter);
        receivedCount = 0;
        totalCount = 0;
        connectTipText.setVisibility(View.GONE);
        connectStatusImage.setRotation(0);
        updateRepurchaseEntry();
        // 停止动画
        stopConnectStateAnimator();
    }

    /**
     * After unbinding, only the remaining time is hidden and the repurchase entry re-evaluated;
     * the status icon and tip stay as they were.
     */
    private void onUnBinded() {
        Logger.i(tag, "onUnBinded");
        mConnectNormalState = false;
        timeRemindText.setVisibility(View.GONE);
        updateRepurchaseEntry();
    }

    /**
     * A logged-in watch is not treated as a disconnect. With a transmitter and a device source
     * other than "3", it shows the watch icon and the normal state; otherwise nothing changes.
     * Without a watch login it shows the underlined check-device tip. Tapping the tip opens the
     * watch permission screen when a watch QR code is stored, and the device check screen
     * otherwise.
     */
    public void onBleDisconnected() {
        if (isWatchLogin && PreferenceSource.getWatchLoggedin()) {
            if (mTransmitter != null && !"3".equals(PreferenceSource.getDeviceSource())) {
                Logger.i(tag, "oppo onBleDisconnected");
                mConnectNormalState = true;
                timeRemindText.setVisibility(View.VISIBLE);
                connectStatusImage.setRotation(0);
                connectStatusImage.setImageResource(R.drawable.ic_watch);
                connectTipText.setVisibility(View.GONE);
                connectTipText.setCompoundDrawables(null, null, null, null);
                connectTipText.setOnClickListener(null);
                updateRepurchaseEntry();
                // 停止动画
                stopConnectStateAnimator();
            }
        } else {
            Logger.i(tag, "onBleDisconnected");
            TrackingUtil.onEvent(requireContext(), "设备未连接，请检查");
            SpannableString ss = new SpannableString(getString(R.string.device_diconnect_please_check));
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
            mConnectNormalState = false;
            connectStatusImage.setImageResource(R.drawable.ic_connecting);
            timeRemindText.setVisibility(View.GONE);
            connectTipText.setVisibility(View.VISIBLE);
            connectTipText.setText(ss);
            connectTipText.setOnClickListener(v -> {
                // 判断WatchApp
                if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                    WatchSystemPermissionActivity.start(getContext());
                    return;
                }
                Check.start(getContext());
            });
            updateRepurchaseEntry();
            // 启动动画
            startConnectStateAnimator();
        }
    }

    /**
     * Watch states map to the same display methods as transmitter states. On failure or disconnect
     * the connecting look appears at once, and 30 seconds later the disconnected look follows. It
     * is skipped if the watch is logged in, there is no activity, the controller reports a device
     * connection, or a QR code is stored with the watch connected.
     */
    @Override
    public void onZyWatchStateReceived(ZyWatchState watchState) {
        Logger.i(tag, "onZyWatchStateReceived: " + watchState);
        switch (watchState.newState) {
            case ZyWatchState.CONNECT_FAIL:
            case ZyWatchState.DISCONNECTED:
                onBleConnecting();
                // 启动超时检测
                getHandler().postDelayed(() -> {
                    // 手表已登录或页面已脱离时不处理
                    if ((isWatchLogin && PreferenceSource.getWatchLoggedin()) || getActivity() == null) {
                        return;
                    }
                    if (!CGMController.getInstance(getActivity()).isDeviceConnected()) {
                        if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()) {
                            return;
                        }
                        onBleDisconnected();
                    }
                }, 30000);
                break;
            case ZyWatchState.CONNECTED:
                onBleConnected();
                break;
            case ZyWatchState.UPDATE_WATCH_DATA:
                // A watch data update reloads the selected tab through onTabSelected and requests
                // the trend reading, but only once chartData exists.
                if (this.chartData != null) {
                    onTabSelected(this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition()));
                    viewModel.getTrendGlucose();
                }
                break;
            case ZyWatchState.DATA_SYNC_START:
                Logger.i(tag, "onZyWatchStateReceived DATA_SYNC_START" + isWatchLogin);
                timeRemindText.setVisibility(isWatchLogin ? View.GONE : View.VISIBLE);
                connectTipText.setOnClickListener(null);
                connectStatusImage.setImageResource(R.drawable.ic_connecting);
                // The posted step hides the remaining time after the pending view updates run, so
                // the connecting look wins even when the line above showed it.
                timeRemindText.post(() -> {
                    if (isAdded()) {
                        Logger.i(tag, "mTextViewTimeRemind.post");
                        timeRemindText.setVisibility(View.GONE);
                    }
                });
                startConnectStateAnimator();
                break;
            case ZyWatchState.NEW_DATA:
                receivedCount++;
                viewModel.getTirIn24(this.mTransmitter);
                onPulling();
                // extras is cast to Glucose, so this state must carry a Glucose or null. Only ids
                // of at least the init number minus 2 are plotted.
                Glucose glucose = (Glucose) watchState.extras;
                // 最新点才更新
                if (glucose != null) {
                    if (mTransmitter != null && glucose.glucoseId >= mTransmitter.getInitNumber() - 2) {
                        onGlucoseReceived(glucose);
                    }
                }
                break;
            default:
        }
    }

    public final void onPulling() {
        Logger.i(tag, "onPulling");
        mConnectNormalState = false;
        timeRemindText.setVisibility(View.GONE);
        connectTipText.setVisibility(View.VISIBLE);
        connectTipText.setOnClickListener(null);
        connectStatusImage.setImageResource(R.drawable.ic_connecting);
        updateRepurchaseEntry();
        // 启动动画
        startConnectStateAnimator();
    }


    /**
     * Shows the trend bubble only for a bound transmitter. The first trend ever seen for a
     * transmitter, tracked per objId in preferences, is shown and kept in lastTrendGlucose. After
     * that, a bubble appears only when the new id is exactly one above lastTrendGlucose and the
     * trend differs; the bubble's pending hide callbacks are removed first. A trend not listed
     * below produces no bubble.
     */
    public final void showTrendTip(Glucose glucose) {
        if (this.mTransmitter != null && this.mTransmitter.isBound()) {
            if (this.lastTrendGlucose != null) {
                // 前后两个血糖值连续，并且趋势和上次不一致的情况，显示气泡
                if (glucose.glucoseId - this.lastTrendGlucose.glucoseId == 1) {
                    if (glucose.trend != this.lastTrendGlucose.trend) {
                        // 移除气泡上的定时操作
                        getViewBinding().layoutTrendTip.getRoot().getHandler().removeCallbacksAndMessages(null);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                boolean showTrendTip = PreferenceSource.getShowFirstTrend(this.mTransmitter.objId);
                if (!showTrendTip) {
                    PreferenceSource.setShowFirstTrend(this.mTransmitter.objId, true);
                    this.lastTrendGlucose = glucose;
                } else {
                    return;
                }
            }
            int iconId = 0;
            String tipText = "";
            if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
                iconId = R.drawable.ic_trend_rise_rapidly_white;
                tipText = getString(R.string.trend_tip_format, "迅速升高");
            } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
                iconId = R.drawable.ic_trend_rise_steadily_white;
                tipText = getString(R.string.trend_tip_format, "缓慢升高");
            } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
                iconId = R.drawable.ic_trend_steady_white;
                tipText = getString(R.string.trend_tip_format, "维持稳定状态");
            } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
                iconId = R.drawable.ic_trend_drop_steadily_white;
                tipText = getString(R.string.trend_tip_format, "缓慢下降");
            } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
                iconId = R.drawable.ic_trend_drop_rapidly_white;
                tipText = getString(R.string.trend_tip_format, "迅速下降");
            } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
                iconId = R.drawable.ic_trend_drop_rapidly_low_white;
                tipText = getString(R.string.trend_tip_format, "迅速下降并靠近临界值");
            }
            // 显示趋势气泡，5秒后隐藏
            if (!TextUtils.isEmpty(tipText)) {
                // The two characters of the word 详情 inside the formatted tip are coloured with the
                // in-range colour.
                int index = tipText.indexOf("详情");
                SpannableString spanTipText = new SpannableString(tipText);

                spanTipText.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.bg_normal)), index, index + 2, 0);

                getViewBinding().layoutTrendTip.imageviewTrendTip.setImageResource(iconId);
                getViewBinding().layoutTrendTip.textviewTrendTip.setText(spanTipText);
                getViewBinding().layoutTrendTip.getRoot().setVisibility(View.VISIBLE);
                getViewBinding().imageviewArrowDown.setVisibility(View.VISIBLE);
                // The bubble and its arrow hide after 5 seconds. The runnable checks the binding
                // first because the view may be gone by then.
                getViewBinding().layoutTrendTip.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getViewBinding() == null) {
                            return;
                        }
                        getViewBinding().layoutTrendTip.getRoot().setVisibility(View.GONE);
                        getViewBinding().imageviewArrowDown.setVisibility(View.GONE);
                    }
                }, 5000);
                getViewBinding().layoutTrendTip.getRoot().setOnClickListener(new DataFragmentCT3$TrendHelpClickListener(this));
                getViewBinding().layoutTrendTip.imageviewTrendTipClose.setOnClickListener(new DataFragmentCT3$TrendTipClickListener(this));
            }
        }
    }

    /**
     * 剩余时间不超过3天、连接正常、传感器为在线来源且复购模式第二位为'1'时，显示复购入口。
     */
    public void updateRepurchaseEntry() {
        // Example for the mode test below: a stored mode of "01" passes, "10" fails on its second
        // character, and "1" is too short. The smart-device entry is redrawn only when the
        // visibility flips, because its titles depend on repurchaseShown.
        if (getViewBinding() == null) {
            return;
        }
        boolean enabled = (mConnectNormalState && repurchaseWithinWindow && mTransmitter != null && mTransmitter.isOnLineSource());
        String repurchaseMode = PreferenceSource.getRepurchaseMode();
        if (!TextUtils.isEmpty(repurchaseMode) && repurchaseMode.length() >= 2 && enabled && repurchaseMode.charAt(1) == '1') {
            enabled = true;
        } else {
            enabled = false;
        }
        getViewBinding().textviewRepurchase.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (this.repurchaseShown != enabled) {
            this.repurchaseShown = enabled;
            updateSmartDevice(bindState);
        }
    }

    /**
     * The landscape chart returns its last tab in "position", defaulting to 0. Selecting a
     * different tab runs onTabSelected, while selecting the current one only reaches the empty
     * onTabReselected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", 0);
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    /**
     * The first TTS callback stores the current time through set_last_sugar_voice_player_time; the
     * second logs the engine's messages.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tts = new TTS(getContext(), () -> PreferenceSource.set_last_sugar_voice_player_time(System.currentTimeMillis()), message -> Logger.i(tag, message));
    }

    /**
     * Stores the state even when the binding is gone, so updateRepurchaseEntry can redraw the
     * entry later. A missing or unbound state hides the entry. A glucose meter alone or a scale
     * alone gets its own icon, and a different title while the repurchase entry is shown, which
     * also hides the icon. Any other mix uses the smart-watch title and the combined icon.
     */
    public final void updateSmartDevice(SmartDeviceEntryViewModel.SmartDeviceBindState bindState) {
        this.bindState = bindState;
        if (getViewBinding() == null) {
            return;
        }
        if (bindState == null || !bindState.isBound()) {
            getViewBinding().layoutSmartDevice.setVisibility(View.GONE);
            return;
        }
        getViewBinding().layoutSmartDevice.setVisibility(View.VISIBLE);
        int titleRes = R.string.smart_watch;
        int iconRes = R.drawable.ic_smart_all_divice;
        if (bindState.isOnlyGlucose()) {
            titleRes = this.repurchaseShown ? R.string.glucose_meter : R.string.device_glucose_title;
            iconRes = R.drawable.ic_smart_bgm;
        } else if (bindState.isOnlyScale()) {
            titleRes = this.repurchaseShown ? R.string.body_fat_scale : R.string.norvefen_scale;
            iconRes = R.drawable.ic_smart_scale;
        }
        getViewBinding().textviewSmartDevice.setText(titleRes);
        getViewBinding().imageviewSmartDevice.setVisibility(this.repurchaseShown ? View.GONE : View.VISIBLE);
        getViewBinding().imageviewSmartDevice.setImageResource(iconRes);
    }

    /**
     * Routes to the meter records, the scale screen or the general device list; a null state goes
     * to the list.
     */
    private void startSmartDevice() {
        SmartDeviceEntryViewModel.SmartDeviceBindState state = this.bindState;
        if (state != null && state.isOnlyGlucose()) {
            GluRecordActivity.start(getContext(), "", "");
        } else if (state != null && state.isOnlyScale()) {
            ScaleActivity.start(getContext());
        } else {
            SmartDeviceActivity.start(getContext());
        }
    }

    /**
     * Casts the activity to Home, so this fragment must be hosted by Home. The colour is applied
     * only while this fragment is visible and Home's current switch fragment is a Monitor.
     */
    public final void updateStatusBar() {
        if (isVisible() && ((Home) getActivity()).getSwitchFragment() instanceof Monitor) {
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), statusColorRes);
        }
    }

    /**
     * Posts a pooled android.os.Message with what set to 35 on the default EventBus; the
     * repurchase tap does nothing else in this class.
     */
    public final void postRepurchaseEvent() {
        Message message = Message.obtain();
        message.what = 35;
        EventBus.getDefault().post(message);
    }

    /**
     * Scrolling keeps markers on, so the bubble follows the drag.
     */
    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        setMarkersEnabled(true);
    }

    /**
     * Builds the static join point that describes onClick(View) for this class. It must run before
     * the first click, which the static block ensures.
     */
    public static void initClickStaticPart() {
        Factory factory = new Factory("DataFragmentCT3.java", DataFragmentCT3.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT3", "android.view.View", "view", "", "void"), 1715);
    }

    /**
     * Static, so it receives the fragment and the view explicitly. Each view id opens its screen
     * or action and sets a tracking id. The tracking event is sent after the switch for every
     * click, with an empty id for the customer, repurchase and AI views and for unknown ids.
     */
    public static final void handleClick(DataFragmentCT3 fragment, View view, JoinPoint joinPoint) {
        String trackingId = "";
        switch (view.getId()) {
            case R.id.constraintlayout_sn:
                UnbindTransmitterCT3.start(fragment.getContext());
                trackingId = "监测中主页_CGM设备";
                break;
            case R.id.imageview_resize:
                // Starts the landscape chart for a result, passing the current tab;
                // onActivityResult later applies the tab chosen there.
                HorizontalScreenChartCT3.startForResult(fragment, fragment.tabLayout.getSelectedTabPosition(), REQUEST_CODE);
                trackingId = "监测中主页_横屏";
                break;
            case R.id.iv_customer:
                fragment.onCustomerSelected();
                break;
            case R.id.dragtextview_event_record:
                EventList.start(fragment.getContext(), true, null, false, "");
                trackingId = "监测中主页_添加事件";
                break;
            case R.id.iv_alarm:
                NotificationSettingActivity.start(fragment.getContext());
                trackingId = "监测中主页_提醒方式";
                break;
            case R.id.layout_smart_device:
                // 智连
                fragment.startSmartDevice();
                trackingId = "监测中主页_智连设备";
                break;
            case R.id.textview_repurchase:
                // 购买
                fragment.postRepurchaseEvent();
                break;
            case R.id.textview_ai:
                fragment.serviceViewModel.getH5ShukunUrl();
                break;
            default:
                break;
        }

        TrackingUtil.onEvent(fragment.getContext(), trackingId);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave onClick without a throws
     * clause. The method always throws, so no return value ever exists.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once, when the class is loaded.
        initClickStaticPart();
    }
}
