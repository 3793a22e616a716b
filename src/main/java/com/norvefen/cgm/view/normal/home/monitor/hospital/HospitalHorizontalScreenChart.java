/*
 * Runs a full-screen glucose chart: view-model observers feed transmitter, setting, glucose,
 * calibration and event data into a CgmChartData, which is pushed into an MPAndroidChart LineChart
 * with custom renderers and markers. The x axis counts minutes after startDate, and the selected
 * tab (3, 6, 12 or 24 hours) sets the visible window through applyXAxisRange while the data spans
 * startDate to endDate. Transmitter broadcasts, push events and coming back after onStop trigger
 * incremental loads that append points without duplicate ids and grow the y axis. onClick and
 * onResume run their bodies through AspectJ around-advice using the closure classes, and the
 * chosen tab is returned as the activity result.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.databinding.ActivityHospitalHorizontalScreenChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HospitalHorizontalScreenChartViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HospitalHorizontalScreenChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {
    /**
     * Static join-point descriptions built once in ajc$preClinit; onResume and onClick pair them
     * with the current instance through Factory.makeJP.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    public HospitalHorizontalScreenChartViewModel viewModel;
    public ActivityHospitalHorizontalScreenChartBinding binding;

    public LineChart chart;
    /**
     * Holds the glucose, calibration and event data sets; its x values are minutes after the
     * startDate given to its constructor, the same unit that timeFormatter and applyXAxisRange
     * use.
     */
    public CgmChartData chartData;
    public CGMLineChartRenderCare lineRenderer;
    /**
     * Per-event-type weights read by index in buildEventWeightMap, from BASE_INSULIN at 0 to
     * WEIGHT at 7; every type currently gets 0.5.
     */
    public float[] eventWeights = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

    public TabLayout tabLayout;
    /**
     * Bounds of the plotted span; applyXAxisRange turns their difference in minutes into the
     * x-axis maximum and does nothing while either is null.
     */
    public Date startDate;
    public Date endDate;
    public Transmitter transmitter;
    public Setting setting;
    /**
     * Set during a chart gesture or marker callback; showMarker and hideMarker keep the marker
     * panel hidden unless it is true.
     */
    public boolean touching;
    /**
     * Set in onStop and cleared in onResumeBody, so the first resume after a stop calls
     * refreshChart.
     */
    public boolean needsRefresh;

    public TextView markerText;
    public TextView shareText;
    public View markerLayout;
    public ImageView resizeImage;


    /**
     * Turns an x value in minutes after startDate into a clock label; midnight shows as 24:00 with
     * the new day's MM-dd on a second line, so start 21:00 and value 180 give 24:00 over the next
     * day's date.
     */
    public IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate != null) {
                    Date date = DateUtil.getDateDelayMinute(startDate, (int) value);
                    String timeString = DateUtil.formatCustomPattern("HH:mm", date);
                    if (timeString.equals("00:00")) {
                        String dateString = DateUtil.formatCustomPattern("MM-dd", date);
                        return "24:00" + "\n" + dateString;
                    }
                    return timeString;
                }
                return "";
            } catch (Exception e) {
                Logger.e("HospitalHorizontalScreenChart", "xAxisValueFormatterData getFormattedValue ", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * Labels the y axis only at multiples of 3 after rounding half-up to one decimal: 6.04 rounds
     * to 6.0 and shows 6, while 4.5 or a 12.1 maximum from updateAxisMaximum show nothing, and
     * negative values are blank.
     */
    public IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int N = 3;
            BigDecimal inputValue = new BigDecimal(String.valueOf(value));
            BigDecimal valueToFormat = inputValue.setScale(1, BigDecimal.ROUND_HALF_UP);//保留1位小数
            float showValue = valueToFormat.floatValue();
            if (showValue < 0.0f) {
                return "";
            }
            if (showValue % N == 0) {
                return String.valueOf((int) showValue);
            }
            return "";
        }
    };

    /**
     * The tab index travels in the position extra; selectInitialTab reads it and setResultTab
     * sends the current one back under the same key.
     */
    public static void startForResult(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), HospitalHorizontalScreenChart.class);
        intent.putExtra("position", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Inflates the layout, caches the views and registers this activity as gesture, click and tab
     * listener before setupChart configures axes and renderers.
     */
    @Override
    public void initView() {
        binding = ActivityHospitalHorizontalScreenChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        chart = binding.chartData;
        tabLayout = binding.tablayout;
        resizeImage = binding.imageviewResize;
        markerText = binding.textviewMarker;
        shareText = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        chart.setOnChartGestureListener(this);
        resizeImage.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);

        setupChart();
    }

    /**
     * Empties the chart for the selected tab: the window is 3 × 2^position hours ending at
     * getSelectedRangeEnd, so tabs 0 to 3 give 3, 6, 12 and 24 hours. With no tab selected the
     * position is -1, 2^-1 truncates to 0 and startDate equals endDate.
     */
    public final void resetChartData() {
        endDate = getSelectedRangeEnd();
        int hours = -3;
        int interval = (int) Math.pow(2, tabLayout.getSelectedTabPosition());
        startDate = DateUtil.getDateDelayHour(endDate, hours * interval);
        // An existing CgmChartData is cleared rather than rebuilt with the new startDate.
        if (chartData == null) {
            chartData = new CgmChartData(startDate);
        } else {
            chartData.clearEvents();
            chartData.clearGlucoses();
        }
        // Pushes the emptied series into the chart; updateChartData also clears calibrations.
        updateChartData(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    /**
     * Wires the view-model streams to the chart. Every observer uses chart or lineRenderer, so
     * initView must have run before any value arrives; the final call requests the user setting.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HospitalHorizontalScreenChartViewModel.class);
        viewModel.getTransmitter().observe(this, transmitter -> {
            // Only a bound transmitter replaces the stored one; the plot then starts at
            // DateUtil.getStartHourDate of its init end date, and a fresh CgmChartData is built on
            // that start before its data is requested.
            if (transmitter != null && transmitter.isBound()) {
                this.transmitter = transmitter;
                startDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());//起始时间
                endDate = getSelectedRangeEnd();//面板结束时间
                chartData = new CgmChartData(startDate);
                viewModel.getData(transmitter);
            }
        });
        // The lambda's chartData is the view-model payload, not the field; null lists become empty
        // so updateChartData still clears stale entries. Markers are rebuilt with the new events
        // first, and both axes are refit after the data is set.
        viewModel.getChartData().observe(this, chartData -> {

            List<Glucose> validGlucoseList = chartData.glucoseList;
            List<Event> calibrationList = chartData.calibrationList;
            List<Event> eventList = chartData.eventList;
            setupMarkers(chart, eventList);
            updateChartData(validGlucoseList != null ? validGlucoseList : Collections.emptyList(),
                    calibrationList != null ? calibrationList : Collections.emptyList(),
                    eventList != null ? eventList : Collections.emptyList());
            refreshAxisMaximum();
            refreshXAxis(chart);
        });
        // The setting is stored first because markers and value colouring read its limits; then
        // the renderer gets the low/high band, the y axis is sized from 12 upward, the chart is
        // emptied for the selected tab, the intent's tab is applied, and only then the latest
        // device is requested.
        viewModel.getSetting().observe(this, setting -> {

            this.setting = setting;
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineRenderer.showLimitValue(true);
            lineRenderer.drawOriginalCircle(true);
            updateAxisMaximum(setting, 12.0f);
            resetChartData();
            selectInitialTab();
            viewModel.getLatestDevice();
        });
        viewModel.getGlucose().observe(this, glucose -> {
            // Accepts ids from the transmitter's init number minus 2 for CT3, CT4 and CT5 series
            // and minus 1 otherwise; with an init number of 10 a CT3 takes 8 and up, other models
            // 9 and up. Nothing is appended before a transmitter is known.
            if (transmitter != null && glucose.glucoseId >= (transmitter.getInitNumber() - (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series() ? 2 : 1))) {
                appendGlucose(glucose);
            }
        });
        viewModel.getGlucoseList().observe(this, glucoseList -> {
            // Null or empty batches are ignored, so the axes are not refit for nothing.
            if (glucoseList != null && glucoseList.size() > 0) {
                appendGlucoses(glucoseList);
            }
        });
        viewModel.getUserSetting();
    }

    /**
     * Sets up a drag-only chart: scaling and double-tap zoom are off, so only applyXAxisRange
     * changes the zoom level.
     */
    public final void setupChart() {
        lineRenderer = new CGMLineChartRenderCare(chart);
        lineRenderer.setClipExtraAreaToContent(true);
        lineRenderer.setSegmentColorEnabled(true);
        WrapXAxisRender xAxisRenderer = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRenderer.setShowLabelAtZero(true);
        chart.setExtraLeftOffset(5);
        chart.setExtraRightOffset(40);

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(xAxisRenderer);
        chart.setNoDataText("");
        chart.setRenderer(lineRenderer);
        chart.setClipDataToContent(false);

        int lineLength = DensityUtil.dip2px(this, 3);
        // Intervals of 3 dp on and 10000 px off draw each vertical grid line as one short dash
        // followed by a gap longer than the chart.
        DashPathEffect effect = new DashPathEffect(new float[]{lineLength, 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(effect);
        xAxis.setGridColor(getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        // Starting granularity only; applyXAxisRange resets it for each tab.
        xAxis.setGranularity(60);
        xAxis.setValueFormatter(timeFormatter);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        // Starting range 0 to 12 in steps of 3; the setting observer replaces the maximum through
        // updateAxisMaximum.
        leftAxis.setAxisMaximum(12);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(3);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(getColor(R.color.divider));
        leftAxis.setValueFormatter(valueFormatter);
        leftAxis.setDrawGridLinesBehindData(false);//显示在数据线前面
        leftAxis.setCenterAxisLabels(true);
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setTouching(true);
    }

    /**
     * Ending a gesture clears touching and hides the marker panel, so the panel disappears when
     * the finger lifts.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setTouching(false);
        if (markerLayout != null) {
            markerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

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

    }

    /**
     * A tab change only restyles and refits the x axis to the new window; the data and startDate
     * stay as loaded, dragging is switched off, and the chosen index becomes the activity result.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.i("HospitalHorizontalScreenChart", "onTabSelected:" + tabLayout.getSelectedTabPosition());
        chart.setDraggable(false);
        updateBgDataSetStyle();
        refreshXAxis(chart);

        setResultTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only SHARE_EVENT triggers a reload, and only once the view model exists.
     */
    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        super.onPushEventStateReceived(pushEventState);
        Logger.i("HospitalHorizontalScreenChart", "onPushEventStateReceived: " + pushEventState);
        if (pushEventState.newState == PushEventState.SHARE_EVENT) {
            if (viewModel != null) {
                refreshChart();//刷新面板
            }
        }
    }

    /**
     * Pushed or pulled data loads the newest point, whose id is receivedPointsCounts - 1, so 120
     * received points give id 119; refresh finish and calibration cancel request the user setting
     * again, and the setting observer resets the chart when a value arrives. Other states are
     * ignored.
     */
    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i("HospitalHorizontalScreenChart", "onStateChange: " + transmitterState);
        switch (transmitterState.newState) {
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL:
                loadGlucoseById(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.FINISH_REFRESH:
            case TransmitterState.CANCEL_CALIBRATION:
                viewModel.getUserSetting();
                break;
        }
    }


    /**
     * Reads the point from CGMController's cache first and applies the same id threshold as the
     * glucose observer; on a cache miss the view model is asked to load it instead.
     */
    public final void loadGlucoseById(int glucoseId) {
        Glucose g = CGMController.getInstance(this).getGlucoseFromCache(glucoseId);
        if (g != null) {
            if (transmitter != null && g.glucoseId >= (transmitter.getInitNumber() - (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series() ? 2 : 1))) {
                appendGlucose(g);
            }
        } else {
            viewModel.getLatestData(transmitter, glucoseId);
        }
    }

    /**
     * The first tab ends on DateUtil.getClosestMidHourDate of now, every other tab on
     * DateUtil.getEndHourDate of now.
     */
    public final Date getSelectedRangeEnd() {
        Calendar calendar = Calendar.getInstance();
        boolean isHour = tabLayout.getSelectedTabPosition() == 0;
        return isHour ? DateUtil.getClosestMidHourDate(calendar.getTime()) : DateUtil.getEndHourDate(calendar.getTime());
    }

    /**
     * Refits the x axis and resets the zoom.
     */
    public final void refreshXAxis(BarLineChartBase chart) {
        applyXAxisRange(true, chart);
    }

    /**
     * Sizes the y axis to the larger of maxValue and the high limit, at least 12, rounded up to a
     * multiple of 3 and lifted by 0.1: a high limit of 10 with maxValue 13.4 gives 15.1, and
     * exactly 15 also gives 15.1. Does nothing when setting is null, and rebuilds event shapes
     * afterwards.
     */
    public final void updateAxisMaximum(Setting setting, float maxValue) {
        if (setting != null) {
            int N = 3;
            maxValue = Math.max(setting.limit_hyperglycemia_mm, maxValue);
            if (maxValue < 12.0f) {
                maxValue = 12.0f;
            }
            float pid = maxValue % N;
            float newMaximum = maxValue;
            if (pid > 0) {
                int value = (int) maxValue;
                newMaximum = (value / N + 1) * N;
            }
            newMaximum += 0.1f;
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMaximum(newMaximum);
            leftAxis.setAxisMinimum(0.0f);
            refreshEventShapes();
        }
    }

    /**
     * This method only enlarges the y axis: it recomputes when the larger of the glucose and
     * calibration maxima exceeds the current maximum, so a falling reading does not shrink it
     * here.
     */
    public final void refreshAxisMaximum() {
        float maxValue = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        YAxis leftAxis = chart.getAxisLeft();
        if (maxValue > leftAxis.getAxisMaximum()) {
            updateAxisMaximum(setting, maxValue);
        }
    }

    /**
     * Maps each event type id to its weight from eventWeights in a fixed index order;
     * CgmChartData.addEvents receives it together with the events.
     */
    public final Map<Integer, Float> buildEventWeightMap() {
        Map<Integer, Float> eventWeight = Collections.synchronizedMap(new HashMap<Integer, Float>());
        eventWeight.put(enumEvent.BASE_INSULIN.getEventId(), eventWeights[0]);
        eventWeight.put(enumEvent.INSULIN.getEventId(), eventWeights[1]);
        eventWeight.put(enumEvent.GLP.getEventId(), eventWeights[2]);
        eventWeight.put(enumEvent.MEDICINE.getEventId(), eventWeights[3]);
        eventWeight.put(enumEvent.DIET.getEventId(), eventWeights[4]);
        eventWeight.put(enumEvent.SPORT.getEventId(), eventWeights[5]);
        eventWeight.put(enumEvent.OTHER.getEventId(), eventWeights[6]);
        eventWeight.put(enumEvent.WEIGHT.getEventId(), eventWeights[7]);
        return eventWeight;
    }

    /**
     * Fits the x axis to the selected tab, with range the data span and domain the tab window,
     * both in minutes; a shorter span pushes the minimum below zero so the axis still covers one
     * window. Tab 0 (180 min) with a 600-minute span gives axis 0..600 and zoom 600/180 ≈ 3.33,
     * showing 180 minutes; a 120-minute span gives axis -60..120 and zoom 1.
     */
    public final void applyXAxisRange(boolean zoom, BarLineChartBase chart) {
        if (startDate == null || endDate == null) {
            return;
        }
        int binWidth = 30;
        // Both ends become whole minutes since the epoch, matching the minute-based x values.
        long start = startDate.getTime() / (1000 * 60);
        long end = endDate.getTime() / (1000 * 60);
        long range = end - start;
        long domain = 0;
        long minimum = 0;
        int splitCount = 0;
        AxisBase xAxis = chart.getXAxis();
        switch (tabLayout.getSelectedTabPosition()) {
            //3小时
            case 0:
                //reset binWidth
                domain = 60 * 3;
                binWidth = 30;
                xAxis.setGranularity(binWidth);
                splitCount = 7;
                break;
            //6小时
            case 1:
                //reset binWidth
                domain = 60 * 6;
                binWidth = 60;
                xAxis.setGranularity(binWidth);
                splitCount = 7;
                break;
            //12小时
            case 2:
                //reset binWidth
                domain = 60 * 12;
                binWidth = 60;
                xAxis.setGranularity(binWidth);
                splitCount = 13;
                break;
            //24小时
            case 3:
                //reset binWidth
                domain = 60 * 24;
                binWidth = 120;
                xAxis.setGranularity(binWidth);
                splitCount = 13;
                break;
        }
        if (range < domain) {
            minimum = (range - domain);
        }
        xAxis.setAxisMinimum(minimum);
        xAxis.setAxisMaximum(range);
        xAxis.setLabelCount(splitCount);
        // Zoom factor 0 is clamped back to the unzoomed scale, so the second factor is not
        // multiplied onto an earlier zoom; without zoom the current scale stays.
        if (zoom) {
            chart.zoom(0, 0, 0, 0);
            float scale = (float) ((range - minimum) * 1.0 / domain);
            chart.zoom(scale, 1, 0, 0);
        }
        chart.invalidate();
        // Scrolls to the right end so the latest minutes are in view; it always moves the
        // activity's own chart.
        this.chart.moveViewToX(this.chart.getXAxis().getAxisMaximum());
    }

    /**
     * Applies the position extra once settings arrive. Tab 0 is handled by a direct call because
     * selecting the already-selected tab does not raise onTabSelected; other positions go through
     * selectTab, which does. Without an intent nothing happens.
     */
    public final void selectInitialTab() {
        Intent intent = getIntent();
        if (null != intent) {
            int position = intent.getIntExtra("position", 0);
            if (position == 0) {//选择3小时，需手动刷新一次
                onTabSelected(tabLayout.getTabAt(position));
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }
    }

    /**
     * Overwrites the result on every tab change, so the caller receives the last selected
     * position.
     */
    public final void setResultTab() {
        Intent intent = new Intent();
        intent.putExtra("position", tabLayout.getSelectedTabPosition());
        setResult(RESULT_OK, intent);
    }

    /**
     * Builds fresh markers each time data arrives, since the event marker takes this event list
     * and both glucose markers take the current startDate; the glucose markers get limits only
     * once a setting is loaded.
     */
    public final void setupMarkers(LineChart chart, List<Event> events) {
        CGMMarkerViewCT3 markerViewCT3BgGBG = new CGMMarkerViewCT3(this, startDate);
        CGMMarkerViewCT3 markerViewCT3CBG = new CGMMarkerViewCT3(this, startDate);
        markerViewCT3BgGBG.setChartView(chart);
        markerViewCT3BgGBG.setShowContenet(false);
        markerViewCT3CBG.setChartView(chart);
        if (setting != null) {
            markerViewCT3BgGBG.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            markerViewCT3CBG.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        CGMMarkerViewCT3.OnGlucoseListener glucoseBgGBGListener = new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float x, float y, Glucose glucose) {
                // Produces text such as 08:30 6.2 mmol/L; createValueSpan then finds 6.2 in it to
                // colour and enlarge.
                String sb = DateUtil.formatCustomPattern("HH:mm", glucose.time) +
                        " " +
                        Tool.getDecimal(glucose.showGlu, 1) +
                        " " +
                        "mmol/L";
                // touching must be set first, otherwise hideMarker keeps the panel hidden.
                HospitalHorizontalScreenChart.this.setTouching(true);
                HospitalHorizontalScreenChart.this.showMarkerText(
                        x,
                        y,
                        HospitalHorizontalScreenChart.this.buildMarkerText(sb, Tool.getDecimal(glucose.showGlu, 1)));
            }
        };
        markerViewCT3BgGBG.setOnGlucoseListener(glucoseBgGBGListener);
        markerViewCT3CBG.setOnGlucoseListener(glucoseBgGBGListener);

        EventMarkerViewCT3 markerViewCT3Event = new EventMarkerViewCT3(this, events);
        markerViewCT3Event.setEventPosition(2);
        markerViewCT3Event.setChartView(chart);
        markerViewCT3Event.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float x, float y, String text, String eventColor, boolean isEvent) {
                setTouching(true);
                showEventText(new SpannableString(text), isEvent);
            }
        });
        // The first glucose marker fills both glucose slots and the event marker the third.
        chart.setMarker(markerViewCT3BgGBG, markerViewCT3BgGBG, markerViewCT3Event);

    }

    // 初始化静态工厂
    public static void ajc$preClinit() {
        // Each static part records the signature used when onResume and onClick build their join
        // points; the static block below runs this once at class load, before any instance method
        // needs them.
        Factory factory = new Factory("HospitalHorizontalScreenChart.java", HospitalHorizontalScreenChart.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalHorizontalScreenChart", "", "", "", "void"), 166);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalHorizontalScreenChart", "android.view.View", "view", "", "void"), 830);
    }

    static {
        ajc$preClinit();
    }


    private SpannableString buildMarkerText(String text, float value) {
        return createValueSpan(text, value);
    }
    private void showMarkerText(float x, float y, SpannableString spannableString) {
        hideMarker(x, y, spannableString);
    }
    private void showEventText(SpannableString spannableString, boolean isShare) {
        showMarker(spannableString, isShare);
    }

    /**
     * Body of onClick, run only when SystemClickAspect proceeds; any click routed here closes the
     * activity, and initView registers only the resize image with this listener.
     */
    public static final void finishOnClick(HospitalHorizontalScreenChart homeGlucoseChart, View v, JoinPoint joinPoint) {
        homeGlucoseChart.finish();
    }
    /**
     * Middle step of onResume: wraps the real body in ResumeBodyClosure and lets SingleClickAspect
     * decide whether to proceed into onResumeBody.
     */
    public static final void onResumeSingleClick(HospitalHorizontalScreenChart homeGlucoseChart, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = new ResumeBodyClosure(new Object[]{homeGlucoseChart, joinPoint}).linkClosureAndJoinPoint(69648);
        singleClickAspect.aroundSingleClick(linkClosureAndJoinPoint);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click join point carries this activity and the view; the aspect receives a
            // ProceedingJoinPoint linked to ClickFinishClosure, and proceeding runs finishOnClick.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectOf.aroundSystemClick(new ClickFinishClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown unchecked so advice failures surface unchanged although onClick declares no
            // exceptions.
            throw rethrow(throwable);
        }
    }


    @Override
    public void onResume() {
        try {
            // Resume passes through two around-advices: SystemClickAspect around
            // ResumeSingleClickClosure, which calls onResumeSingleClick, then SingleClickAspect
            // around ResumeBodyClosure, which calls onResumeBody; the superclass onResume runs
            // only if both proceed.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            aspectOf.aroundSystemClick(new ResumeSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Actual resume work: the superclass resume first, then a refresh if onStop ran since the last
     * resume, then page tracking that onPause ends.
     */
    public static final void onResumeBody(HospitalHorizontalScreenChart homeGlucoseChart, JoinPoint joinPoint) {
        homeGlucoseChart.callSuperOnResume();
        if (homeGlucoseChart.needsRefresh) {
            homeGlucoseChart.refreshChart();//刷新面板
        }
        homeGlucoseChart.needsRefresh = false;
        TrackingUtil.onPageBegin(homeGlucoseChart, "院端_动态全屏页");
    }

    /**
     * A static method cannot call super, so the resume body reaches the superclass onResume
     * through this instance helper.
     */
    private void callSuperOnResume() {
        super.onResume();
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the RuntimeException return
        // type lets callers write throw rethrow(t) so that branch visibly ends.
        throw (T) thrown;
    }


    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(HospitalHorizontalScreenChart.this, "院端_动态全屏页");
    }

    /**
     * Loads only what is missing: with points plotted it asks for glucoses from one minute after
     * the last point up to now; with none it reloads everything for the known transmitter, or asks
     * for the latest device when there is none. Nothing happens before chartData exists.
     */
    public final void refreshChart() {
        Logger.i("HospitalHorizontalScreenChart", "refreshChart");
        if (chartData != null) {
            List<Glucose> glucoseList = chartData.getGlucose();
            if (glucoseList != null && glucoseList.size() > 0) {
                Glucose lastGlucose = glucoseList.get(glucoseList.size() - 1);
                Logger.i("HospitalHorizontalScreenChart", "last glucose: glucoseId:" + lastGlucose.glucoseId + " time:" + lastGlucose.time);
                // Starting a minute past the last point avoids requesting that point again.
                Date startDate = DateUtil.getDateDelayMinute(lastGlucose.time, 1);
                Date endDate = new Date();
                viewModel.getGlucosesBetween(startDate, endDate);
            } else if (transmitter != null){
                viewModel.getData(transmitter);
            }else if (transmitter == null) {
                viewModel.getLatestDevice();
            }
        }
    }

    /**
     * Rebuilds the event images for renderer slot 2 in list order and re-adds the events with the
     * current weights; when no event renderer is installed yet, only the events are re-added.
     */
    public final void refreshEventShapes() {
        if (chartData != null) {
            List<Event> eventList = chartData.getEvent();
            if (eventList != null) {
                // Copied because clearEvents runs before addEvents; re-adding from a list the
                // clear could empty would lose the events, and images and events stay aligned by
                // coming from the same copy.
                List<Event> tempList = new ArrayList<>(eventList);
                CGMEventShapeRender eventShapeRender = (CGMEventShapeRender) lineRenderer.getShapeRender(2);
                if (eventShapeRender != null) {
                    ArrayList<Integer> imageList = new ArrayList<>();
                    for (Event event : tempList) {
                        imageList.add(event.getEventImage());
                    }
                    eventShapeRender.setData(imageList);
                }
                chartData.clearEvents();
                chartData.addEvents(tempList, buildEventWeightMap());
            }
        }
    }

    /**
     * marker textview show
     */
    public final void showMarker(SpannableString spannableString, boolean shareShow) {
        if (null != shareText) {
            shareText.setVisibility(shareShow ? View.VISIBLE : View.GONE);
        }
        markerText.setText(spannableString);
        if (markerLayout != null) {
            // The panel appears only for non-empty text during a touch, so a callback arriving
            // after the gesture ended shows nothing.
            markerLayout.setVisibility(TextUtils.isEmpty(spannableString) || !touching ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * marker textview show, share text hidden
     */
    public final void hideMarker(float x, float y, SpannableString spannableString) {
        if (null != shareText) {
            shareText.setVisibility(View.GONE);
        }
        markerText.setText(spannableString);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(spannableString) || !touching ? View.GONE : View.VISIBLE);
        }
    }

    public final void setTouching(boolean t) {
        touching = t;
    }

    /**
     * Colours and enlarges the first occurrence of the value in text: bg_normal inside the
     * inclusive low–high band, bg_low below, bg_high above, at 18 dp. With limits 3.9 and 10.0,
     * value 6.2 in 08:30 6.2 mmol/L styles characters 6 to 9 as bg_normal; without a setting the
     * text comes back unstyled.
     */
    public final SpannableString createValueSpan(String text, float value) {
        SpannableString styledText = new SpannableString(text);
        if (setting != null) {
            // String.valueOf matches how the float was concatenated into the text, so indexOf
            // finds the same digits.
            String keyword = String.valueOf(value);
            int start = text.indexOf(keyword);
            // Limits are rounded to one decimal like the shown value, so a value equal to a
            // displayed limit counts as in range.
            float limitLow = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float limitHigh = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            if (value >= limitLow && value <= limitHigh) {
                styledText.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)), start, start + keyword.length(), 0);
            } else if (value < limitLow) {
                styledText.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)), start, start + keyword.length(), 0);
            } else {
                styledText.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)), start, start + keyword.length(), 0);
            }
            styledText.setSpan(new AbsoluteSizeSpan(18, true), start, start + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return styledText;
    }


    /**
     * 面板显示单个点
     */
    public final void appendGlucose(Glucose glucose) {
        if (null != chartData) {
            List<Glucose> ll = chartData.getGlucose();
            if (ll != null && ll.size() > 0) {
                for (Glucose g : ll) {
                    // Duplicate ids are dropped by a linear scan over the plotted points.
                    if (glucose.glucoseId == g.glucoseId) {
                        return;
                    }
                }
            }
            Date date = DateUtil.getEndHourDate(new Date());
            chartData.addGlucose(glucose);
            refreshAxisMaximum();
            if (endDate.getTime() < date.getTime()) {
                endDate = getSelectedRangeEnd();
                refreshXAxis(chart);
            } else {
                applyXAxisRange(false, chart);
            }
        }
    }

    /**
     * 面板批量显示点
     */
    public final void appendGlucoses(List<Glucose> glucoseList) {
        if (glucoseList != null && glucoseList.size() > 0) {
            // The label lets a duplicate found in the inner scan move straight on to the next
            // incoming point.
            nextGlucose:
            for (Glucose glucose : glucoseList) {
                if (null != chartData) {
                    List<Glucose> ll = chartData.getGlucose();
                    if (ll != null && ll.size() > 0) {
                        for (Glucose g : ll) {
                            if (glucose.glucoseId == g.glucoseId) {
                                continue nextGlucose;
                            }
                        }
                    }
                    chartData.addGlucose(glucose);
                }

            }
            refreshAxisMaximum();
            Date date = DateUtil.getEndHourDate(new Date());
            if (endDate.getTime() < date.getTime()) {
                endDate = getSelectedRangeEnd();
                refreshXAxis(chart);
            } else {
                applyXAxisRange(false, chart);
            }
        }
    }

    /**
     * The last two tabs draw the glucose series as a black line of width 2 without circles; the
     * other tabs hide the line and draw black dots of radius 1.5. Returns early while the series
     * is empty.
     */
    public final void updateBgDataSetStyle() {
        if (chartData == null || chartData.getBgDataSet() == null || chartData.getBgDataSet().getEntryCount() <= 0) {
            return;
        }
        int selectPosition = tabLayout.getSelectedTabPosition();
        if (selectPosition == tabLayout.getTabCount() - 1 || selectPosition == tabLayout.getTabCount() - 2) {
            chartData.getBgDataSet().setColor(getColor(R.color.black));
            chartData.getBgDataSet().setCircleColor(getColor(R.color.transparent));
            chartData.getBgDataSet().setLineWidth(2f);
        } else {
            chartData.getBgDataSet().setColor(Color.TRANSPARENT);
            chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
            chartData.getBgDataSet().setCircleRadius(1.5f);
        }
    }

    /**
     * Replaces all three series: highlight styles are set, glucoses, calibrations and events are
     * cleared and refilled from the lists, and the chart gets the rebuilt data, so chartData must
     * already exist. Renderer slot 0 draws calibration points and slot 2 event images, as
     * refreshEventShapes expects; an empty list leaves its slot's renderer as it was.
     */
    public final void updateChartData(List<Glucose> bgScannedList, List<Event> calibrationList, List<Event> eventList) {
        LineDataSet bgDataSet = chartData.getBgDataSet();
        bgDataSet.setHighLightColor(getColor(R.color.grey_2));
        bgDataSet.setHighlightLineWidth(1f);
        LineDataSet calmenentDataSet = chartData.getCalibrationDataSet();
        calmenentDataSet.setHighLightColor(Color.TRANSPARENT);
        LineDataSet eventDataSet = chartData.getEventDataSet();
        eventDataSet.setHighLightColor(getColor(R.color.grey_2));
        eventDataSet.setHighlightLineWidth(1f);
        eventDataSet.setDrawVerticalHighlightIndicator(true);
        eventDataSet.setDrawHorizontalHighlightIndicator(true);
        chartData.clearGlucoses();
        chartData.clearCalibrations();
        chartData.clearEvents();
        if (bgScannedList != null && bgScannedList.size() > 0) {
            chartData.addGlucoses(bgScannedList);
        }

        if (calibrationList != null && calibrationList.size() > 0) {
            chartData.addCalibrations(calibrationList);
            lineRenderer.setShapeRender(0, new BgInputShapeRender(this, R.drawable.ic_select_point_calibration));
        }

        if (eventList != null && eventList.size() > 0) {
            CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(this);
            eventShapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            ArrayList<Integer> imageList = new ArrayList<>();
            for (Event event : eventList) {
                imageList.add(event.getEventImage());
            }
            // Images follow the event order so each shape matches its event.
            eventShapeRender.setData(imageList);
            lineRenderer.setShapeRender(2, eventShapeRender);
            chartData.addEvents(eventList, buildEventWeightMap());
        }

        updateBgDataSetStyle();
        chart.setData(chartData.getData());
        chart.invalidate();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the chart stale so onResumeBody refreshes it on return.
        needsRefresh = true;
    }

}
