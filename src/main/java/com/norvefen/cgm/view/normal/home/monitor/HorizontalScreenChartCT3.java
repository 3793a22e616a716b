/*
 * Landscape activity that plots glucose readings, calibrations and events on an MPAndroidChart
 * LineChart over a window picked by a tab (3, 6, 12 or 24 hours by the arithmetic in
 * resetChartData and applyTimeAxis). onCreate registers LiveData observers on
 * HorizontalScreenChartViewModel: the setting observer configures threshold drawing and resets the
 * window, the transmitter observer fixes startDate, builds a fresh CgmChartData and requests data,
 * and the chart-data observer rebuilds markers and datasets and re-zooms. Single readings come
 * from transmitter state events (through CGMController's cache) or the view model, are
 * de-duplicated by glucoseId and appended without a full redraw. X values are minutes after
 * startDate, so startDate, endDate, chartData and the selected tab are shared state that every
 * axis computation reads. onResume and onClick pass through AspectJ closures before reaching
 * resumeTracking and finishFromClick.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.norvefen.cgm.databinding.ActivityHorizontalScreenChartCt3Binding;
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
import com.norvefen.cgm.vm.HorizontalScreenChartViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
public class HorizontalScreenChartCT3 extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {

    private static final String TAG = "HorizontalScreenChartCT3";

    /**
     * Filled once by initJoinPoints from the static initializer and passed to Factory.makeJP in
     * onResume and onClick.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Inflated in initView and set to null in onDestroy.
     */
    public ActivityHorizontalScreenChartCt3Binding binding;

    public HorizontalScreenChartViewModel viewModel;

    public Transmitter transmitter;
    public Setting setting;
    /**
     * X-axis origin: every chart x value is a count of minutes after startDate, so the X
     * formatter, the markers and applyTimeAxis all depend on it.
     */
    public Date startDate;
    public Date endDate;

    public LineChart chart;

    /**
     * 支持多种图表的ViewData
     */
    public CgmChartData chartData;
    /**
     * Holds the threshold bands and per-slot shape renderers; slot 0 draws calibration points and
     * slot 2 draws event icons (see drawChartData and refreshEventShapes).
     */
    public CGMLineChartRenderCare chartRenderer;

    public TabLayout tabLayout;

    public ImageView resizeImage;
    /**
     * 是否需要在onResume时重新渲染图形
     */
    public boolean needRefresh;

    // 右MarkView
    public TextView markerTextView;
    //分享按钮
    public TextView shareTextView;
    // 右MarkView的父View
    public View markerLayout;
    /**
     * Set by a chart gesture start or a marker callback and cleared when the gesture ends; the
     * marker panel is made visible only while it is true.
     */
    public boolean gestureActive;

    /**
     * Alpha per event category, read by index in buildEventAlphaMap (index 0 base insulin through
     * index 7 weight); each starts at 0.5.
     */
    public float[] eventAlphas = new float[]{0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

    /**
     * Builds the static parts of the onResume and onClick join points with the AspectJ Factory;
     * running from the static initializer means they exist before any instance method needs them.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("HorizontalScreenChartCT3.java", HorizontalScreenChartCT3.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT3", "", "", "", "void"), 167);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.home.monitor.HorizontalScreenChartCT3", "android.view.View", "view", "",
                        "void"), 854);
    }

    /**
     * Last step of the click chain reached through FinishClickClosure; initView gives this
     * listener only to resizeImage, so that click closes the screen when the aspect lets it
     * through.
     */
    public static final void finishFromClick(HorizontalScreenChartCT3 activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    /**
     * Real resume work: calls Activity.onResume through superOnResume, because static code cannot
     * use super, redraws only if onStop set needRefresh, then clears the flag so later resumes
     * skip the refresh until another stop.
     */
    public static final void resumeTracking(HorizontalScreenChartCT3 activity, JoinPoint joinPoint) {
        activity.superOnResume();
        if (activity.needRefresh) {
            activity.refreshChart();
        }
        activity.needRefresh = false;
        // Page tracking started here is ended in onPause.
        TrackingUtil.onPageBegin(activity, "监测中横屏页");
    }

    /**
     * Middle step of the onResume chain: wraps resumeTracking in a ResumeTrackingClosure and hands
     * it to SingleClickAspect, so the resume work runs only if that aspect proceeds.
     */
    public static final void resumeWithClickGuard(HorizontalScreenChartCT3 activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeTrackingClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Starts this screen for a result with the initial tab index in the "position" extra, which
     * selectInitialTab reads and setTabResult sends back.
     */
    public static void startForResult(Fragment fragment, int postion, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), HorizontalScreenChartCT3.class);
        intent.putExtra("position", postion);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initView() {
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 内容延伸到状态栏下方
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 状态栏使用深色图标

        // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to take effect; together they give a transparent status bar over
        // content laid out beneath it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        // 使用透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // let content extend into the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edges cutout mode exists only from API 28, hence the version check.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Landscape is requested before the layout is inflated and its views are bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding = ActivityHorizontalScreenChartCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        tabLayout = binding.tablayout;
        resizeImage = binding.imageviewResize;
        markerTextView = binding.textviewMarker;
        shareTextView = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        Tool.applySpannableMarkerTextWorkaround(markerTextView);

        // The activity itself handles chart gestures (marker visibility), the resize icon click
        // (closing) and tab changes (window span).
        chart.setOnChartGestureListener(this);
        resizeImage.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(this);

        // setupChart needs the chart reference assigned above and creates chartRenderer, which the
        // setting observer later uses.
        setupChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel();

        registerEventReceiver();
    }


    public final void initViewModel() {
        // Scoped to this activity; each observer below uses the activity as LifecycleOwner, so
        // LiveData stops delivering once it is destroyed.
        viewModel = new ViewModelProvider(this).get(HorizontalScreenChartViewModel.class);
        viewModel.getTransmitter().observe(this, transmitter -> {
            // Null or unbound transmitters are ignored; a bound one fixes startDate from its init
            // end date, recomputes endDate for the current tab and replaces chartData with a new
            // instance anchored at that startDate before data is requested.
            if (transmitter != null && transmitter.isBound()) {
                this.transmitter = transmitter;
                startDate = DateUtil.getStartHourDate(transmitter.getInitEndDate());
                endDate = computeEndDate();
                chartData = new CgmChartData(startDate);

                viewModel.getData(transmitter);
            }
        });
        viewModel.getChartData().observe(this, pair -> {
            // Null lists become empty lists, so drawChartData always gets non-null input and
            // clears stale entries.
            List<Glucose> glucoses = pair.glucoseList;
            List<Event> calibrations = pair.calibrationList;
            List<Event> events = pair.eventList;

            // Markers are rebuilt on every emission because they capture the current startDate and
            // event list.
            setupMarkers(chart, events);
            drawChartData(glucoses == null ? Collections.emptyList() : glucoses,
                    calibrations == null ? Collections.emptyList() : calibrations,
                    events == null ? Collections.emptyList() : events);

            // The Y axis is widened only after the new data is in chartData, since
            // expandYAxisIfNeeded reads its maxima; the reset zoom then shows the newest end of
            // the window.
            expandYAxisIfNeeded();
            resetChartZoom(chart);
        });
        viewModel.getSetting().observe(this, setting -> {
            this.setting = setting;
            // Requires chartRenderer from setupChart; old extra areas are cleared before the new
            // thresholds and band colour are applied.
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm); // 设定低高血糖阈值线
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));// 设定阈值区域颜色
            chartRenderer.showLimitValue(true); // 设定显示阈值
            chartRenderer.drawOriginalCircle(true);
            // Starts from a 12 mmol/L ceiling (or the hyper limit if higher); resetChartData then
            // empties the chart for the current window and selectInitialTab applies the tab from
            // the intent.
            updateYAxisLimit(setting, 12f);

            resetChartData();
            selectInitialTab();

            //查询最新设备
            viewModel.getLatestDevice();
        });
        viewModel.getGlucose().observe(this, glucose -> {
            // A single reading is kept only when its id is at least the transmitter's init number
            // minus 2; readings arriving before a transmitter is known are dropped.
            if (transmitter != null && glucose.glucoseId >= transmitter.getInitNumber() - 2) {
                addGlucoseIfNew(glucose);
            }
        });
        viewModel.getGlucoseList().observe(this, glucoses -> {
            // Null or empty lists are ignored; otherwise each reading is merged unless its id is
            // already plotted.
            if (glucoses != null && glucoses.size() > 0) {
                addGlucoseList(glucoses);
            }
        });
        // First settings request; the chart is configured when the setting observer fires.
        viewModel.getUserSetting();
    }

    /**
     * Only raises the Y maximum, when the largest glucose or calibration value exceeds the current
     * axis maximum; it never lowers it.
     */
    public final void expandYAxisIfNeeded() {
        float bgMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (bgMax > chart.getAxisLeft().getAxisMaximum()) {
            updateYAxisLimit(setting, bgMax);
        }
    }

    /**
     * Takes the larger of the hyper limit and bgMax, floors it at 12, rounds up to a multiple of 3
     * (the cast binds before the integer division) and adds 0.1, then rebuilds event entries.
     * Example: limit 10, bgMax 13.4 gives 13.4 % 3 = 1.4, so (13 / 3 + 1) * 3 = 15 and the top is
     * 15.1; a value of 12 becomes 12.1. Nothing happens when setting is null.
     */
    public final void updateYAxisLimit(Setting setting, float bgMax) {
        if (setting != null) {
            float yAxisMax = Math.max(setting.limit_hyperglycemia_mm, bgMax);
            if (yAxisMax < 12f) {
                yAxisMax = 12f;
            }
            if (yAxisMax % 3 > 0) {
                yAxisMax = ((int) yAxisMax / 3 + 1) * 3;
            }
            // The extra 0.1 keeps the top multiple of 3 strictly inside the axis range, and
            // yAxisFormatter labels only multiples of 3.
            yAxisMax += 0.1f;
            YAxis leftYAxis = chart.getAxisLeft();
            leftYAxis.setAxisMaximum(yAxisMax);
            leftYAxis.setAxisMinimum(0);
            refreshEventShapes();
        }
    }

    /**
     * Tab 0 ends the window at DateUtil.getClosestMidHourDate(now); every other tab ends at
     * DateUtil.getEndHourDate(now). Reads tabLayout, so it needs initView to have run.
     */
    public final Date computeEndDate() {
        return tabLayout.getSelectedTabPosition() == 0 ? DateUtil.getClosestMidHourDate(new Date()) : DateUtil.getEndHourDate(new Date());
    }

    /**
     * 构建事件ID到alpha值的映射
     */
    public final Map<Integer, Float> buildEventAlphaMap() {
        // Maps each of the eight event category ids to its alpha from eventAlphas; the map is
        // handed to CgmChartData.addEvents.
        Map<Integer, Float> eventIdAlphaMap = Collections.synchronizedMap(new HashMap<>());
        eventIdAlphaMap.put(enumEvent.BASE_INSULIN.getEventId(), eventAlphas[0]);
        eventIdAlphaMap.put(enumEvent.INSULIN.getEventId(), eventAlphas[1]);
        eventIdAlphaMap.put(enumEvent.GLP.getEventId(), eventAlphas[2]);
        eventIdAlphaMap.put(enumEvent.MEDICINE.getEventId(), eventAlphas[3]);
        eventIdAlphaMap.put(enumEvent.DIET.getEventId(), eventAlphas[4]);
        eventIdAlphaMap.put(enumEvent.SPORT.getEventId(), eventAlphas[5]);
        eventIdAlphaMap.put(enumEvent.OTHER.getEventId(), eventAlphas[6]);
        eventIdAlphaMap.put(enumEvent.WEIGHT.getEventId(), eventAlphas[7]);
        return eventIdAlphaMap;
    }

    /**
     * Finds String.valueOf(gValue) inside fullContent; callers build the text from the same
     * Tool.getDecimal float, so the search matches. Limits are rounded to one decimal and the
     * normal range is inclusive: with limits 3.9 and 10.0, 10.0 is normal and 10.1 high. The value
     * is also set to 18 dp. Without setting the text is returned unstyled.
     */
    public final SpannableString buildColoredGlucoseText(String fullContent, float gValue) {
        SpannableString spannableString = new SpannableString(fullContent);
        if (setting != null) {
            String targetStr = String.valueOf(gValue);
            int start = fullContent.indexOf(targetStr);
            float limit_hypo = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float limit_hyper = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            if (limit_hypo <= gValue && gValue <= limit_hyper) {//正常范围
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)), start, start + targetStr.length(), 0);
            } else if (gValue < limit_hypo) {//低于低血糖阈值
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)), start, start + targetStr.length(), 0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)), start, start + targetStr.length(), 0);
            }
            // 将值的字体大小变大
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, start + targetStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 设置X轴的时间格式显示
     */
    public IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        // Turns an x value (minutes after startDate) into an HH:mm label; midnight shows as 24:00
        // with the MM-dd of the new day on a second line, e.g. startDate 21:00 and value 180 give
        // 24:00 plus the next date. Returns empty text before startDate is known or if formatting
        // throws.
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate != null) {
                    Date xAxisDate = DateUtil.getDateDelayMinute(startDate, (int) value);
                    String chartDate = DateUtil.formatCustomPattern("HH:mm", xAxisDate);
                    if (chartDate.equals("00:00")) {
                        return "24:00" + "\n" + DateUtil.formatCustomPattern("MM-dd", xAxisDate);
                    }
                    return chartDate;
                } else {
                    return "";
                }
            } catch (Exception e) {
                Logger.e(TAG, "xAxisValueFormatterData getFormattedValue ", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * 设置Y轴刻度格式，这里只显示3的整数倍刻度
     */
    public IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
        // Rounds via the BigDecimal of the float's string form to one decimal, half-up, to absorb
        // float noise, then labels only non-negative multiples of 3: 2.9999998 becomes 3.0 and
        // prints "3", while 4.5 prints nothing.
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            BigDecimal originData = new BigDecimal(String.valueOf(value));
            float formatData = originData.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

            if (formatData >= 0 && formatData % 3 == 0) {
                return String.valueOf((int) formatData);
            }

            return "";
        }
    };

    /**
     * 设定图形基础数据和属性
     */
    public final void setupChart() {
        // Swaps in the custom line and X-axis renderers; touch scaling and double-tap zoom are
        // off, so the window size comes only from the programmatic zoom in applyTimeAxis.
        chartRenderer = new CGMLineChartRenderCare(chart);
        chartRenderer.setClipExtraAreaToContent(true);
        chartRenderer.setSegmentColorEnabled(true);
        WrapXAxisRender wrapXAxisRenderer = new WrapXAxisRender(
                chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        wrapXAxisRenderer.setShowLabelAtZero(true);
        chart.setExtraLeftOffset(5f);
        chart.setExtraRightOffset(48f);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();
        chart.setDoubleTapToZoomEnabled(false); // 设置禁止双击缩放
        chart.setDragEnabled(true); // 允许拖动
        chart.setScaleEnabled(false); // 设置禁止缩放
        chart.setXAxisRenderer(wrapXAxisRenderer);
        chart.setNoDataText("");
        chart.setRenderer(chartRenderer);
        chart.setClipDataToContent(false);

        // 设置x轴、y轴的格式风格
        DashPathEffect dashPathEffect = new DashPathEffect(
                new float[]{DensityUtil.dip2px(this, 3f), 10000f},
                0f);

        // The grid dash is 3 dp of line followed by a 10000 px gap, so each vertical grid line is
        // drawn only as a 3 dp stub at its start.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴显示的位置在底部，默认顶部
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect); // 设置虚线
        xAxis.setGridColor(getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f); // 设置网格线的粗细
        xAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        // This granularity is replaced per tab in applyTimeAxis.
        xAxis.setGranularity(60f); // 设置分组粒度
        xAxis.setValueFormatter(xAxisFormatter); // 设置X轴标签格式

        // Y轴设置
        YAxis yAxis = chart.getAxisLeft();  // 获取左侧的Y轴
        yAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);//Y轴不显示直线

        // Initial 0 to 12 range in steps of 3; updateYAxisLimit later widens it.
        yAxis.setAxisMaximum(12f);

        yAxis.setAxisMinimum(0);
        yAxis.setGranularity(3f); //设置分组粒度
        yAxis.setGridLineWidth(0.5f); // 设置网格线的粗细
        yAxis.setGridColor(getColor(R.color.divider));
        yAxis.setValueFormatter(yAxisFormatter); // 设置Y轴标签格式
        yAxis.setDrawGridLinesBehindData(false); // 网格线绘制在数据前面
        yAxis.setCenterAxisLabels(true);
    }

    /**
     * 将血糖、校准和事件数据绘制在图像上
     */
    public final void drawChartData(List<Glucose> glucoses, List<Event> calibrations, List<Event> events) {

        // Styles the three datasets held by chartData, then empties and refills all of them, so
        // each call redraws from scratch.
        LineDataSet bgDataSet = chartData.getBgDataSet();
        //血糖点击的竖线颜色和粗细
        bgDataSet.setHighLightColor(getColor(R.color.grey_2));
        bgDataSet.setHighlightLineWidth(1f);

        LineDataSet calibrationBgDataSet = chartData.getCalibrationDataSet();
        //校准点击的竖线颜色
        calibrationBgDataSet.setHighLightColor(Color.TRANSPARENT);

        LineDataSet eventDataSet = chartData.getEventDataSet();
        //事件图例点击时候的虚线颜色和粗细
        eventDataSet.setHighLightColor(getColor(R.color.grey_2));
        eventDataSet.setHighlightLineWidth(1f);
        eventDataSet.setDrawVerticalHighlightIndicator(true); //事件是否显示竖线
        eventDataSet.setDrawHorizontalHighlightIndicator(true); //事件是否显示横线

        chartData.clearGlucoses();
        chartData.clearCalibrations();
        chartData.clearEvents();

        if (glucoses != null && glucoses.size() > 0) {
            chartData.addGlucoses(glucoses);
        }
        if (calibrations != null && calibrations.size() > 0) {
            chartData.addCalibrations(calibrations);
            // Slot 0 draws calibration points with the calibration icon; it is set only when
            // calibrations exist.
            chartRenderer.setShapeRender(0, new BgInputShapeRender(this, R.drawable.ic_select_point_calibration));
        }
        if (events != null && events.size() > 0) {
            CGMEventShapeRender cgmEventShapeRender = new CGMEventShapeRender(this);
            cgmEventShapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // Icon ids are collected in event order, so the renderer's list index lines up with
            // each event entry.
            ArrayList<Integer> eventNumbers = new ArrayList<>();
            for (Event event : events) {
                eventNumbers.add(event.getEventImage());
            }
            cgmEventShapeRender.setData(eventNumbers);
            // Slot 2 is the one refreshEventShapes reads back and casts to CGMEventShapeRender.
            chartRenderer.setShapeRender(2, cgmEventShapeRender);
            chartData.addEvents(events, buildEventAlphaMap());
        }
        // Must follow the glucose add, because updateBgDataSetStyle does nothing while the dataset
        // is empty.
        updateBgDataSetStyle();

        chart.setData(chartData.getData());
        //绘制图像
        chart.invalidate();
    }

    /**
     * TabLayout selects tab 0 by default and does not call onTabSelected when the selected tab is
     * selected again, so for position 0 the callback is invoked directly; a missing extra also
     * yields 0.
     */
    public final void selectInitialTab() {
        Intent intent = getIntent();
        if (intent != null) {
            int position = intent.getIntExtra("position", 0);
            if (position == 0) {
                onTabSelected(tabLayout.getTabAt(position));
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(position));//选中position位置的Tab，并会回调onTabSelected
            }
        }
    }

    /**
     * 重置时间范围和ChartData数据
     */
    public final void resetChartData() {
        // The window reaches 3 × 2^tab hours back from endDate: tab 0 gives 3 h, 1 gives 6 h, 2
        // gives 12 h, 3 gives 24 h, matching the visible spans in applyTimeAxis. An existing
        // chartData is only emptied and keeps the origin it was built with; the empty draw then
        // clears the plot.
        endDate = computeEndDate();
        startDate = DateUtil.getDateDelayHour(endDate, -3 * (int) Math.pow(2, tabLayout.getSelectedTabPosition()));
        if (chartData == null) {
            chartData = new CgmChartData(startDate);
        } else {
            chartData.clearEvents();
            chartData.clearGlucoses();
        }
        drawChartData(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    /**
     * A cache hit passes through the same id filter as the glucose observer; a miss asks the view
     * model for the latest data from that reading number.
     */
    public final void loadGlucoseFromCache(int number) {
        Glucose glucose = CGMController.getInstance(this).getGlucoseFromCache(number);
        if (glucose != null) {
            if (transmitter != null && glucose.glucoseId >= transmitter.getInitNumber() - 2) {
                addGlucoseIfNew(glucose);
            }
        } else {
            viewModel.getLatestData(transmitter, number);
        }
    }

    /**
     * 重置X轴缩放
     */
    public final void resetChartZoom(BarLineChartBase chart) {
        applyTimeAxis(true, chart);
    }

    /**
     * 设置横坐标轴参数。
     */
    public final void applyTimeAxis(boolean isReset, BarLineChartBase chart) {
        // Because x values are minutes after startDate, maximum is the window length in minutes.
        // Tabs 0 to 3 set the visible span (180, 360, 720, 1440 min), label granularity and label
        // count. When the span is shorter than the visible one, minimum goes negative so a full
        // window exists: 240 min in the 6 h tab gives minimum -120.
        if (startDate != null && endDate != null) {
            long startTimeInMins = startDate.getTime() / 60000;
            long endTimeInMins = endDate.getTime() / 60000;
            long minimum = 0;
            long visible = 0;
            long maximum = 0;
            int labelCount = 0;
            XAxis axis = chart.getXAxis();
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    visible = 3 * 60; // 3H
                    axis.setGranularity(30f);
                    labelCount = 7;
                    break;
                case 1:
                    visible = 6 * 60;
                    axis.setGranularity(60f);
                    labelCount = 7;
                    break;
                case 2:
                    visible = 12 * 60;
                    axis.setGranularity(60f);
                    labelCount = 13;
                    break;
                case 3:
                    visible = 24 * 60;
                    axis.setGranularity(120f);
                    labelCount = 13;
                    break;
                default:
                    break;
            }
            // 横轴以startDate起的分钟数计
            maximum = endTimeInMins - startTimeInMins;
            if (maximum < visible) {
                minimum = maximum - visible;
            }
            axis.setAxisMinimum(minimum);
            axis.setAxisMaximum(maximum);
            axis.setLabelCount(labelCount);
            // On reset the zoom is cleared and then scaled by span / visible, so exactly the
            // visible minutes fill the screen, e.g. 1440 min in the 3 h tab gives scale 8. Either
            // way the view then moves to the axis maximum, the newest time.
            if (isReset) {
                chart.zoom(0, 0, 0, 0);
                chart.zoom((float) ((maximum - minimum) * 1d / visible), 1, 0, 0);
            }
            chart.invalidate();
            this.chart.moveViewToX(this.chart.getXAxis().getAxisMaximum());
        }
    }

    /**
     * Runs on resume after a stop: with readings present it requests those from one minute after
     * the last shown one up to now; with none it reloads everything for the known transmitter, or
     * asks for the latest device. Does nothing before chartData exists.
     */
    public final void refreshChart() {
        Logger.i(TAG, "refreshChart");
        if (chartData != null) {
            List<Glucose> glucoses = chartData.getGlucose();
            if (glucoses != null && glucoses.size() > 0) {
                Glucose glucose = glucoses.get(glucoses.size() - 1);
                Logger.i(TAG, "last glucose: glucoseId:" + glucose.glucoseId + " time:" + glucose.time);
                Date startTime = DateUtil.getDateDelayMinute(glucose.time, 1);
                viewModel.getGlucosesBetween(startTime, new Date());
            } else {
                if (transmitter != null) {
                    viewModel.getData(transmitter);
                } else {
                    viewModel.getLatestDevice();
                }
            }
        }
    }

    /**
     * 刷新时间轴上事件的显示
     */
    public final void refreshEventShapes() {
        // Rebuilds event entries with the current alphas and refreshes the icon list in renderer
        // slot 2; the events are copied first because clearEvents runs before they are added back.
        if (chartData != null) {
            List<Event> events = chartData.getEvent();
            if (events != null) {
                List<Event> eventsCopy = new ArrayList<>(events);
                CGMEventShapeRender shapeRender = (CGMEventShapeRender) chartRenderer.getShapeRender(2);
                if (shapeRender != null) {
                    ArrayList<Integer> eventNumbers = new ArrayList<>();
                    for (Event event : eventsCopy) {
                        eventNumbers.add(event.getEventImage());
                    }
                    shapeRender.setData(eventNumbers);
                }
                chartData.clearEvents();
                chartData.addEvents(eventsCopy, buildEventAlphaMap());
            }
        }
    }

    /**
     * 根据当前tab项切换散点图样式
     */
    public final void updateBgDataSetStyle() {
        // Only when the glucose dataset has entries: the last two tabs draw a black line of width
        // 2 with hidden circles, the others hide the line and show black dots of radius 1.5.
        if (chartData != null && chartData.getBgDataSet() != null && chartData.getBgDataSet().getEntryCount() > 0) {
            int currentTabPosition = tabLayout.getSelectedTabPosition();
            if (currentTabPosition == tabLayout.getTabCount() - 1 || currentTabPosition == tabLayout.getTabCount() - 2) { // 后两个tab显示折线
                chartData.getBgDataSet().setColor(getColor(R.color.black));
                chartData.getBgDataSet().setCircleColor(getColor(R.color.transparent));
                chartData.getBgDataSet().setLineWidth(2f);
            } else {
                chartData.getBgDataSet().setColor(Color.TRANSPARENT); // 不显示折线，只显示圆点
                chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
                chartData.getBgDataSet().setCircleRadius(1.5f);
            }
        }
    }

    /**
     * 设定MarkerView的相关属性
     */
    public final void setupMarkers(LineChart chart, List<Event> events) {
        // Each marker receives the current startDate to map x minutes back to times; the callbacks
        // set gestureActive and send their text to the side marker panel.
        CGMMarkerViewCT3 bgValueMarkerOver = new CGMMarkerViewCT3(this, startDate);
        CGMMarkerViewCT3 bgValueMarkerUp = new CGMMarkerViewCT3(this, startDate);

        bgValueMarkerOver.setChartView(chart);
        bgValueMarkerOver.setShowContenet(false);
        bgValueMarkerUp.setChartView(chart);
        //血糖阈值线显示
        if (setting != null) {
            bgValueMarkerOver.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            bgValueMarkerUp.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        bgValueMarkerOver.setOnGlucoseListener(new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float x, float y, Glucose glucose) {
                // Text is "HH:mm value mmol/L" with the value rounded to one decimal; the same
                // rounded float is passed so buildColoredGlucoseText can find it in the text.
                String fullContent = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                setGestureActive(true);
                showGlucoseMarker(x, y, buildColoredGlucoseText(fullContent, Tool.getDecimal(glucose.showGlu, 1)));
            }
        });
        bgValueMarkerUp.setOnGlucoseListener(new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float x, float y, Glucose glucose) {
                String fullContent = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                setGestureActive(true);
                showGlucoseMarker(x, y, buildColoredGlucoseText(fullContent, Tool.getDecimal(glucose.showGlu, 1)));
            }
        });

        EventMarkerViewCT3 eventValueMarker = new EventMarkerViewCT3(this, events);
        // Position 2 matches the event shape renderer slot used in drawChartData.
        eventValueMarker.setEventPosition(2);
        eventValueMarker.setChartView(chart);
        eventValueMarker.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float x, float y, String content, String shareText, boolean visiableShare) {
                setGestureActive(true);
                showEventMarker(new SpannableString(content), visiableShare);
            }
        });
        chart.setMarker(bgValueMarkerOver, bgValueMarkerOver, eventValueMarker);
    }

    /**
     * 将当前选中页作为返回结果
     */
    public final void setTabResult() {
        // The selected tab is returned as "position" with RESULT_OK on every tab change, so the
        // caller of startForResult gets the last choice.
        Intent intent = new Intent();
        intent.putExtra("position", tabLayout.getSelectedTabPosition());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // startDate and endDate stay as they are; only the glucose style and visible span change
        // before the new tab is reported as the result.
        Logger.i(TAG, "onTabSelected:" + tabLayout.getSelectedTabPosition());
        chart.setDraggable(false);
        updateBgDataSetStyle();
        resetChartZoom(chart);
        setTabResult();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        super.onPushEventStateReceived(pushEventState);

        Logger.i(TAG, "onPushEventStateReceived: " + pushEventState);

        // A share push only asks the view model for the latest device.
        if (pushEventState.newState == PushEventState.SHARE_EVENT) {
            if (viewModel != null) {
                viewModel.getLatestDevice();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // resumeTracking reads and clears this flag.
        needRefresh = true;
    }


    /**
     * 从后台返回时需要手动刷新图形
     */
    @Override
    public void onResume() {
        // Outer layer of the onResume chain: the join point and a ResumeClickGuardClosure go to
        // SystemClickAspect, then SingleClickAspect, before resumeTracking calls super.onResume;
        // if an aspect does not proceed, none of the resume work runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new ResumeClickGuardClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any checked throwable from the aspect chain is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "监测中横屏页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * The share button shows only when the event allows sharing; the panel stays hidden when the
     * text is empty or no gesture is active.
     */
    public final void showEventMarker(SpannableString content, boolean visiableSharing) {
        if (markerTextView != null) {
            if (shareTextView != null) {
                shareTextView.setVisibility(visiableSharing?View.VISIBLE:View.GONE);
            }
            markerTextView.setText(content);
            Tool.refreshSpannableMarkerText(markerTextView);
            if (markerLayout != null) {
                markerLayout.setVisibility(TextUtils.isEmpty(content) || !gestureActive ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Like showEventMarker but for glucose text, and the share button is always hidden.
     */
    public final void showGlucoseMarker(float x, float y, SpannableString content) {
        if (markerTextView != null) {
            if (shareTextView != null) {
                shareTextView.setVisibility(View.GONE);
            }
            markerTextView.setText(content);
            Tool.refreshSpannableMarkerText(markerTextView);
            if (markerLayout != null) {
                markerLayout.setVisibility(TextUtils.isEmpty(content) || !gestureActive ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final void setGestureActive(boolean active) {
        gestureActive = active;
    }

    /**
     * The click goes to SystemClickAspect with a FinishClickClosure holding the activity, view and
     * join point; if the aspect proceeds, finishFromClick closes the screen.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new FinishClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setGestureActive(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending a gesture clears the flag and hides the panel, so marker text shows only during a
        // touch gesture.
        setGestureActive(false);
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
     * Appends one reading unless its glucoseId is already plotted (linear scan). If endDate is
     * earlier than DateUtil.getEndHourDate(now), the window end is recomputed and the zoom reset;
     * otherwise only the axis range is refreshed. Requires endDate to be set.
     */
    public final void addGlucoseIfNew(Glucose glucose) {
        if (chartData != null) {
            List<Glucose> currentGlucoses = chartData.getGlucose();
            if (currentGlucoses != null && currentGlucoses.size() > 0) {
                for (Glucose current : currentGlucoses) {
                    if (glucose.glucoseId == current.glucoseId) {
                        return;
                    }
                }
            }
            Date now = DateUtil.getEndHourDate(new Date());
            chartData.addGlucose(glucose);
            expandYAxisIfNeeded();
            if (endDate.getTime() < now.getTime()) {
                endDate = computeEndDate();
                resetChartZoom(chart);
            } else {
                applyTimeAxis(false, chart);
            }
        }
    }

    /**
     * Batch form of addGlucoseIfNew: the labelled continue skips each reading whose id is already
     * in chartData, and the Y axis and window are updated once after the loop rather than per
     * reading.
     */
    public final void addGlucoseList(List<Glucose> glucoses) {
        if (glucoses != null && glucoses.size() > 0) {
            nextGlucose:
            for (Glucose glucose : glucoses) {
                if (chartData != null) {
                    List<Glucose> currentGlucoses = chartData.getGlucose();
                    if (currentGlucoses != null && currentGlucoses.size() > 0) {
                        for (Glucose current : currentGlucoses) {
                            if (glucose.glucoseId == current.glucoseId) {
                                continue nextGlucose;
                            }
                        }
                    }

                    chartData.addGlucose(glucose);
                }
            }
            expandYAxisIfNeeded();
            Date now = DateUtil.getEndHourDate(new Date());
            if (endDate.getTime() < now.getTime()) {
                endDate = computeEndDate();
                resetChartZoom(chart);
            } else {
                applyTimeAxis(false, chart);
            }
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        Logger.i(TAG, "onStateChange: " + transmitterState);

        // Push and pull both load the newest reading, numbered receivedPointsCounts - 1 (120
        // received points load number 119); a finished refresh or cancelled calibration
        // re-requests user settings.
        switch (transmitterState.newState) {
            case TransmitterState.NEW_DATA_PUSH:
                loadGlucoseFromCache(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.NEW_DATA_PULL:
                loadGlucoseFromCache(transmitterState.receivedPointsCounts - 1);
                break;
            case TransmitterState.FINISH_REFRESH:
            case TransmitterState.CANCEL_CALIBRATION:
                viewModel.getUserSetting();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to T is erased, so the original
     * exception propagates, and the RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes super.onResume to the static resumeTracking, which cannot call super itself.
     */
    private void superOnResume() {
        super.onResume();
    }
}
