/*
 * Shows one day of continuous glucose readings, fingerstick calibrations and logged events on a
 * scrollable line chart, with one tab per available day. After onCreate, initViewModel asks for
 * the user setting. The setting observer styles the renderer, sets the glucose axis, clears the
 * chart and requests the transmitter named in the launch intent. The transmitter result triggers
 * the daily-data request, and the daily data fills the tabs, whose selection draws a day through
 * showDay. The gesture callbacks and the marker listeners share touchActive, which decides whether
 * the floating marker panel is visible.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.content.Context;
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
import com.norvefen.cgm.databinding.ActivityHospitalDailyChartBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyChartViewModel;
import com.norvefen.cgm.vm.DataViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, tab and chart-gesture listener; initView registers this instance on the
 * resize image, the tab layout and the chart.
 */
public class HospitalDailyChart extends ToolbarActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, OnChartGestureListener {

    public LineChart chart;
    public TabLayout tabLayout;
    public ImageView resizeImage;
    public TextView dateText;
    public TextView markerTextView;
    public TextView shareTextView;
    public View markerLayout;
    /**
     * Set true at gesture start and by each marker callback, and cleared at gesture end; the
     * marker panel is shown only while it is true.
     */
    public boolean touchActive;
    public ActivityHospitalDailyChartBinding binding;
    public CGMLineChartRenderCare chartRenderer;
    public DataViewModel dataViewModel;
    public DailyChartViewModel dailyChartViewModel;
    public List<DailyData> dailyDataList;
    /**
     * Replaced with a new object each time loadDayData runs, so it always holds the day drawn most
     * recently.
     */
    public CgmChartData cgmChartData;
    public Setting setting;
    public String selectedDate;
    /**
     * One alpha per event type, read by index in buildEventAlphaMap: 0 basal insulin, 1 insulin, 2
     * GLP, 3 medicine, 4 diet, 5 sport, 6 other, 7 weight.
     */
    public float[] eventAlphas = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};

    /**
     * The extra "transmiter_objid" is read back in the setting observer to request the
     * transmitter; without a date, the tabs stay visible and no tab is preselected.
     */
    public static void start(Context context, String transimterId) {
        Intent intent = new Intent(context, HospitalDailyChart.class);
        intent.putExtra("transmiter_objid", transimterId);
        context.startActivity(intent);
    }

    /**
     * The date extra is matched against DateUtil.formatYMD of each day in populateTabs to pick the
     * tab; with no "showToolbar" extra the tabs are hidden and the date label is shown.
     */
    public static void start(Context context, String transimterId, String selectDate) {
        Intent intent = new Intent(context, HospitalDailyChart.class);
        intent.putExtra("transmiter_objid", transimterId);
        intent.putExtra("select_date", selectDate);
        context.startActivity(intent);
    }

    /**
     * Passing showToolbar true keeps the tab strip visible even though a date is preselected.
     */
    public static void start(Context context, String transimterId, String selectDate, boolean showToolbar) {
        Intent intent = new Intent(context, HospitalDailyChart.class);
        intent.putExtra("transmiter_objid", transimterId);
        intent.putExtra("select_date", selectDate);
        intent.putExtra("showToolbar", showToolbar);
        context.startActivity(intent);
    }

    /**
     * Only ever grows the axis. For example, with the axis at 12.1 and a day whose highest glucose
     * is 15.2, setYAxisRange lifts the top to 18.1. A smaller maximum leaves the axis unchanged,
     * and with no setting loaded nothing changes.
     */
    public final void expandYAxisIfNeeded() {
        float glucoseMax = cgmChartData.getGlucoseMax();
        float calibrationMax = cgmChartData.getCalibrationMax();
        float max = Math.max(glucoseMax, calibrationMax);
        float axisMaximum = chart.getAxisLeft().getAxisMaximum();
        if (max > axisMaximum) {
            setYAxisRange(setting, max);
        }
    }

    /**
     * Takes the larger of the high limit and the value, floors it at 12 and rounds it up to the
     * next multiple of 3. For example, a high limit of 10 and a value of 13.4 give 13.4, then
     * (int)13.4/3 = 4, then (4+1)*3 = 15, so the top is 15.1. The 0.1 keeps the top multiple of 3
     * just inside the axis. With a null setting the axis is left as it is.
     */
    public final void setYAxisRange(Setting setting, float value) {
        if (setting != null) {
            float hyper = setting.limit_hyperglycemia_mm;
            float axisMax = Math.max(hyper, value);
            if (axisMax < 12.f) {
                axisMax = 12.f;
            }
            if (axisMax % 3 > 0) {
                axisMax = ((int) axisMax / 3 + 1) * 3;
            }
            axisMax += 0.1f;
            YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setAxisMaximum(axisMax);
            axisLeft.setAxisMinimum(0f);
        }
    }

    /**
     * Maps each event type id to its alpha from eventAlphas; CgmChartData.addEvents receives it
     * when a day's events are added.
     */
    public final Map<Integer, Float> buildEventAlphaMap() {
        Map<Integer, Float> alphaSparseArray = Collections.synchronizedMap(new HashMap<>());
        alphaSparseArray.put(enumEvent.BASE_INSULIN.getEventId(), eventAlphas[0]);
        alphaSparseArray.put(enumEvent.INSULIN.getEventId(), eventAlphas[1]);
        alphaSparseArray.put(enumEvent.GLP.getEventId(), eventAlphas[2]);
        alphaSparseArray.put(enumEvent.MEDICINE.getEventId(), eventAlphas[3]);
        alphaSparseArray.put(enumEvent.DIET.getEventId(), eventAlphas[4]);
        alphaSparseArray.put(enumEvent.SPORT.getEventId(), eventAlphas[5]);
        alphaSparseArray.put(enumEvent.OTHER.getEventId(), eventAlphas[6]);
        alphaSparseArray.put(enumEvent.WEIGHT.getEventId(), eventAlphas[7]);
        return alphaSparseArray;
    }

    /**
     * Colours only the first occurrence of String.valueOf(glucose) in the text and enlarges it to
     * 18dp. Callers pass the same one-decimal float they concatenated into the text, so the two
     * strings match. For example, "08:15 6.5 mmol/L" with limits 3.9 and 10.0 colours "6.5" as
     * normal. Both bounds count as normal, and with no setting the text is returned unstyled.
     */
    public final SpannableString colorizeGlucose(String showText, float glucose) {
        SpannableString spannableString = new SpannableString(showText);
        ForegroundColorSpan colorSpan;
        if (setting != null) {
            String glucoseStr = String.valueOf(glucose);
            int start = showText.indexOf(glucoseStr);
            float min = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float max = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);
            if (min <= glucose && glucose <= max) {
                colorSpan = new ForegroundColorSpan(getColor(R.color.bg_normal));
            } else if (glucose < min) {
                colorSpan = new ForegroundColorSpan(getColor(R.color.bg_low));
            } else {
                colorSpan = new ForegroundColorSpan(getColor(R.color.bg_high));
            }
            spannableString.setSpan(colorSpan, start, start + glucoseStr.length(), 0);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
            spannableString.setSpan(sizeSpan, start, start + glucoseStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The order matters: loadDayData must build the new chart data before expandYAxisIfNeeded
     * reads its maxima, and markers are anchored to the day's start before the data is attached.
     * The view is then scrolled to the right end of the day.
     */
    public final void showDay(int dayIndex) {
        if (dailyDataList != null && dailyDataList.size() > dayIndex) {
            DailyData dailyData = dailyDataList.get(dayIndex);
            loadDayData(dailyData);
            expandYAxisIfNeeded();
            Date currentDateStart = DateUtil.currentDateStart(dailyData.date);
            setupMarkers(currentDateStart, chart, dailyData.eventList);
            chart.setData(cgmChartData.getData());
            chart.moveViewToX(chart.getXAxis().getAxisMaximum());
        }
    }

    /**
     * The X axis is in minutes of the day and the Y axis in mmol/L, starting at 0 to 12 in steps
     * of 3 until setYAxisRange changes the top.
     */
    public final void setupChart() {
        chartRenderer = new CGMLineChartRenderCare(chart);
        chartRenderer.setClipExtraAreaToContent(true);
        chartRenderer.setSegmentColorEnabled(true);
        WrapXAxisRender xAxisRender = new WrapXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRender.setShowLabelAtZero(true);
        chart.setExtraLeftOffset(5f);
        chart.setExtraRightOffset(28f);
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
        // A 3dp dash followed by a 10000px gap draws only the first few pixels of each vertical
        // grid line, so the grid appears as short ticks.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(this, 3f), 10000f}, 0f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getColor(R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(pathEffect);
        xAxis.setGridColor(getColor(R.color.x_axis_line_color));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(getColor(R.color.dark_blue_text));
        xAxis.setGranularity(120f); // x轴单位啊
        xAxis.setValueFormatter(hourFormatter);
        xAxis.setAxisMinimum(0f);
        // 60 * 24 = 1440 minutes, covering one full day from midnight.
        xAxis.setAxisMaximum(60f * 24f);

        float topValue = 12.f;
        float bottomValue = 0.f;
        YAxis left = chart.getAxisLeft();
        left.setTextColor(getColor(R.color.dark_blue_text_50));
        left.setAxisLineColor(Color.TRANSPARENT);
        left.setAxisMaximum(topValue);
        left.setAxisMinimum(bottomValue);
        left.setGranularity(3); // y上单位啊
        left.setGridLineWidth(0.5f);
        left.setGridColor(getColor(R.color.color_black_10));
        left.setValueFormatter(glucoseValueFormatter);
        left.setCenterAxisLabels(true);
    }

    /**
     * Truncates to an even hour. For example, 450 minutes gives 450/120 = 3.75, then 3, then hour
     * 6, so the label is "06:00"; hours below 10 get a leading zero.
     */
    public IAxisValueFormatter hourFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // x values are minutes of the day, labels every two hours
            int hour = (int) (value / 120f) * 2;
            return (hour < 10 ? "0" : "") + hour + ":00";
        }
    };

    public IAxisValueFormatter glucoseValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Parsing the float's string form and rounding half-up to one decimal means values
            // like 8.999999 become 9.0 before the multiple-of-3 test.
            BigDecimal decimal = new BigDecimal(String.valueOf(value));
            float floatValue = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // Only non-negative multiples of 3 get a label, as integers: 9.0 gives "9", while 4.5
            // or the 12.1 top gives an empty label.
            if (floatValue >= 0 && floatValue % 3 == 0) {
                return String.valueOf((int) floatValue);
            }
            return "";
        }
    };

    /**
     * Builds fresh chart data anchored to the day's midnight and gives the glucose, calibration
     * and event sets the same grey highlight crosshair. Empty lists add no points and do not
     * replace the shape renderers already set on chartRenderer.
     */
    public final void loadDayData(DailyData dailyData) {
        cgmChartData = new CgmChartData(DateUtil.currentDateStart(dailyData.date));
        // The renderer's circle colour is a colour resource id (set to R.color.black in the
        // setting observer), so getColor resolves it here.
        cgmChartData.getBgDataSet().setColor(getColor(chartRenderer.getCircleColor()));
        LineDataSet bgDataSet = cgmChartData.getBgDataSet();
        bgDataSet.setHighLightColor(getColor(R.color.grey_2));
        bgDataSet.setHighlightLineWidth(1f);
        bgDataSet.setDrawVerticalHighlightIndicator(true);
        bgDataSet.setDrawHorizontalHighlightIndicator(true);
        LineDataSet calibrationDataSet = cgmChartData.getCalibrationDataSet();
        calibrationDataSet.setHighLightColor(getColor(R.color.grey_2));
        calibrationDataSet.setHighlightLineWidth(1f);
        calibrationDataSet.setDrawVerticalHighlightIndicator(true);
        calibrationDataSet.setDrawHorizontalHighlightIndicator(true);
        LineDataSet eventDataSet = cgmChartData.getEventDataSet();
        eventDataSet.setHighLightColor(getColor(R.color.grey_2));
        eventDataSet.setHighlightLineWidth(1f);
        eventDataSet.setDrawVerticalHighlightIndicator(true);
        eventDataSet.setDrawHorizontalHighlightIndicator(true);
        if (dailyData.glucoseList.size() > 0) {
            cgmChartData.addGlucoses(dailyData.glucoseList);
        }
        if (dailyData.calibrationList.size() > 0) {
            BgInputShapeRender render = new BgInputShapeRender(this, R.drawable.ic_select_point_calibration);
            // Slot 0 of the renderer draws the calibration icon for the calibration points.
            chartRenderer.setShapeRender(0, render);
            cgmChartData.addCalibrations(dailyData.calibrationList);
        }
        if (dailyData.eventList.size() > 0) {
            CGMEventShapeRender stackShapeRender = new CGMEventShapeRender(this);
            stackShapeRender.setGravity(CGMEventShapeRender.GRAVITY_CENTER);
            // Images are collected in eventList order so the icon stacked at each point matches
            // the event added by addEvents.
            ArrayList<Integer> imageList = new ArrayList<>();
            for (Event event : dailyData.eventList) {
                imageList.add(event.getEventImage());
            }
            stackShapeRender.setData(imageList);
            // Slot 2 draws the event icons; setupMarkers uses the same index 2 for the event
            // marker.
            chartRenderer.setShapeRender(2, stackShapeRender);
            cgmChartData.addEvents(dailyData.eventList, buildEventAlphaMap());
        }
    }

    @Override
    public void initView() {
        // Read before the layout is built so that a preselected date can hide the tabs right away,
        // before any data arrives.
        selectedDate = getIntent().getStringExtra("select_date");
        binding = ActivityHospitalDailyChartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chartData;
        tabLayout = binding.tablayout;
        resizeImage = binding.imageviewResize;
        dateText = binding.tvDate;
        markerTextView = binding.textviewMarker;
        shareTextView = binding.textviewShare;
        markerLayout = binding.constraintlayoutMarker;
        chart.setOnChartGestureListener(this);
        tabLayout.addOnTabSelectedListener(this);
        resizeImage.setOnClickListener(this);
        if (!TextUtils.isEmpty(selectedDate)) {
            boolean showToolbar = getIntent().getBooleanExtra("showToolbar", false);
            if (!showToolbar) {
                tabLayout.setVisibility(View.GONE);
                dateText.setVisibility(View.VISIBLE);
                // Dashes in the passed date are shown as slashes.
                dateText.setText(selectedDate.replace("-", "/"));
            }
        }
        // Must run before the setting observer fires, because that observer configures
        // chartRenderer, which is created here.
        setupChart();
    }

    /**
     * Rebuilds all tabs from the daily list and preselects the day whose formatYMD equals
     * selectedDate; if several match, the last one wins. With a null or empty list, the old list
     * and tabs are kept and only the visibility is updated.
     */
    public final void populateTabs(List<DailyData> dailyDataList) {
        int selectedTab = -1;
        if (dailyDataList != null && dailyDataList.size() > 0) {
            // Assigned before any tab is added because TabLayout selects the first added tab,
            // which calls onTabSelected and then showDay, and showDay reads this list.
            this.dailyDataList = dailyDataList;
            tabLayout.removeAllTabs();
            for (int i = 0; i < dailyDataList.size(); i++) {
                if (!TextUtils.isEmpty(selectedDate) && TextUtils.equals(selectedDate, DateUtil.formatYMD(dailyDataList.get(i).date))) {
                    selectedTab = i;
                }
                // Tab labels use the "M/d" pattern of each day's date.
                tabLayout.addTab(tabLayout.newTab().setText(DateUtil.formatCustomPattern("M/d", dailyDataList.get(i).date)));
            }
        }
        // Repeats the visibility choice made in initView now that data has arrived, and shows the
        // tabs when showToolbar was requested.
        if (!TextUtils.isEmpty(selectedDate)) {
            boolean showToolbar = getIntent().getBooleanExtra("showToolbar", false);
            if (showToolbar) {
                tabLayout.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.GONE);
                dateText.setVisibility(View.VISIBLE);
            }
            dateText.setText(selectedDate.replace("-", "/"));
            tabLayout.selectTab(tabLayout.getTabAt(selectedTab));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.GONE);
        }
    }

    /**
     * Puts an empty, styled data set for today on the chart, so the axes and limit band show while
     * the real days load.
     */
    public final void resetChart() {
        if (cgmChartData == null) {
            cgmChartData = new CgmChartData(new Date());
        } else {
            cgmChartData.clearGlucoses();
            cgmChartData.clearCalibrations();
            cgmChartData.clearEvents();
        }
        loadDayData(new DailyData(new Date(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList()));
        chart.setData(this.cgmChartData.getData());
        chart.moveViewToX(chart.getXAxis().getAxisMaximum());
    }

    /**
     * Glucose and event markers are tied to the given day's start and the current limits. Both
     * glucose marker views share one listener that formats "HH:mm value mmol/L" with the value
     * rounded to one decimal, so colorizeGlucose can find it in the text.
     */
    public final void setupMarkers(Date date, LineChart chart, List<Event> eventList) {
        CGMMarkerViewCT3 bgMarkerView = new CGMMarkerViewCT3(this, date);
        CGMMarkerViewCT3 calibrationView = new CGMMarkerViewCT3(this, date);
        bgMarkerView.setChartView(chart);
        // The floating bubble content is hidden; the reading is shown in the marker panel through
        // setGlucoseMarkerText instead.
        bgMarkerView.setShowContenet(false);
        calibrationView.setChartView(chart);
        Setting setting = this.setting;
        if (setting != null) {
            bgMarkerView.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
            calibrationView.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        CGMMarkerViewCT3.OnGlucoseListener glucoseListener = new CGMMarkerViewCT3.OnGlucoseListener() {
            @Override
            public void showGlucose(float raw, float show, Glucose glucose) {
                String content = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                setTouchActive(true);
                setGlucoseMarkerText(raw, show, colorizeGlucose(content, Tool.getDecimal(glucose.showGlu, 1)));
            }

        };
        bgMarkerView.setOnGlucoseListener(glucoseListener);
        calibrationView.setOnGlucoseListener(glucoseListener);
        EventMarkerViewCT3 markerView = new EventMarkerViewCT3(this, eventList);
        markerView.setEventPosition(2);
        markerView.setChartView(chart);
        markerView.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float x, float y, String content, String order, boolean canShare) {
                setTouchActive(true);
                setEventMarkerText(new SpannableString(content), canShare);
            }
        });
        chart.setMarker(bgMarkerView, bgMarkerView, markerView);
    }

    /**
     * The share text shows only when the tapped event allows sharing. The panel is hidden when the
     * content is empty or no touch is in progress.
     */
    public final void setEventMarkerText(SpannableString content, boolean canShare) {
        if (shareTextView != null) {
            shareTextView.setVisibility(canShare ? View.VISIBLE : View.GONE);
        }
        markerTextView.setText(content);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(content) || !touchActive ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Glucose readings always hide the share text; the panel shows only for non-empty content
     * during a touch.
     */
    public final void setGlucoseMarkerText(float raw, float show, SpannableString content) {
        if (shareTextView != null) {
            shareTextView.setVisibility(View.GONE);
        }
        markerTextView.setText(content);
        if (markerLayout != null) {
            markerLayout.setVisibility(TextUtils.isEmpty(content) || !touchActive ? View.GONE : View.VISIBLE);
        }
    }

    public final void setTouchActive(boolean touchActive) {
        this.touchActive = touchActive;
    }

    /**
     * Sets up the load chain: getUserSetting feeds the setting observer, which requests the
     * transmitter. The transmitter result then requests the daily data, and the daily data fills
     * the tabs. A failed or empty transmitter result is only logged, so the chart stays empty.
     */
    public final void initViewModel() {
        dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
        dailyChartViewModel = new ViewModelProvider(this).get(DailyChartViewModel.class);
        dailyChartViewModel.getDailyData().observe(this, dailyDataList -> {
            populateTabs(dailyDataList);
        });
        dataViewModel.getSetting().observe(this, setting -> {
            this.setting = setting;
            // Each new setting clears the old limit band and redraws it with the new hypo and
            // hyper limits.
            chartRenderer.clearAllExtraArea();
            chartRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            chartRenderer.setCircleColor(R.color.black);
            chartRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRenderer.showLimitValue(true);
            // Resets the axis to its baseline, the larger of 12 and the high limit rounded up to a
            // multiple of 3, before any day's data can expand it.
            setYAxisRange(setting, 12);
            resetChart();
            // Runs on every setting emission, so a settings change reloads the transmitter and all
            // of its days.
            String transmiterObjid = getIntent().getStringExtra("transmiter_objid");
            dailyChartViewModel.getTransimtter(transmiterObjid);
        });
        dailyChartViewModel.getCurrentTransimtter().observe(this, ret -> {
            if (ret.success) {
                Transmitter transmitter = ret.data;
                if (transmitter != null) {
                    dailyChartViewModel.getData(transmitter);
                } else {
                    Logger.i("HospitalDailyChart", "transmitter is null");
                }
            } else {
                Logger.i("HospitalDailyChart", "ret fail");
            }
        });
        dataViewModel.getUserSetting();
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    /**
     * Marks a touch as in progress so marker callbacks during the gesture can open the panel.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setTouchActive(true);
    }

    /**
     * Clearing the flag and hiding the panel means the marker text is visible only while a finger
     * is on the chart.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        setTouchActive(false);
        if (markerLayout != null) {
            markerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The remaining gesture callbacks are required by OnChartGestureListener and do nothing here.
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
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are registered here, once per activity instance, with this activity as
        // their lifecycle owner.
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View view) {
        // The only view this listener is registered on is the resize image, so a tap closes the
        // screen.
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyles the selected tab's label to 16sp green before drawing that day.
        tab.setText(TextUtil.getText(tab.getText().toString(), DensityUtil.sp2px(this, 16f), false,
                getColor(R.color.green), 0, tab.getText().toString().length(), false));
        showDay(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Returns the label to 15sp in the unselected colour.
        tab.setText(TextUtil.getText(tab.getText().toString(), DensityUtil.sp2px(this, 15f), false,
                getColor(R.color.unselected), 0, tab.getText().toString().length(), false));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // 暂无逻辑功能
    }

    /**
     * 推送接口状态变更
     */
    @Override
    public void onPushEventStateReceived(PushEventState state) {
        // A share event asks for the user setting again; its observer then resets the chart and
        // reloads the transmitter data.
        Logger.i("HospitalDailyChart", "onPushEventStateReceived: " + state);
        if (state.newState == PushEventState.SHARE_EVENT) {
            if (dataViewModel != null) {
                dataViewModel.getUserSetting();
            }
        }
    }

}
