/*
 * Shows one day of glucose monitoring: a chart of readings, calibrations, events and an optional
 * previous-day curve, plus nine statistic cards with targets and arrows, eight time-point values,
 * event tags and date navigation. Loading runs through LiveData callbacks. The setting observer
 * requests history, the history observer picks a transmitter and calls selectDate, and the result
 * of syncData reaches the daily-data observer, which redraws the page. selectedDate, transmitter,
 * setting, chartData and the statistic objects are shared by all these steps. onViewCreated builds
 * the statistics and default chart before initViewModel registers the observers that write into
 * them.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.chart.CgmCompareChartData;
import com.norvefen.cgm.data.model.local.daily.DailyOverData;
import com.norvefen.cgm.data.model.local.daily.DailyStatistics;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDailyOverviewBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PdfUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.DialogGlucoseIndex;
import com.norvefen.cgm.view.normal.adapter.DailyStatisticsAdapter;
import com.norvefen.cgm.view.normal.dialog.DailyDateSelectorPopup;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.widget.FlowLayout;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CalibrationMarkerView;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyOverviewViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyOverView extends BaseFragment<FragmentDailyOverviewBinding> implements OnChartGestureListener {

    /**
     * Calendar cells for the date popup: leading cells with a null date and empty text pad the
     * first week, then there is one cell per day from transmitter.initEndDate; rebuilt whenever a
     * transmitter is adopted.
     */
    public List<CalendarData> calendarDays;
    public DailyDateSelectorPopup datePopup;
    /**
     * The day currently shown; every data request, axis range and marker anchor is derived from
     * it.
     */
    public Date selectedDate;
    /**
     * Midnight of the chart's day; x values are minutes after it, and timeAxisFormatter turns them
     * back into clock times.
     */
    public Date dayStartDate;

    /**
     * Nine card models created by initStatistics; updateStatistics fills the values, updateTargets
     * the targets, and updateArrows sets the arrows and hands all nine to the adapter.
     */
    public DailyStatistics lowStatistics;
    public DailyStatistics inRangeStatistics;
    public DailyStatistics highStatistics;
    public DailyStatistics minStatistics;
    public DailyStatistics maxStatistics;
    public DailyStatistics maxRangeStatistics;
    public DailyStatistics averageStatistics;
    public DailyStatistics sdStatistics;
    public DailyStatistics variabilityStatistics;
    public DailyStatisticsAdapter statisticsAdapter;

    /**
     * Replaced with a new instance whenever the day changes, so points from the previous day never
     * carry over.
     */
    public CgmCompareChartData chartData;
    /**
     * Created in initChart; updateAxisLimits and the setting observer configure it, so it must
     * exist before settings arrive.
     */
    public CGMLineChartRenderCare lineRenderer;

    /**
     * Null until the setting observer runs; its hypo and hyper limits drive text colours, the
     * limit band and the y-axis maximum.
     */
    public Setting setting;
    /**
     * Null until targets arrive; while it is null, updateArrows leaves every arrow untouched.
     */
    public DiabetesTypeResponse diabetesType;
    public DailyOverviewViewModel viewModel;
    /**
     * The sensor session being shown, chosen by the history observer or by a what-256 message.
     */
    public Transmitter transmitter;

    /**
     * Set by setMarkersEnabled from chart gestures; the marker panel is shown only while it is
     * true.
     */
    public boolean markersVisible;

    // 配置X轴显示内容
    public IAxisValueFormatter timeAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is minutes after dayStartDate, truncated to int, so 540 gives 09:00. At
            // 1440 the date is the next midnight, which is not the selected day, so its "00:00" is
            // shown as "24:00", while 0 stays "00:00". Before dayStartDate is set, or on any
            // exception, the label is empty.
            try {
                if (dayStartDate != null) {
                    Date date = DateUtil.getDateDelayMinute(dayStartDate, (int) value);
                    String text = DateUtil.formatCustomPattern("HH:mm", date);
                    if (DateUtil.isSameDay(date, selectedDate) || !text.equals("00:00"))
                        return text;
                    else
                        return "24:00";
                } else {
                    return "";
                }
            } catch (Exception e) {
                Logger.e("DailyOverView", "xAxisValueFormatter getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        }
    };

    // Y轴格式化器
    public IAxisValueFormatter valueAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Negative values get no label; other values are truncated, so 7.9 reads "7".
            if (value < 0) {
                return "";
            }
            return String.valueOf((int) value);
        }
    };

    /**
     * The top of the y axis is the largest of glucose, calibration and the hyper limit, at least
     * 12, rounded up to a multiple of 3 so that labels fall every 3 mmol/L. Example: a peak of
     * 13.2 with limit 10 gives 13.2; 13.2 % 3 is 1.2, so the top becomes (13 / 3 + 1) * 3 = 15
     * with 6 labels from 0 to 15. Without a setting nothing changes. Call it only after the day's
     * points are added, since it reads their maxima.
     */
    public final void updateAxisLimits() {
        float glucoseMax = Math.max(chartData.getGlucoseMax(), chartData.getCalibrationMax());
        if (setting != null) {
            float max = Math.max(setting.limit_hyperglycemia_mm, glucoseMax);
            max = max < 12 ? 12 : max;
            if (max % 3 > 0) {
                // The (int) cast binds to max before the division, so this is integer division:
                // 13.2 gives 13 / 3 = 4.
                max = ((int) max / 3 + 1) * 3;
            }

            YAxis yAxis = getViewBinding().linechart.getAxisLeft();
            yAxis.setAxisMaximum(max);
            // A forced label count of max / 3 + 1 puts a label on every multiple of 3 from 0
            // upward; 12 gives five labels.
            yAxis.setLabelCount((int) (max / 3 + 1), true);

            // Extra areas are cleared first, so repeated calls do not stack limit bands or
            // backgrounds.
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
            lineRenderer.setCircleColor(R.color.black);
            // The background rectangle uses the chart's width and content bottom as they are at
            // the moment of the call.
            lineRenderer.setExtraBackgroundRect(new RectF(0, 0, getViewBinding().linechart.getWidth(), getViewBinding().linechart.getContentRect().bottom));
            lineRenderer.setExtraBackground(ContextCompat.getColor(requireContext(),R.color.white));
            lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineRenderer.showLimitValue(true);
            lineRenderer.setLimitValueTextSize(12);
        }
    }

    /**
     * Old tags are removed before adding, so each call shows exactly the given list, in its order.
     */
    public final void addEventTags(FlowLayout flowLayout, List<DailyEventData> events) {
        flowLayout.removeAllViews();
        flowLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < events.size(); i++) {
            flowLayout.addView(createEventItem(events.get(i).resId, events.get(i).content));
        }
        flowLayout.invalidate();
    }

    /**
     * Switches the page to another day. It creates new chart data and sends an asynchronous
     * syncData request whose result arrives in the daily-data observer. It also updates the date
     * header and arrows, and returns the analysis area to its generate prompt, hiding any earlier
     * result.
     */
    public final void selectDate(Date date) {
        selectedDate = date;
        chartData = new CgmCompareChartData(DateUtil.currentDateStart(selectedDate));
        viewModel.syncData(selectedDate, transmitter);
        updateDateText();
        getViewBinding().layoutAnalyseResult.getRoot().setVisibility(View.GONE);
        getViewBinding().layoutAnalyseTip.layoutAI.setVisibility(View.VISIBLE);
        getViewBinding().layoutAnalyseTip.tvGenerate.setVisibility(View.VISIBLE);
        getViewBinding().layoutAnalyseTip.loading.setVisibility(View.GONE);
    }

    /**
     * Removes the touch listener that showWaiting installed, so the hidden overlay no longer
     * swallows touches.
     */
    public final void hideWaiting() {
        getViewBinding().constraintlayoutWaiting.setOnTouchListener(null);
        getViewBinding().constraintlayoutWaiting.setOnClickListener(null);
        getViewBinding().constraintlayoutWaiting.setVisibility(View.GONE);
    }

    /**
     * Renders the whole scroll content to dailyOverview.pdf under EXPORT_PDF_PATH, then uploads
     * the file at that same path and name; the two must stay in step.
     */
    public final void exportPdf() {
        PdfUtil.exportNestedScrollViewToPdf(getViewBinding().nestedScrollView, "dailyOverview.pdf", ConstantsLibrary.EXPORT_PDF_PATH);
        viewModel.uploadFile(new File(ConstantsLibrary.EXPORT_PDF_PATH, "dailyOverview.pdf"));
    }

    public final View createEventItem(int resId, String content) {
        // Inflated with a null parent, so the item has no layout params until the explicit margin
        // params below are set.
        View item = LayoutInflater.from(requireContext()).inflate(R.layout.item_daily_event, null);
        ((ImageView) item.findViewById(R.id.ivImage)).setImageResource(resId);
        ((TextView) item.findViewById(R.id.tvTitle)).setText(content);

        // Each tag is 40dp high with a 12dp bottom and 16dp right margin, which spaces the tags
        // inside the FlowLayout.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(requireContext(), 40)
        );
        params.bottomMargin = DensityUtil.dip2px(requireContext(), 12);
        params.rightMargin = DensityUtil.dip2px(requireContext(), 16);
        item.setLayoutParams(params);
        // selectedDate is read when the tag is tapped, not when the tag is built.
        item.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "每日概览_事件记录");
            EventList.start(requireContext(), false, selectedDate, false, "");
        });
        return item;
    }

    /**
     * Adds "+" for zero and positive values; negatives already carry "-". Float concatenation
     * keeps at least one decimal: 1.5 gives "+1.5", 0 gives "+0.0", -0.3 gives "-0.3".
     */
    public final String formatCompareText(float value) {
        String compareText = (value >= 0 ? "+" : "") + value;
        return getString(R.string.compare_with_yesterday_format, compareText);
    }

    /**
     * Colours and enlarges the reading inside a marker text. The text must contain
     * String.valueOf(currentValue) verbatim; the marker listeners ensure this by formatting the
     * same float. Only the first match is styled. Without a setting the text is returned plain.
     */
    public final SpannableString buildMarkerSpan(String text, float currentValue) {
        SpannableString spannableString = new SpannableString(text);

        if (setting != null) {
            String target = String.valueOf(currentValue);
            int start = text.indexOf(target);

            float low = Tool.getDecimal(setting.limit_hypoglycemia_mm, 1);
            float high = Tool.getDecimal(setting.limit_hyperglycemia_mm, 1);

            // Both limits go through Tool.getDecimal(..., 1) first, and a value equal to either
            // limit counts as normal. Example: with limits 3.9 and 10.0, the value 10.0 is normal,
            // 10.1 is high and 3.8 is low.
            if (low <= currentValue && currentValue <= high) {
                spannableString.setSpan(
                        new ForegroundColorSpan(getContext().getColor(R.color.bg_normal)),
                        start,
                        start + target.length(),
                        0
                );
            } else if (currentValue < low) {
                spannableString.setSpan(
                        new ForegroundColorSpan(getContext().getColor(R.color.bg_low)),
                        start,
                        start + target.length(),
                        0
                );
            } else {
                spannableString.setSpan(
                        new ForegroundColorSpan(getContext().getColor(R.color.bg_high)),
                        start,
                        start + target.length(),
                        0
                );
            }

            // 设置文字大小
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
            // The true flag makes 18 a dp size, so the number scales with screen density.
            spannableString.setSpan(sizeSpan, start, start + target.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    public final void initChart() {
        // Replaces the chart's line renderer and x-axis renderer with custom ones. Shape slot 0
        // draws calibrations with the calibration icon; slot 3 is filled per day in
        // updateChartData with event icons.
        lineRenderer = new CGMLineChartRenderCare(
                getViewBinding().linechart, getViewBinding().linechart.getAnimator(),
                getViewBinding().linechart.getViewPortHandler());
        lineRenderer.setShapeRender(0, new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration));
        lineRenderer.drawFullHighLight(true);

        // Fixes the chart's behaviour: no description, legend or right axis, dragging allowed, and
        // zoom and double-tap zoom switched off.
        getViewBinding().linechart.getDescription().setEnabled(false);
        getViewBinding().linechart.getLegend().setEnabled(false);
        getViewBinding().linechart.getAxisRight().setEnabled(false);
        getViewBinding().linechart.enableScroll();
        getViewBinding().linechart.setDoubleTapToZoomEnabled(false);  // 禁止双击放大
        getViewBinding().linechart.setDragEnabled(true);          // 可左右拖拽
        getViewBinding().linechart.setScaleEnabled(false);        // 禁止缩放
        getViewBinding().linechart.setNoDataText("");
        WrapXAxisRender renderer = new WrapXAxisRender(getViewBinding().linechart.getViewPortHandler(),
                getViewBinding().linechart.getXAxis(), getViewBinding().linechart.getTransformer(YAxis.AxisDependency.LEFT));

        getViewBinding().linechart.setXAxisRenderer(renderer);
        getViewBinding().linechart.setRenderer(lineRenderer);
        // With data clipping off, drawing can extend into the extra offsets reserved on each side
        // below.
        getViewBinding().linechart.setClipDataToContent(false);
        getViewBinding().linechart.setExtraLeftOffset(20);
        getViewBinding().linechart.setExtraTopOffset(25);
        getViewBinding().linechart.setExtraRightOffset(48);
        getViewBinding().linechart.setExtraBottomOffset(17);
        // This fragment receives the chart's gestures, which switch marker display through
        // setMarkersEnabled.
        getViewBinding().linechart.setOnGestureListener(this);
        styleXAxis(getViewBinding().linechart);
        styleYAxis(getViewBinding().linechart);
    }

    /**
     * Loads one day's glucose, calibrations, events and, optionally, yesterday's glucose into
     * chartData, and styles each dataset. It then sets the axis limits and markers before handing
     * the data to the chart. Each series is cleared before it is refilled, so a repeated result
     * for the same day replaces the old points instead of adding to them.
     */
    public final void updateChartData(DailyOverData data) {
        List<Glucose> glucoses = data.glucose;
        List<Event> calibration = data.calibration;
        List<Event> events = data.event;

        Date start = DateUtil.currentDateStart(selectedDate);
        Date end = DateUtil.getDateDelayDay(start, 1);

        // Both ends are in whole minutes, and the x range is their difference: 1440 for a 24-hour
        // day, matching the minute offsets the formatter reads.
        long startTime = start.getTime() / (60 * 1000);
        long endTime = end.getTime() / (60 * 1000);
        dayStartDate = start;

        XAxis xAxis = getViewBinding().linechart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(endTime - startTime);

        // Styling is applied after filling and on every call, because chartData is replaced
        // whenever the day changes.
        chartData.clearGlucoses();
        chartData.addGlucoses(glucoses);
        chartData.getBgDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
        chartData.getBgDataSet().setHighlightLineWidth(1);
        chartData.getBgDataSet().setCircleColor(getContext().getColor(R.color.black));
        chartData.getBgDataSet().setColor(getContext().getColor(R.color.black));
        chartData.getBgDataSet().setLineWidth(2);
        chartData.getBgDataSet().setDrawCircles(false);
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(false);

        chartData.getEventDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
        chartData.getEventDataSet().setHighlightLineWidth(1);
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(false);

        chartData.getCalibrationDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
        chartData.getCalibrationDataSet().setHighlightLineWidth(1);
        chartData.getCalibrationDataSet().setDrawHorizontalHighlightIndicator(false);
        chartData.getCalibrationDataSet().setDrawVerticalHighlightIndicator(false);

        chartData.clearCalibrations();
        chartData.addCalibrations(calibration);

        chartData.clearGlucosesYesterday();
        // INVISIBLE rather than GONE keeps the today/yesterday layout's space when the
        // previous-day curve is off or no setting is loaded.
        getViewBinding().layoutTodayYesterday.setVisibility(setting != null && setting.enableShowYesterdayData() ? View.VISIBLE : View.INVISIBLE);
        if (setting != null && setting.enableShowYesterdayData()) {
            List<Glucose> glucosesYesterday = data.yesterdayGlucose;
            // The previous-day series stays empty when the setting disables it or the data carries
            // none.
            if (glucosesYesterday != null) {
                chartData.addGlucosesYesterday(glucosesYesterday);
                chartData.getBgDataSetYesterday().setCircleColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighLightColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setHighlightLineWidth(1);
                chartData.getBgDataSetYesterday().setColor(getContext().getColor(R.color.grey_2));
                chartData.getBgDataSetYesterday().setLineWidth(2);
                chartData.getBgDataSetYesterday().setDrawCircles(false);
                chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(false);
                chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(false);
            }
        }
        CGMEventShapeRender eventsRenderer = new CGMEventShapeRender(requireContext());
        // Event images are mapped in list order; addEvents then places the same events at y 0.3,
        // just above zero, drawn through shape slot 3.
        if (events != null) eventsRenderer.setData(events.stream().map(event -> event.getEventImage()).collect(Collectors.toList()));
        lineRenderer.setShapeRender(3, eventsRenderer);
        chartData.clearEvents();
        chartData.addEvents(events, 0.3f);

        // Axis limits come after the series are filled because they read the new maxima; markers
        // are built before setData so the chart receives both together.
        updateAxisLimits();
        setupMarkerViews(data);

        getViewBinding().linechart.setData(chartData.getData());
        getViewBinding().linechart.invalidate();
    }

    /**
     * Creates the nine cards with a placeholder value and a "+0.0" comparison, so the list can
     * render before any data. The min and max cards also get a placeholder target, because
     * updateTargets never sets theirs; updateStatistics puts the time of the extreme there
     * instead.
     */
    public final void initStatistics() {
        String empty = getString(R.string.empty_value1);
        lowStatistics = new DailyStatistics();
        lowStatistics.title = getString(R.string.bg_low3);
        lowStatistics.value = empty;
        lowStatistics.unit = "%";
        lowStatistics.amplitude = formatCompareText(0);

        inRangeStatistics = new DailyStatistics();
        inRangeStatistics.title = getString(R.string.bg_target3);
        inRangeStatistics.value = empty;
        inRangeStatistics.unit = "%";
        inRangeStatistics.amplitude = formatCompareText(0);

        highStatistics = new DailyStatistics();
        highStatistics.title = getString(R.string.bg_high3);
        highStatistics.value = empty;
        highStatistics.unit = "%";
        highStatistics.amplitude = formatCompareText(0);

        minStatistics = new DailyStatistics();
        minStatistics.title = getString(R.string.min);
        minStatistics.value = empty;
        minStatistics.unit = getString(R.string.mmol);
        minStatistics.amplitude = formatCompareText(0);
        minStatistics.target = empty;

        maxStatistics = new DailyStatistics();
        maxStatistics.title = getString(R.string.max);
        maxStatistics.value = empty;
        maxStatistics.unit = getString(R.string.mmol);
        maxStatistics.amplitude = formatCompareText(0);
        maxStatistics.target = empty;

        maxRangeStatistics = new DailyStatistics();
        maxRangeStatistics.title = getString(R.string.max_range3);
        maxRangeStatistics.value = empty;
        maxRangeStatistics.unit = getString(R.string.mmol);
        maxRangeStatistics.amplitude = formatCompareText(0);

        averageStatistics = new DailyStatistics();
        averageStatistics.title = getString(R.string.average3);
        averageStatistics.value = empty;
        averageStatistics.unit = getString(R.string.mmol);
        averageStatistics.amplitude = formatCompareText(0);

        sdStatistics = new DailyStatistics();
        sdStatistics.title = getString(R.string.bg_sd2);
        sdStatistics.value = empty;
        sdStatistics.unit = getString(R.string.mmol);
        sdStatistics.amplitude = formatCompareText(0);

        variabilityStatistics = new DailyStatistics();
        variabilityStatistics.title = getString(R.string.glucose_variability_2);
        variabilityStatistics.value = empty;
        variabilityStatistics.unit = "%";
        variabilityStatistics.amplitude = formatCompareText(0);
    }

    /**
     * Copies the day's strings and day-over-day changes into the cards without notifying the
     * adapter; the observer calls updateArrows afterwards, and that call pushes the list.
     */
    public final void updateStatistics(DailyOverData data) {
        lowStatistics.value = data.tbr;
        lowStatistics.amplitude = formatCompareText(data.tbrAmplitude);

        inRangeStatistics.value = data.tir;
        inRangeStatistics.amplitude = formatCompareText(data.tirAmplitude);

        highStatistics.value = data.tar;
        highStatistics.amplitude = formatCompareText(data.tarAmplitude);

        minStatistics.value = data.min;
        minStatistics.amplitude = formatCompareText(data.minAmplitude);
        // For min and max, the target line shows when the extreme occurred.
        minStatistics.target = data.minTime;

        maxStatistics.value = data.max;
        maxStatistics.amplitude = formatCompareText(data.maxAmplitude);
        maxStatistics.target = data.maxTime;

        maxRangeStatistics.value = data.lage;
        maxRangeStatistics.amplitude = formatCompareText(data.lageAmplitude);

        averageStatistics.value = data.mg;
        averageStatistics.amplitude = formatCompareText(data.mgAmplitude);

        sdStatistics.value = data.sd;
        sdStatistics.amplitude = formatCompareText(data.sdAmplitude);

        variabilityStatistics.value = data.cv;
        variabilityStatistics.amplitude = formatCompareText(data.cvAmplitude);
    }

    /**
     * Builds each target line from the diabetes-type settings and needs initStatistics to have
     * run. The comparison signs must agree with updateArrows. Metrics with "<" get an up arrow at
     * or above target. TIR uses ">" and gets a down arrow at or below target. CV uses "≤" and is
     * checked with a strict greater-than.
     */
    public final void updateTargets(DiabetesTypeResponse target) {
        diabetesType = target;

        lowStatistics.target = getString(R.string.target) + "<" + diabetesType.HypoglycemiaProportion;
        inRangeStatistics.target = getString(R.string.target) + ">" + diabetesType.Tir;
        highStatistics.target = getString(R.string.target) + "<" + diabetesType.HyperglycemiaProportion;
        maxRangeStatistics.target = getString(R.string.target) + "<" + diabetesType.MaxAmplitudeTarget;
        averageStatistics.target = getString(R.string.target) + "<" + diabetesType.BloodAverage;
        sdStatistics.target = getString(R.string.target) + "<" + diabetesType.BloodStandardDeviation;
        variabilityStatistics.target = getString(R.string.target) + "≤" + diabetesType.CV;
    }

    /**
     * Shows an empty 24-hour axis for today before any data arrives, using the same minute range
     * as updateChartData; it also resets selectedDate and chartData.
     */
    public final void initDefaultChart() {
        selectedDate = new Date();

        chartData = new CgmCompareChartData(DateUtil.currentDateStart(selectedDate));

        Date start = DateUtil.currentDateStart(selectedDate);
        Date end = DateUtil.getDateDelayDay(start, 1);

        long startTime = start.getTime() / (60 * 1000);
        long endTime = end.getTime() / (60 * 1000);
        dayStartDate = start;

        XAxis xAxis = getViewBinding().linechart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(endTime - startTime);

        getViewBinding().linechart.setData(chartData.getData());
        getViewBinding().linechart.invalidate();
    }

    /**
     * Sets a trend arrow on each card by comparing its value with its target; both are parsed with
     * Float.valueOf and passed through Tool.getDecimal(..., 1). A card is skipped while its value
     * is empty or the placeholder, or while its target is empty, and a skipped card keeps the
     * arrow it had. Values must be numeric text, or Float.valueOf throws.
     */
    public final void updateArrows() {
        if (diabetesType != null) {
            if (!TextUtils.isEmpty(lowStatistics.value) && !TextUtils.equals(lowStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.HypoglycemiaProportion)) {
                float v1 = Tool.getDecimal(Float.valueOf(lowStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.HypoglycemiaProportion), 1);
                // An arrow of 0 means no arrow. Low time at or above its target, e.g. 4.0 against
                // 4, shows an up arrow.
                lowStatistics.arrow = v1 >= v2 ? R.drawable.ic_trend_up : 0;
            }
            if (!TextUtils.isEmpty(inRangeStatistics.value) && !TextUtils.equals(inRangeStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.Tir)) {
                float v1 = Tool.getDecimal(Float.valueOf(inRangeStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.Tir), 1);
                // TIR is measured against a ">" target, so the arrow points down when the value
                // does not exceed it: 68.4 against 70 shows a down arrow, and so does 70 against
                // 70.
                inRangeStatistics.arrow = v1 <= v2 ? R.drawable.ic_trend_down : 0;
            }
            if (!TextUtils.isEmpty(highStatistics.value) && !TextUtils.equals(highStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.HyperglycemiaProportion)) {
                float v1 = Tool.getDecimal(Float.valueOf(highStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.HyperglycemiaProportion), 1);
                highStatistics.arrow = v1 >= v2 ? R.drawable.ic_trend_up : 0;
            }
            if (!TextUtils.isEmpty(maxRangeStatistics.value) && !TextUtils.equals(maxRangeStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.MaxAmplitudeTarget)) {
                float v1 = Tool.getDecimal(Float.valueOf(maxRangeStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.MaxAmplitudeTarget), 1);
                maxRangeStatistics.arrow = v1 >= v2 ? R.drawable.ic_trend_up : 0;
            }
            if (!TextUtils.isEmpty(averageStatistics.value) && !TextUtils.equals(averageStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.BloodAverage)) {
                float v1 = Tool.getDecimal(Float.valueOf(averageStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.BloodAverage), 1);
                averageStatistics.arrow = v1 >= v2 ? R.drawable.ic_trend_up : 0;
            }
            if (!TextUtils.isEmpty(sdStatistics.value) && !TextUtils.equals(sdStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.BloodStandardDeviation)) {
                float v1 = Tool.getDecimal(Float.valueOf(sdStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.BloodStandardDeviation), 1);
                sdStatistics.arrow = v1 >= v2 ? R.drawable.ic_trend_up : 0;
            }
            if (!TextUtils.isEmpty(variabilityStatistics.value) && !TextUtils.equals(variabilityStatistics.value, getString(R.string.empty_value1)) && !TextUtils.isEmpty(diabetesType.CV)) {
                float v1 = Tool.getDecimal(Float.valueOf(variabilityStatistics.value), 1);
                float v2 = Tool.getDecimal(Float.valueOf(diabetesType.CV), 1);
                // CV uses a strict comparison to match its "≤" target: 36.0 against 36 shows no
                // arrow, 36.1 shows an up arrow.
                variabilityStatistics.arrow = v1 > v2 ? R.drawable.ic_trend_up : 0;
            }
        }
        // All nine cards go to the adapter in this fixed order on every call, even when
        // diabetesType is still null.
        statisticsAdapter.setData(Arrays.asList(lowStatistics, inRangeStatistics, highStatistics, minStatistics, maxStatistics, maxRangeStatistics, averageStatistics, sdStatistics, variabilityStatistics));
    }

    /**
     * Rebuilds the four marker views for the current data, each anchored to the start of the
     * selected day. Glucose and calibration markers report a touched point to listeners that
     * format it and show it in the marker panel. The event marker reports the time text and
     * whether sharing applies. Today's and yesterday's glucose markers share one listener.
     */
    public final void setupMarkerViews(DailyOverData data) {
        Logger.i("DailyOverView", "setMarkerView");
        Date currentDayStart = DateUtil.currentDateStart(selectedDate);
        CalibrationMarkerView markerViewCalibration = new CalibrationMarkerView(getContext(), currentDayStart);
        CGMMarkerViewCT3Compare markerViewGlucose = new CGMMarkerViewCT3Compare(getContext(), currentDayStart);
        CGMMarkerViewCT3Compare markerViewYesterdayGlucose = new CGMMarkerViewCT3Compare(getContext(), currentDayStart);

        markerViewCalibration.setChartView(getViewBinding().linechart);
        markerViewCalibration.setOnCalibration(new CalibrationMarkerView.OnCalibration() {
            @Override
            public void showCalibration(float x, float y, Date date, float glucose) {
                String selectValue = DateUtil.formatCustomPattern("HH:mm", date) + " " + glucose + " mmol/L";
                showMarkerSpan(x, y, buildMarkerSpan(selectValue, glucose));
            }
        });
        if (setting != null) {
            // The high limit comes first and the low second here, the reverse of
            // lineRenderer.setLimit.
            markerViewGlucose.setLimit(setting.limit_hyperglycemia_mm, setting.limit_hypoglycemia_mm);
        }
        CGMMarkerViewCT3Compare.OnGlucoseListener onGlucoseListener = new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showToday(float x, float y, Glucose glucose) {
                // The same rounded float is formatted into the text and passed to buildMarkerSpan,
                // so its indexOf finds the value.
                String selectValue = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                showMarkerSpan(x, y, buildMarkerSpan(selectValue, Tool.getDecimal(glucose.showGlu, 1)));
            }

            @Override
            public void showTwiceDay(Glucose glucose, Glucose yesterdayGlucose) {
                showTodayYesterdayMarker(glucose, yesterdayGlucose);
            }
        };
        markerViewGlucose.setTransmitter(transmitter);
        markerViewGlucose.setChartView(getViewBinding().linechart);
        markerViewGlucose.setOnGlucoseListener(onGlucoseListener);
        markerViewYesterdayGlucose.setTransmitter(transmitter);
        markerViewYesterdayGlucose.setChartView(getViewBinding().linechart);
        markerViewYesterdayGlucose.setOnGlucoseListener(onGlucoseListener);

        EventMarkerViewCT3 markerViewEvent = new EventMarkerViewCT3(getContext(), data.event);
        // 3 matches the shape slot the event renderer occupies in updateChartData.
        markerViewEvent.setEventPosition(3);
        markerViewEvent.setChartView(getViewBinding().linechart);
        markerViewEvent.setOnEventListener(new EventMarkerViewCT3.OnEventListener() {
            @Override
            public void showEvent(float x, float y, String time, String content, boolean showShare) {
                showMarkerText(time, showShare);
            }
        });

        // Set in this order: calibration, yesterday's glucose, today's glucose, event.
        getViewBinding().linechart.setMarker(markerViewCalibration, markerViewYesterdayGlucose, markerViewGlucose, markerViewEvent);
    }

    public final void styleXAxis(LineChart chart) {
        // Dash intervals are a 3dp dash followed by a 10000px gap, so each grid line draws only
        // one short tick.
        DashPathEffect effect = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000}, 0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(effect);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));

        // Four forced labels over 0 to 1440 minutes fall every 480 minutes: 00:00, 08:00, 16:00
        // and 24:00.
        xAxis.setLabelCount(4, true);
        xAxis.setGranularity(180f);
        xAxis.setValueFormatter(timeAxisFormatter);
        xAxis.setTextSize(12);
    }

    public final void styleYAxis(LineChart chart) {
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(valueAxisFormatter);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));

        yAxis.setAxisLineColor(Color.TRANSPARENT);
        // Defaults before any setting: 0 to 12 with five forced labels at 0, 3, 6, 9 and 12;
        // updateAxisLimits later raises the maximum and the label count together.
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(3f);
        yAxis.setAxisMaximum(12f);
        yAxis.setLabelCount(5, true);

        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getContext().getColor(R.color.divider));
        yAxis.setDrawGridLinesBehindData(false); // false: 网格线绘制在数据上面
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12);
    }

    /**
     * Expects at least eight entries, matched to the text views they fill: 0 early morning, 1 and
     * 2 breakfast, 3 and 4 lunch, 5 and 6 dinner, 7 before sleep. For each meal, when both
     * readings are null the add button shows and the two value views are left as they were.
     * Otherwise the button is hidden and both values are set, with a null reading showing the
     * placeholder.
     */
    public final void updateEightGlucose(Glucose[] glucoses) {
        setGlucoseText(getViewBinding().layoutEightGlucose.textviewEarlyMorningValue, glucoses[0]);
        if (glucoses[1] == null && glucoses[2] == null) {
            getViewBinding().layoutEightGlucose.textviewAddBreakfast.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().layoutEightGlucose.textviewAddBreakfast.setVisibility(View.GONE);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewBreakfast1Value, glucoses[1]);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewBreakfast2Value, glucoses[2]);
        }
        if (glucoses[3] == null && glucoses[4] == null) {
            getViewBinding().layoutEightGlucose.textviewAddLunch.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().layoutEightGlucose.textviewAddLunch.setVisibility(View.GONE);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewLunch1Value, glucoses[3]);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewLunch2Value, glucoses[4]);
        }
        if (glucoses[5] == null && glucoses[6] == null) {
            getViewBinding().layoutEightGlucose.textviewAddDinner.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().layoutEightGlucose.textviewAddDinner.setVisibility(View.GONE);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewDinner1Value, glucoses[5]);
            setGlucoseText(getViewBinding().layoutEightGlucose.textviewDinner2Value, glucoses[6]);
        }
        setGlucoseText(getViewBinding().layoutEightGlucose.textviewBeforeSleepValue, glucoses[7]);
    }

    /**
     * Counts the day's events by type id and ignores ids outside the eight handled ones;
     * data.event must be non-null for the loop. Finger-blood entries come from bgGlucose.
     */
    public final void updateEventRecord(DailyOverData data) {
        List<Event> eventData = data.event;
        List<DailyEventData> eventList = new ArrayList<>();
        int insulinBase = 0, insulin = 0, glp1ra = 0, oralMedicine = 0, diet = 0, sport = 0, other = 0, weight = 0;
        for (Event event : eventData) {
            if (event.getEnumEvent().getEventId() == enumEvent.BASE_INSULIN.getEventId()) {
                insulinBase++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.INSULIN.getEventId()) {
                insulin++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.GLP.getEventId()) {
                glp1ra++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.MEDICINE.getEventId()) {
                oralMedicine++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.DIET.getEventId()) {
                diet++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.SPORT.getEventId()) {
                sport++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.OTHER.getEventId()) {
                other++;
            } else if (event.getEnumEvent().getEventId() == enumEvent.WEIGHT.getEventId()) {
                weight++;
            }
        }
        // The panel shows when any count is positive. Tags then follow a fixed order: diet,
        // oralMedicine, sport, insulin, insulinBase, glp1ra, finger blood, weight, other. Example:
        // two diet events and one sport event give the tags "饮食 ×2" and "运动 ×1".
        if (insulinBase + insulin + glp1ra + oralMedicine + diet + sport + other + weight
                + data.bgGlucose.size() > 0) {
            getViewBinding().layoutEventRecord.setVisibility(View.VISIBLE);
            if (diet > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_food_20;
                dailyEventData.content = "饮食 ×" + diet;
                eventList.add(dailyEventData);
            }
            if (oralMedicine > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_oral_medicine_20;
                dailyEventData.content = "口服药 ×" + oralMedicine;
                eventList.add(dailyEventData);
            }
            if (sport > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_sports_20;
                dailyEventData.content = "运动 ×" + sport;
                eventList.add(dailyEventData);
            }
            if (insulin > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_meal_insulin_20;
                dailyEventData.content = "餐时胰岛素 ×" + insulin;
                eventList.add(dailyEventData);
            }

            if (insulinBase > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_base_insulin_20;
                dailyEventData.content = "基础胰岛素 ×" + insulinBase;
                eventList.add(dailyEventData);
            }
            if (glp1ra > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_glp_20;
                dailyEventData.content = "GLP-1RA ×" + glp1ra;
                eventList.add(dailyEventData);
            }
            // The finger-blood tag is left out when the fragment's arguments set "hospital" to
            // true; the panel can then be visible with no tags if finger blood was the only entry.
            if (data.bgGlucose.size() > 0 && (getArguments() == null || !getArguments().getBoolean("hospital", false))) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_blood_20;
                dailyEventData.content = "指血 ×" + data.bgGlucose.size();
                eventList.add(dailyEventData);
            }
            if (weight > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_weight_24;
                dailyEventData.content = "体重 ×" + weight;
                eventList.add(dailyEventData);
            }
            if (other > 0) {
                DailyEventData dailyEventData = new DailyEventData();
                dailyEventData.resId = R.drawable.ic_event_other_20;
                dailyEventData.content = "其他 ×" + other;
                eventList.add(dailyEventData);
            }
            addEventTags(getViewBinding().flowlayout, eventList);
        } else {
            getViewBinding().layoutEventRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the event marker: shows the time text, and shows the share view only when that event
     * allows sharing.
     */
    public final void showMarkerText(String time, boolean showShare) {
        getViewBinding().textviewShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        getViewBinding().textviewMarker.setVisibility(View.VISIBLE);
        getViewBinding().textviewMarker.setText(time);
        // The panel appears only while markersVisible is true, so a marker callback that comes
        // after a gesture has ended keeps it hidden.
        getViewBinding().constraintlayoutMarker.setVisibility(markersVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing reading, or a value at or below zero after rounding, shows the placeholder in the
     * faded colour. Otherwise the value is coloured high above the hyper limit, low below the hypo
     * limit, and normal in between, including exactly at a limit. Without a setting it stays
     * normal. The rounded value is compared with the unrounded limits.
     */
    public final void setGlucoseText(TextView textView, Glucose glucose) {
        if (glucose != null) {
            float value = Tool.getDecimal(glucose.showGlu, 1);
            if (value > 0) {
                textView.setText(String.valueOf(value));
                if (setting != null) {
                    if (value > setting.limit_hyperglycemia_mm) {
                        textView.setTextColor(getContext().getColor(R.color.high));
                    } else if (value < setting.limit_hypoglycemia_mm) {
                        textView.setTextColor(getContext().getColor(R.color.low));
                    } else {
                        textView.setTextColor(getContext().getColor(R.color.dark_blue_text));
                    }
                } else {
                    textView.setTextColor(getContext().getColor(R.color.dark_blue_text));
                }
            } else {
                textView.setText(R.string.empty_value3);
                textView.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
            }
        } else {
            textView.setText(R.string.empty_value3);
            textView.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        }
    }

    /**
     * Switches marker drawing and every highlight line on or off together for all four series, so
     * touching the chart shows both and releasing it hides both.
     */
    public final void setMarkersEnabled(boolean enabled) {
        markersVisible = enabled;
        getViewBinding().linechart.setDrawMarkers(markersVisible);
        chartData.getBgDataSet().setDrawVerticalHighlightIndicator(markersVisible); // 竖线
        chartData.getBgDataSet().setDrawHorizontalHighlightIndicator(markersVisible); // 横线

        chartData.getBgDataSetYesterday().setDrawVerticalHighlightIndicator(markersVisible); // 竖线
        chartData.getBgDataSetYesterday().setDrawHorizontalHighlightIndicator(markersVisible); // 横线

        chartData.getEventDataSet().setDrawVerticalHighlightIndicator(markersVisible); // 竖线
        chartData.getEventDataSet().setDrawHorizontalHighlightIndicator(markersVisible); // 横线

        chartData.getCalibrationDataSet().setDrawVerticalHighlightIndicator(markersVisible); // 竖线
        chartData.getCalibrationDataSet().setDrawHorizontalHighlightIndicator(markersVisible); // 横线
    }

    /**
     * Glucose and calibration readings offer no share action, so the share view is always hidden
     * here.
     */
    public final void showMarkerSpan(float x, float y, SpannableString spannableString) {
        getViewBinding().textviewShare.setVisibility(View.GONE);
        getViewBinding().textviewMarker.setVisibility(View.VISIBLE);
        getViewBinding().textviewMarker.setText(spannableString);
        getViewBinding().constraintlayoutMarker.setVisibility(markersVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins two separately coloured spans, today's first and then yesterday's, so each reading
     * gets its own range colour; both readings must be non-null.
     */
    public final void showTodayYesterdayMarker(Glucose todayGlucose, Glucose yesterdayGlucose) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(buildMarkerSpan(DateUtil.formatCustomPattern("HH:mm", todayGlucose.time) + " 今日 " + Tool.getDecimal(todayGlucose.showGlu, 1) + " mmol/L", Tool.getDecimal(todayGlucose.showGlu, 1)));
        stringBuilder.append(buildMarkerSpan(" 昨日 " + Tool.getDecimal(yesterdayGlucose.showGlu, 1) + " mmol/L", Tool.getDecimal(yesterdayGlucose.showGlu, 1)));
        getViewBinding().textviewShare.setVisibility(View.GONE);
        getViewBinding().textviewMarker.setVisibility(View.VISIBLE);
        getViewBinding().textviewMarker.setText(stringBuilder);
        getViewBinding().constraintlayoutMarker.setVisibility(markersVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener consumes every touch, so controls under the visible overlay cannot be used
     * until hideWaiting removes it.
     */
    public final void showWaiting() {
        getViewBinding().constraintlayoutWaiting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        getViewBinding().constraintlayoutWaiting.setVisibility(View.VISIBLE);
    }

    /**
     * Shows "今天" or year/month/day, then hides the arrow at either end of the viewable range.
     * transmitter must be non-null, because the unbound branch and the first-day check read it
     * directly.
     */
    public final void updateDateText() {
        if (DateUtil.isToday(selectedDate)) {
            getViewBinding().constraintlayout.textviewDate.setText("今天");
        } else {
            getViewBinding().constraintlayout.textviewDate.setText(DateUtil.getYear(selectedDate) + "/" + DateUtil.getMonth(this.selectedDate) + "/" + DateUtil.getDay(selectedDate));
        }
        boolean isCurrent = true;
        if ((transmitter != null && transmitter.isBound())) {
            // For a bound transmitter the session ends getEndNumber() * 3 minutes after
            // getInitEndDate(); once that end has passed, the last day is the end's day, otherwise
            // it is today. Example: 4800 gives 14400 minutes, ten days after the start.
            if (DateUtil.getDateDelayMinute(transmitter.getInitEndDate(), transmitter.getEndNumber() * 3).before(new Date())) {
                isCurrent = DateUtil.isSameDay(selectedDate, DateUtil.getDateDelayMinute(transmitter.getInitEndDate(), transmitter.getEndNumber() * 3));
            } else {
                isCurrent = DateUtil.isSameDay(selectedDate, new Date());
            }
        } else {
            // An unbound session's last viewable day is its unbind day.
            isCurrent = DateUtil.isSameDay(selectedDate, transmitter.unBindDate);
        }
        // The previous arrow hides on the session's first day, the day of getInitEndDate().
        boolean isFirst = DateUtil.isSameDay(selectedDate, transmitter.getInitEndDate());
        getViewBinding().constraintlayout.imageviewLast.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        getViewBinding().constraintlayout.imageviewNext.setVisibility(isCurrent ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Receives EventBus messages on the main thread. Only what 256 is handled: it carries a
     * DataReportData whose transmitter becomes the one shown and is stored in TransmitterUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message msg) {
        switch (msg.what) {
            case 256:
                if (msg.obj != null) {
                    DataReportData data = (DataReportData) msg.obj;
                    if (data != null) {
                        transmitter = data.transmitter;
                        TransmitterUtil.getInstance().setTransmitter(transmitter);
                        int days = 0;
                        // Bound: show today and offer getEndDay() days. Unbound: show the unbind
                        // day and the days from the start up to it. Unlike the history observer,
                        // the date is not clamped to the session end here.
                        if (transmitter.isBound()) {
                            selectedDate = new Date();
                            days = transmitter.getEndDay();
                        } else {
                            selectedDate = transmitter.unBindDate;
                            days = DateUtil.getDayBetween(selectedDate, transmitter.initEndDate);
                        }
                        Date current = transmitter.initEndDate;
                        List<CalendarData> list = new ArrayList<>();
                        int week = DateUtil.getWeek(current);
                        // Blank cells, as many as DateUtil.getWeek returns for the first day, are
                        // placed before that day's cell.
                        for (int j = 0; j < week; j++) {
                            CalendarData calendarData = new CalendarData();
                            calendarData.content = "";
                            calendarData.date = null;
                            list.add(calendarData);
                        }
                        // The loop is inclusive and produces days + 1 cells, the first being
                        // initEndDate's own day; getDate() is the day of the month.
                        for (int j = 0; j <= days; j++) {
                            Date date = DateUtil.getDateDelayDay(current, j);
                            CalendarData calendarData = new CalendarData();
                            calendarData.content = String.valueOf(date.getDate());
                            calendarData.date = date;
                            list.add(calendarData);
                        }
                        calendarDays = list;
                        // Reloads without going through selectDate, so the analysis area is not
                        // reset here.
                        chartData = new CgmCompareChartData(DateUtil.currentDateStart(selectedDate));
                        viewModel.syncData(selectedDate, transmitter);
                        updateDateText();
                    }
                }
                break;
        }
    }

    /**
     * Registers observers tied to the view lifecycle, so callbacks stop when the view is
     * destroyed. Together they form the loading chain: settings lead to history, history selects a
     * day, and the day's data fills the page.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DailyOverviewViewModel.class);

        viewModel.getDailyOverData().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                DailyOverData data = ret.data;
                // Order matters: arrows come last because updateArrows also pushes the updated
                // cards to the adapter. The overlay is hidden even when the request failed.
                updateEventRecord(data);
                updateStatistics(data);
                updateChartData(data);
                updateArrows();
            }
            hideWaiting();
        });

        viewModel.getGlucoseDay().observe(getViewLifecycleOwner(), ret -> {
            // Marked days are cleared first, so a failed request leaves no marks from an earlier
            // request.
            getViewBinding().calendarView.clearSchemeDate();
            if (ret.success) {
                getViewBinding().calendarView.addSchemeDate(ret.data);
            }
        });

        viewModel.getSetting().observe(getViewLifecycleOwner(), data -> {
            setting = data;
            getViewBinding().layoutTodayYesterday.setVisibility(setting != null && setting.enableShowYesterdayData() ? View.VISIBLE : View.INVISIBLE);
            // Reapplies the limit band from the new setting and then requests history, so the
            // history and day data that follow already see this setting.
            lineRenderer.clearAllExtraArea();
            lineRenderer.setLimit(data.limit_hypoglycemia_mm, data.limit_hyperglycemia_mm);
            lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            lineRenderer.showLimitValue(true);
            lineRenderer.drawOriginalCircle(true);
            lineRenderer.setClipExtraAreaToContent(true);
            lineRenderer.setLimitValueTextSize(12);
            getViewBinding().linechart.invalidate();
            viewModel.getHistoryData();
        });

        viewModel.getUserDiabetesSetting().observe(getViewLifecycleOwner(), data -> {
            updateTargets(data);
            updateArrows();
        });

        viewModel.getHistory().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                // Prefers the transmitter held in TransmitterUtil and falls back to the first
                // history entry, which must then exist.
                Transmitter t = TransmitterUtil.getInstance().getTransmitter() != null ? TransmitterUtil.getInstance().getTransmitter() : ret.data.get(0);
                // Same session as before: only the current day is reloaded.
                if (transmitter != null && TextUtils.equals(transmitter.objId, t.objId)) {
                    if (transmitter != null) {
                        selectDate(selectedDate);
                    }
                } else {
                    transmitter = t;
                    TransmitterUtil.getInstance().setTransmitter(transmitter);
                    int days;
                    if (transmitter.isBound()) {
                        selectedDate = new Date();
                        // A bound session that has already ended opens on its end time instead of
                        // now: getInitEndDate() plus getEndNumber() * 3 minutes.
                        if (DateUtil.getDateDelayMinute(transmitter.getInitEndDate(), transmitter.getEndNumber() * 3).before(selectedDate)) {
                            selectedDate = DateUtil.getDateDelayMinute(transmitter.getInitEndDate(), transmitter.getEndNumber() * 3);
                        }
                        days = transmitter.getEndDay();
                    } else {
                        selectedDate = transmitter.unBindDate;
                        days = DateUtil.getDayBetween(selectedDate, transmitter.initEndDate);
                    }
                    Date current = transmitter.initEndDate;
                    List<CalendarData> list = new ArrayList<>();
                    int week = DateUtil.getWeek(current);
                    for (int j = 0; j < week; j++) {
                        CalendarData calendarData = new CalendarData();
                        calendarData.content = "";
                        calendarData.date = null;
                        list.add(calendarData);
                    }
                    for (int j = 0; j <= days; j++) {
                        Date date = DateUtil.getDateDelayDay(current, j);
                        CalendarData calendarData = new CalendarData();
                        calendarData.content = String.valueOf(date.getDate());
                        calendarData.date = date;
                        list.add(calendarData);
                    }

                    // The popup reads calendarDays only when the title is tapped, so assigning it
                    // after selectDate does not affect this reload.
                    selectDate(selectedDate);
                    calendarDays = list;
                    // Navigation is enabled here, then updateDateText hides whichever arrow sits
                    // at an end of the range.
                    getViewBinding().constraintlayout.imageviewLast.setVisibility(View.VISIBLE);
                    getViewBinding().constraintlayout.imageviewNext.setVisibility(View.VISIBLE);
                    getViewBinding().constraintlayout.layoutTitle.setEnabled(true);
                    getViewBinding().constraintlayout.imageviewDate.setVisibility(View.VISIBLE);

                    getViewBinding().ivBig.setVisibility(View.VISIBLE);

                    updateDateText();
                }
            } else {
                // Without history, the full-chart button, both arrows and the date picker are
                // disabled.
                getViewBinding().ivBig.setVisibility(View.INVISIBLE);
                getViewBinding().constraintlayout.imageviewLast.setVisibility(View.INVISIBLE);
                getViewBinding().constraintlayout.imageviewNext.setVisibility(View.INVISIBLE);
                getViewBinding().constraintlayout.layoutTitle.setEnabled(false);
                getViewBinding().constraintlayout.imageviewDate.setVisibility(View.GONE);
            }
            // Runs after success and failure alike, asking which days of the calendar's current
            // month have data; the overlay is then removed.
            viewModel.getDataExist(getViewBinding().calendarView.getCurYear(), getViewBinding().calendarView.getCurMonth());
            hideWaiting();
        });

        viewModel.getAiResult().observe(getViewLifecycleOwner(), result -> {
            // An analysis result replaces the generate prompt with the result panel holding its
            // text.
            getViewBinding().layoutAnalyseResult.getRoot().setVisibility(View.VISIBLE);
            getViewBinding().layoutAnalyseTip.layoutAI.setVisibility(View.GONE);
            getViewBinding().layoutAnalyseResult.tvAnalyseSubmit.setText(result);
        });

        viewModel.getEightGlucose().observe(getViewLifecycleOwner(), this::updateEightGlucose);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Releasing the chart hides both the highlights and the marker panel.
        setMarkersEnabled(false);
        getViewBinding().constraintlayoutMarker.setVisibility(View.GONE);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Starting a gesture, scrolling or a single tap turn markers on; a double tap turns them
        // off.
        setMarkersEnabled(true);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {}

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        setMarkersEnabled(false);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        setMarkersEnabled(true);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {}

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {}

    @Override
    public void onChartScroll(MotionEvent e, MotionEvent moveEvent, float distanceX, float distanceY) {
        setMarkersEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the data; hiding it scrolls to the top, so the page
        // reopens there.
        if (!hidden) {
            refreshData();
        } else {
            getViewBinding().nestedScrollView.scrollTo(0,0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing ends here and begins in onResume, which also reloads the data.
        TrackingUtil.onPageEnd(getContext(), "每日概览页");
    }

    @Override
    public void onPushEventStateReceived(PushEventState state) {
        Logger.i("DailyOverView", "onPushEventStateReceived: " + state);
        // Only SHARE_EVENT causes a reload; other states are just logged.
        if (state.newState == PushEventState.SHARE_EVENT) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "每日概览页");
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order: the waiting overlay first, then the cards and the empty chart before the
        // observers that write into them, and EventBus registration last.
        showWaiting();
        initStatistics();
        initDefaultChart();
        initViewModel();
        registerEventReceiver();
        EventBus.getDefault().register(this);
    }

    public void refreshData() {
        // viewModel is null until initViewModel runs in onViewCreated; calls that arrive before
        // then do nothing.
        if (viewModel != null) {
            viewModel.getUserSetting();
            viewModel.getDiabetesType();
        }
    }

    public void switchTransmitter(Consumer<DataReportData> callback) {
        // Opens the report list with the current session's objId, or "" when there is none, and
        // forwards the tapped entry to callback.
        ReportListDialog.show(getParentFragmentManager(), transmitter != null ? transmitter.objId : "", new ReportListDialog.ItemClick() {
            @Override
            public void click(DataReportData data) {
                callback.accept(data);
            }
        });
    }

    @Override
    public FragmentDailyOverviewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned view to
        // container itself.
        return FragmentDailyOverviewBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentDailyOverviewBinding binding) {
        super.initView(binding);
        // Starts on today with empty chart data until a transmitter is chosen.
        selectedDate = new Date();
        chartData = new CgmCompareChartData(DateUtil.currentDateStart(selectedDate));

        statisticsAdapter = new DailyStatisticsAdapter();
        getViewBinding().recyclerviewStatistics.setLayoutManager(new GridLayoutManager(getContext(), 1));
        getViewBinding().recyclerviewStatistics.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 16dp gap below every card except the last.
                outRect.bottom = (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) ? 0 : DensityUtil.dip2px(getContext(), 16);
            }
        });
        getViewBinding().recyclerviewStatistics.setAdapter(statisticsAdapter);
        getViewBinding().imageviewMoreTip.setOnClickListener(view -> {
            TrackingUtil.onEvent(requireContext(), "每日概览_更多指标释义");
            DialogGlucoseIndex.show(getParentFragmentManager());
        });
        getViewBinding().imageviewEightGlucose.setOnClickListener(view -> {
            DialogUtil.showEightGlucoseDialog(getParentFragmentManager());
        });

        initChart();
        getViewBinding().constraintlayout.imageviewLast.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "每日概览_前一天");
            // Steps one day back without a range check of its own; updateDateText hides this arrow
            // on the first day, and the next-day handler relies on the same rule at the last day.
            Date date = DateUtil.getDateDelayDay(selectedDate, -1);
            Logger.i("DailyOverView", "textviewLast onClick " + date);
            selectDate(date);
        });
        getViewBinding().constraintlayout.imageviewNext.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "每日概览_后一天");
            Date date = DateUtil.getDateDelayDay(selectedDate, 1);
            Logger.i("DailyOverView", "textviewNext onClick " + date);
            selectDate(date);
        });
        getViewBinding().constraintlayout.layoutTitle.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "每日概览_日历");
            // The title toggles the popup: a tap while it is showing dismisses it. Otherwise a new
            // popup is built from the current calendarDays and selectedDate, and the triangle icon
            // points up until the popup is dismissed.
            if (datePopup != null && datePopup.isShowing()) {
                datePopup.dismiss();
            } else {
                datePopup = null;
                datePopup = new DailyDateSelectorPopup(this.requireContext(), calendarDays, selectedDate, date -> selectDate(date));
                datePopup.setOnDismissListener(() -> getViewBinding().constraintlayout.imageviewDate.setImageResource(R.drawable.ic_triangle_down));
                datePopup.showAsDropDown(getViewBinding().constraintlayout.layoutTitle);
                getViewBinding().constraintlayout.imageviewDate.setImageResource(R.drawable.ic_triangle_up);
            }
        });
        // The monitoring icon shows only for the stored device source "3" together with the
        // real-time flag "0".
        if ("3".equals(PreferenceSource.getDeviceSource()) && "0".equals(PreferenceSource.getIsRealTime())) {
            getViewBinding().imageviewMonitoring.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().imageviewMonitoring.setVisibility(View.GONE);
        }
        // Same header text as updateDateText, which cannot be used yet because it needs a
        // transmitter.
        if (DateUtil.isToday(selectedDate)) {
            getViewBinding().constraintlayout.textviewDate.setText("今天");
        } else {
            getViewBinding().constraintlayout.textviewDate.setText(DateUtil.getYear(selectedDate) + "/" + DateUtil.getMonth(selectedDate) + "/" + DateUtil.getDay(selectedDate));
        }

        getViewBinding().ivBig.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "每日概览_横屏");
            // Reads transmitter.objId, so it needs a transmitter to have been chosen.
            DailyChart.start(requireContext(), transmitter.objId, selectedDate, true, false);
        });

        getViewBinding().layoutAnalyseTip.layoutGenerate.setOnClickListener(v -> {
            // Acts only while the generate text is visible; that text hides at once, so repeated
            // taps during loading export only once.
            if (getViewBinding().layoutAnalyseTip.tvGenerate.getVisibility() == View.VISIBLE) {
                getViewBinding().layoutAnalyseTip.tvGenerate.setVisibility(View.GONE);
                getViewBinding().layoutAnalyseTip.loading.setVisibility(View.VISIBLE);
                exportPdf();
            }
        });
        getViewBinding().layoutAnalyseResult.layoutUp.setOnClickListener(v -> {
            // Collapses the result back to the initial generate prompt, the same state selectDate
            // restores.
            getViewBinding().layoutAnalyseResult.getRoot().setVisibility(View.GONE);
            getViewBinding().layoutAnalyseTip.layoutAI.setVisibility(View.VISIBLE);
            getViewBinding().layoutAnalyseTip.tvGenerate.setVisibility(View.VISIBLE);
            getViewBinding().layoutAnalyseTip.loading.setVisibility(View.GONE);
        });
        // The meal add buttons open the food event screen through the click aspect;
        // updateEightGlucose decides when each is visible.
        getViewBinding().layoutEightGlucose.textviewAddBreakfast.setOnClickListener(new AddBreakfastListener(this));
        getViewBinding().layoutEightGlucose.textviewAddLunch.setOnClickListener(new AddLunchListener(this));
        getViewBinding().layoutEightGlucose.textviewAddDinner.setOnClickListener(new AddDinnerListener(this));
    }
}
