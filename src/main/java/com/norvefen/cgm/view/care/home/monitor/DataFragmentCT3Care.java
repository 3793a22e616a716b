/*
 * Drives the large-print monitor page from three sources: LiveData from DataFragmentCT3ViewModel
 * and HomeViewModel, transmitter and notification callbacks overridden from the base fragment, and
 * view clicks. The observers fill the shared fields setting, mTransmitter, chartData and
 * lastGlucose, which later callbacks read. The chart is rebuilt by loadChart each time the
 * transmitter emits, and drawChartData and onGlucoseReceived then fill it. Clicks go through
 * SystemClickAspect, which reaches the static handleClick via
 * DataFragmentCT3Care$HandleClickClosure. A Timer thread ticks the remaining wear time and posts
 * it to the view.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.chart.CgmCompareChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt3CareBinding;
import com.norvefen.cgm.utils.AutoSpeakUtil;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT3CareActivity;
import com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity;
import com.norvefen.cgm.view.normal.dialog.HelpDialog;
import com.norvefen.cgm.view.normal.dialog.TrendHelpDialog;
import com.norvefen.cgm.view.normal.settings.Check;
import com.norvefen.cgm.view.normal.watch.WatchSystemPermissionActivity;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CGMShapeRender;
import com.norvefen.cgm.view.widget.chart.CareYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataFragmentCT3ViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.click.SystemClickAspect;
import com.norvefen.tts.TTS;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ist.com.sdk.Trend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Care-mode (large print) monitor page of a CT3 sensor: the latest glucose in big print with its
 * trend, the last 24 hours' curve, the 24-hour TIR, the connection state and the remaining wear
 * time. The voice button reads the latest glucose aloud. DataFragmentCT5Care and
 * DataFragmentCT4Care build on it.
 */
public class DataFragmentCT3Care extends CustomerServiceFragment<FragmentDataCt3CareBinding> implements View.OnClickListener, OnChartGestureListener {
    /**
     * Static join-point description shared by every click; Factory.makeJP in onClick reads it.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    static {
        // Runs once when the class loads, so clickStaticPart is ready before the first onClick.
        initClickStaticPart();
    }

    /**
     * getWindowStart reaches this many hours back from getEndDate, so the x-axis spans 24 × 60 =
     * 1440 minutes.
     */
    public static final int WINDOW_HOURS = 24;

    /**
     * getSimpleName reads the runtime class, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();

    public DataFragmentCT3ViewModel viewModel;
    public HomeViewModel homeViewModel;
    /**
     * Built in setupChart; applyYAxisLimits, showLastData and drawChartData all configure it, so
     * it must exist before they run.
     */
    public CGMLineChartRenderCare careRenderer;
    /**
     * Replaced on each loadChart; null until the first transmitter emission, which drawChartData
     * and onGlucoseReceived check before use.
     */
    public CgmCompareChartData chartData;
    /**
     * Null until the setting observer fires; until then y-axis limits, value colours and voice
     * output are skipped.
     */
    public Setting setting;
    /**
     * Only ever set to a bound transmitter, so an unbound emission keeps the earlier value.
     */
    public Transmitter mTransmitter;
    /**
     * Reading shown in the big value; the voice button speaks it and updateYAxisMax keeps it
     * inside the axis.
     */
    public Glucose lastGlucose;
    /** X values are minutes since the hour of the transmitter's init end; startDate is axisOffset */
    public Date startDate;
    /**
     * X value of the window start: 0 without a transmitter, otherwise minutes from the anchor hour
     * to the window start.
     */
    public long axisOffset;
    /**
     * True while the chart is being touched; showMarkerText only shows the marker panel then.
     */
    public boolean markerVisible;
    /**
     * Mirrors HomeViewModel.isWatchLogin; when true, updateConnectState ignores the transmitter
     * state.
     */
    public boolean isWatchLogin = false;
    /**
     * Set in onStop, so onResume reloads the user setting only after the page was hidden, not on
     * the first resume.
     */
    public boolean refreshOnResume;
    /**
     * Created in onCreate and released in onDestroy; both the broadcast notification and the voice
     * button speak through it.
     */
    public TTS tts;
    /**
     * At most one countdown runs: startCountdown cancels the old Timer before making a new one.
     */
    public Timer countdownTimer;
    /**
     * Both animators repeat without end once started, so onDestroyView has to cancel them.
     */
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator rotateAnimator;

    /**
     * Turns an x value back into a clock time: startDate plus (value − axisOffset) minutes.
     * Example: axisOffset 420 and value 780 give the window start plus 360 minutes, six hours in.
     */
    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Labels stay empty until updateXAxis has set startDate.
            if (startDate == null) {
                return "";
            }
            Date date = DateUtil.getDateDelayMinute(startDate, (int) (value - axisOffset));
            String hourMinute = DateUtil.formatCustomPattern("HH:mm", date);
            // A window ending at midnight would label its right edge 00:00; that edge is shown as
            // 24:00 instead.
            if (DateUtil.isSameDay(date, getEndDate()) && hourMinute.equals("00:00") && value >= axis.getAxisMaximum()) {
                return "24:00";
            }
            return hourMinute;
        }
    };

    /**
     * Negative values get no label; others are cut to whole numbers, so 7.5 reads 7.
     */
    public IAxisValueFormatter valueAxisFormatter = (value, axis) -> value < 0 ? "" : String.valueOf((int) value);

    public static void initClickStaticPart() {
        Factory factory = new Factory("DataFragmentCT3Care.java", DataFragmentCT3Care.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.home.monitor.DataFragmentCT3Care", "android.view.View", "view", "", "void"), 200);
    }

    @Override
    public FragmentDataCt3CareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        return FragmentDataCt3CareBinding.inflate(inflater, container, false);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first callback stores the current time through PreferenceSource as the last voice
        // play time; the second logs TTS messages under tag. requireContext needs an attached
        // fragment, so this cannot be a field initialiser.
        tts = new TTS(requireContext(), () -> PreferenceSource.set_last_sugar_voice_player_time(System.currentTimeMillis()), message -> Logger.i(tag, message));
    }

    @Override
    public void initView(FragmentDataCt3CareBinding binding) {
        super.initView(binding);
        // All eight click targets share this fragment as listener; handleClick tells them apart by
        // view id.
        binding.constraintlayoutSn.setOnClickListener(this);
        binding.imageviewResize.setOnClickListener(this);
        binding.imageviewBroadcast.setOnClickListener(this);
        binding.imageviewHelp.setOnClickListener(this);
        binding.textviewEvent.setOnClickListener(this);
        binding.textviewCustomerService.setOnClickListener(this);
        binding.ivAlarm.setOnClickListener(this);
        binding.viewClick.setOnClickListener(this);
        // Fades the last-point image 1 → 0 → 1 over one second, repeating until cancelled.
        alphaAnimator = ObjectAnimator.ofFloat(binding.imageviewLastPoint, "alpha", 1f, 0f, 1f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // One full turn per second, driven by startConnectStateAnimator and
        // stopConnectStateAnimator.
        rotateAnimator = ObjectAnimator.ofFloat(binding.imageviewConnectStatus, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Creates careRenderer, which applyYAxisLimits and showLastData use later.
        setupChart(binding);
    }

    public final void setupChart(FragmentDataCt3CareBinding binding) {
        // Built on the chart's own animator and viewport handler, so it draws in the same
        // coordinates as the axes.
        careRenderer = new CGMLineChartRenderCare(binding.linechart, binding.linechart.getAnimator(), binding.linechart.getViewPortHandler());
        careRenderer.drawFullHighLight(true);
        careRenderer.setSegmentColorEnabled(true);
        binding.linechart.getDescription().setEnabled(false);
        binding.linechart.getLegend().setEnabled(false);
        binding.linechart.getAxisRight().setEnabled(false);
        // Dragging is on but scaling and double-tap zoom are off, so the user can move along the
        // curve but not zoom.
        binding.linechart.enableScroll();
        binding.linechart.setDoubleTapToZoomEnabled(false);
        binding.linechart.setDragEnabled(true);
        binding.linechart.setScaleEnabled(false);
        // The replacement axis renderers reuse the chart's viewport and left-axis transformer, so
        // the labels line up with the data.
        binding.linechart.setRendererLeftYAxis(new CareYAxisRender(binding.linechart.getViewPortHandler(),
                binding.linechart.getAxisLeft(), binding.linechart.getRendererLeftYAxis().getTransformer()));
        binding.linechart.setXAxisRenderer(new DataXAxisRender(binding.linechart.getViewPortHandler(),
                binding.linechart.getXAxis(), binding.linechart.getTransformer(YAxis.AxisDependency.LEFT)));
        binding.linechart.setNoDataText("");
        binding.linechart.setRenderer(careRenderer);
        binding.linechart.setClipDataToContent(false);
        binding.linechart.setExtraLeftOffset(10f);
        binding.linechart.setExtraRightOffset(48f);
        binding.linechart.setExtraTopOffset(20f);
        binding.linechart.setExtraBottomOffset(5f);
        // The gesture callbacks at the end of the class switch markers on and off.
        binding.linechart.setOnGestureListener(this);

        // Intervals are 3 dp on and 10000 px off, so each grid line draws one short dash from its
        // start, followed by a gap longer than the chart.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3f), 10000}, 0f);
        XAxis bottomAxis = binding.linechart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setDrawAxisLine(true);
        bottomAxis.setDrawGridLines(true);
        bottomAxis.setGridDashedLine(dashPathEffect);
        bottomAxis.setGridColor(requireContext().getColor(R.color.dark_blue_text_50));
        bottomAxis.setGridLineWidth(0.5f);
        bottomAxis.setAxisLineColor(requireContext().getColor(R.color.dark_blue_text_50));
        bottomAxis.setTextColor(requireContext().getColor(R.color.dark_blue_text));
        bottomAxis.setValueFormatter(timeAxisFormatter);
        // 24 hours in 4 steps of 6 hours, labels in large print
        bottomAxis.setLabelCount(5, true);
        bottomAxis.setTextSize(16);
        YAxis leftAxis = binding.linechart.getAxisLeft();
        leftAxis.setValueFormatter(valueAxisFormatter);
        leftAxis.setTextColor(requireContext().getColor(R.color.dark_blue_text));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(requireContext().getColor(R.color.divider));
        // The starting range 0–12 with 5 forced labels gives 0, 3, 6, 9, 12; applyYAxisLimits
        // replaces it once a setting arrives.
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(3f);
        leftAxis.setAxisMaximum(12);
        leftAxis.setLabelCount(5, true);
        // Grid lines are drawn over the curve, not behind it.
        leftAxis.setDrawGridLinesBehindData(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextSize(16);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers use the view lifecycle owner, which exists only from onViewCreated on.
        initViewModel();
    }

    public final void initViewModel() {
        // Scoped to the activity, so fragments of the same activity get the same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(DataFragmentCT3ViewModel.class);
        viewModel.getSetting().observe(getViewLifecycleOwner(), s -> {
            setting = s;
            // Resets the y-axis to its base of 12 and the high limit; updateYAxisMax raises it
            // once readings are known.
            applyYAxisLimits(12f);
            // The voice button shows only while voice output is on in the setting.
            getViewBinding().imageviewBroadcast.setVisibility(s.isOpenVoice() ? View.VISIBLE : View.GONE);
            viewModel.getCurrentDevice();
        });
        viewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            // Unbound transmitters are not stored, but the chart is still reloaded below.
            if (transmitter.isBound()) {
                mTransmitter = transmitter;
                // CT5-series sensors show SensorInfo if set, else HandInputSensorCode if set, else
                // UpdateSensorInfo; other transmitters show their name.
                getViewBinding().textviewSn.setText(transmitter.isCT5Series()
                        ? (TextUtils.isEmpty(transmitter.SensorInfo) ? (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode) : transmitter.SensorInfo)
                        : transmitter.name);
                viewModel.countDownTime(transmitter);
                // Applies the current transmitter state at once instead of waiting for the next
                // change event.
                updateConnectState(CGMStateManager.getInstance().getCurrentState());
            }
            // Rebuilt on every emission because the x-axis anchor depends on the transmitter's
            // init end time.
            loadChart();
        });
        viewModel.getChartData().observe(getViewLifecycleOwner(), this::drawChartData);
        viewModel.getLatestGlucose().observe(getViewLifecycleOwner(), this::onGlucoseReceived);
        // An empty TIR string shows the empty-value placeholder.
        viewModel.getTir().observe(getViewLifecycleOwner(), tir -> getViewBinding().textviewTir.setText(TextUtils.isEmpty(tir) ? getString(R.string.empty_value1) : tir));
        viewModel.getTimeRemain().observe(getViewLifecycleOwner(), this::startCountdown);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.isWatchLogin().observe(getViewLifecycleOwner(), isLogin -> {
            isWatchLogin = isLogin;
            // Null makes only the watch branch act; outside watch mode the status is left as it
            // is.
            updateConnectState(null);
        });
        viewModel.getUserSetting();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is null if the view was never created.
        if (refreshOnResume && viewModel != null) {
            viewModel.getUserSetting();
        }
        refreshOnResume = false;
        // Page begin and end use the same page name in onResume and onPause, so the tracking calls
        // pair up.
        TrackingUtil.onPageBegin(getContext(), "关怀模式_监测中主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "关怀模式_监测中主页");
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshOnResume = true;
        // The countdown stops while hidden; a new one starts only when getTimeRemain emits again.
        cancelCountdown();
    }

    @Override
    public void onDestroyView() {
        // Timer and animators stop before the view is destroyed, because the timer posts to views
        // and the animators never end on their own.
        cancelCountdown();
        stopConnectStateAnimator();
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The TTS lives as long as the fragment, not its view, matching its creation in onCreate.
        tts.release();
    }

    /**
     * The window ends at the next full hour and reaches WINDOW_HOURS back.
     */
    public final Date getEndDate() {
        // Each call reads the clock, so values from separate calls match only while they fall in
        // the same hour.
        return DateUtil.getEndHourDate(new Date());
    }

    public final Date getWindowStart() {
        // Example: if getEndDate is 15:00, the window starts at 15:00 the day before.
        return DateUtil.getDateDelayHour(getEndDate(), -WINDOW_HOURS);
    }

    /**
     * Starts a new chart for the window and asks for its data.
     */
    public final void loadChart() {
        // With a transmitter, chart x values count minutes from the start of the hour of its init
        // end; without one they count from the window start, so axisOffset stays 0.
        Date anchor = mTransmitter != null ? DateUtil.getStartHourDate(mTransmitter.getInitEndDate()) : getWindowStart();
        chartData = new CgmCompareChartData(anchor);
        // Styling is applied on every rebuild because each loadChart makes new data sets.
        chartData.getBgDataSet().setColor(requireContext().getColor(R.color.black));
        chartData.getBgDataSet().setCircleColor(requireContext().getColor(R.color.transparent));
        chartData.getBgDataSet().setLineWidth(2f);
        chartData.getBgDataSet().setHighLightColor(requireContext().getColor(R.color.grey_2));
        chartData.getEventDataSet().setHighLightColor(requireContext().getColor(R.color.grey_2));
        // Sets the axis range and startDate for the new anchor before the chart gets the empty
        // data.
        updateXAxis();
        getViewBinding().linechart.setData(chartData.getData());
        // Window data and the 24-hour TIR are requested only when both a bound transmitter and a
        // setting are known.
        if (mTransmitter != null && setting != null) {
            viewModel.getData(mTransmitter, getWindowStart(), getEndDate(), false);
            viewModel.getTirIn24(mTransmitter);
        }
    }

    public final void updateXAxis() {
        Date endDate = getEndDate();
        Date windowStart = getWindowStart();
        // Milliseconds / 60000 gives minutes; without a transmitter the axis runs from 0 to 1440.
        long endAxisValue = (endDate.getTime() - windowStart.getTime()) / 60000;
        long startAxisValue = 0;
        // With a transmitter both ends shift by the anchor. Example: anchor 08:00 the day before,
        // window 15:00 to 15:00 gives start 7 h = 420 and end 31 h = 1860, still 1440 wide.
        if (mTransmitter != null) {
            Date anchor = DateUtil.getStartHourDate(mTransmitter.getInitEndDate());
            endAxisValue = (endDate.getTime() - anchor.getTime()) / 60000;
            startAxisValue = (windowStart.getTime() - anchor.getTime()) / 60000;
        }
        // axisOffset and startDate are set together because timeAxisFormatter maps axisOffset back
        // to startDate.
        axisOffset = startAxisValue;
        startDate = windowStart;
        XAxis bottomAxis = getViewBinding().linechart.getXAxis();
        bottomAxis.setAxisMinimum(startAxisValue);
        bottomAxis.setAxisMaximum(endAxisValue);
        // 360 minutes, so grid steps fall every six hours.
        bottomAxis.setGranularity(360);
        // Drops any zoom so the new range shows in full.
        getViewBinding().linechart.resetZoom();
        getViewBinding().linechart.invalidate();
    }

    public final void drawChartData(List<DailyData> dailyData) {
        // Only the first DailyData is used; null or empty input, a null first entry, or no chart
        // yet leaves the chart as it is.
        if (dailyData == null || dailyData.isEmpty() || dailyData.get(0) == null || chartData == null) {
            return;
        }
        DailyData today = dailyData.get(0);
        List<Glucose> glucoses = today.glucoseList;
        if (glucoses != null && !glucoses.isEmpty()) {
            // The list's last entry becomes the shown reading.
            lastGlucose = glucoses.get(glucoses.size() - 1);
            // Clearing first replaces the glucose set instead of appending to it, so a repeated
            // answer adds no duplicates.
            chartData.clearGlucoses();
            chartData.addGlucoses(glucoses);
        }
        List<Event> events = today.eventList;
        // When the new event list is null or empty, the previous event renderer and points stay.
        if (events != null && !events.isEmpty()) {
            // One image resource per event, in list order; the renderer takes shape slot 3, the
            // same position the event marker is given below.
            CGMEventShapeRender eventRenderer = new CGMEventShapeRender(getContext());
            List<Integer> resIds = new ArrayList<>();
            for (Event event : events) {
                resIds.add(event.getEventImage());
            }
            eventRenderer.setData(resIds);
            careRenderer.setShapeRender(3, eventRenderer);
            chartData.clearEvents();
            chartData.addEvents(events, 0.3f);
        }
        // Markers are rebuilt even when the event list is null or empty.
        setMarkerView(events);
        // Uses the new glucose set and the lastGlucose just chosen.
        updateYAxisMax();
        getViewBinding().linechart.setData(chartData.getData());
        getViewBinding().linechart.invalidate();
        if (lastGlucose != null) {
            showLastData(lastGlucose);
        }
    }

    public final void setMarkerView(List<Event> events) {
        // Markers need the transmitter's anchor hour, so nothing is set without a transmitter.
        if (mTransmitter == null) {
            return;
        }
        // Uses the same anchor as the chart data, so marker x values map to the same times.
        CGMMarkerViewCT3Compare marker = new CGMMarkerViewCT3Compare(getContext(), DateUtil.getStartHourDate(mTransmitter.getInitEndDate()));
        if (setting != null) {
            // Limits are passed only when a setting is known.
            marker.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        marker.setTransmitter(mTransmitter);
        marker.setChartView(getViewBinding().linechart);
        marker.setOnGlucoseListener(new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showToday(float x, float y, Glucose glucose) {
                showMarkerText(DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L", false);
            }

            @Override
            public void showTwiceDay(Glucose glucose, Glucose yesterdayGlucose) {
                // Only today's reading is shown; the other day's reading is ignored.
                showToday(0, 0, glucose);
            }
        });
        EventMarkerViewCT3 eventMarker = new EventMarkerViewCT3(getContext(), events);
        eventMarker.setEventPosition(3);
        eventMarker.setChartView(getViewBinding().linechart);
        // Event taps show the type text, with the share link shown when the marker asks for it.
        eventMarker.setOnEventListener((x, y, typeText, eventTime, showShare) -> showMarkerText(typeText, showShare));
        getViewBinding().linechart.setMarker(null, null, marker, eventMarker);
    }

    public final void onGlucoseReceived(Glucose glucose) {
        // Readings without a time are dropped entirely, even from the big value.
        if (glucose == null || glucose.time == null) {
            return;
        }
        // Only readings newer than the window start go on the chart; older ones still update the
        // big value below.
        if (chartData != null && glucose.time.after(getWindowStart())) {
            // Duplicate check by glucoseId, a linear scan over the chart's readings, so a reading
            // pushed twice is drawn once.
            boolean repeated = false;
            for (Glucose item : chartData.getGlucose()) {
                if (item.glucoseId == glucose.glucoseId) {
                    repeated = true;
                    break;
                }
            }
            if (!repeated) {
                chartData.addGlucose(glucose);
                getViewBinding().linechart.setData(chartData.getData());
                // After adding, the y top is raised and the x-axis is moved forward, since
                // getEndDate may have reached a new hour.
                updateYAxisMax();
                updateXAxis();
            }
        }
        // Runs for duplicates too, so the big value always shows the latest delivered reading.
        showLastData(glucose);
    }

    public final void updateYAxisMax() {
        // Takes the highest glucose, calibration and last reading; applyYAxisLimits then adds the
        // high limit and the rounding.
        float max = chartData == null ? 0 : Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (lastGlucose != null) {
            max = Math.max(max, Tool.getDecimal(lastGlucose.showGlu, 1));
        }
        applyYAxisLimits(max);
    }

    /**
     * The axis top is at least 12 and the high limit, rounded up to a multiple of 3.
     */
    public final void applyYAxisLimits(float dataMax) {
        // Without a setting nothing changes, not even the renderer limits.
        if (setting == null) {
            return;
        }
        float max = Math.max(setting.limit_hyperglycemia_mm, dataMax);
        max = max < 12 ? 12 : max;
        // Example: high limit 10 and data top 13.4 give 13.4, which is not a multiple of 3, so (13
        // / 3 + 1) × 3 = 15; a top of 12 stays 12.
        if (max % 3 > 0) {
            max = ((int) max / 3 + 1) * 3;
        }
        AxisBase leftAxis = getViewBinding().linechart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
        // Label count: 12 gives 12 / 6 + 1 = 3 labels (0, 6, 12); 15 gives 15 / 3 + 1 = 6 labels
        // (0 to 15 by 3); 18 gives 4.
        leftAxis.setLabelCount((int) (max % 6 == 0 ? max / 6 + 1 : max / 3 + 1), true);
        // Earlier extra areas are cleared before the limit band is set again from the current
        // setting.
        careRenderer.clearAllExtraArea();
        careRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        careRenderer.drawOriginalCircle(true);
        careRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        careRenderer.setClipExtraAreaToContent(true);
        careRenderer.showLimitValue(true);
        careRenderer.setLimitValueTextSize(16);
    }

    /**
     * Big value coloured by the target range, trend arrow and time; no reading shows the error
     * text instead.
     */
    public void showLastData(Glucose glucose) {
        if (glucose == null) {
            return;
        }
        lastGlucose = glucose;
        FragmentDataCt3CareBinding binding = getViewBinding();
        // A reading that parses to 0 or below counts as no value and takes the error branch.
        float value = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
        if (value > 0) {
            binding.textviewError.setVisibility(View.GONE);
            binding.imageviewLastPoint.setVisibility(View.VISIBLE);
            binding.textviewValue.setText(String.valueOf(value));
            if (setting != null) {
                // The limits go through the same FormatUtil call as the value, so all three
                // compare alike.
                float low = FormatUtil.transformatToFloat("" + setting.limit_hypoglycemia_mm, true);
                float high = FormatUtil.transformatToFloat("" + setting.limit_hyperglycemia_mm, true);
                int color;
                int point;
                // Both ends count as in range. Example with low 3.9 and high 10.0: 3.9 and 10.0
                // are green, 3.8 is red, 10.1 is yellow.
                if (low <= value && value <= high) {
                    color = R.color.within_target;
                    point = R.drawable.ic_point_green;
                    binding.imageviewBottom.setImageResource(R.drawable.ic_bottom_green);
                } else if (value < low) {
                    color = R.color.lower_than_target;
                    point = R.drawable.ic_point_red;
                    binding.imageviewBottom.setImageResource(R.drawable.ic_bottom_red);
                } else {
                    color = R.color.higher_than_target;
                    point = R.drawable.ic_point_yellow;
                    binding.imageviewBottom.setImageResource(R.drawable.ic_bottom_yellow);
                }
                binding.constraintlayoutValue.setBackgroundColor(requireContext().getColor(color));
                CGMShapeRender renderer = new CGMShapeRender(getContext(), point);
                // Slot 2 holds the last-point shape; replacing it recolours that point to match
                // the band.
                careRenderer.setShapeRender(2, renderer);
            }
        } else {
            // Only ERROR_DATA sets a text here; other error codes keep whatever the error view
            // already holds.
            if (glucose.errorCode == enumError.ERROR_DATA.getErrorId()) {
                binding.textviewError.setText("未知错误");
            }
            binding.textviewError.setVisibility(View.VISIBLE);
            binding.textviewValue.setText(R.string.empty_value2);
            binding.imageviewBottom.setImageResource(R.drawable.ic_bottom_grey);
            binding.constraintlayoutValue.setBackgroundColor(requireContext().getColor(R.color.window_background));
            binding.imageviewLastPoint.setVisibility(View.GONE);
        }
        // Date and trend are updated in both branches.
        binding.textviewDate.setText(DateUtil.formatCustomPattern("MM/dd HH:mm", glucose.time));
        // 0 means no arrow; a trend id not listed hides the arrow but keeps its space (INVISIBLE,
        // not GONE).
        int trendRes = 0;
        if (glucose.trend == Trend.TREND_RISE_FAST.getTrendId()) {
            trendRes = R.drawable.ic_trend_rise_rapidly;
        } else if (glucose.trend == Trend.TREND_RISE_SLOW.getTrendId()) {
            trendRes = R.drawable.ic_trend_rise_steadily;
        } else if (glucose.trend == Trend.TREND_STEADY.getTrendId()) {
            trendRes = R.drawable.ic_trend_steady;
        } else if (glucose.trend == Trend.TREND_DROP_SLOW.getTrendId()) {
            trendRes = R.drawable.ic_trend_drop_steadily;
        } else if (glucose.trend == Trend.TREND_DROP_FAST.getTrendId()) {
            trendRes = R.drawable.ic_trend_drop_rapidly;
        } else if (glucose.trend == Trend.TREND_DROP_FAST_LOW.getTrendId()) {
            trendRes = R.drawable.ic_trend_drop_rapidly_low;
        }
        binding.imageviewTrend.setVisibility(trendRes == 0 ? View.INVISIBLE : View.VISIBLE);
        if (trendRes != 0) {
            binding.imageviewTrend.setImageResource(trendRes);
        }
    }

    public final void showMarkerText(String text, boolean showShare) {
        getViewBinding().textviewShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        getViewBinding().textviewMarker.setText(text);
        // The text always updates, but the panel shows only while markerVisible is true, that is,
        // during a chart gesture.
        getViewBinding().constraintlayoutMarker.setVisibility(markerVisible ? View.VISIBLE : View.GONE);
    }

    public final void setMarkersEnabled(boolean enabled) {
        markerVisible = enabled;
        // Markers and all four highlight lines are switched together.
        getViewBinding().linechart.setDrawMarkers(enabled);
        if (chartData != null) {
            chartData.getBgDataSet().setDrawVerticalHighlightIndicator(enabled);
            chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(enabled);
            chartData.getEventDataSet().setDrawVerticalHighlightIndicator(enabled);
            chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(enabled);
        }
        // Turning off also hides the panel; turning on leaves showing it to showMarkerText.
        if (!enabled) {
            getViewBinding().constraintlayoutMarker.setVisibility(View.GONE);
        }
    }

    public final void startCountdown(long millisUntilFinished) {
        // Cancels any running countdown first, so only one timer ticks.
        cancelCountdown();
        // The task captures this local timer, so it stops its own timer even after countdownTimer
        // points to a newer one.
        Timer timer = new Timer();
        countdownTimer = timer;
        // Ticks at once and then every 1000 ms. Example 2500: shows 2500, 1500, 500, then −500,
        // which picks the fixed text for 0 or less and cancels the timer.
        countdownTimer.schedule(new TimerTask() {
            public long remaining = millisUntilFinished;

            @Override
            public void run() {
                updateRemainTime(remaining);
                if (remaining > 0) {
                    remaining -= 1000;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Runs on the timer thread; the text is posted to the view.
     */
    public final void updateRemainTime(long millisUntilFinished) {
        String text;
        // 0 or less picks the fixed literal text.
        if (millisUntilFinished <= 0) {
            text = "佩戴已过期";
        } else {
            // At least 86 400 000 ms (a day) uses formatDH, at least 3 600 000 ms (an hour)
            // formatHM, otherwise formatM; e.g. 90 minutes uses formatHM. Both products fit in
            // int.
            String remain = millisUntilFinished >= 3600 * 1000 * 24 ? DateUtil.formatDH(millisUntilFinished)
                    : (millisUntilFinished >= 3600 * 1000 ? DateUtil.formatHM(millisUntilFinished) : DateUtil.formatM(millisUntilFinished));
            text = null;
            // getString needs an attached fragment; if it is not attached, text stays null and
            // nothing is posted.
            if (isAdded()) {
                text = getString(R.string.remain_format, remain);
            }
        }
        FragmentDataCt3CareBinding binding = getViewBinding();
        if (binding == null || text == null) {
            return;
        }
        String finalText = text;
        // The timer thread must not touch views, so the text is posted to the UI thread, which
        // checks again that the fragment and its view still exist.
        binding.textviewTimeRemind.post(() -> {
            if (isAdded() && getViewBinding() != null) {
                getViewBinding().textviewTimeRemind.setText(finalText);
            }
        });
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        // Only the voice broadcast type is spoken; other notifications are ignored here.
        if (userNotification.type == UserNotification.TYPE_SUGAR_VOICE_BROADCAST) {
            tts.speak(userNotification.notificationContent, true);
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i(tag, "onStateChange: " + state);
        // Events that arrive with no view, for instance after onDestroyView, are dropped.
        if (getViewBinding() == null) {
            return;
        }
        switch (state.newState) {
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.CONNECTED_UI:
            case TransmitterState.PULLING_DATA_END:
                onBleConnected();
                break;
            case TransmitterState.DISCONNECTED_UI:
                onBleDisconnected();
                break;
            case TransmitterState.CONNECTING_UI:
            case TransmitterState.PULLING_DATA_UI:
                onBleConnecting();
                break;
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL:
                // receivedPointsCounts − 1 is taken as the newest reading's id: 120 points give id
                // 119.
                onNewDataReceived(state.receivedPointsCounts - 1);
                break;
            case TransmitterState.FINISH_REFRESH:
                viewModel.getUserSetting();
                break;
            default:
                break;
        }
    }

    public final void onNewDataReceived(int glucoseId) {
        // Without a transmitter the reading cannot be placed, so the setting reload is requested
        // instead.
        if (mTransmitter == null) {
            viewModel.getUserSetting();
            return;
        }
        // Ids below getInitNumber() − 2 are skipped; for example, with an init number of 20, ids
        // from 18 on are used.
        if (glucoseId >= mTransmitter.getInitNumber() - 2) {
            // The controller cache is tried first; on a miss the view model is asked for the
            // reading by id.
            Glucose glucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
            if (glucose != null) {
                onGlucoseReceived(glucose);
            } else {
                viewModel.getLatestData(mTransmitter, glucoseId);
            }
        }
        // TIR is refreshed for every new data event, skipped ids included.
        viewModel.getTirIn24(mTransmitter);
    }

    @Override
    public void onPushEventStateReceived(PushEventState eventState) {
        // Share events reload the setting; viewModel is null before onViewCreated.
        if (eventState.newState == PushEventState.SHARE_EVENT && viewModel != null) {
            viewModel.getUserSetting();
        }
    }

    /**
     * With the watch logged in, the watch state decides; otherwise the transmitter state.
     */
    public final void updateConnectState(TransmitterState state) {
        if (getViewBinding() == null) {
            return;
        }
        if (isWatchLogin) {
            // Watch mode shows connected only if getWatchLoggedin is false, a watch QR code is
            // stored and WatchCGMController reports a connection; anything else shows
            // disconnected.
            if (!PreferenceSource.getWatchLoggedin() && !TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()) {
                onBleConnected();
            } else {
                onBleDisconnected();
            }
        } else if (state != null) {
            // Outside watch mode, a null state or any other state value leaves the status
            // unchanged.
            if (state.newState == TransmitterState.DISCONNECTED_UI) {
                onBleDisconnected();
            } else if (state.newState == TransmitterState.CONNECTED_UI) {
                onBleConnected();
            } else if (state.newState == TransmitterState.CONNECTING_UI) {
                onBleConnecting();
            }
        }
    }

    public final void onBleConnecting() {
        // While connecting, the remaining time is hidden and the tip loses any tap action left
        // from the disconnected state.
        getViewBinding().textviewTimeRemind.setVisibility(View.GONE);
        getViewBinding().imageviewConnectStatus.setImageResource(R.drawable.ic_connecting);
        getViewBinding().textviewConnectTip.setVisibility(View.VISIBLE);
        getViewBinding().textviewConnectTip.setText(R.string.device_connecting_please_wait);
        getViewBinding().textviewConnectTip.setOnClickListener(null);
        startConnectStateAnimator();
    }

    public void onBleConnected() {
        // Clears the rotation left by the spin animator before the static icon shows.
        getViewBinding().imageviewConnectStatus.setRotation(0);
        // The watch icon shows when the watch is logged in and the device source is not "3";
        // otherwise the CT3 icon.
        getViewBinding().imageviewConnectStatus.setImageResource(isWatchLogin && !"3".equals(PreferenceSource.getDeviceSource()) ? R.drawable.ic_watch : R.drawable.ic_ct3_connected);
        getViewBinding().textviewTimeRemind.setVisibility(View.VISIBLE);
        getViewBinding().textviewConnectTip.setVisibility(View.GONE);
        getViewBinding().textviewConnectTip.setOnClickListener(null);
        stopConnectStateAnimator();
    }

    public void onBleDisconnected() {
        SpannableString ss = new SpannableString(getString(R.string.device_diconnect_please_check));
        // Underlines the whole tip so it reads as a link.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        getViewBinding().imageviewConnectStatus.setImageResource(R.drawable.ic_connecting);
        getViewBinding().textviewTimeRemind.setVisibility(View.GONE);
        getViewBinding().textviewConnectTip.setVisibility(View.VISIBLE);
        getViewBinding().textviewConnectTip.setText(ss);
        // Tapping the tip opens the watch permission page when a watch QR code is stored,
        // otherwise the Check page.
        getViewBinding().textviewConnectTip.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                WatchSystemPermissionActivity.start(getContext());
            } else {
                Check.start(getContext());
            }
        });
        startConnectStateAnimator();
    }

    public void startConnectStateAnimator() {
        // The isStarted guards make start and stop idempotent, so repeated state events do not
        // restart the spin.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    public void stopConnectStateAnimator() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point has this as both this and target, and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order fragment, view, join point must match the casts in
            // DataFragmentCT3Care$HandleClickClosure.run; as around advice, the aspect decides
            // whether handleClick runs.
            aspect.aroundSystemClick(new DataFragmentCT3Care$HandleClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the aspect reach the caller unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Click body, run by SystemClickAspect through DataFragmentCT3Care$HandleClickClosure.
     */
    public static final void handleClick(DataFragmentCT3Care fragment, View view, JoinPoint joinPoint) {
        // Dispatch by view id; ids not listed do nothing.
        int id = view.getId();
        Context context = fragment.getContext();
        if (id == R.id.constraintlayout_sn) {
            // Called through the instance, so a subclass override of openDevicePage takes effect
            // here.
            fragment.openDevicePage();
        } else if (id == R.id.imageview_resize) {
            TrackingUtil.onEvent(context, "关怀模式监测中主页_横屏");
            HorizontalScreenChartCT3Care.start(context);
        } else if (id == R.id.imageview_broadcast) {
            TrackingUtil.onEvent(context, "关怀模式监测中主页_语音播报");
            // Speaks only when both a reading and a setting are known; AutoSpeakUtil builds the
            // text from them.
            if (fragment.lastGlucose != null && fragment.setting != null) {
                fragment.tts.speak(AutoSpeakUtil.getSpeakContent(fragment.lastGlucose, fragment.setting), true);
            }
        } else if (id == R.id.imageview_help) {
            TrendHelpDialog.show(fragment.getParentFragmentManager());
        } else if (id == R.id.view_click) {
            // The view_click area opens the general help dialog, apart from the trend help above.
            HelpDialog.show(fragment.getParentFragmentManager());
        } else if (id == R.id.textview_event) {
            TrackingUtil.onEvent(context, "关怀模式监测中主页_事件记录");
            EventListCareActivity.start(context);
        } else if (id == R.id.textview_customer_service) {
            fragment.onCustomerSelected();
        } else if (id == R.id.iv_alarm) {
            NotificationSettingCareActivity.start(context);
        }
    }

    /**
     * The serial row opens the sensor's device page.
     */
    public void openDevicePage() {
        UnbindTransmitterCT3CareActivity.start(getContext());
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // A gesture start, single tap or scroll turns markers on; a gesture end or double tap
        // turns them off.
        setMarkersEnabled(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setMarkersEnabled(false);
    }

    /**
     * Long press, fling, scale and translate leave the markers as they are.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        setMarkersEnabled(false);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        setMarkersEnabled(true);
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
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        setMarkersEnabled(true);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable; the return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
