/*
 * Shows one day of glucose readings, calibrations and events on a landscape line chart, with one
 * tab per day when several days are loaded. Each settings emission resets the renderer's limit
 * band, sets the vertical axis, blanks the chart and requests data, either for the transmitter id
 * or for the chosen date. The daily list then rebuilds the tabs. Selecting a tab binds that day,
 * widens the axis if needed, rebuilds the markers and redraws. A shared touch flag gates the
 * marker popup, and onResume and onClick run through around-advice closures.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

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
import com.norvefen.cgm.data.model.local.chart.CgmChartData;
import com.norvefen.cgm.data.model.local.daily.DailyData;
import com.norvefen.cgm.databinding.ActivityDailyChartBinding;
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
import com.norvefen.cgm.vm.DailyChartViewModel;
import com.norvefen.cgm.vm.DataViewModel;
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

/**
 * Acts as its own click, tab and chart-gesture listener; initView registers this instance with the
 * resize button, the date tabs and the chart.
 */
public class DailyChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener,
        OnChartGestureListener {
    // 切面织入所用的连接点
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Set in initView and cleared in onDestroy; the view fields below are read from it once.
     */
    public ActivityDailyChartBinding binding;

    public LineChart chart;
    public TabLayout dateTabs;
    public ImageView resizeButton;
    public TextView markerText;
    /**
     * Popup for a touched point; showEventMarker and showGlucoseMarker make it visible only while
     * chartTouching is true, and onChartGestureEnd hides it.
     */
    public View markerLayout;
    public TextView shareView;

    /**
     * Days behind the tabs, indexed by tab position; populateTabs replaces it only when a
     * non-empty list arrives, so an empty emission keeps the previous days.
     */
    public List<DailyData> dailyDataList;

    public CGMLineChartRenderCare chartRenderer;
    /**
     * bindDailyData assigns a fresh instance for each day; showDayAt and resetChartData pass the
     * current one to the chart after binding.
     */
    public CgmChartData chartData;
    public Setting setting;
    /**
     * Set true by gesture start and by the marker listeners, false by gesture end; the marker
     * popup shows only while it is true.
     */
    public boolean chartTouching;
    /**
     * Read from the "care" extra in onCreate; when true, resume and pause report page begin and
     * end under the same page name.
     */
    public boolean careMode;
    /**
     * Requested day formatted by DateUtil.formatYMD, or null without a select_date extra;
     * populateTabs compares it as a string with each day's date to pick the tab.
     */
    public String selectedDate;

    public DataViewModel dataViewModel;
    public DailyChartViewModel chartViewModel;

    /**
     * One alpha per event type, read by index in buildEventAlphaMap in the order BASE_INSULIN,
     * INSULIN, GLP, MEDICINE, DIET, SPORT, OTHER, WEIGHT, so all eight slots are needed.
     */
    public float[] eventAlphas = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

    public IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 绘制图表横坐标的时间
            int hour = (int) (value / 120.0f) * 2;
            return (hour < 10 ? "0" : "") + hour + ":00";
        }
    };

    public IAxisValueFormatter formatter2 = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 修改刻度显示
            BigDecimal decimal = new BigDecimal(String.valueOf(value));
            // Rounding to one decimal first lets float noise such as 5.9999 count as 6; only
            // non-negative multiples of 3 get a label, e.g. 6.0 gives "6", while 4.5 and an axis
            // top of 12.1 give "".
            float indexF = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            if (indexF < 0 || indexF % 3 != 0) {
                // 非 3 的整数倍刻度不显示刻度标签
                return "";
            } else {
                return String.valueOf(((int) indexF));
            }
        }
    };

    static {
        // Builds the static join-point parts once at class load, before onResume or onClick passes
        // them to Factory.makeJP.
        initJoinPoints();
    }

    public static final void closeOnClick(DailyChart chart, View view, JoinPoint point) {
        // Target of the click closure; the view and join point are unused, so every click routed
        // here finishes the activity.
        chart.finish();
    }

    public static final void resumeTracked(DailyChart chart, JoinPoint point) {
        // superOnResume reaches the base onResume from this static context; care-mode tracking
        // starts only after it, and onPause ends it under the same page name.
        chart.superOnResume();
        if (chart.careMode) {
            TrackingUtil.onPageBegin(chart, "关怀模式_每日图谱页");
        }
    }

    // 经由单击切面执行 onResume 的实际逻辑
    public static final void resumeGuarded(DailyChart chart, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {chart, point};
        // Second advice layer: the single click advice gets a closure over the same activity and
        // join point and runs resumeTracked if it proceeds.
        aspect.aroundSingleClick(new DailyChart$ResumeTrackedClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void initJoinPoints() {
        // Descriptors for the two advised methods, onResume with no parameters and onClick with
        // one View parameter; onResume and onClick build their runtime join points from these
        // fields.
        Factory factory = new Factory("DailyChart.java", DailyChart.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.analysis.DailyChart", "", "",
                "", "void"), 142);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.analysis.DailyChart",
                "android.view.View", "view", "", "void"), 598);
    }

    @Override
    public void initView() {
        // selectedDate stays null when no select_date extra was passed; otherwise it is matched
        // later against the tab dates.
        String date = getIntent().hasExtra("select_date") ?
                DateUtil.formatYMD((Date) getIntent().getSerializableExtra("select_date")) : null;
        selectedDate = date;
        // 沉浸式效果
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // android P 以上版本刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Every view field below comes from this binding, so the listener setup and configureChart
        // must follow it.
        binding = ActivityDailyChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        dateTabs = binding.tablayout;
        resizeButton = binding.imageviewResize;
        markerText = binding.textviewMarker;
        shareView = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        chart.setOnChartGestureListener(this);
        dateTabs.addOnTabSelectedListener(this);
        resizeButton.setOnClickListener(this);
        // Hides the tabs when a specific day is requested and show_tab was not set; populateTabs
        // applies the same rule again once data arrives.
        if (!TextUtils.isEmpty(date) && !getIntent().getBooleanExtra("show_tab", false)) {
            dateTabs.setVisibility(View.GONE);
        }
        configureChart();
    }

    public final void configureChart() {
        // Kept as a field because the settings observer sets its limit band and bindDailyData
        // installs shape renderers into it, so both need it already built.
        chartRenderer = new CGMLineChartRenderCare(chart);
        chartRenderer.setClipExtraAreaToContent(true);
        chartRenderer.setSegmentColorEnabled(true);

        // 在 0 刻度处也显示标签
        WrapXAxisRender xAxisRender = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRender.setShowLabelAtZero(true);

        chart.setExtraLeftOffset(5);
        chart.setExtraRightOffset(40);
        chart.setExtraBottomOffset(4);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.enableScroll();

        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(xAxisRender);
        chart.setNoDataText("");
        chart.setRenderer(chartRenderer);
        // 调整图表内容区域超出视口区域的行为
        chart.setClipDataToContent(false);

        // 3dp dash followed by a very long gap
        DashPathEffect effect = new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3), 10000f}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(effect);
        xAxis.setGridColor(getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        xAxis.setValueFormatter(formatter);
        // With the 0 to 1440 range, a step of 120 puts grid lines and labels every two hours,
        // matching how formatter snaps to even hours.
        xAxis.setGranularity(120f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(1440f);
        xAxis.setTextSize(12f);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(getColor(R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // Only the first top; once settings arrive, setAxisLimit raises it to at least 12.1, and
        // adaptAxisRange raises it further for higher readings.
        yAxis.setAxisMaximum(12f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGranularity(3f);
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(getColor(R.color.divider));
        // Granularity 3 lines up with formatter2, which blanks every label that is not a multiple
        // of 3.
        yAxis.setValueFormatter(formatter2);
        yAxis.setCenterAxisLabels(true);
        yAxis.setTextSize(12f);
    }

    public final void setupMarkers(Date current, LineChart chart, List<Event> events) {
        // Two glucose markers and one event marker are built anew for each shown day and bound to
        // the given chart; showDayAt passes the start of that day as current.
        CGMMarkerViewCT3 markerGlu = new CGMMarkerViewCT3(DailyChart.this, current);
        CGMMarkerViewCT3 markerCali = new CGMMarkerViewCT3(DailyChart.this, current);
        // 绑定markview 对应chart
        markerGlu.setChartView(chart);
        markerGlu.setShowContenet(false);
        markerGlu.setAdapterColor(false);
        markerCali.setChartView(chart);
        markerCali.setAdapterColor(false);
        // Without a setting the markers keep their default limits; this class requests data only
        // after a setting has arrived.
        if (setting != null) {
            markerGlu.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            markerCali.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        // Shared by both glucose markers, so readings and calibrations produce the same popup
        // text, e.g. "14:30 6.2 mmol/L" with the number coloured.
        CGMMarkerViewCT3.OnGlucoseListener glucoseListener = new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float x, float y, Glucose entry) {
                String timeStr = DateUtil.formatCustomPattern("HH:mm", entry.time);
                String bgStr = " " + Tool.getDecimal(entry.showGlu, 1) + " mmol/L";
                String info = timeStr + bgStr;
                // Touching must be set before showing, because showGlucoseMarker keeps the popup
                // hidden while chartTouching is false.
                setChartTouching(true);
                showGlucoseMarker(x, y, buildGlucoseSpan(info, Tool.getDecimal(entry.showGlu, 1)));
            }
        };
        markerGlu.setOnGlucoseListener(glucoseListener);
        markerCali.setOnGlucoseListener(glucoseListener);
        EventMarkerViewCT3 markerEvent = new EventMarkerViewCT3(DailyChart.this, events);
        // Uses the same index 2 that bindDailyData passes to setShapeRender for events.
        markerEvent.setEventPosition(2);
        markerEvent.setChartView(chart);
        markerEvent.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float x, float y, String time, String desc, boolean share) {
                setChartTouching(true);
                // Only the time string reaches the popup; desc and the coordinates are not used
                // here.
                showEventMarker(new SpannableString(time), share);
            }
        });
        chart.setMarker(markerCali, markerGlu, markerEvent);
    }

    public final void showEventMarker(SpannableString marker, boolean share) {
        if (shareView != null) {
            // The share label follows the event's share flag, while glucose popups always hide it.
            shareView.setVisibility(share ? View.VISIBLE : View.GONE);
        }
        markerText.setText(marker);
        if (markerLayout != null) {
            // Hidden for empty text or when no touch is in progress, so a marker callback that
            // arrives after the gesture ended does not reopen it.
            markerLayout.setVisibility(TextUtils.isEmpty(marker) || !chartTouching ? View.GONE : View.VISIBLE);
        }
    }

    public final void showGlucoseMarker(float x, float y, SpannableString marker) {
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
        }
        markerText.setText(marker);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(marker) || !chartTouching ? View.GONE : View.VISIBLE);
        }
    }

    // 根据当前设置的血糖上下限，为展示的 BG 值着色
    public final SpannableString buildGlucoseSpan(String info, float bg) {
        SpannableString spannableString = new SpannableString(info);
        if (setting != null) {
            String numStr = String.valueOf(bg);
            // Locates the value inside info, which the caller built from the same Tool.getDecimal
            // result; e.g. in "14:30 11.2 mmol/L", "11.2" spans indexes 6 to 10.
            int start = info.indexOf(numStr);
            float low = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float high = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            // Both ends are inclusive: with limits 3.9 and 10.0, the values 3.9 and 10.0 count as
            // normal, 3.8 as low and 10.1 as high.
            if (low <= bg && bg <= high) {
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_normal)),
                        start, start + numStr.length(), 0);
            } else if (bg < low) {
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_low)),
                        start, start + numStr.length(), 0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.bg_high)),
                        start, start + numStr.length(), 0);
            }
            // The value is also set to 18 dip; without a setting, neither colour nor size is
            // applied and the plain text is returned.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                    start, start + numStr.length(), 18);
        }
        return spannableString;
    }

    public final Map<Integer, Float> buildEventAlphaMap() {
        // Keyed by event id so that addEvents can look up an alpha per event; each call builds a
        // new map from the current eventAlphas.
        Map<Integer, Float> map = Collections.synchronizedMap(new HashMap<>());
        map.put(enumEvent.BASE_INSULIN.getEventId(), eventAlphas[0]);
        map.put(enumEvent.INSULIN.getEventId(), eventAlphas[1]);
        map.put(enumEvent.GLP.getEventId(), eventAlphas[2]);
        map.put(enumEvent.MEDICINE.getEventId(), eventAlphas[3]);
        map.put(enumEvent.DIET.getEventId(), eventAlphas[4]);
        map.put(enumEvent.SPORT.getEventId(), eventAlphas[5]);
        map.put(enumEvent.OTHER.getEventId(), eventAlphas[6]);
        map.put(enumEvent.WEIGHT.getEventId(), eventAlphas[7]);
        return map;
    }

    public final void resetChartData() {
        if (chartData == null) {
            // Called from the settings observer to blank the chart before new data is requested;
            // bindDailyData below assigns its own new chartData in both branches.
            chartData = new CgmChartData(new Date());
        } else {
            chartData.clearGlucoses();
            chartData.clearCalibrations();
            chartData.clearEvents();
        }
        // An empty day for today: none of the glucose, calibration or event branches runs, so only
        // the base data set styling is applied.
        bindDailyData(new DailyData(new Date(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList()));
        chart.setData(chartData.getData());
        // Scrolls to the right end of the x range, 1440.
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    public final void showDayAt(int i) {
        // Ignores calls made before any list arrived and positions at or past the end of the list.
        if (dailyDataList != null && dailyDataList.size() > i) {
            DailyData item = dailyDataList.get(i);
            bindDailyData(item);
            // Order matters: binding creates the new chartData that adaptAxisRange reads and that
            // setData then draws.
            adaptAxisRange();
            setupMarkers(DateUtil.currentDateStart(item.date), chart, item.eventList);
            chart.setData(chartData.getData());
            // 刷新图表，图表显示靠右
            chart.moveViewToX(chart.getXAxis().getAxisMaximum());
        }
    }

    public final void bindDailyData(DailyData data) {
        // A new chart data object per day, anchored at the start of that day.
        chartData = new CgmChartData(DateUtil.currentDateStart(data.date));
        chartData.getBgDataSet().setCircleColor(getColor(R.color.black));
        // The glucose line colour is transparent, so readings appear as black dots of radius 1
        // instead of a connected line.
        chartData.getBgDataSet().setColor(getColor(R.color.transparent));
        chartData.getBgDataSet().setLineWidth(2f);
        chartData.getBgDataSet().setCircleRadius(1.0f);
        LineDataSet bgDataSet = chartData.getBgDataSet();
        bgDataSet.setHighLightColor(getColor(R.color.grey_2));
        bgDataSet.setHighlightLineWidth(1f);
        // Glucose and calibration highlights draw both cross lines; the event highlight below
        // draws only the vertical one.
        bgDataSet.setDrawVerticalHighlightIndicator(true);
        bgDataSet.setDrawHorizontalHighlightIndicator(true);
        LineDataSet calibrationDataSet = chartData.getCalibrationDataSet();
        calibrationDataSet.setHighLightColor(getColor(R.color.grey_2));
        calibrationDataSet.setHighlightLineWidth(1f);
        calibrationDataSet.setDrawVerticalHighlightIndicator(true);
        calibrationDataSet.setDrawHorizontalHighlightIndicator(true);
        LineDataSet eventDataSet = chartData.getEventDataSet();
        eventDataSet.setHighLightColor(getColor(R.color.grey_2));
        eventDataSet.setHighlightLineWidth(1f);
        eventDataSet.setDrawVerticalHighlightIndicator(true);
        eventDataSet.setDrawHorizontalHighlightIndicator(false);
        // glucoseList and eventList are read without a null check, so they must be non-null;
        // calibrationList may be null.
        if (data.glucoseList.size() > 0) {
            chartData.addGlucoses(data.glucoseList);
        }
        if (data.calibrationList != null && !data.calibrationList.isEmpty()) {
            // 校准
            chartRenderer.setShapeRender(0, new BgInputShapeRender(this, R.drawable.ic_select_point_calibration));
            chartData.clearCalibrations();
            chartData.addCalibrations(data.calibrationList);
        }
        if (data.eventList.size() > 0) {
            CGMEventShapeRender cgmEventShapeRender = new CGMEventShapeRender(this);
            cgmEventShapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // Icons are collected in eventList order, so the n-th drawable belongs to the n-th
            // event passed to addEvents.
            ArrayList<Integer> drawableList = new ArrayList<>();
            for (Event e : data.eventList) {
                drawableList.add(e.getEventImage());
            }
            cgmEventShapeRender.setData(drawableList);
            chartRenderer.setShapeRender(2, cgmEventShapeRender);
            chartData.addEvents(data.eventList, buildEventAlphaMap());
        }
    }

    public final void adaptAxisRange() {
        Logger.i("DailyChart", "adaptDataChart()");
        // The axis only grows: a day peaking at 15.2 against a top of 12.1 ends at 18.1, and a
        // later day peaking at 8 leaves 18.1 in place.
        float maxValue = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (maxValue > chart.getAxisLeft().getAxisMaximum()) {
            setAxisLimit(setting, maxValue);
        }
    }

    /**
     * 设置纵轴范围
     *
     * @param setting
     */
    public final void setAxisLimit(Setting setting, float value) {
        // A null setting leaves the axis unchanged.
        if (setting != null) {
            // The top is the larger of the high limit and value, at least 12, rounded up to a
            // multiple of 3; e.g. high 10 and value 13 give (13 / 3 + 1) * 3 = 15.
            float limit = Math.max(setting.limit_hyperglycemia_mm, value);
            if (limit < 12) {
                limit = 12;
            }
            if (limit % 3 > 0) {
                limit = ((int) limit / 3 + 1) * 3;
            }
            // The extra 0.1 puts the top just above the last multiple of 3, e.g. 15.1, and
            // formatter2 blanks that label because 15.1 is not a multiple of 3.
            limit += 0.1f;
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setAxisMaximum(limit);
            yAxis.setAxisMinimum(0f);
        }
    }

    /**
     * dailyDataList is assigned before any tab is added because the first addTab selects that tab
     * and fires onTabSelected, which reads the list. Tabs are replaced, not appended, on each
     * non-empty emission.
     */
    public final void populateTabs(List<DailyData> data) {
        // Stays -1 when no date is requested or no day matches; if several days match, the last
        // one wins.
        int selected = -1;
        if (data != null && data.size() > 0) {
            dailyDataList = data;
            dateTabs.removeAllTabs();
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(selectedDate) && TextUtils.equals(selectedDate,
                        DateUtil.formatYMD(data.get(i).date))) {
                    selected = i;
                }
                // The label is month/day without padding, e.g. "3/7".
                dateTabs.addTab(dateTabs.newTab().setText(DateUtil.formatCustomPattern("M/d",
                        data.get(i).date)));
            }
        }
        // 界面初始显示
        if (!TextUtils.isEmpty(selectedDate)) {
            // Same rule as initView: with a requested date, the tabs show only when show_tab was
            // passed.
            if (getIntent().getBooleanExtra("show_tab", false)) {
                dateTabs.setVisibility(View.VISIBLE);
            } else {
                dateTabs.setVisibility(View.GONE);
            }
            // Explicitly selects the requested day, which fires onTabSelected and draws that day
            // unless that tab is already selected.
            dateTabs.selectTab(dateTabs.getTabAt(selected));
        } else {
            // With no requested date, the tabs are always shown and the first added tab is the day
            // drawn.
            dateTabs.setVisibility(View.VISIBLE);
        }
    }

    public final void initViewModel() {
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        chartViewModel = new ViewModelProvider(this).get(DailyChartViewModel.class);
        // Every daily-data emission rebuilds the tabs; drawing happens through tab selection, not
        // here.
        chartViewModel.getDailyData().observe(this, this::populateTabs);
        dataViewModel.getSetting().observe(this, s -> {
            // Each setting emission, including the refetch after a share push, resets the limit
            // band and axis, blanks the chart and reloads data; s is used directly, so the
            // emission must be non-null.
            setting = s;
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(s.limit_hypoglycemia_mm, s.limit_hyperglycemia_mm);
            // 绘制原始点
            chartRenderer.drawOriginalCircle(true);
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRenderer.showLimitValue(true);

            // Passing 12 makes the top at least 12.1 before any data is drawn.
            setAxisLimit(s, 12);
            resetChartData();
            // A non-empty transmitter id takes priority over select_date; that path loads data
            // only after the transmitter observer below receives the transmitter.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("transmiter_objid"))) {
                // 来自传感器
                chartViewModel.getTransimtter(getIntent().getStringExtra("transmiter_objid"));
            } else {
                // 按选择的日期加载，未选择时为今天
                Date date = getIntent().hasExtra("select_date") ?
                        (Date) getIntent().getSerializableExtra("select_date") : new Date();
                chartViewModel.getData(date);
            }
        });
        // Second step of the transmitter path: a successful, non-null transmitter triggers the
        // data load, and failures are only logged, so the chart stays blank.
        chartViewModel.getCurrentTransimtter().observe(this, ret -> {
            if (ret.success) {
                Transmitter transmitter = ret.data;
                if (transmitter != null) {
                    chartViewModel.getData(transmitter);
                } else {
                    Logger.i("DailyChart", "transmitter is null");
                }
            } else {
                Logger.i("DailyChart", "ret fail");
            }
        });
        // Issued after all observers are registered; this request starts the whole chain, because
        // data is fetched only from the settings observer.
        dataViewModel.getUserSetting();
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setChartTouching(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Clearing the flag and hiding the popup together means the popup never outlives a touch.
        setChartTouching(false);
        if (markerLayout != null) {
            markerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The remaining gesture callbacks are not needed and stay empty.
     */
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
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    // 点击经由系统点击切面后关闭页面
    @Override
    public void onClick(View v) {
        // The resize button is the only view this class registers for clicks, so a click there
        // finishes the activity once the system click advice proceeds.
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new DailyChart$CloseOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // The helper throws e itself, unchanged; the outer throw only tells Java that this
            // line does not complete normally.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.i("DailyChart", "onTabSelected:" + dateTabs.getSelectedTabPosition());
        // Uses the layout's selected position rather than the tab argument; showDayAt ignores
        // positions past the end of the list.
        showDayAt(dateTabs.getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (careMode) {
            // Uses the same page name as resumeTracked, closing the begin and end pair.
            TrackingUtil.onPageEnd(DailyChart.this, "关怀模式_每日图谱页");
        }
    }

    // onResume 依次经由系统点击切面与单击切面执行
    @Override
    public void onResume() {
        try {
            // This runtime join point is built from the static part set at class load, with this
            // activity as both this and target.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new DailyChart$ResumeGuardedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // careMode comes from the intent here; onResume and onPause read it later.
        careMode = getIntent().getBooleanExtra("care", false);
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onPushEventStateReceived(PushEventState state) {
        super.onPushEventStateReceived(state);
        Logger.i("DailyChart", "onPushEventStateReceived: " + state);
        // A share event refetches settings, which makes the settings observer reset the chart and
        // reload the data; the null check skips pushes that arrive before the view models exist.
        if (state.newState == PushEventState.SHARE_EVENT && dataViewModel != null) {
            dataViewModel.getUserSetting();
        }
    }

    public static void start(Context context, String transimitterId, boolean care) {
        // Without a date, no select_date extra is added, so the chart loads by transmitter id or,
        // failing that, for today.
        start(context, transimitterId, null, false, care);
    }

    public static void start(Context context, String transimitterId, Date date, boolean care) {
        start(context, transimitterId, date, false, care);
    }

    public static void start(Context context, String transimitterId, Date date, boolean showDateHeader,
                             boolean care) {
        Intent intent = new Intent(context, DailyChart.class);
        // A null id is still put; it reads back as null and is empty to TextUtils, so the date
        // path is taken.
        intent.putExtra("transmiter_objid", transimitterId);
        if (date != null) {
            intent.putExtra("select_date", date);
        }
        // These key names must match those read in onCreate, initView, initViewModel and
        // populateTabs.
        intent.putExtra("show_tab", showDateHeader);
        intent.putExtra("care", care);
        context.startActivity(intent);
    }

    /**
     * Called by the marker listeners and gesture callbacks; both popup methods check this flag.
     */
    public final void setChartTouching(boolean touching) {
        this.chartTouching = touching;
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave without being declared or wrapped; the
        // method never returns normally.
        throw (T) thrown;
    }

    private void superOnResume() {
        // Gives the static resumeTracked access to the base onResume, which a static method cannot
        // reach through super.
        super.onResume();
    }
}
