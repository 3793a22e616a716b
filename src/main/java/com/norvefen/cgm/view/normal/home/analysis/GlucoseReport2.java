/*
 * Shows a glucose report for one device period in one scrolling screen: a personal header, a block
 * of statistics text, five MPAndroidChart charts, a proportion list, five AGP percentage bars and
 * an AI report panel. initViewModel chains the loading. The shared report data sets transmitter,
 * which loads the user. The user observer calls updateReportHeader, which sets startDate and
 * requests the report. The report observer then fills everything through showReportData or
 * showEmptyReport. The setting observer separately installs limit renderers on the line charts,
 * and EventBus messages switch the period or handle AI report ids. startDate and transmitter must
 * be set before setupCharts runs, and reportStatistics before updateAgpBars.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.chart.DistributionChartData;
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.data.model.local.chart.ReportChartData;
import com.norvefen.cgm.data.model.local.chart.ReportData;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.model.remote.request.yidun.ReportStatistics;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.FragmentGlucoseReport2Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.care.home.report.GlucoseReportCareActivity;
import com.norvefen.cgm.view.dialog.CommonBottomDialog;
import com.norvefen.cgm.view.dialog.DialogAgpInterpretation;
import com.norvefen.cgm.view.dialog.DialogIndexInterpretation;
import com.norvefen.cgm.view.normal.adapter.ProportionReportAdapter;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.view.widget.AiReportView;
import com.norvefen.cgm.view.widget.chart.AGPChartRender;
import com.norvefen.cgm.view.widget.chart.AGPXAxisRender;
import com.norvefen.cgm.view.widget.chart.BarChartRender;
import com.norvefen.cgm.view.widget.chart.BarchartXAxisRender;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLeftYAxisRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.ReportViewModel;
import com.norvefen.cgm.vm.report.DataReportViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the AI panel's click callbacks so that starting, redoing or expanding an analysis is
 * handled here with the current transmitter and reportData.
 */
public class GlucoseReport2 extends BaseFragment<FragmentGlucoseReport2Binding> implements AiReportView.OnAnalysisClickListener {

    private static final String TAG = "GlucoseReport2";

    /**
     * Request code that OpenSettingsClickListener passes to startSettingsForResult.
     */
    public static final int REQUEST_CODE_PERMISSION_SETTINGS = 1;

    /**
     * Null until the user observer fires; it is read for the AGP bucket thresholds, the bar
     * titles, the info line and the share file name.
     */
    public User user;

    /**
     * A default Setting until the setting observer replaces it; its limit_hyperglycemia_mm puts a
     * floor under the y maximum of the panorama and overlap charts.
     */
    public Setting setting = new Setting();

    /**
     * Current device period, taken from TransmitterUtil or the shared report data, or from a
     * period-switch message; most handlers return early or skip their work while it is null.
     */
    public Transmitter transmitter;

    public ReportViewModel reportViewModel;

    public DataReportViewModel dataReportViewModel;

    /**
     * Created in initView, because it needs views from the binding; bindDateLabels relies on it
     * existing.
     */
    public OverlapDateLabelBinder overlapDateLabelBinder;

    /**
     * Base time for dayOfMonthFormatter, timeFormatter and the panorama x range;
     * updateReportHeader sets it from getInitEndDate, and showEmptyReport sets it to now.
     */
    public Date startDate;

    /**
     * Copied from each loaded report; overlapDateLabelBinder reads it through a supplier, so it
     * always sees the latest value rather than the one present in initView.
     */
    public Date dateStart;

    public ReportData reportData;

    /**
     * Rebuilt for every report result; it collects the setting, the report and the AGP
     * percentages, and it must be non-null when updateAgpBars runs.
     */
    public ReportStatistics reportStatistics;

    /**
     * The last AI detail shown; the detail observer skips a response equal to it, and onExpand
     * does nothing while it is null.
     */
    public AiReportDetailResponse aiReportDetail;

    /**
     * Pixel height shared among the five AGP bars; it is 0 until a posted layout pass measures
     * lineBar.
     */
    public int agpChartHeight = 0;

    /**
     * Truncates toward zero, so 7.9 is labelled "7" and -2.5 is labelled "-2".
     */
    public IAxisValueFormatter numberFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value);
        }
    };

    public IAxisValueFormatter percentFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return String.valueOf((int) value) + "%";
        }
    };

    /**
     * Hides the AGP left-axis tick labels while the axis line is still drawn.
     */
    public IAxisValueFormatter blankFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    /**
     * Hides the AGP right-axis tick labels in the same way.
     */
    public IAxisValueFormatter blankRightFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    };

    /**
     * The x value is minutes offset from startDate. With startDate at 10:30 on the 5th, the value
     * 810 is 00:00 on the 6th and is labelled "06". Labels are empty while startDate is null.
     */
    public IAxisValueFormatter dayOfMonthFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (startDate != null) {
                Date date = DateUtil.getDateDelayMinute(startDate, (int) value);
                return DateUtil.formatCustomPattern("dd", date);
            } else {
                return "";
            }
        }
    };

    /**
     * Same minute-offset mapping as dayOfMonthFormatter, shown as HH:mm; the panorama uses it when
     * the period starts and ends on the same day.
     */
    public IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (startDate != null) {
                Date date = DateUtil.getDateDelayMinute(startDate, (int) value);
                return DateUtil.formatCustomPattern("HH:mm", date);
            } else {
                return "";
            }
        }
    };

    /**
     * The x value is minutes from today's midnight. 0 gives "00:00"; 1440 lands on tomorrow's
     * 00:00, which is relabelled "24:00" so the right edge does not wrap back to midnight.
     */
    public IAxisValueFormatter overlapTimeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                time = "24:00";
            }
            return time;
        }
    };

    /**
     * Same minute-of-day mapping and 24:00 relabelling as overlapTimeFormatter, for the trend
     * chart.
     */
    public IAxisValueFormatter trendTimeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                time = "24:00";
            }
            return time;
        }
    };

    /**
     * Same mapping again, for the area chart.
     */
    public IAxisValueFormatter areaTimeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Date date = DateUtil.getDateDelayMinute(DateUtil.currentDateStart(new Date()), (int) value);
            String time = DateUtil.formatCustomPattern("HH:mm", date);
            if (!DateUtil.isSameDay(date, new Date()) && TextUtils.equals(time, "00:00")) {
                time = "24:00";
            }
            return time;
        }
    };

    /**
     * Pairs with the distribution chart's 0..14 axis and its 15 labels. Only odd positions get
     * text, so bar centres 1, 3 … 13 show range[0] to range[6]. For example, index 5 gives
     * range[2] and index 4 gives "".
     */
    public IAxisValueFormatter glucoseRangeFormatter = new IAxisValueFormatter() {

        // Seven glucose bins in mmol/L, one per bar.
        public String[] range = new String[]{"<2.8", "2.8~3.9", "3.9~6.6", "6.6~7.8", "7.8~10", "10~11.1", "≥11.1"};

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            if (index % 2 > 0) {
                return range[index / 2];
            }
            return "";
        }
    };

    /**
     * Labels the AGP hour axis 0..24: only multiples of 3 get text, and both ends read "12am".
     */
    public IAxisValueFormatter clockLabelFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int hour = (int) value;
            if (hour == 0 || hour == 24) {
                return "12am";
            } else if (hour == 3) {
                return "3am";
            } else if (hour == 6) {
                return "6am";
            } else if (hour == 9) {
                return "9am";
            } else if (hour == 12) {
                return "12pm";
            } else if (hour == 15) {
                return "3pm";
            } else if (hour == 18) {
                return "6pm";
            } else if (hour == 21) {
                return "9pm";
            }
            return "";
        }
    };

    /**
     * Rounds half up from dp to pixels; at density 3, 4dp is 4*3+0.5 = 12.5, which becomes 12. It
     * returns 0 once the fragment is detached, so getResources is never called without a host.
     */
    public final int dpToPx(float dp) {
        return isAdded()
                ? (int) (dp * getResources().getDisplayMetrics().density + 0.5f)
                : 0;
    }

    /**
     * Configures the AGP line chart with custom axis renderers, a 0..24 hour x axis and a 0..20 or
     * 0..25 y axis, then sets data.agp as its data.
     */
    public final void setupAgpChart(final ReportData data) {
        AGPXAxisRender xAxisRender = new AGPXAxisRender(getViewBinding().agpChart.linechartAgp);
        CGMLeftYAxisRender renderer = new CGMLeftYAxisRender(getViewBinding().agpChart.linechartAgp);

        getViewBinding().agpChart.linechartAgp.setExtraLeftOffset(12);
        getViewBinding().agpChart.linechartAgp.setExtraRightOffset(20);
        getViewBinding().agpChart.linechartAgp.getDescription().setEnabled(false);
        getViewBinding().agpChart.linechartAgp.getLegend().setEnabled(false);
        getViewBinding().agpChart.linechartAgp.getAxisRight().setEnabled(true);
        getViewBinding().agpChart.linechartAgp.disableScroll();
        getViewBinding().agpChart.linechartAgp.setDoubleTapToZoomEnabled(false);
        getViewBinding().agpChart.linechartAgp.setDragEnabled(true);
        getViewBinding().agpChart.linechartAgp.setScaleEnabled(false);
        getViewBinding().agpChart.linechartAgp.setXAxisRenderer(xAxisRender);
        getViewBinding().agpChart.linechartAgp.setRendererLeftYAxis(renderer);
        getViewBinding().agpChart.linechartAgp.setNoDataText("");
        getViewBinding().agpChart.linechartAgp.setClipDataToContent(false);
        // Dash pattern of 3dp drawn and then a 10000px gap, so only a short tick at the start of
        // each grid line is visible.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);
        XAxis xAxis = getViewBinding().agpChart.linechartAgp.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setGranularity(1);
        // Forces 25 evenly spaced labels, one per hour, so clockLabelFormatter sees exact integer
        // hours.
        xAxis.setLabelCount(25, true);
        xAxis.setValueFormatter(clockLabelFormatter);
        xAxis.setDrawGridLinesBehindData(false);

        // The y maximum is 25 if the report maximum, taken to one decimal by Tool.getDecimal, is
        // above 19.4; otherwise it is 20. So 19.4 gives 20 and 19.5 gives 25.
        float agpMax = Tool.getDecimal(Float.valueOf(data.max), 1) > 19.4 ? 25 : 20;
        YAxis yAxis = getViewBinding().agpChart.linechartAgp.getAxisLeft();
        yAxis.setValueFormatter(blankFormatter);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(agpMax);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setXOffset(10);

        YAxis yAxisRight = getViewBinding().agpChart.linechartAgp.getAxisRight();
        yAxisRight.setValueFormatter(blankRightFormatter);
        yAxisRight.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.x_axis_line_color));
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawGridLinesBehindData(false);
        yAxisRight.setXOffset(10);

        AGPChartRender agpChartRender = new AGPChartRender(getViewBinding().agpChart.linechartAgp);
        // The AGP renderer gets a fixed 3.9–10.0 band, not the user's limits from setting.
        agpChartRender.setLimit(3.9f, 10.0f);
        getViewBinding().agpChart.linechartAgp.setRenderer(agpChartRender);
        getViewBinding().agpChart.linechartAgp.setData(data.agp);
        getViewBinding().agpChart.linechartAgp.moveViewToX(0);
        getViewBinding().agpChart.linechartAgp.invalidate();
    }

    /**
     * The x axis spans 0..1440 minutes with 9 forced labels, one every 180 minutes (00:00 to
     * 24:00). The y axis spans -5..20 with 6 labels, one every 5.
     */
    public final void setupAreaChart(ReportChartData data) {
        getViewBinding().chart.chartArea.setExtraLeftOffset(12);
        styleChart(getViewBinding().chart.chartArea);
        setupXAxis(getViewBinding().chart.chartArea, 0, 1440, 180, areaTimeFormatter);
        setupYAxis(getViewBinding().chart.chartArea, -5, 20, 1, 6, numberFormatter);
        getViewBinding().chart.chartArea.getXAxis().setLabelCount(9, true);
        getViewBinding().chart.chartArea.setData(data.getData());
        getViewBinding().chart.chartArea.moveViewToX(0);
        getViewBinding().chart.chartArea.invalidate();
    }

    /**
     * Order matters only in that setupPanoramaChart reads startDate and transmitter, and
     * setupAgpChart takes the whole report for data.max and data.agp.
     */
    public final void setupCharts(ReportData data) {
        setupPanoramaChart(data.panorama);
        setupOverlapChart(data.overlap);
        setupTrendChart(data.trend);
        setupAreaChart(data.area);
        setupDistributionChart(data.distributionchartdata);
        setupAgpChart(data);
    }

    /**
     * 更新重叠图日期标签
     */
    public final void bindDateLabels(Transmitter currentTransmitter) {
        // Passes the period end from getInitEndDate; the argument must be non-null.
        overlapDateLabelBinder.bind(currentTransmitter, currentTransmitter.getInitEndDate());
    }

    /**
     * The x axis spans 0..14 so seven bars sit on odd positions that glucoseRangeFormatter labels.
     * The y axis spans 0..100 percent with 11 labels, one every 10.
     */
    public final void setupDistributionChart(DistributionChartData data) {
        styleChart(getViewBinding().chart.chartConcentrationDistribution);
        setupXAxis(getViewBinding().chart.chartConcentrationDistribution, 0, 14, 1, glucoseRangeFormatter);
        setupYAxis(getViewBinding().chart.chartConcentrationDistribution, 0, 100, 10, 11, percentFormatter);
        // Swaps in a renderer that draws bars with a corner radius of 30.
        BarChartRender barChartRender = new BarChartRender(getViewBinding().chart.chartConcentrationDistribution, getViewBinding().chart.chartConcentrationDistribution.getAnimator(), getViewBinding().chart.chartConcentrationDistribution.getViewPortHandler());
        barChartRender.setRadius(30);
        BarchartXAxisRender barchartXAxisRender = new BarchartXAxisRender(getViewBinding().chart.chartConcentrationDistribution.getViewPortHandler(),
                getViewBinding().chart.chartConcentrationDistribution.getXAxis(),
                getViewBinding().chart.chartConcentrationDistribution.getRendererXAxis().getTransformer());
        // 7 bins * 2 + 1 = 15 labels puts a label on every integer from 0 to 14.
        getViewBinding().chart.chartConcentrationDistribution.getXAxis().setLabelCount(7 * 2 + 1, true);
        getViewBinding().chart.chartConcentrationDistribution.getXAxis().setTextSize(12.0f);
        getViewBinding().chart.chartConcentrationDistribution.setXAxisRenderer(barchartXAxisRender);
        getViewBinding().chart.chartConcentrationDistribution.setRenderer(barChartRender);
        getViewBinding().chart.chartConcentrationDistribution.setData(data.getData());
        getViewBinding().chart.chartConcentrationDistribution.setExtraBottomOffset(10);
        // Called after the data and renderers are replaced, so the chart recomputes its axes
        // before it redraws.
        getViewBinding().chart.chartConcentrationDistribution.notifyDataSetChanged();
        getViewBinding().chart.chartConcentrationDistribution.moveViewToX(0);
        getViewBinding().chart.chartConcentrationDistribution.invalidate();
    }

    /**
     * Entries whose entry[0] is above 0 go to the list adapter. The titles of all others are
     * joined into the "not recorded" line.
     */
    public final void setupProportionList(ReportData data) {
        List<ProportionData> list = new ArrayList<>();
        List<ProportionData> origin = new ArrayList<>();
        for (ProportionData proportionData : data.proportion) {
            if (proportionData.entry[0] > 0) {
                list.add(proportionData);
            } else {
                origin.add(proportionData);
            }
        }
        String str = "";
        if (!origin.isEmpty()) {
            List<String> mString = new ArrayList<>();
            for (int i = 0; i < origin.size(); i++) {
                mString.add(origin.get(i).title);
            }
            // When both the before-meal and after-meal titles of a meal are missing, the combined
            // title is inserted at the before title's index and both originals are removed. For
            // example, [before breakfast, after breakfast, before lunch] becomes [both breakfast,
            // before lunch].
            if (mString.contains("早餐前") && mString.contains("早餐后")) {
                mString.add(mString.indexOf("早餐前"), "早餐前后");
                mString.remove("早餐前");
                mString.remove("早餐后");
            }
            if (mString.contains("午餐前") && mString.contains("午餐后")) {
                mString.add(mString.indexOf("午餐前"), "午餐前后");
                mString.remove("午餐前");
                mString.remove("午餐后");
            }
            if (mString.contains("晚餐前") && mString.contains("晚餐后")) {
                mString.add(mString.indexOf("晚餐前"), "晚餐前后");
                mString.remove("晚餐前");
                mString.remove("晚餐后");
            }
            // Each title is followed by the "、" separator, so the text always ends with one
            // separator that is trimmed below.
            for (String s : mString) {
                str += s + "、";
            }
        }
        // Newlines inside titles are removed so the summary stays on one line.
        str = str.replace("\n", "");
        // With at least one title, the trailing separator is dropped and the suffix is appended.
        // With none, the text is cleared.
        if (!TextUtils.isEmpty(str) && str.length() > 1) {
            getViewBinding().chart.textviewNoData.setText(str.substring(0, str.length() - 1) + "未记录");
        } else {
            getViewBinding().chart.textviewNoData.setText("");
        }
        // A new adapter and layout manager are created on every call, so a reload replaces the
        // previous list.
        ProportionReportAdapter proportionReportAdapter = new ProportionReportAdapter(requireContext());
        proportionReportAdapter.setData(list);
        getViewBinding().chart.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        getViewBinding().chart.recyclerview.setAdapter(proportionReportAdapter);
    }

    /**
     * The overlap chart plots every day on one 0..1440-minute axis.
     */
    public final void setupOverlapChart(ReportChartData data) {
        getViewBinding().chart.chartOverlap.setClipDataToContent(false);
        getViewBinding().chart.chartOverlap.setExtraRightOffset(28);
        getViewBinding().chart.chartOverlap.setExtraLeftOffset(12);
        styleChart(getViewBinding().chart.chartOverlap);
        setupXAxis(getViewBinding().chart.chartOverlap, 0, 1440, 180, overlapTimeFormatter);
        setupYAxis(getViewBinding().chart.chartOverlap, 0, 30, 1, 7, numberFormatter);
        float maxGlucose = data.getMaxGlucose();
        float maxCalibration = data.getMaxCalibration();
        // The y maximum is the largest of the high limit, the highest glucose and the highest
        // calibration, at least 12, rounded up to a multiple of 3, with a label every 3. For
        // example, 13.2 gives (4+1)*3 = 15 and 6 labels, while 9 gives 12 and 5 labels.
        float max = Math.max(setting.limit_hyperglycemia_mm, Math.max(maxGlucose, maxCalibration));
        max = max < 12 ? 12 : max;
        if (max % 3 > 0) {
            max = ((int) (max / 3) + 1) * 3;
        }
        AxisBase tempAxisLeft = getViewBinding().chart.chartOverlap.getAxisLeft();
        tempAxisLeft.setAxisMaximum(max);
        tempAxisLeft.setLabelCount((int) (max / 3) + 1, true);
        // Four forced labels over 0..1440 fall at 0, 480, 960 and 1440, shown as 00:00, 08:00,
        // 16:00 and 24:00.
        getViewBinding().chart.chartOverlap.getXAxis().setLabelCount(4, true);
        getViewBinding().chart.chartOverlap.setData(data.getData());
        getViewBinding().chart.chartOverlap.moveViewToX(0);
        getViewBinding().chart.chartOverlap.invalidate();
    }

    /**
     * X values are minutes from startDate. minX moves back to midnight of startDate's day, and the
     * range covers days whole days, each boundary labelled with its day of month. For example,
     * startDate 10:30 and days 3 give minX -630, maxX 3690 and 4 labels.
     */
    public final void setupPanoramaChart(ReportChartData data) {
        int startHour = DateUtil.getHour(startDate);
        int startMin = DateUtil.getMinute(startDate);
        // The day count is the transmitter's end day or the days from startDate to now, whichever
        // is smaller, plus one.
        int days = Math.min(transmitter.getEndDay(), DateUtil.getDayBetween(startDate, new Date())) + 1;
        float minX = -(startHour * 60 + startMin);
        float maxX = minX + days * 24 * 60;
        // The glucose data set is drawn as a black cubic curve with 1-unit circles.
        data.getBgDataSet().setColor(getContext().getColor(R.color.black));
        data.getBgDataSet().setMode(LineDataSet.Mode.CUBIC_BEZIER);
        data.getBgDataSet().setCircleRadius(1);

        getViewBinding().chart.chartPanorama.setClipDataToContent(false);
        getViewBinding().chart.chartPanorama.setExtraRightOffset(28);
        getViewBinding().chart.chartPanorama.setExtraLeftOffset(12);
        styleChart(getViewBinding().chart.chartPanorama);
        Date dateEnd;
        // The period ends at the unbind date, or now while the device is still bound.
        if (transmitter.unBindDate != null) {
            dateEnd = transmitter.unBindDate;
        } else {
            dateEnd = new Date();
        }
        // For a period within one day, the axis starts at the top of startDate's hour and spans
        // whole hours, rounded up, with a label at each end. For example, 10:30 to 13:10 is 160
        // minutes, which gives 3 hours, minX -30 and maxX 150, labelled 10:00 and 13:00.
        if (DateUtil.isSameDay(startDate, dateEnd)) {
            minX = -startMin;
            int minutes = DateUtil.getMinuteBetween(startDate, dateEnd);
            int hours = minutes / 60;
            if (minutes % 60 != 0) {
                hours += 1;
            }
            maxX = minX + hours * 60;
            getViewBinding().chart.chartPanorama.getXAxis().setLabelCount(2, true);
            setupXAxis(getViewBinding().chart.chartPanorama, minX, maxX, maxX, timeFormatter);
        } else {
            getViewBinding().chart.chartPanorama.getXAxis().setLabelCount(days + 1, true);
            setupXAxis(getViewBinding().chart.chartPanorama, minX, maxX, 24 * 60, dayOfMonthFormatter);
        }
        // The 0..30 range set here is overwritten by the data-driven maximum below; only the
        // minimum and the other axis settings remain.
        setupYAxis(getViewBinding().chart.chartPanorama, 0, 30, 3, 11, numberFormatter);
        float maxGlucose = data.getMaxGlucose();
        float maxCalibration = data.getMaxCalibration();
        // Same rule as the overlap chart: at least 12, rounded up to a multiple of 3, with a label
        // every 3.
        float max = Math.max(setting.limit_hyperglycemia_mm, Math.max(maxGlucose, maxCalibration));
        max = max < 12 ? 12 : max;
        if (max % 3 > 0) {
            max = ((int) (max / 3) + 1) * 3;
        }
        AxisBase tempAxisLeft = getViewBinding().chart.chartPanorama.getAxisLeft();
        tempAxisLeft.setAxisMaximum(max);
        tempAxisLeft.setLabelCount((int) (max / 3) + 1, true);
        getViewBinding().chart.chartPanorama.setData(data.getData());
        // Scrolls to minX so the view starts at the left edge of the axis rather than at
        // startDate.
        getViewBinding().chart.chartPanorama.moveViewToX(minX);
        getViewBinding().chart.chartPanorama.invalidate();
    }

    /**
     * The trend chart plots values over a 0..1440-minute day with 9 labels every 3 hours.
     */
    public final void setupTrendChart(ReportChartData data) {
        getViewBinding().chart.chartTrend.setClipDataToContent(false);
        getViewBinding().chart.chartTrend.setExtraRightOffset(28);
        getViewBinding().chart.chartTrend.setExtraLeftOffset(12);
        styleChart(getViewBinding().chart.chartTrend);
        setupXAxis(getViewBinding().chart.chartTrend, 0, 1440, 180, trendTimeFormatter);
        // CT2-series devices get a 0..25 y axis with 6 labels; others get 0..30 with 7 labels.
        // Both place a label every 5.
        if (transmitter.isCT2Series()) {
            setupYAxis(getViewBinding().chart.chartTrend, 0, 25, 1, 6, numberFormatter);
        } else {
            setupYAxis(getViewBinding().chart.chartTrend, 0, 30, 1, 7, numberFormatter);
        }
        getViewBinding().chart.chartTrend.getXAxis().setLabelCount(9, true);
        getViewBinding().chart.chartTrend.setData(data.getData());
        getViewBinding().chart.chartTrend.moveViewToX(0);
        getViewBinding().chart.chartTrend.invalidate();
    }

    /**
     * Shown when the report request fails; it also closes the progress dialog that showReportData
     * would otherwise close.
     */
    public final void showLoadError() {
        showMessage("数据加载出错");
        dismissProgressDialog();
    }

    /**
     * The report arrives through an observer and a posted layout callback, so the fragment may
     * already be detached or its view gone; both cases return without touching views.
     */
    public final void showReportData(ReportData data) {
        if (!isAdded() || getViewBinding() == null) {
            return;
        }
        dismissProgressDialog();
        getViewBinding().data.textviewMeasureCountValue.setText(data.count + "次");
        getViewBinding().data.textviewBgAverageValue.setText(data.average + "mmol/L");
        getViewBinding().data.textviewSdValue.setText(data.sd + "mmol/L");
        getViewBinding().data.textviewMaxValue.setText(data.max + "mmol/L");
        getViewBinding().data.textviewMinValue.setText(data.min + "mmol/L");
        getViewBinding().data.textviewAverageBerforeMealValue.setText(data.before + "mmol/L");
        getViewBinding().data.textviewAverageBeforeBreakfastOneHoursValue.setText(data.beforeBreakfast1hour + "mmol/L");
        getViewBinding().data.textviewAverageAfterMealOneHoursValue.setText(data.after1hour + "mmol/L");
        getViewBinding().data.textviewAverageAfterMealTwoHoursValue.setText(data.after2hours + "mmol/L");
        getViewBinding().data.textviewAverageAfterMealValue.setText(data.after3hours + "mmol/L");
        getViewBinding().data.textviewMaxRangeValue.setText(data.maxlimit + "mmol/L");
        getViewBinding().data.textviewHighValue.setText(data.high + "%");
        getViewBinding().data.textviewLowValue.setText(data.low + "%");
        getViewBinding().data.textviewTargetValue.setText(data.target + "%");
        getViewBinding().data.textviewGlucoseVariabilityValue.setText(data.variability + "%");
        getViewBinding().data.textviewGmiValue.setText(data.gmi + "%");
        // Readings whose showGlu is non-zero count as valid. The active share is the valid count *
        // 100 over the total count, formatted by FormatUtil. An empty report shows "0%" without
        // dividing.
        List<Glucose> testData = data.mGlucoseAll.stream().filter(item -> item.showGlu != 0.0).collect(Collectors.toList());
        getViewBinding().layoutPersonal.textviewActiveValue.setText(data.mGlucoseAll.size() > 0 ? FormatUtil.transformatToString(testData.size() * 100, data.mGlucoseAll.size(), true) + "%" : "0%");
        setupCharts(data);
        setupProportionList(data);
        // Five buckets: 0 very high, 1 high, 2 in target, 3 low, 4 very low. This is the order
        // updateAgpBars reads. They stay all zero when there is no valid reading.
        float[] agpPercentArray = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        if (testData.size() > 0) {
            double[] viewValue;
            // DiabetesType "03" uses a target of 3.5–7.8 and a high band of 7.9–13.9. Other types
            // use 3.9–10.0 and 10.1–13.9. Both share above 13.9 as very high and below 3.0 as very
            // low.
            if (user != null && "03".equals(user.DiabetesType)) {
                viewValue = new double[]{
                        data.mGlucoseAll.stream().filter(item -> item.showGlu > 13.9f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 7.9f && item.showGlu <= 13.9f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 3.5f && item.showGlu <= 7.8f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 3.0f && item.showGlu <= 3.4f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu > 0 && item.showGlu < 3.0f).collect(Collectors.toList()).size()
                };
            } else {
                viewValue = new double[]{
                        data.mGlucoseAll.stream().filter(item -> item.showGlu > 13.9f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 10.1f && item.showGlu <= 13.9f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 3.9f && item.showGlu <= 10.0f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu >= 3.0f && item.showGlu <= 3.8f).collect(Collectors.toList()).size(),
                        data.mGlucoseAll.stream().filter(item -> item.showGlu > 0 && item.showGlu < 3.0f).collect(Collectors.toList()).size()
                };
            }
            // The US symbols make the formatted text always use '.', so parseFloat succeeds in any
            // locale. "#.0" rounds each share to one decimal, so 1/3 of readings gives 33.3.
            DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
            double sum = 0.0;
            for (int i = 0; i < viewValue.length; i++) {
                agpPercentArray[i] = (float) (viewValue[i] / testData.size() * 100);
                agpPercentArray[i] = Float.parseFloat(decimalFormat.format(agpPercentArray[i]));
                sum += agpPercentArray[i];
            }
            // Rounded shares may miss 100. The difference goes to the first non-zero bucket
            // scanned from very low upward. For example, [0, 0, 33.3, 33.3, 33.3] sums to 99.9, so
            // bucket 4 becomes about 33.4.
            if (sum != 100) {
                double disparity = 100 - sum;
                for (int i = agpPercentArray.length - 1; i >= 0; i--) {
                    if (agpPercentArray[i] > 0) {
                        agpPercentArray[i] += disparity;
                        break;
                    }
                }
            }
        }
        // 更新 AGP 图表各段的高度
        if (agpChartHeight > 0) {
            // 如果已经获取到高度，直接更新
            updateAgpBars(agpChartHeight, agpPercentArray);
        } else {
            // 等布局完成后再计算高度
            getViewBinding().agpChart.lineBar.post(() -> {
                // The posted runnable can run after the view is gone, so it re-checks before
                // reading the binding.
                if (!isAdded() || getViewBinding() == null) {
                    return;
                }
                // 计算比例条区域的可用高度
                // 额外空间 = 2dp * 4 + 4dp * 5
                int extraSpace = dpToPx(2) * 4 + dpToPx(4) * 5;
                agpChartHeight = getViewBinding().agpChart.lineBar.getHeight() - extraSpace;
                updateAgpBars(agpChartHeight, agpPercentArray);
            });
        }
    }

    /**
     * 更新 AGP 图表各段的高度
     */
    public final void updateAgpBars(int height, float[] agpPercentArray) {
        // Stores the percentages for the report statistics first; reportStatistics must already
        // exist, which the report observer guarantees before any caller reaches here.
        reportStatistics.setPercent(agpPercentArray);

        // 设置比例bar
        // 很高
        ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) getViewBinding().agpChart.viewMoreHigh.getLayoutParams();
        llp.height = (int) (dpToPx(4) + height * agpPercentArray[0] / 100f);
        getViewBinding().agpChart.viewMoreHigh.setLayoutParams(llp);
        // Labels show the same percentage, taken to one decimal by Tool.getDecimal.
        getViewBinding().agpChart.tvTitleMoreHighValue.setText(String.valueOf(Tool.getDecimal(agpPercentArray[0], 1)));
        // 偏高
        llp = (ViewGroup.MarginLayoutParams) getViewBinding().agpChart.viewHigh.getLayoutParams();
        llp.height = (int) (dpToPx(4) + height * agpPercentArray[1] / 100f);
        getViewBinding().agpChart.viewHigh.setLayoutParams(llp);
        getViewBinding().agpChart.tvTitleHighValue.setText(String.valueOf(Tool.getDecimal(agpPercentArray[1], 1)));
        // 偏低
        llp = (ViewGroup.MarginLayoutParams) getViewBinding().agpChart.viewLow.getLayoutParams();
        llp.height = (int) (dpToPx(4) + height * agpPercentArray[3] / 100f);
        getViewBinding().agpChart.viewLow.setLayoutParams(llp);
        getViewBinding().agpChart.tvTitleLowValue.setText(String.valueOf(Tool.getDecimal(agpPercentArray[3], 1)));
        // 很低
        llp = (ViewGroup.MarginLayoutParams) getViewBinding().agpChart.viewLess.getLayoutParams();
        llp.height = (int) (dpToPx(4) + height * agpPercentArray[4] / 100f);
        getViewBinding().agpChart.viewLess.setLayoutParams(llp);
        getViewBinding().agpChart.tvTitleLessValue.setText(String.valueOf(Tool.getDecimal(agpPercentArray[4], 1)));
        // 达标范围
        llp = (ViewGroup.MarginLayoutParams) getViewBinding().agpChart.viewNormal.getLayoutParams();
        llp.height = (int) (dpToPx(4) + (height * agpPercentArray[2]) / 100f);
        getViewBinding().agpChart.viewNormal.setLayoutParams(llp);
        getViewBinding().agpChart.tvTitleNormalValue.setText(String.valueOf(Tool.getDecimal(agpPercentArray[2], 1)));
    }

    /**
     * Shared look for the four line charts and the bar chart: no description, legend or right
     * axis, no zoom, dragging on and an empty no-data text. The x axis is drawn by WrapXAxisRender
     * using the left-axis transformer.
     */
    public final void styleChart(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.disableScroll();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setXAxisRenderer(new WrapXAxisRender(chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setNoDataText("");
    }

    /**
     * Installs limit renderers with the user's thresholds on the panorama, overlap and trend
     * charts. The area chart gets both bounds at 100, far above its 20 maximum, with limit labels
     * off.
     */
    public final void updateLimits(float yMin, float yMax) {
        setupLimitChart(getViewBinding().chart.chartPanorama, yMin, yMax, true, false, true);
        setupLimitChart(getViewBinding().chart.chartOverlap, yMin, yMax, false, false, true);
        setupLimitChart(getViewBinding().chart.chartTrend, yMin, yMax, false, true, true);
        setupLimitChart(getViewBinding().chart.chartArea, 100, 100, false, false, false);
    }

    /**
     * Replaces the chart's renderer with a new one on every call. setupCharts never sets renderers
     * on these line charts, so the last limits persist across report reloads.
     */
    public final void setupLimitChart(LineChart lineChart, float yMin, float yMax, boolean drawCircle, boolean drawOriginalCircle, boolean showLimitValue) {
        CGMLineChartRenderCare hourChartRender = new CGMLineChartRenderCare(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        hourChartRender.setLimit(yMin, yMax);
        hourChartRender.setSegmentColorEnabled(true);
        hourChartRender.setLimitAreaColor(Color.parseColor("#f3f3f3"));
        hourChartRender.drawCircle(drawCircle);
        hourChartRender.drawOriginalCircle(drawOriginalCircle);
        hourChartRender.showLimitValue(showLimitValue);
        hourChartRender.setClipExtraAreaToContent(true);
        hourChartRender.setLimitValueTextSize(10);
        hourChartRender.setLimitArrowOffsetX(10);
        // Only the panorama chart draws calibration points, at shape index 0, with the calibration
        // icon.
        if (lineChart.getId() == R.id.chart_panorama) {
            hourChartRender.setShapeRender(0, new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration));
        }
        lineChart.setRenderer(hourChartRender);
        lineChart.invalidate();
    }

    /**
     * min and max are in the chart's x units, and step becomes the axis granularity, the smallest
     * allowed gap between labels. Grid lines use the same 3dp-tick dash as the AGP chart.
     */
    public final void setupXAxis(BarLineChartBase chart, float min, float max, float step, IAxisValueFormatter formatter) {
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dashPathEffect);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        xAxis.setGranularity(step);
        xAxis.setValueFormatter(formatter);
    }

    /**
     * count is forced, so labels are spaced evenly, and (max-min)/(count-1) sets the gap; for
     * example, 0..30 with 7 labels puts one every 5. Grid lines use 3dp dashes with 10px gaps.
     */
    public final void setupYAxis(BarLineChartBase chart, float min, float max, float step, int count, IAxisValueFormatter formatter) {
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(formatter);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setAxisMinimum(min);
        yAxis.setAxisMaximum(max);
        yAxis.setLabelCount(count, true);
        yAxis.setGranularity(step);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 3), 10}, 0));
        yAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        yAxis.setDrawGridLines(true);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
    }

    /**
     * startDate is reset to now before setupCharts, because the panorama range and its formatters
     * read it.
     */
    public final void showEmptyReport() {
        startDate = new Date();
        ReportData data = dataReportViewModel.getEmptyData(requireContext());
        setupCharts(data);
        setupProportionList(data);
        // The figures go back to the layout's blank state, and the AGP bars and the statistics'
        // percentages to 0, so nothing of a previous period's report stays.
        for (TextView view : new TextView[]{getViewBinding().data.textviewMeasureCountValue, getViewBinding().data.textviewBgAverageValue, getViewBinding().data.textviewSdValue,
                getViewBinding().data.textviewMaxValue, getViewBinding().data.textviewMinValue, getViewBinding().data.textviewAverageBerforeMealValue,
                getViewBinding().data.textviewAverageBeforeBreakfastOneHoursValue, getViewBinding().data.textviewAverageAfterMealOneHoursValue, getViewBinding().data.textviewAverageAfterMealTwoHoursValue,
                getViewBinding().data.textviewAverageAfterMealValue, getViewBinding().data.textviewMaxRangeValue, getViewBinding().data.textviewHighValue, getViewBinding().data.textviewLowValue,
                getViewBinding().data.textviewTargetValue, getViewBinding().data.textviewGlucoseVariabilityValue, getViewBinding().data.textviewGmiValue, getViewBinding().layoutPersonal.textviewActiveValue}) {
            view.setText("");
        }
        // If lineBar has not been measured yet, agpChartHeight is 0 and each bar is left at its
        // 4dp base.
        updateAgpBars(agpChartHeight, new float[]{0, 0, 0, 0, 0});
    }

    /**
     * The positive action opens this app's system settings page; no second action is given.
     */
    public final void showPermissionFailDialog() {
        showPermissionDialog(
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message),
                new OpenSettingsClickListener(this),
                null);
    }

    /**
     * Permission set checked when the share button calls requestPermission; the outcome arrives in
     * the onPermissionRequest callbacks below.
     */
    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    /**
     * Runs on the main thread for EventBus posts, between registration in onViewCreated and
     * unregistration in onDestroyView. what 256 carries a DataReportData for a period switch, and
     * what 261 carries an AI report id string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message msg) {
        // 处理报告切换
        if (msg.what == 256) {
            if (msg.obj != null) {
                DataReportData datareportdata = (DataReportData) msg.obj;
                if (datareportdata != null) {
                    TrackingUtil.onEvent(requireContext(), "血糖报告_切换周期");
                    Logger.i(TAG, "周期按钮点击收到点击回调 datareportdata = " + datareportdata);
                    // Stored in TransmitterUtil as well, so the shared report-data observer later
                    // picks this transmitter over the one in its report data.
                    transmitter = datareportdata.transmitter;
                    TransmitterUtil.getInstance().setTransmitter(transmitter);
                    // Hospital devices hand the switch to the activity-scoped view model. Other
                    // devices reset the AI panel and reload the header and report here.
                    if (transmitter.isHospitalSource()) {
                        // 医院设备切换报告周期
                        reportViewModel.selectReportData(datareportdata);
                    } else {
                        // 切换AI报告
                        getViewBinding().aireportview.setType(1);
                        // Cleared so the detail observer does not skip a response equal to the
                        // previous period's detail.
                        aiReportDetail = null;
                        dataReportViewModel.stopCountDown();
                        dataReportViewModel.getAiReportFromCache(transmitter);
                        // 切换个人端报告周期
                        updateDeviceInfo(datareportdata);
                        updateReportHeader(datareportdata.transmitter);
                    }
                }
            }
        }
        // 处理 AI 报告编号
        if (msg.what == 261) {
            // If the id matches the stored one while the panel is still analyzing, the detail is
            // fetched; otherwise the new id is saved for this transmitter.
            if (msg.obj != null) {
                String reportId = (String) msg.obj;
                if (transmitter != null) {
                    String oldReportId = dataReportViewModel.getReportId(transmitter);
                    if (TextUtils.equals(oldReportId, reportId) && getViewBinding().aireportview.isAnalyzing()) {
                        dataReportViewModel.getAiReportDetail(transmitter);
                    } else {
                        dataReportViewModel.saveAiReportData(transmitter, reportId);
                    }
                }
            }
        }
    }

    /**
     * Opens the system application-details settings page for this package, tagged with
     * requestCode.
     */
    public final void startSettingsForResult(int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the SN, period text and overlap date labels, then requests the report, whose observer
     * redraws everything.
     */
    public final void updateReportHeader(Transmitter transmitter) {
        if (transmitter == null) {
            return;
        }
        Logger.i(TAG, "updateReportData : " + transmitter.objId);
        // Reads the field, not the parameter; every caller here passes the same transmitter the
        // field already holds.
        this.startDate = this.transmitter.getInitEndDate();
        String new_begin = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.initBeginDate);
        // The end stays blank while the device is bound, giving text like "begin~".
        String new_end = transmitter.unBindDate == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.unBindDate);
        String new_cycle = new_begin + "~" + new_end;
        // CT5-series devices show SensorInfo, falling back to HandInputSensorCode and then
        // UpdateSensorInfo; other series show the transmitter name.
        getViewBinding().layoutPersonal.textviewSnValue.setText(transmitter.isCT5Series() ? (TextUtils.isEmpty(transmitter.SensorInfo) ? (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode) : transmitter.SensorInfo) : transmitter.name);
        StringBuilder periodText = new StringBuilder(new_cycle);
        if (transmitter.unBindDate != null) {
            periodText.append(" (");
            // The day count is inclusive: a period that starts and ends on the same day counts 1;
            // otherwise it is getDayBetween plus 1.
            int deviceDays = !DateUtil.isSameDay(transmitter.initBeginDate, transmitter.unBindDate) ? DateUtil.getDayBetween(transmitter.initBeginDate, transmitter.unBindDate) + 1 : 1;
            periodText.append(deviceDays)
                    .append("天)");
        }
        getViewBinding().layoutPersonal.tvCycle.setText(periodText.toString());
        bindDateLabels(transmitter);
        // 获取报告
        dataReportViewModel.getReportData(transmitter);
    }

    /**
     * AGP bar titles depend on DiabetesType "03", matching the bucket thresholds in
     * showReportData; a null user takes the second set.
     */
    public final void updateDiabetesTitles() {
        if (user != null && "03".equals(user.DiabetesType) && isAdded()) {
            getViewBinding().agpChart.tvTitleHigh.setText(getResources().getString(R.string.gestational_diabetes_mellitus_high));
            getViewBinding().agpChart.tvTitleNormal.setText(getResources().getString(R.string.gestational_diabetes_mellitus_normal));
            getViewBinding().agpChart.tvTitleLow.setText(getResources().getString(R.string.gestational_diabetes_mellitus_low));
        } else {
            getViewBinding().agpChart.tvTitleHigh.setText(getResources().getString(R.string.gestational_diabetes_mellitus_high1));
            getViewBinding().agpChart.tvTitleNormal.setText(getResources().getString(R.string.gestational_diabetes_mellitus_normal1));
            getViewBinding().agpChart.tvTitleLow.setText(getResources().getString(R.string.gestational_diabetes_mellitus_low1));
        }
    }

    /**
     * Same SN fallback as updateReportHeader, plus the device type text.
     */
    public final void updateDeviceInfo(DataReportData dataReportData) {
        getViewBinding().layoutPersonal.textviewSerialValue.setText(dataReportData.type);
        getViewBinding().layoutPersonal.textviewSnValue.setText(dataReportData.transmitter.isCT5Series() ? (TextUtils.isEmpty(dataReportData.transmitter.SensorInfo) ? (TextUtils.isEmpty(dataReportData.transmitter.HandInputSensorCode) ? dataReportData.transmitter.UpdateSensorInfo : dataReportData.transmitter.HandInputSensorCode) : dataReportData.transmitter.SensorInfo) : dataReportData.transmitter.name);
    }

    /**
     * reportViewModel is activity-scoped, so other screens can push a period into it, while
     * dataReportViewModel belongs to this fragment. LiveData calls observers only once the view
     * lifecycle is started, which is after dataReportViewModel is assigned below.
     */
    public final void initViewModel() {
        reportViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        reportViewModel.getCurrentReportData().observe(getViewLifecycleOwner(), reportData -> {
            // A transmitter chosen earlier through TransmitterUtil wins over the one carried in
            // the report data.
            if (TransmitterUtil.getInstance().getTransmitter() != null) {
                transmitter = TransmitterUtil.getInstance().getTransmitter();
            } else {
                transmitter = reportData.transmitter;
            }
            Logger.i(TAG, "CurrentTransmitter " + transmitter.toLogSummary());
            updateDeviceInfo(reportData);
            // Starts the chain: the user arrives, then its setting and diabetes types load, then
            // the header loads the report.
            dataReportViewModel.getUserInfo();
            dataReportViewModel.getAiReportFromCache(transmitter);
        });
        dataReportViewModel = new ViewModelProvider(this).get(DataReportViewModel.class);
        dataReportViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            this.user = user;
            updateDiabetesTitles();
            dataReportViewModel.getDiabetesType();
            dataReportViewModel.getUserSetting(this.user);
            // 更新周期与传感器信息
            updateReportHeader(transmitter);
        });
        // Only requested inside the user observer, so this.user is set when the list arrives. The
        // type name is appended only for the entry whose code matches the user's.
        dataReportViewModel.getDiabetesTypeList().observe(getViewLifecycleOwner(), data -> {
            Logger.i(TAG, "getUser() = " + this.user);
            // 刷新头像、姓名、性别、类型
            if (!TextUtils.isEmpty(this.user.avatarUrl)) {
                Glide.with(requireActivity()).load(this.user.avatarUrl).transform(new CircleCrop()).into(getViewBinding().layoutPersonal.imageview);
            }
            if (!TextUtils.isEmpty(this.user.name)) {
                getViewBinding().layoutPersonal.textviewName.setText(this.user.name);
            } else {
                // Fallback display name when the user has none.
                getViewBinding().layoutPersonal.textviewName.setText("安耐糖");
            }
            StringBuilder mStringBuilder = new StringBuilder();
            // Gender 0 shows a placeholder label, 1 and 2 show the gender, and any other value
            // appends nothing.
            if (user.gender == 0) {
                mStringBuilder.append("性别");
            } else if (user.gender == 1) {
                mStringBuilder.append("男");
            } else if (user.gender == 2) {
                mStringBuilder.append("女");
            }
            mStringBuilder.append("  ");
            if (user.birthday == null) {
                mStringBuilder.append("年龄");
            } else {
                mStringBuilder.append(DateUtil.getAge(user.birthday) + "岁");
            }
            for (DiabetesTypeResponse bean : data) {
                if (this.user != null && TextUtils.equals(bean.DiabetesCode, this.user.DiabetesType)) {
                    mStringBuilder.append("  ");
                    mStringBuilder.append(bean.DiabetesName);
                    break;
                }
            }
            getViewBinding().layoutPersonal.textviewInfo.setText(mStringBuilder.toString());
        });
        // 获取用户设置
        dataReportViewModel.getUserSetting().observe(getViewLifecycleOwner(), setting -> {
            this.setting = setting;
            getViewBinding().data.textviewLimitValue.setText(setting.limit_hypoglycemia_mm + "~" + setting.limit_hyperglycemia_mm + "mmol/L");
            // 更新报告统计数据中的用户设置
            if (reportStatistics != null) {
                reportStatistics.setSetting(this.setting);
            }
            updateLimits(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
        });
        // 血糖数据
        dataReportViewModel.getReportData().observe(getViewLifecycleOwner(), ret -> {
            // A new ReportStatistics is made for every result, so percentages from a previous
            // period never carry over.
            reportStatistics = new ReportStatistics();
            reportStatistics.setSetting(setting);
            if (ret.success) {
                reportData = ret.data;
                // A report with a blank count is shown as empty, not as an error.
                if (reportData != null && !TextUtils.isEmpty(reportData.count)) {
                    dateStart = reportData.dateStart;
                    reportStatistics.setData(reportData);
                    this.showReportData(reportData);
                } else {
                    showEmptyReport();
                    // showEmptyReport does not close the progress dialog itself, so it is closed
                    // here.
                    dismissProgressDialog();
                }
            } else {
                showLoadError();
            }
        });
        // 截图分享
        dataReportViewModel.getShare().observe(getViewLifecycleOwner(), share -> {
            if (!share) {
                showMessage(R.string.share_fail);
            }
        });
        // AI 请求
        dataReportViewModel.getAiReportCreateResult().observe(getViewLifecycleOwner(), ret -> {
            // A failed create request switches the AI panel to state 4.
            if (!ret.success) {
                getViewBinding().aireportview.setType(4);
            }
        });
        // AI 结果
        dataReportViewModel.getAiReportDetail().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                AiReportDetailResponse response = ret.data;
                // Equal details are skipped so the panel is not reset to state 3 for the same
                // content.
                if (aiReportDetail == null || !aiReportDetail.equals(response)) {
                    aiReportDetail = response;
                    getViewBinding().aireportview.setAnalysisCompletedText(response.overview.paragraph);
                    getViewBinding().aireportview.setType(3);
                }
            } else {
                getViewBinding().aireportview.setType(4);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so dealMessage never touches a destroyed
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view model's countdown when the fragment is destroyed.
        dataReportViewModel.stopCountDown();
    }

    @Override
    public void onExpand() {
        // The report end is today while the device is still bound, else the unbind date, matching
        // the period shown in the header.
        if (aiReportDetail != null && transmitter != null) {
            String new_begin = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.initBeginDate);
            String new_end;
            if (transmitter.unBindDate == null) {
                new_end = DateUtil.formatCustomPattern("yyyy/MM/dd", new Date());
            } else {
                new_end = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.unBindDate);
            }
            String reportId = dataReportViewModel.getReportId(transmitter);
            GlucoseAiReportActivity.start(requireContext(), aiReportDetail, new_begin, new_end, transmitter.objId, reportId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment resets the scroll to the top.
        if (hidden) {
            getViewBinding().scrollview.scrollTo(0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "血糖报告详情页");
    }

    /**
     * Both a refused request and a permanent refusal show the same settings dialog.
     */
    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        showPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i(TAG, "onPermissionRequestFailForever: strPermission " + strPermission);
        showPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The file name is the formatted report name, with or without the user's name, followed by
        // today's "_yyyy-MM-dd"; user.name is read only when the name is non-empty.
        String name = user != null && !TextUtils.isEmpty(user.name) ? user.name : "";
        dataReportViewModel.share(
                requireActivity(),
                getViewBinding().constraintlayoutData,
                (TextUtils.isEmpty(name) ? getString(R.string.report_format_name_empty) : getString(R.string.report_format, user.name)) + DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date()),
                getViewBinding().layoutPersonal.getRoot().getTop()
        );
    }

    /**
     * Same request as onStartAnalysis, logged under its own tracking event.
     */
    @Override
    public void onReanalysis() {
        TrackingUtil.onEvent(getContext(), "血糖报告_重新生成");
        dataReportViewModel.getAiReport(transmitter, reportData);
    }

    @Override
    public void onRestartAnalysis() {
        // Restarts the analysis without a tracking event.
        dataReportViewModel.getAiReport(transmitter, reportData);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "血糖报告详情页");
    }

    @Override
    public void onStartAnalysis() {
        TrackingUtil.onEvent(getContext(), "血糖报告_生成分析报告");
        dataReportViewModel.getAiReport(transmitter, reportData);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models are created before registering, so dealMessage never sees them unset.
        initViewModel();
        EventBus.getDefault().register(this);
    }

    public void switchTransmitter(Consumer<DataReportData> consumer) {
        Logger.i(TAG, "周期按钮点击");
        // Shows the period picker for the current transmitter's objId; transmitter must be
        // non-null, and the choice is forwarded to consumer.
        ReportListDialog.show(getParentFragmentManager(), transmitter.objId, data -> consumer.accept(data));
    }

    @Override
    public FragmentGlucoseReport2Binding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching; the fragment framework adds the root view itself.
        return FragmentGlucoseReport2Binding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initView(FragmentGlucoseReport2Binding binding) {
        super.initView(binding);
        // The binder gets dateStart through a supplier, so it reads whichever report loaded last.
        overlapDateLabelBinder = new OverlapDateLabelBinder(requireContext(), getViewBinding().chart.layoutDateLabels, getViewBinding().chart.checkboxAll, getViewBinding().chart.chartOverlap, () -> dateStart);
        // 等布局完成后再计算高度
        getViewBinding().agpChart.lineBar.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // 计算比例条区域的可用高度
                // 额外空间 = 2dp * 4 + 4dp * 5
                int extraSpace = dpToPx(2) * 4 + dpToPx(4) * 5;
                agpChartHeight = getViewBinding().agpChart.lineBar.getHeight() - extraSpace;
            }
        });
        getViewBinding().chart.textviewDailyChart.setOnClickListener(v -> {
            // The daily chart needs a transmitter id, so taps before one is known are ignored.
            if (transmitter == null) {
                return;
            }
            DailyChart.start(requireContext(), transmitter.objId, false);
            TrackingUtil.onEvent(requireContext(), "个人端血糖报告_每日图谱");
        });
        // 测量数
        getViewBinding().data.textviewMeasureCountValue.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "血糖报告_查看数据");
            if (transmitter != null) {
                // A "care" argument set to true opens the care report screen; otherwise, including
                // when no arguments are given, the normal report screen opens.
                if (getArguments() != null) {
                    if (getArguments().getBoolean("care")) {
                        GlucoseReportCareActivity.start(getContext(), transmitter.objId);
                    } else {
                        com.norvefen.cgm.view.normal.home.report.GlucoseReport.start(requireContext(), transmitter.objId);
                    }
                } else {
                    com.norvefen.cgm.view.normal.home.report.GlucoseReport.start(requireContext(), transmitter.objId);
                }

            }
        });
        // TIR达标说明
        getViewBinding().agpChart.tvAnswer.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "血糖报告_TIR达标情况释义");
            CommonBottomDialog.show(getParentFragmentManager(), getString(R.string.tir_tip_title), getString(R.string.tir_tip_content));
        });
        // AGP 说明
        getViewBinding().agpChart.imageviewAgp.setOnClickListener(v -> {
            DialogAgpInterpretation.show(getParentFragmentManager());
        });
        // 截图分享
        getViewBinding().imageviewShare.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "个人端血糖报告_分享");
            // Sharing starts only after the permission check succeeds in
            // onPermissionRequestSuccess.
            requestPermission();
        });
        // AI 报告初始化
        getViewBinding().aireportview.setAnalyzingText(Arrays.asList(
                getString(R.string.ai_analyzing_step_1),
                getString(R.string.ai_analyzing_step_2),
                getString(R.string.ai_analyzing_step_3),
                getString(R.string.ai_analyzing_step_4),
                getString(R.string.ai_analyzing_step_5)
        ));
        getViewBinding().aireportview.setOnAnalysisClickListener(this);
        // 血糖管理指标（GMI）说明
        getViewBinding().data.imageviewGmiTip.setOnClickListener(v -> {
            DialogIndexInterpretation.show(getParentFragmentManager());
        });
        getViewBinding().data.textviewGmi.setOnClickListener(v -> {
            DialogIndexInterpretation.show(getParentFragmentManager());
        });
    }
}
