/*
 * Shows blood glucose readings and events on a line chart for a date range chosen by tab, along
 * with the latest reading, the time-in-range percentage and averages for each measuring point.
 * Selecting a tab, or receiving a new Setting, sets the x formatter, computes the range and
 * startDate, then asks BgDataViewModel for data. The chart-data LiveData feeds showData, which
 * rebuilds BgChartData, resizes the y axis and refreshes the text views. startDate and setting are
 * the shared state: x values count minutes after startDate, and the limit band and colours come
 * from setting. Clicks pass through SystemClickAspect, which reaches handleClick through the
 * closure class.
 */
package com.norvefen.cgm.view.normal.home.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.chart.BgChartData;
import com.norvefen.cgm.data.model.local.chart.BgData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentBgDataBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.event.BgGlucoseActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.settings.GlucoseCriteriaActivity;
import com.norvefen.cgm.view.widget.chart.BgLineChartRender;
import com.norvefen.cgm.view.widget.chart.BgmMarkerView;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMYAxisRender;
import com.norvefen.cgm.view.widget.chart.DataXAxisRender;
import com.norvefen.cgm.view.widget.chart.EventMarkerView;
import com.norvefen.cgm.vm.BgDataViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BgDataFragment extends BaseFragment<FragmentBgDataBinding> implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, OnChartGestureListener {

    /**
     * Static description of the onClick execution. It is built once in the static initializer, and
     * onClick combines it with the target and the view on each click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity asking for
     * this class get the same instance.
     */
    public BgDataViewModel viewModel;
    /**
     * Latest Setting from the view model. It is null until the first emission, and while it is
     * null the limit colours and in-range counts are skipped.
     */
    public Setting setting;

    public TextView bgmRecordText, eventRecordText;

    public TabLayout dateTabLayout;
    public ImageView resizeImage;
    public ImageView tipImage;
    public TextView valueText, dateText, tirText;
    public TextView fastingText, beforeMealText, afterMealText;

    public LineChart dataChart;
    /**
     * Rebuilt on every showData call. showLastGlucose and updateRangeStats read their glucose list
     * from it.
     */
    public BgChartData chartData;
    /**
     * Origin of the x axis: each x value is a number of minutes after this date. configureXAxis
     * assigns it, and both date formatters and showData read it.
     */
    public Date startDate;
    public BgLineChartRender chartRender;

    /**
     * Lets the first selection of tab 0 leave its tracking id empty; every later selection of tab
     * 0 records one.
     */
    public boolean isFirstTabSelection = true;

    /**
     * Labels for the day tab, where the x value is minutes after startDate. Value 1440 lands on
     * the next midnight and formats as 00:00, so it is shown as 24:00, while value 0 stays 00:00.
     * A null startDate or any exception gives an empty label.
     */
    public IAxisValueFormatter hourMinuteFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate != null) {
                    String formatted = DateUtil.formatCustomPattern("HH:mm", DateUtil.getDateDelayMinute(startDate, (int) value));
                    if (formatted.equals("00:00") && value > 0) {
                        return "24:00";
                    } else {
                        return formatted;
                    }
                }
                return "";
            } catch (Exception e) {
                Logger.e("BGMDataFragment", "xAxisValueFormatterDataHm " + "getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * Labels for the multi-day tabs: value 2880 from a startDate at midnight shows the date two
     * days later.
     */
    public IAxisValueFormatter monthDayFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                if (startDate != null) {
                    return DateUtil.formatCustomPattern("MM/dd", DateUtil.getDateDelayMinute(startDate, (int) value));
                }
                return "";
            } catch (Exception e) {
                Logger.e("BGMDataFragment", "xAxisValueFormatterDataMd " + "getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    /**
     * The cast truncates toward zero, so a label at 3.02 shows 3; negative values get no label.
     */
    public IAxisValueFormatter integerFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int intValue = (int) value;
            if (intValue < 0) {
                return "";
            } else {
                return String.valueOf(intValue);
            }
        }
    };

    public IAxisValueFormatter blankXFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    public IAxisValueFormatter blankYFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    static {
        initJoinPoints();
    }

    public BgDataFragment() {
    }

    // Join point describing onClick for the click aspect
    public static void initJoinPoints() {
        Factory factory = new Factory("BgDataFragment.java", BgDataFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bg.BgDataFragment",
                        "android.view.View", "view", "", "void"), 682);
    }

    /**
     * Both observers are tied to the view lifecycle. A new Setting applies the axis limits with 12
     * as the data maximum and clears the chart. It then calls onTabSelected for the current tab,
     * which reloads data for the current range under the new limits.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(BgDataViewModel.class);
        viewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            this.setting = setting;
            applyLimits(setting, 12);
            showEmptyChart();
            onTabSelected(dateTabLayout.getTabAt(dateTabLayout.getSelectedTabPosition()));
        });
        viewModel.getChartData().observe(getViewLifecycleOwner(), bgData -> {
            showData(bgData);
        });
    }

    public final void initChart() {
        configureChart();
    }

    public final void showData(BgData bgData) {
        if (bgData != null) {
            // Built with the startDate set by the preceding configureXAxis, so x values and axis
            // labels share one origin. Glucose is added first, which also resizes the axis and
            // updates the texts, and setData runs after both additions.
            chartData = new BgChartData(startDate);
            addGlucoseData(bgData);
            addEventData(bgData);
            dataChart.setData(chartData.getData());
            dataChart.invalidate();
        }
    }

    //region setup

    public final void configureChart() {
        // Kept in a field because applyLimits, addEventData and onChartSingleTapped use it. The
        // custom axis renderers replace the defaults further down.
        chartRender = new BgLineChartRender(dataChart, dataChart.getAnimator(), dataChart.getViewPortHandler());
        CGMYAxisRender renderer = new CGMYAxisRender(dataChart.getViewPortHandler(), dataChart.getAxisLeft(), dataChart.getRendererLeftYAxis().getTransformer());
        DataXAxisRender dataXAxisRender = new DataXAxisRender(dataChart.getViewPortHandler(), dataChart.getXAxis(), dataChart.getTransformer(YAxis.AxisDependency.LEFT));
        //设置图表样式
        //无描述
        dataChart.getDescription().setEnabled(false);
        //无图例
        dataChart.getLegend().setEnabled(false);
        //右边Y轴不显示
        dataChart.getAxisRight().setEnabled(false);
        dataChart.enableScroll();
        dataChart.setDoubleTapToZoomEnabled(false);
        dataChart.setDragEnabled(true);
        // Drag is on and scaling is off, so the user can pan but not zoom; configureXAxis also
        // calls resetZoom on each tab change.
        dataChart.setScaleEnabled(false);
        dataChart.setRendererLeftYAxis(renderer);
        dataChart.setXAxisRenderer(dataXAxisRender);
        dataChart.setNoDataText("");
        dataChart.setRenderer(chartRender);
        dataChart.setMinLeftOffset(1);
        dataChart.setMinRightOffset(1);
        dataChart.setClipDataToContent(false);
        dataChart.setExtraTopOffset(25);
        dataChart.setExtraBottomOffset(3);
        dataChart.setExtraRightOffset(50);
        dataChart.setExtraLeftOffset(20);
        // The pattern draws 3 dp and then leaves a 10000 px gap, so each vertical grid line
        // appears as a short 3 dp tick at its start.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(this.getContext(), 3), 10000f}, 0f);
        //配置X轴样式
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        //x轴坐标线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        // configureXAxis overwrites this label count on every tab selection.
        xAxis.setLabelCount(7, true);
        xAxis.setTextSize(12);
        //配置Y轴样式
        YAxis yAxis = dataChart.getAxisLeft();
        yAxis.setValueFormatter(integerFormatter);
        yAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getContext().getColor(R.color.divider));
        // These are defaults until applyLimits runs: a range of 0 to 12 with 4 forced labels gives
        // ticks at 0, 4, 8 and 12.
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(3f);
        yAxis.setAxisMaximum(12);
        yAxis.setLabelCount(4, true);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12);
    }

    public final void addGlucoseData(BgData bgData) {
        Logger.i("BGMDataFragment", "initDataChartData");
        // A null list adds no glucose and skips the text updates. An empty list still runs them,
        // which shows the empty placeholders.
        List<BgGlucose> bgGlucoses = bgData.bgglucoseList;
        if (bgGlucoses != null) {
            chartData.addBgGlucoses(bgGlucoses);
            // Highlight lines are drawn transparent, so a tap shows the marker without visible
            // highlight lines.
            chartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
            // Runs after addBgGlucoses because the axis maximum depends on the glucose maximum now
            // held in chartData.
            applyGlucoseMax();
            showLastGlucose();
            setBgMarker(dataChart, startDate, bgGlucoses);
        }
    }

    public final void addEventData(BgData bgData) {
        Logger.i("BGMDataFragment", "initEventChartData");
        List<Event> events = bgData.eventList;
        // Events are drawn only when the list has entries; otherwise no event renderer, data set
        // or marker is added.
        if (events != null && events.size() > 0) {
            CGMEventShapeRender eventRender = new CGMEventShapeRender(getContext());
            // Icons are collected in event order, so index i of the list given to the renderer
            // matches event i given to addEvents.
            ArrayList<Integer> icons = new ArrayList<>();
            for (Event event : events) {
                icons.add(getEventIcon(event.eventId));
            }
            eventRender.setData(icons);
            // Slot 1 here matches setEventPosition(1) in setEventMarker.
            chartRender.setShapeRender(1, eventRender);
            chartData.addEvents(events, 0.3f);
            chartData.getEventDataSet().setHighLightColor(Color.TRANSPARENT);
            setEventMarker(events);
        }
    }

    @Override
    public FragmentBgDataBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBgDataBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentBgDataBinding binding) {
        super.initView(binding);
        // All views are captured here and initChart runs last. applyLimits, showData and
        // onTabSelected dereference these fields and chartRender, so they need this method to have
        // run first.
        bgmRecordText = binding.layoutHostipalBottom.textviewBgmRecord;
        eventRecordText = binding.layoutHostipalBottom.textviewEventRecord;
        dateTabLayout = binding.layoutBgmDateTap.tablayout;
        dataChart = binding.dataChart;
        resizeImage = binding.imageviewResize;
        valueText = binding.textviewValue;
        dateText = binding.textviewDate;
        tipImage = binding.layoutHostipalBottom.imageviewTip;
        tirText = binding.textviewTir;
        fastingText = binding.layoutBgMeasurePoint.textviewFastingValue;
        beforeMealText = binding.layoutBgMeasurePoint.textviewBeforeMealValue;
        afterMealText = binding.layoutBgMeasurePoint.textviewAfterMealValue;
        dataChart.setOnChartGestureListener(this);
        dateTabLayout.addOnTabSelectedListener(this);
        bgmRecordText.setOnClickListener(this);
        eventRecordText.setOnClickListener(this);
        resizeImage.setOnClickListener(this);
        initChart();
    }

    /**
     * The axis top is the larger of the high limit and dataMax, raised to at least 12, rounded up
     * to a multiple of 3, then increased by 0.1. For example, a high limit of 10 and dataMax of
     * 13.4 give 13.4, then (13 / 3 + 1) * 3 = 15, then 15.1 with (int)(15.1 / 3 + 1) = 6 forced
     * labels. Spaced evenly, those labels fall at 0, 3.02, 6.04 and so on, which integerFormatter
     * shows as 0, 3, 6, 9, 12, 15. A null setting leaves everything unchanged.
     */
    public final void applyLimits(Setting setting, float dataMax) {
        if (null != setting) {
            float limit = Math.max(setting.limit_hyperglycemia_mm, dataMax);
            if (limit < 12) {
                limit = 12;
            }
            if (limit % 3 > 0) {
                // The cast applies to limit before the division, so this divides the whole part as
                // integers.
                limit = ((int) limit / 3 + 1) * 3;
            }
            limit += 0.1f;
            YAxis axis = dataChart.getAxisLeft();
            axis.setAxisMaximum(limit);
            axis.setLabelCount((int) (limit / 3 + 1), true);
            chartRender.clearAllExtraArea();
            chartRender.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            chartRender.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRender.setClipExtraAreaToContent(true);
            chartRender.showLimitValue(true);
            chartRender.setLimitValueTextSize(12);
        }
    }

    /**
     * Passes chartData's glucose maximum as dataMax, so the axis grows to fit readings above the
     * high limit.
     */
    public final void applyGlucoseMax() {
        float dataMax = chartData.getBgGlucoseMax();
        applyLimits(setting, dataMax);
    }

    //endregion

    //region view show
    /**
     * 设置数据时间
     */
    public final Date[] getDateRange(Date now) {
        // The end is the start of tomorrow for every tab. Tab 0 starts at the start of today,
        // giving 24 hours. Tabs 1, 2 and 3 start 3, 7 and 14 days before the end, so today counts
        // as one of those days. If now is 15:00 on day D, tab 1 spans 00:00 of D-2 to 00:00 of
        // D+1. Any other position leaves start null.
        Date end = DateUtil.currentDateStart(DateUtil.getDateDelayDay(now, 1));
        Date start = null;
        switch (dateTabLayout.getSelectedTabPosition()) {
            case 0:
                start = DateUtil.currentDateStart(now);
                break;
            case 1:
                start = DateUtil.getDateDelayDay(end, -3);
                break;
            case 2:
                start = DateUtil.getDateDelayDay(end, -7);
                break;
            case 3:
                start = DateUtil.getDateDelayDay(end, -14);
                break;
        }
        return new Date[]{start, end};
    }

    /**
     * The forced label counts give one label per granularity step. Tab 0 spans 1440 minutes with 4
     * labels at 0, 480, 960 and 1440. Tab 1 spans 4320 minutes with 4 labels a day apart. Tab 2
     * spans 10080 minutes with 8 labels a day apart. Tab 3 spans 20160 minutes with 8 labels two
     * days apart.
     */
    public final void configureXAxis(BarLineChartBase dataChart) {
        XAxis xAxis = dataChart.getXAxis();
        int labelCount = 0;
        float granularity = 60;
        switch (dateTabLayout.getSelectedTabPosition()) {
            case 0:
                labelCount = 4;
                granularity = 480;
                break;
            case 1:
                labelCount = 4;
                granularity = 1440;
                break;
            case 2:
                labelCount = 8;
                granularity = 1440;
                break;
            case 3:
                granularity = 2880;  //granularity of 2 days
                labelCount = 8;
                break;
        }
        // Both ends come from the same now, so they describe one range. onTabSelected relies on
        // this assignment of startDate happening before it requests data, and the formatters read
        // it too.
        Date now = new Date();
        Date firstDate = getDateRange(now)[0];
        Date lastDate = getDateRange(now)[1];
        long distance = lastDate.getTime() - firstDate.getTime();
        // Converts milliseconds to whole minutes, the unit of every x value.
        long xMax = distance / (1000 * 60);
        startDate = firstDate;
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(xMax);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        dataChart.resetZoom();
        dataChart.invalidate();
    }

    public final void showEmptyChart() {
        Logger.i("BGMDataFragment", "insertEmptyChart");
        // Replaces whatever data the chart had with a data set holding no glucose points, so old
        // points are not shown while a new range loads.
        BgChartData emptyChartData = new BgChartData(new Date());
        emptyChartData.getBgDataSet().setHighLightColor(Color.TRANSPARENT);
        emptyChartData.addBgGlucoses(new ArrayList<>());
        dataChart.setData(emptyChartData.getData());
    }

    public final void showTip() {
        tipImage.setVisibility(View.VISIBLE);
    }

    public final void clearCalibrationTip() {
        // Stores the flag as cleared, so onResume and onHiddenChanged keep the tip hidden
        // afterwards.
        PreferenceSource.setCalibrationFlag(false);
        tipImage.setVisibility(View.GONE);
    }

    public final void showAverage(List<BgGlucose> bgGlucoses, TextView textView) {
        // Each reading passes through Tool.getDecimal with precision 1 before summing, and the
        // mean passes through it again. A null or empty list, or a mean that comes out exactly 0,
        // shows the empty placeholder.
        float ave = 0;
        if (bgGlucoses != null && bgGlucoses.size() > 0) {
            for (BgGlucose bgGlucose : bgGlucoses) {
                ave += Tool.getDecimal(bgGlucose.blood_glucose_level, 1);
            }
            ave = ave / bgGlucoses.size();
            ave = Tool.getDecimal(ave, 1);
        }
        if (ave == 0.0) {
            textView.setText(R.string.empty_value1);
        } else {
            textView.setText(String.valueOf(ave));
        }
    }

    public final void setBgMarker(LineChart chart, Date xStartDate, List<BgGlucose> bgGlucoses) {
        // Replaces the chart's marker with one built for the new glucose list and start date.
        BgmMarkerView mv = new BgmMarkerView(getContext(), xStartDate, chart);
        mv.setData(bgGlucoses);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

    }

    public final void setEventMarker(List<Event> events) {
        // Added through addMarker rather than setMarker; position 1 matches the renderer slot used
        // in addEventData.
        EventMarkerView mv = new EventMarkerView(getContext(), events, false);
        mv.setEventPosition(1);
        mv.setChartView(dataChart); // For bounds control
        dataChart.addMarker(mv); // Set the marker to the chart

    }

    //显示最新的血糖
    public final void showLastGlucose() {
        Logger.i("BGMDataFragment", "showLastData");
        // Uses the element at the end of chartData's glucose list. An empty list clears the texts,
        // while a null list changes nothing, not even the range statistics.
        List<BgGlucose> bgGlucoses = chartData.getBgGlucose();
        if (bgGlucoses != null) {
            if (bgGlucoses.size() > 0) {
                BgGlucose lastBgGlucose = bgGlucoses.get(bgGlucoses.size() - 1);
                Logger.i("BGMDataFragment", "BgGlucoseLast time:" + lastBgGlucose.measure_time + " value:" + lastBgGlucose.blood_glucose_level);
                updateLatestValue(lastBgGlucose);
            } else {
                updateLatestValue(null);
            }
        }
    }

    public final void updateLatestValue(BgGlucose bgGlucose) {
        // The colour check uses inclusive limits: with low 3.9 and high 10.0, a value of 10.0 is
        // normal and 10.1 is high. Without a setting the colour stays as it was.
        if (bgGlucose != null) {
            float value = FormatUtil.transformatToFloat(String.valueOf(bgGlucose.blood_glucose_level), true);
            if (setting != null) {
                float lowBg = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
                float highBg = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
                if (value >= lowBg && value <= highBg) {
                    valueText.setTextColor(getContext().getColor(R.color.bg_normal));
                } else if (value < lowBg) {
                    valueText.setTextColor(getContext().getColor(R.color.bg_low));
                } else {
                    valueText.setTextColor(getContext().getColor(R.color.bg_high));
                }
            } else {
                Logger.i("BGMDataFragment", "setting is null");
            }
            // For dataSource 2, a level of 33.3 or more shows the HI text instead of the number.
            // The colour chosen above still applies, and the date is shown either way.
            if (bgGlucose.dataSource == 2 && bgGlucose.blood_glucose_level >= 33.3f) {
                valueText.setText(R.string.hi);
            } else {
                valueText.setText(String.valueOf(value));
            }
            dateText.setText(DateUtil.formatCustomPattern("yyyy/M/d", bgGlucose.measure_time));
        } else {
            dateText.setText(R.string.empty_value1);
            valueText.setText(R.string.empty_value2);
            valueText.setTextColor(getContext().getColor(R.color.dark_blue_text));
        }
        // Runs on both branches, so the statistics refresh whenever the latest value does.
        updateRangeStats();
    }
    //endregion

    public final void updateRangeStats() {
        // Recomputes the statistics from scratch for the current tab's range. A reading counts
        // only when it is strictly after the start and strictly before the end, both recomputed
        // here from a fresh now.
        List<BgGlucose> bgGlucoses = chartData.getBgGlucose();
        if (bgGlucoses != null) {
            if (bgGlucoses.size() > 0) {
                List<BgGlucose> measurePointFasting = new ArrayList<>();
                List<BgGlucose> measurePointBeforeMeal = new ArrayList<>();
                List<BgGlucose> measurePointAfterMeal = new ArrayList<>();
                int count = 0;
                int inCount = 0;
                if (bgGlucoses.size() > 0) {
                    Date now = new Date();
                    // This local startDate shadows the field, which is not changed here.
                    Date startDate = getDateRange(now)[0];
                    Date endDate = getDateRange(now)[1];
                    for (BgGlucose bgGlucose : bgGlucoses) {
                        if (bgGlucose.measure_time.after(startDate) && bgGlucose.measure_time.before(endDate)) {
                            count++;
                            float tempBGMValue = Tool.getDecimal(bgGlucose.blood_glucose_level, 1);
                            // The in-range check is inclusive on both limits, matching
                            // updateLatestValue. With no setting nothing counts as in range, so
                            // the percentage shows 0.0%.
                            if (setting != null && tempBGMValue >= setting.limit_hypoglycemia_mm && tempBGMValue <= setting.limit_hyperglycemia_mm) {
                                inCount++;
                            }
                            // Measuring point 3 counts as fasting, 5 and 7 as before meal, and 4,
                            // 6 and 8 as after meal. Any other id counts only toward time in
                            // range.
                            switch (bgGlucose.measuring_point_id) {
                                case 3:
                                    measurePointFasting.add(bgGlucose);
                                    break;
                                case 5:
                                case 7:
                                    measurePointBeforeMeal.add(bgGlucose);
                                    break;
                                case 4:
                                case 6:
                                case 8:
                                    measurePointAfterMeal.add(bgGlucose);
                                    break;
                            }
                        }
                    }
                }
                if (count > 0) {
                    // Percentage of readings in range: 7 of 9 gives about 77.78 before
                    // Tool.getDecimal with precision 0. The result is a float, so zero in range
                    // shows 0.0%.
                    float range = inCount == 0 ? 0 : Tool.getDecimal((float) (inCount * 1.0 / count * 100.0), 0);
                    String range_str = range + "%";
                    tirText.setText(range_str);
                    // Averages are filled only when at least one reading falls in the range; an
                    // empty point list shows the placeholder through showAverage.
                    showAverage(measurePointFasting, fastingText);
                    showAverage(measurePointBeforeMeal, beforeMealText);
                    showAverage(measurePointAfterMeal, afterMealText);
                } else {
                    tirText.setText(R.string.empty_value1);
                    fastingText.setText(R.string.empty_value1);
                    beforeMealText.setText(R.string.empty_value1);
                    afterMealText.setText(R.string.empty_value1);
                }
            } else {
                tirText.setText(R.string.empty_value1);
                fastingText.setText(R.string.empty_value1);
                beforeMealText.setText(R.string.empty_value1);
                afterMealText.setText(R.string.empty_value1);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tip visibility follows the stored calibration flag each time the fragment resumes.
        tipImage.setVisibility(PreferenceSource.getCalibrationFlag() ? View.VISIBLE : View.GONE);
        // A new Setting emitted on getSetting reruns the observer in initViewModel, which
        // reapplies the limits and reloads the current tab.
        viewModel.getUserSetting();
        // Paired with onPageEnd in onPause, which uses the same page string.
        TrackingUtil.onPageBegin(getContext(), "院端_指血页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "院端_指血页");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i("BGMDataFragment", "onStateChange: " + state);
        switch (state.newState) {
            // CALIBRATION also clears the stored flag. CALIBRATION_ALARM shows the tip without
            // storing anything, so the next resume shows it only if the flag is already set.
            case TransmitterState.CALIBRATION:
                clearCalibrationTip();
                break;
            case TransmitterState.CALIBRATION_ALARM:
                showTip();
                break;
        }
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification notification) {
        Logger.i("BGMDataFragment", "onUserNotificationStateReceived: " + notification);
        // Hides the tip without clearing the stored flag, so a later resume can show it again.
        if (notification.type == UserNotification.TYPE_NOT_CALIBRATION) {
            tipImage.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered here, after the view exists, because they use
        // getViewLifecycleOwner and touch the chart views.
        initViewModel();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //显示时，可见
        if (!hidden) {
            tipImage.setVisibility(PreferenceSource.getCalibrationFlag() ? View.VISIBLE : View.GONE);
            viewModel.getUserSetting();
        }
    }


    // Click handling is routed through SystemClickAspect
    @Override
    public void onClick(View v) {
        try {
            // The order of the state array (fragment, view, join point) must match the casts in
            // BgDataFragment$OnClickClosure.run. handleClick runs only when the aspect proceeds
            // with the closure.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new BgDataFragment$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static, so the closure can call it with the fragment passed in explicitly.
     */
    public static final void handleClick(BgDataFragment fragment, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.imageview_resize) {
            // Sends request code 1 and the current tab position; onActivityResult matches code 1
            // and selects the position that comes back.
            BgHorizontalScreenChart.startForResult(fragment, fragment.dateTabLayout.getSelectedTabPosition(), 1);
        } else if (id == R.id.textview_bgm_record) {
            BgGlucoseActivity.start(fragment.getContext());
        } else if (id == R.id.textview_event_record) {
            TrackingUtil.onEvent(fragment.getContext(), "院端_事件记录");
            // The constants are on the left, so null preference values fall through to opening the
            // event list. Only device source 3 with a real-time value of 0 shows a message
            // instead.
            if ("3".equals(PreferenceSource.getDeviceSource())) {
                if ("0".equals(PreferenceSource.getIsRealTime())) {
                    fragment.showMessage(R.string.hospital_function_block);
                } else {
                    EventList.start(fragment.getContext());
                }
            } else {
                EventList.start(fragment.getContext());
            }
        }
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Turns tap highlighting back on after onChartSingleTapped turns it off for taps on the
        // limit areas.
        dataChart.setHighlightPerTapEnabled(true);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // A tap inside chartRender's low or high limit rectangle opens the glucose criteria screen
        // and turns off per-tap highlighting until the gesture ends.
        if (chartRender.getRectLow().contains(x, y) || chartRender.getRectHigh().contains(x, y)) {
            dataChart.setHighlightPerTapEnabled(false);
            GlucoseCriteriaActivity.start(getContext());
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
    public void onTabSelected(TabLayout.Tab tab) {
        //埋点
        int position = dateTabLayout.getSelectedTabPosition();
        String eventID = "";
        switch (position) {
            case 0:
                // Only the first selection of tab 0 leaves eventID empty.
                if (!isFirstTabSelection) {
                    eventID = "院端指血页_当日";
                } else {
                    isFirstTabSelection = false;
                }
                break;
            case 1:
                eventID = "院端指血页_近3日";
                break;
            case 2:
                eventID = "院端指血页_近7日";
                break;
            case 3:
                eventID = "院端指血页_近14日";
                break;
        }

        TrackingUtil.onEvent(getContext(), eventID);
        XAxis xAxis = dataChart.getXAxis();
        if (dateTabLayout.getSelectedTabPosition() == 0) {
            //展示几点几分
            xAxis.setValueFormatter(hourMinuteFormatter);
        } else {
            //展示几月几号
            xAxis.setValueFormatter(monthDayFormatter);
        }

        // The order matters: the formatter is set, then configureXAxis sets startDate and the axis
        // range, and only then is data requested. This way showData builds its chart data from the
        // same startDate.
        configureXAxis(dataChart);
        Date date = new Date();
        viewModel.getData(getDateRange(date)[0], getDateRange(date)[1]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data keeps the current tab, and a missing position extra defaults to tab 0.
        // Selecting the tab that is already selected counts as a reselection, which does nothing
        // here, so no reload happens.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int pos = data.getIntExtra("position", 0);
                dateTabLayout.selectTab(dateTabLayout.getTabAt(pos));
            }
        }
    }

    /**
     * Ids 1 to 6 and 8 have their own icon; 7 and any other id get the generic icon.
     */
    public final int getEventIcon(int eventId) {
        int id;
        switch (eventId) {
            case 1:
                id = R.drawable.ic_event_sports;
                break;
            case 2:
                id = R.drawable.ic_event_food;
                break;
            case 3:
                id = R.drawable.ic_event_oral_medicine;
                break;
            case 4:
                id = R.drawable.ic_event_meal_insulin;
                break;
            case 5:
                id = R.drawable.ic_event_glp;
                break;
            case 6:
                id = R.drawable.ic_event_base_insulin;
                break;
            case 8:
                id = R.drawable.ic_event_weight;
                break;
            default:
                id = R.drawable.ic_event_other;
                break;
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
