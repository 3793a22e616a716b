/*
 * Shows one day of glucose data in four parts: a draggable line chart, a grid of key metrics, a
 * row of eight daily readings, and an event summary list. initView builds the views and subscribes
 * renderData to the view model's data. refresh picks the day and asks the view model to load it,
 * and each result goes through the four render methods in turn. The fields startDate2, dayStart,
 * lowLimit and highLimit are shared across the methods: renderCurve sets them, and the axis
 * labels, text colouring and record launchers read them. Chart gestures switch the marker text row
 * and the highlight lines on and off.
 */
package com.norvefen.cgm.view.normal.home.analysis.overview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.overview.DailyGlucoseData;
import com.norvefen.cgm.data.model.local.overview.EightGlucoseData;
import com.norvefen.cgm.data.model.local.overview.EventSummaryData;
import com.norvefen.cgm.data.model.local.overview.GlucoseCurveData;
import com.norvefen.cgm.data.model.local.overview.GlucoseSourceGroup;
import com.norvefen.cgm.data.model.local.overview.KeyMetricsData;
import com.norvefen.cgm.databinding.FragmentDailyGlucoseOverviewBinding;
import com.norvefen.cgm.databinding.LayoutOverviewEventSummaryBinding;
import com.norvefen.cgm.databinding.LayoutOverviewTirTarTbrBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.dialog.DialogKeyMetricsIndex;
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
import com.norvefen.cgm.view.normal.home.analysis.DailyGlucoseLandscapeChart;
import com.norvefen.cgm.view.normal.home.analysis.OverviewFragment;
import com.norvefen.cgm.view.widget.VerticalProgressIndicator;
import com.norvefen.cgm.view.widget.chart.BgInputShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMEventShapeRender;
import com.norvefen.cgm.view.widget.chart.CGMLineChartRenderCare;
import com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3Compare;
import com.norvefen.cgm.view.widget.chart.CalibrationMarkerView;
import com.norvefen.cgm.view.widget.chart.EventMarkerViewCT3;
import com.norvefen.cgm.view.widget.chart.NestedLineChart;
import com.norvefen.cgm.view.widget.chart.OutOfRangeAddClickListener;
import com.norvefen.cgm.view.widget.chart.OutOfRangeAddRenderer;
import com.norvefen.cgm.view.widget.chart.WrapXAxisRender;
import com.norvefen.cgm.vm.DailyGlucoseOverviewViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class GlucoseOverviewDailyFragment extends OverviewFragment<FragmentDailyGlucoseOverviewBinding>
        implements OnChartGestureListener {
    /**
     * Installed on the chart in initLineChart. renderCurve sets its limit band and its
     * per-data-set shape renderers again on every render, because the data-set indexes change with
     * the number of curve groups.
     */
    public CGMLineChartRenderCare lineRenderer;
    /**
     * Registered at data-set index 0. renderCurve always adds the calibration set first, so index
     * 0 is the calibration set.
     */
    public BgInputShapeRender bgInputRenderer;
    /**
     * Created once and then reused. On each render it is registered again at whatever index the
     * out-of-range set gets.
     */
    public OutOfRangeAddRenderer outOfRangeRenderer;
    /**
     * Rebuilt by each renderCurve with that render's data-set index. clearChart sets it to null,
     * so single taps then reach no listener.
     */
    public OutOfRangeAddClickListener outOfRangeClickListener;
    /**
     * The day on screen, as any moment inside it. Record screens and event lists use it as their
     * date.
     */
    public Date startDate2;
    /**
     * Midnight of the shown day. X values on the chart are minutes after this instant.
     */
    public Date dayStart;
    public MetricAdapter metricAdapter;
    public EventSummaryAdapter eventSummaryAdapter;
    public DailyGlucoseOverviewViewModel viewModel;
    /**
     * The day of the last refresh. It is kept only to decide whether expanded summary rows should
     * collapse.
     */
    public Date lastRefreshDate;
    /**
     * The data currently on the chart, kept so gesture handlers can change its data sets. It is
     * null after clearChart.
     */
    public LineData lineData;
    /**
     * Whether the marker text row may be shown. Gestures set it through updateHighlightIndicators.
     */
    public boolean markersEnabled;
    /**
     * Index of the out-of-range add data set. It stays -1 until the first curve is rendered.
     */
    public int outOfRangeDataSetIndex = -1;
    /**
     * Starts at the defaults. renderCurve replaces both limits with the curve's limits when those
     * are positive, and the text colouring in setGlucoseText and buildColoredText reads these
     * fields.
     */
    public float lowLimit = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
    public float highLimit = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;

    /**
     * Turns an x value (minutes after dayStart) into a clock label. For example, 480 gives
     * "08:00". The value 1440 reaches the next midnight; that date is not the same day as
     * startDate2, so it is shown as "24:00" instead of "00:00".
     */
    public final IAxisValueFormatter timeFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The chart can ask for labels before a day has been set. In that case the label
                // is blank.
                if (dayStart == null) {
                    return "";
                }

                // The cast drops fractional minutes, so 479.9 is labelled as minute 479.
                Date displayDate = DateUtil.getDateDelayMinute(dayStart, (int) value);
                String formattedTime = DateUtil.formatCustomPattern("HH:mm", displayDate);
                if (!DateUtil.isSameDay(displayDate, startDate2) && formattedTime.equals("00:00")) {
                    return "24:00";
                }
                return formattedTime;
            } catch (Exception e) {
                Logger.e("GlucoseOverviewDailyFragment", "xAxisValueFormatter getFormattedValue", e);
                return "";
            }
        }
    };
    /**
     * Left-axis labels. Negative values are hidden, and other values are cut to whole numbers, so
     * 4.5 shows as "4". The axes use steps of 3, so labels are normally already whole.
     */
    public final IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < 0) {
                return "";
            }
            return String.valueOf((int) value);
        }
    };

    @Override
    public FragmentDailyGlucoseOverviewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDailyGlucoseOverviewBinding.inflate(inflater);
    }

    @Override
    public void initView(@NonNull FragmentDailyGlucoseOverviewBinding binding) {
        // The dates are set before initLineChart, because resetChart inside it reads startDate2.
        super.initView(binding);
        startDate2 = getStartDate() != null ? getStartDate() : new Date();
        dayStart = DateUtil.currentDateStart(startDate2);
        // Must be set before refresh is called: refresh does nothing while viewModel is null.
        viewModel = new ViewModelProvider(this).get(DailyGlucoseOverviewViewModel.class);

        initLineChart();
        initMetricList();
        initEventSummary();

        binding.layoutViewAll.setOnClickListener(v -> openEventList());
        binding.imageviewMetricHelp.setOnClickListener(v -> DialogKeyMetricsIndex.show(getParentFragmentManager()));
        binding.imageviewEightHelp.setOnClickListener(v -> DialogUtil.showEightGlucoseDialog(getParentFragmentManager()));
        // The three meal buttons pass meal types "0", "1" and "2" to the food record screen.
        binding.includeEightGlucose.textviewAddBreakfast.setOnClickListener(v -> openFoodEvent("0"));
        binding.includeEightGlucose.textviewAddLunch.setOnClickListener(v -> openFoodEvent("1"));
        binding.includeEightGlucose.textviewAddDinner.setOnClickListener(v -> openFoodEvent("2"));
        binding.imageviewCurveExpand.setOnClickListener(v -> DailyGlucoseLandscapeChart.start(requireContext(), startDate2));

        // The observer is tied to the view lifecycle, so renderData only runs while the views
        // exist. It is registered before the first load so that load's result reaches it.
        viewModel.getData().observe(getViewLifecycleOwner(), this::renderData);
        refresh(getStartDate(), getEndDate());
    }

    @Override
    public void refresh(Date start, Date end) {
        if (viewModel == null) {
            return;
        }

        Date targetDate = start != null
                ? start
                : (startDate2 != null ? startDate2 : (getStartDate() != null ? getStartDate() : new Date()));
        startDate2 = targetDate;
        dayStart = DateUtil.currentDateStart(targetDate);
        // Collapse expanded summary items only when the shown day changes
        if (eventSummaryAdapter != null && (lastRefreshDate == null || !DateUtil.isSameDay(lastRefreshDate, targetDate))) {
            eventSummaryAdapter.clearExpandState();
        }
        lastRefreshDate = targetDate;
        viewModel.load(targetDate);
    }

    /**
     * A null result clears the chart, shows placeholders in the eight slots and shows the empty
     * event state. The metrics keep their old values. renderCurve runs first because it updates
     * lowLimit and highLimit, which renderEightGlucose's text colours then use.
     */
    public final void renderData(DailyGlucoseData data) {
        renderCurve(data == null ? null : data.curve);
        renderMetrics(data == null ? null : data.metrics);
        renderEightGlucose(data == null ? null : data.eight);
        renderEventSummary(data == null ? null : data.eventSummary);
    }

    public final void initLineChart() {
        // The custom renderer must exist before setShapeRender and setRenderer. Index 0 gets the
        // calibration icon renderer, which matches the order renderCurve adds data sets in.
        NestedLineChart lineChart = getViewBinding().linechartGlucose;
        lineRenderer = new CGMLineChartRenderCare(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        bgInputRenderer = new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration);
        lineRenderer.setShapeRender(0, bgInputRenderer);
        lineRenderer.drawFullHighLight(true);
        lineRenderer.setSegmentColorEnabled(true);

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        // Dragging stays on but scaling and double-tap zoom are off, so a drag pans the day and
        // never zooms.
        lineChart.enableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("");
        // The wrapping x-axis renderer is built with the left axis's transformer, so labels map to
        // the same values as the data.
        lineChart.setXAxisRenderer(new WrapXAxisRender(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.setRenderer(lineRenderer);
        lineChart.setClipDataToContent(false);
        // The extra offsets (in dp) add padding around the plot area for labels drawn outside it.
        lineChart.setExtraLeftOffset(10f);
        lineChart.setExtraTopOffset(25f);
        lineChart.setExtraRightOffset(48f);
        lineChart.setExtraBottomOffset(30f);
        // The fragment itself gets gestures, which decide when markers and highlight lines are
        // shown.
        lineChart.setOnGestureListener(this);

        styleXAxis(lineChart);
        styleYAxis(lineChart);
        // Sizes the x axis to the shown day and sets empty data before the first load comes back.
        resetChart(lineChart);
    }

    public final void initMetricList() {
        // A two-column grid with 16dp gaps. Nested scrolling is off so the grid moves with the
        // page instead of scrolling on its own.
        RecyclerView rv = getViewBinding().recyclerviewMetric;
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        int space = DensityUtil.dip2px(requireContext(), 16);
        rv.addItemDecoration(new GridSpacingDecoration(2, space));
        rv.setNestedScrollingEnabled(false);
        metricAdapter = new MetricAdapter();
        rv.setAdapter(metricAdapter);
    }

    public final void initEventSummary() {
        RecyclerView rv = getViewBinding().recyclerviewEventSummary;
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv.setNestedScrollingEnabled(false);
        eventSummaryAdapter = new EventSummaryAdapter();
        // Rows in the summary can ask to add a record at a time, or to open the event list
        // filtered by a type. Both go back through the fragment so the isAdded checks apply.
        eventSummaryAdapter.setOnEventSummaryActionListener(new EventSummaryAdapter.OnEventSummaryActionListener() {
            @Override
            public void onAddRelatedRecord(Date time) {
                showAddRelatedRecordDialog(time);
            }

            @Override
            public void onRelatedRecordClick(String clickType) {
                openFilteredEventList(clickType);
            }
        });
        rv.setAdapter(eventSummaryAdapter);
    }

    public final void styleXAxis(NestedLineChart chart) {
        // A 3dp dash followed by a 10000px gap, so only the first 3dp of each vertical grid line
        // is drawn.
        DashPathEffect dash = new DashPathEffect(new float[]{DensityUtil.dip2px(requireContext(), 3), 10000f}, 0);
        XAxis xAxis = chart.getXAxis();
        // ZERO places the x axis at y = 0 of the left axis, along the bottom of the plot.
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(dash);
        xAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        // Four labels are forced and spread evenly across the range. On a 0–1440 axis they fall at
        // 0, 480, 960 and 1440, which read 00:00, 08:00, 16:00 and 24:00.
        xAxis.setLabelCount(4, true);
        xAxis.setGranularity(24 * 60 / 8f);
        xAxis.setValueFormatter(timeFormatter);
        xAxis.setTextSize(12);
    }

    public final void styleYAxis(NestedLineChart chart) {
        // The starting range is 0–12 with five forced labels: 0, 3, 6, 9, 12. renderCurve changes
        // the maximum and the label count for each day's data.
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setValueFormatter(valueFormatter);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        yAxis.setAxisLineColor(Color.TRANSPARENT);
        yAxis.setAxisMinimum(0);
        yAxis.setGranularity(3);
        yAxis.setAxisMaximum(12);
        yAxis.setLabelCount(5, true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.divider));
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12);
    }

    public final void renderCurve(GlucoseCurveData curveData) {
        NestedLineChart lineChart = getViewBinding().linechartGlucose;
        // With no curve, the chart still keeps an axis sized to the day and a limit band, but has
        // no data.
        if (curveData == null) {
            clearChart(lineChart);
            return;
        }

        // The curve's own dateStart wins over the page dates, so axis labels and data offsets use
        // the same midnight. It falls back to today's start.
        Date easeDayStart = curveData.dateStart != null ? curveData.dateStart : DateUtil.currentDateStart(new Date());
        startDate2 = easeDayStart;
        dayStart = easeDayStart;
        // Every entry's x offset is measured from startMinute.
        Date startMinute = DateUtil.getStartMinuteDate(easeDayStart);
        // A non-positive limit from the data falls back to the default. The results are also
        // stored so text colours outside the chart match the band.
        float validLowLimit = curveData.limitLow > 0 ? curveData.limitLow : Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;
        float validHighLimit = curveData.limitHigh > 0 ? curveData.limitHigh : Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
        lowLimit = validLowLimit;
        highLimit = validHighLimit;

        // Extra areas from the previous render are cleared before the limit band is set again.
        lineRenderer.clearAllExtraArea();
        lineRenderer.setLimit(validLowLimit, validHighLimit);
        lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        lineRenderer.showLimitValue(true);
        lineRenderer.drawOriginalCircle(true);
        lineRenderer.setClipExtraAreaToContent(true);
        lineRenderer.setLimitValueTextSize(12);

        // The x range is the length of the day in minutes, worked out from the two dates instead
        // of fixed at 1440.
        Date dayEnd = DateUtil.getDateDelayDay(easeDayStart, 1);
        long startDateMinute = easeDayStart.getTime() / 60000;
        long endDateMinute = dayEnd.getTime() / 60000;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(endDateMinute - startDateMinute);

        // One label for every 3 units. For a maximum of 15, the label count is (15 / 3) + 1 = 6,
        // giving 0, 3, 6, 9, 12, 15.
        float maxValue = calcYAxisMax(curveData, validHighLimit);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setAxisMaximum(maxValue);
        yAxis.setLabelCount((int) (maxValue / 3) + 1, true);

        // markerViews is filled in step with lineData: entry i belongs to data set i. Order:
        // calibration, yesterday groups, today groups, events, out-of-range adds.
        LineData lineData = new LineData();
        List<IMarker> markerViews = new ArrayList<>();

        // Old renderers are removed because the event and out-of-range indexes change with the
        // number of groups. Index 0 is then registered again for calibration.
        lineRenderer.clearShapeRender();
        if (bgInputRenderer == null) {
            bgInputRenderer = new BgInputShapeRender(requireContext(), R.drawable.ic_select_point_calibration);
        }
        lineRenderer.setShapeRender(0, bgInputRenderer);

        LineDataSet calibrationDataSet = createCalibrationDataSet(curveData.calibration, startMinute);
        lineData.addDataSet(calibrationDataSet);
        CalibrationMarkerView calibrationMarker = new CalibrationMarkerView(getContext(), easeDayStart);
        calibrationMarker.setLimit(validHighLimit, validLowLimit);
        calibrationMarker.setChartView(lineChart);
        // glu goes through the same float-to-text conversion in the label and in buildColoredText,
        // so the value can be found there and coloured. Example: "08:30 6.2 mmol/L".
        calibrationMarker.setOnCalibration((x, y, time, glu) ->
                showSpannableMarker(buildColoredText(DateUtil.formatCustomPattern("HH:mm", time) + " " + glu + " mmol/L", glu)));
        markerViews.add(calibrationMarker);

        // Shared by the yesterday and today markers. showToday shows one reading. showTwiceDay
        // shows today's and yesterday's readings at the same time side by side.
        CGMMarkerViewCT3Compare.OnGlucoseListener bgMarkerListener = new CGMMarkerViewCT3Compare.OnGlucoseListener() {
            @Override
            public void showToday(float e, float x, Glucose glucose) {
                String markerText = DateUtil.formatCustomPattern("HH:mm", glucose.time) + " " + Tool.getDecimal(glucose.showGlu, 1) + " mmol/L";
                showSpannableMarker(buildColoredText(markerText, Tool.getDecimal(glucose.showGlu, 1)));
            }

            @Override
            public void showTwiceDay(Glucose glucose, Glucose glucose2) {
                showTwiceDayMarker(glucose, glucose2);
            }
        };

        // Yesterday's sets are added only when the flag is on and there are readings. One marker
        // instance serves every yesterday group.
        if (curveData.showYesterday && curveData.yesterdayGlucose != null && !curveData.yesterdayGlucose.isEmpty()) {
            CGMMarkerViewCT3Compare yesterdayMarker = new CGMMarkerViewCT3Compare(getContext(), easeDayStart);
            yesterdayMarker.setLimit(validHighLimit, validLowLimit);
            yesterdayMarker.setChartView(lineChart);
            yesterdayMarker.setOnGlucoseListener(bgMarkerListener);

            // Each run of one transId becomes its own data set, so the curve is not drawn across
            // the point where the transId changes.
            List<List<Glucose>> yesterdayGlucoseGroups = groupByTransId(curveData.yesterdayGlucose);
            for (List<Glucose> group : yesterdayGlucoseGroups) {
                lineData.addDataSet(createYesterdayDataSet(group, startMinute));
                markerViews.add(yesterdayMarker);
            }
        }
        // The legend follows the flag alone, even when yesterday has no readings.
        getViewBinding().layoutLegend.setVisibility(curveData.showYesterday ? View.VISIBLE : View.GONE);

        CGMMarkerViewCT3Compare bgMarker = new CGMMarkerViewCT3Compare(getContext(), easeDayStart);
        bgMarker.setLimit(validHighLimit, validLowLimit);
        bgMarker.setChartView(lineChart);
        bgMarker.setOnGlucoseListener(bgMarkerListener);

        if (curveData.sourceGroups != null) {
            for (GlucoseSourceGroup group : curveData.sourceGroups) {
                // Each source group is split by transId as well. All of today's sets share the
                // single bgMarker.
                List<List<Glucose>> glucoseGroups = groupByTransId(group.glucoses);
                for (List<Glucose> glucoseGroup : glucoseGroups) {
                    lineData.addDataSet(createBgDataSet(glucoseGroup, startMinute));
                    markerViews.add(bgMarker);
                }
            }
        }

        // The index is taken before the event set is added, so it is that set's index. Events sit
        // at y = 0.3, close to the bottom of the plot.
        int eventDataSetIndex = lineData.getDataSetCount();
        lineData.addDataSet(createEventDataSet(curveData.events, startMinute, 0.3f));
        CGMEventShapeRender eventShapeRender = new CGMEventShapeRender(requireContext());
        if (curveData.events != null) {
            // Event images are given in the order of curve.events. The shape renderer draws them
            // at the event data set's points.
            eventShapeRender.setData(curveData.events.stream().map(e -> e.getEventImage()).collect(Collectors.toList()));
        }
        lineRenderer.setShapeRender(eventDataSetIndex, eventShapeRender);

        EventMarkerViewCT3 eventMarkerViewCT3 = new EventMarkerViewCT3(getContext(), curveData.events);
        eventMarkerViewCT3.setEventPosition(eventDataSetIndex);
        eventMarkerViewCT3.setChartView(lineChart);
        // Event markers show plain text with no value colouring.
        eventMarkerViewCT3.setOnEventListener((e, x, markerText, content, selected) -> showMarker(markerText));
        markerViews.add(eventMarkerViewCT3);

        // Taken before the add, so this index belongs to the out-of-range set. The new click
        // listener is built with it.
        outOfRangeDataSetIndex = lineData.getDataSetCount();
        lineData.addDataSet(createOutOfRangeAddDataSet(curveData.outOfRangeAddTimes, startMinute, 0.3f));
        if (outOfRangeRenderer == null) {
            outOfRangeRenderer = new OutOfRangeAddRenderer(requireContext());
        }
        lineRenderer.setShapeRender(outOfRangeDataSetIndex, outOfRangeRenderer);
        // The out-of-range add data set shows no marker
        markerViews.add(null);

        // Kept so updateHighlightIndicators can switch highlight lines on this data later.
        this.lineData = lineData;
        lineChart.setData(lineData);
        lineChart.setMarker(markerViews);
        lineChart.invalidate();
        // A tap on an out-of-range point hands back that point's Date. The dialog opens only if
        // the fragment is still attached.
        outOfRangeClickListener = new OutOfRangeAddClickListener(lineChart, outOfRangeDataSetIndex, time -> {
            if (isAdded()) {
                showAddEventDialog(time);
            }
        });
    }

    /**
     * Skips null events, events without a time, and non-positive results. The line and circles are
     * transparent; the index-0 shape renderer draws the points.
     */
    public final LineDataSet createCalibrationDataSet(List<Event> events, Date startMinute) {
        List<Entry> entries = new ArrayList<>();
        if (events != null) {
            for (Event event : events) {
                if (event == null || event.resulGlu <= 0 || event.eventTime == null) {
                    continue;
                }
                // The division is on longs and truncates before the cast, so 90,000 ms gives
                // offset 1, not 1.5.
                float offset = (float) ((event.eventTime.getTime() - startMinute.getTime()) / 60000);
                float showValue = FormatUtil.transformatToFloat(String.valueOf(event.resulGlu), true);
                entries.add(new Entry(offset, showValue));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "calibration");
        lineDataSet.setCircleColor(Color.TRANSPARENT);
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleRadius(2);
        lineDataSet.setLineWidth(3.5f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setHighlightLineWidth(1f);
        // Highlight lines start off. updateHighlightIndicators turns the vertical one on for this
        // set, found by its label, while markers are enabled.
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        return lineDataSet;
    }

    public final LineDataSet createEventDataSet(List<Event> events, Date startMinute, float value) {
        List<Entry> entries = new ArrayList<>();
        if (events != null) {
            for (Event event : events) {
                if (event == null || event.eventTime == null) {
                    continue;
                }
                // Multiplying by 1.0 first keeps fractional minutes, so 90,000 ms gives 1.5.
                float minutes = (float) ((event.eventTime.getTime() - startMinute.getTime()) * 1.0 / 60000);
                entries.add(new Entry(minutes, value));
            }
        }

        // Transparent and drawn only through the event shape renderer. The label "event" keeps it
        // out of the highlight toggling.
        LineDataSet lineDataSet = new LineDataSet(entries, "event");
        lineDataSet.setCircleColor(Color.TRANSPARENT);
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleRadius(1);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        return lineDataSet;
    }

    public final LineDataSet createBgDataSet(List<Glucose> glucoses, Date startMinute) {
        List<Entry> entries = new ArrayList<>();
        if (glucoses != null) {
            for (Glucose glucose : glucoses) {
                if (!isValidGlucose(glucose) || glucose.time == null) {
                    continue;
                }
                // Truncated to whole minutes, the same as calibration points.
                float offset = (float) ((glucose.time.getTime() - startMinute.getTime()) / 60000);
                float showValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
                entries.add(new Entry(offset, showValue));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "bg");
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.black));
        lineDataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.black));
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCircleRadius(2);
        lineDataSet.setLineWidth(2f);
        // Circles are drawn only for a one-point set, since a single reading draws no line.
        lineDataSet.setDrawCircles(entries.size() == 1);
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        return lineDataSet;
    }

    public final LineDataSet createOutOfRangeAddDataSet(List<Date> times, Date startMinute, float value) {
        List<Entry> entries = new ArrayList<>();
        if (times != null) {
            for (Date time : times) {
                if (time == null) {
                    continue;
                }
                float minutes = (float) ((time.getTime() - startMinute.getTime()) * 1.0 / 60000);
                Entry entry = new Entry(minutes, value);
                // Each entry carries its own Date, for the tap handler of the out-of-range add
                // points.
                entry.setData(time);
                entries.add(entry);
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "outOfRangeAdd");
        lineDataSet.setCircleColor(Color.TRANSPARENT);
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        // Highlighting is off, so dragging across these points shows no highlight line.
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setCircleRadius(1);
        lineDataSet.setLineWidth(0f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        return lineDataSet;
    }

    public final LineDataSet createYesterdayDataSet(List<Glucose> glucoses, Date startMinute) {
        List<Entry> entries = new ArrayList<>();
        if (glucoses != null) {
            for (Glucose glucose : glucoses) {
                if (!isValidGlucose(glucose) || glucose.time == null) {
                    continue;
                }
                float offset = (float) ((glucose.time.getTime() - startMinute.getTime()) / 60000);
                float showValue = FormatUtil.transformatToFloat(String.valueOf(glucose.showGlu), true);
                entries.add(new Entry(offset, showValue));
            }
        }

        // The label starts with "bg", so updateHighlightIndicators treats this set like today's
        // readings. Highlighting is off for it, though.
        LineDataSet lineDataSet = new LineDataSet(entries, "bgYesterday");
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCircleRadius(2);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(entries.size() == 1);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.grey_2));
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        return lineDataSet;
    }

    // At least 12, otherwise the largest value rounded up to a multiple of 3
    public final float calcYAxisMax(GlucoseCurveData curveData, float highLimit) {
        // Starts from the high limit so the target band always fits. Yesterday's readings count
        // even when showYesterday is off. Examples: 13.2 → ceil 14 → remainder 2 → 15; 15 → 15; 10
        // → 12.
        float max = highLimit;

        if (curveData.sourceGroups != null) {
            for (GlucoseSourceGroup group : curveData.sourceGroups) {
                if (group == null || group.glucoses == null) {
                    continue;
                }
                for (Glucose glucose : group.glucoses) {
                    if (glucose != null && glucose.showGlu > max) {
                        max = glucose.showGlu;
                    }
                }
            }
        }

        if (curveData.yesterdayGlucose != null) {
            for (Glucose glucose : curveData.yesterdayGlucose) {
                if (glucose != null && glucose.showGlu > max) {
                    max = glucose.showGlu;
                }
            }
        }

        if (curveData.calibration != null) {
            for (Event event : curveData.calibration) {
                if (event != null && event.resulGlu > max) {
                    max = event.resulGlu;
                }
            }
        }

        if (max < 12) {
            return 12;
        }

        int value = (int) Math.ceil(max);
        int remainder = value % 3;
        return remainder == 0 ? value : value + (3 - remainder);
    }

    public final boolean isValidGlucose(Glucose glucose) {
        // A reading is valid when it is not null and its displayed value is positive. Zero or
        // negative means no reading.
        return glucose != null && glucose.showGlu > 0;
    }

    public final Glucose pointAt(Glucose[] points, int index) {
        // Returns null for a null array or an index out of range, so a short points array leaves
        // the later slots empty.
        if (points == null || index < 0 || index >= points.length) {
            return null;
        }
        return points[index];
    }

    public final void renderEightGlucose(EightGlucoseData eightGlucoseData) {
        // Eight slots, 0–7. Points 1–2 go with breakfast, 3–4 with lunch and 5–6 with dinner, for
        // the add buttons.
        Glucose[] points = eightGlucoseData == null ? null : eightGlucoseData.points;

        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight0, pointAt(points, 0));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight1, pointAt(points, 1));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight2, pointAt(points, 2));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight3, pointAt(points, 3));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight4, pointAt(points, 4));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight5, pointAt(points, 5));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight6, pointAt(points, 6));
        setGlucoseText(getViewBinding().includeEightGlucose.textviewEight7, pointAt(points, 7));

        setAddButtonVisibility(getViewBinding().includeEightGlucose.textviewAddBreakfast,
                eightGlucoseData != null && eightGlucoseData.hasBreakfastEvent,
                pointAt(points, 1),
                pointAt(points, 2));
        setAddButtonVisibility(getViewBinding().includeEightGlucose.textviewAddLunch,
                eightGlucoseData != null && eightGlucoseData.hasLunchEvent,
                pointAt(points, 3),
                pointAt(points, 4));
        setAddButtonVisibility(getViewBinding().includeEightGlucose.textviewAddDinner,
                eightGlucoseData != null && eightGlucoseData.hasDinnerEvent,
                pointAt(points, 5),
                pointAt(points, 6));
    }

    public final void setGlucoseText(TextView textView, Glucose glucose) {
        // The value from Tool.getDecimal is both shown and compared with the limits. A value equal
        // to a limit counts as in range and is black.
        if (isValidGlucose(glucose)) {
            float value = Tool.getDecimal(glucose.showGlu, 1);
            textView.setText(String.valueOf(value));
            if (value > highLimit) {
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.high));
            } else if (value < lowLimit) {
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.low));
            } else {
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            }
        } else {
            // An invalid reading shows a placeholder string in the muted colour.
            textView.setText(R.string.empty_value3);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue_text_50));
        }
    }

    public final void setAddButtonVisibility(TextView addButton, boolean hasEvent, Glucose firstPoint, Glucose secondPoint) {
        // The add button shows only when the meal has no event and neither of its two readings is
        // valid. INVISIBLE keeps its space in the layout.
        boolean hasAnyValue = hasEvent || isValidGlucose(firstPoint) || isValidGlucose(secondPoint);
        addButton.setVisibility(!hasAnyValue ? View.VISIBLE : View.INVISIBLE);
    }

    // percentView is passed along with the other views of the row but left unchanged
    public final void bindRangeMetric(TextView valueView, TextView percentView, ImageView arrowView, TextView amplitudeView,
            TextView targetView, VerticalProgressIndicator progressView, String value, float amplitude, String target,
            boolean overTarget, boolean invertArrow) {
        // The amplitude and arrow show only when the metric has a value. TAR and TBR pass
        // invertArrow, which flips the arrow vertically with scaleY -1.
        boolean hasValue = MetricAdapter.hasValue(value);
        valueView.setText(value);
        if (hasValue) {
            amplitudeView.setVisibility(View.VISIBLE);
            amplitudeView.setText(MetricAdapter.formatAmplitude(amplitude));
            if (overTarget) {
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setScaleY(invertArrow ? -1f : 1f);
            } else {
                arrowView.setVisibility(View.GONE);
            }
        } else {
            amplitudeView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(target)) {
            targetView.setVisibility(View.GONE);
        } else {
            targetView.setVisibility(View.VISIBLE);
            targetView.setText(target);
        }
        // A missing or unparsable value sets the progress to 0.
        progressView.setProgress(parseGlucoseValue(value));
    }

    public final void renderMetrics(KeyMetricsData metrics) {
        // Null metrics leave whatever values are already on screen.
        if (metrics == null) {
            return;
        }

        LayoutOverviewTirTarTbrBinding tirTarTbr = getViewBinding().includeTirTarTbr;
        bindRangeMetric(tirTarTbr.textviewTirValue, tirTarTbr.textviewTirPercent, tirTarTbr.imageviewTirArrow,
                tirTarTbr.textviewTirAmplitude, tirTarTbr.textviewTirTarget, tirTarTbr.progressTir,
                metrics.tir, metrics.tirAmplitude, metrics.tirTarget, metrics.tirOverTarget, false);
        bindRangeMetric(tirTarTbr.textviewTarValue, tirTarTbr.textviewTarPercent, tirTarTbr.imageviewTarArrow,
                tirTarTbr.textviewTarAmplitude, tirTarTbr.textviewTarTarget, tirTarTbr.progressTar,
                metrics.tar, metrics.tarAmplitude, metrics.tarTarget, metrics.tarOverTarget, true);
        bindRangeMetric(tirTarTbr.textviewTbrValue, tirTarTbr.textviewTbrPercent, tirTarTbr.imageviewTbrArrow,
                tirTarTbr.textviewTbrAmplitude, tirTarTbr.textviewTbrTarget, tirTarTbr.progressTbr,
                metrics.tbr, metrics.tbrAmplitude, metrics.tbrTarget, metrics.tbrOverTarget, true);

        String mmol = getString(R.string.mmol);
        List<MetricAdapter.MetricItem> items = new ArrayList<>();
        // Min and max pass their time, wrapped in brackets, as the target text, and never flag
        // over-target. The other items pass their own target and flag.
        items.add(new MetricAdapter.MetricItem(getString(R.string.min), metrics.min, mmol, metrics.minAmplitude, formatBracketed(metrics.minTime), false));
        items.add(new MetricAdapter.MetricItem(getString(R.string.max), metrics.max, mmol, metrics.maxAmplitude, formatBracketed(metrics.maxTime), false));
        items.add(new MetricAdapter.MetricItem(getString(R.string.max_range4), metrics.lage, mmol, metrics.lageAmplitude, metrics.lageTarget, metrics.lageOverTarget));
        items.add(new MetricAdapter.MetricItem(getString(R.string.average), metrics.mg, mmol, metrics.mgAmplitude, metrics.mgTarget, metrics.mgOverTarget));
        items.add(new MetricAdapter.MetricItem(getString(R.string.standard_deviation), metrics.sd, mmol, metrics.sdAmplitude, metrics.sdTarget, metrics.sdOverTarget));
        items.add(new MetricAdapter.MetricItem(getString(R.string.glucose_variability), metrics.cv, "%", metrics.cvAmplitude, metrics.cvTarget, metrics.cvOverTarget));
        if (metricAdapter != null) {
            metricAdapter.setData(items);
        }
    }

    public final void renderEventSummary(EventSummaryData eventSummaryData) {
        FragmentDailyGlucoseOverviewBinding views = getViewBinding();
        // A null summary is treated like a summary marked empty. Either way the adapter gets an
        // empty list, so no old rows stay.
        boolean empty = eventSummaryData == null || eventSummaryData.empty;
        views.layoutEventContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        views.textviewEventEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            if (eventSummaryAdapter != null) {
                eventSummaryAdapter.setData(new ArrayList<>());
            }
            return;
        }

        LayoutOverviewEventSummaryBinding summary = views.includeEventSummary;
        summary.textviewSummaryHyperCount.setText(String.valueOf(eventSummaryData.hyperCount));
        // The durations come as ready-made text and are put into a shared format string.
        summary.textviewSummaryHyperDuration.setText(getString(R.string.event_summary_total_duration, eventSummaryData.hyperDurationText));
        summary.textviewSummaryHypoCount.setText(String.valueOf(eventSummaryData.hypoCount));
        summary.textviewSummaryHypoDuration.setText(getString(R.string.event_summary_total_duration, eventSummaryData.hypoDurationText));

        if (eventSummaryAdapter != null) {
            eventSummaryAdapter.setData(eventSummaryData.items);
        }
    }

    public final void clearChart(NestedLineChart lineChart) {
        // Keeps the axis sized to the shown day and the band at the last known limits. It then
        // drops the data, the markers and the tap listener, so gestures have nothing to highlight.
        Date pageDate = startDate2 != null ? startDate2 : new Date();
        dayStart = DateUtil.currentDateStart(pageDate);
        lineRenderer.clearAllExtraArea();
        lineRenderer.setLimit(lowLimit, highLimit);
        lineRenderer.setLimitAreaColor(Color.parseColor("#f7f8fa"));
        lineRenderer.showLimitValue(true);
        lineRenderer.drawOriginalCircle(true);
        lineRenderer.setClipExtraAreaToContent(true);
        lineRenderer.setLimitValueTextSize(12);
        Date dayEnd = DateUtil.getDateDelayDay(dayStart, 1);
        long startDateMinute = dayStart.getTime() / 60000;
        long endDateMinute = dayEnd.getTime() / 60000;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(endDateMinute - startDateMinute);
        getViewBinding().layoutLegend.setVisibility(View.GONE);
        getViewBinding().layoutMarker.setVisibility(View.GONE);
        lineData = null;
        outOfRangeClickListener = null;
        lineChart.setData(new LineData());
        lineChart.setMarker(new ArrayList<>());
        lineChart.invalidate();
    }

    public final void showMarker(String markerText) {
        // The text is always set. Whether the row is visible depends on markersEnabled.
        TextView textView = getViewBinding().textviewMarker;
        textView.setText(markerText);
        Tool.refreshSpannableMarkerText(textView);
        int visibility = markersEnabled ? View.VISIBLE : View.GONE;
        getViewBinding().layoutMarker.setVisibility(visibility);
    }

    public final void showSpannableMarker(SpannableString markerText) {
        TextView textView = getViewBinding().textviewMarker;
        textView.setText(markerText);
        Tool.refreshSpannableMarkerText(textView);
        int visibility = markersEnabled ? View.VISIBLE : View.GONE;
        getViewBinding().layoutMarker.setVisibility(visibility);
    }

    public final void resetChart(NestedLineChart lineChart) {
        // Used at setup: it sets the x range from startDate2 and puts empty data in place.
        Date easeDayStart = DateUtil.currentDateStart(startDate2);
        Date dayEnd = DateUtil.getDateDelayDay(easeDayStart, 1);
        long startDateMinute = easeDayStart.getTime() / 60000;
        long endDateMinute = dayEnd.getTime() / 60000;
        dayStart = easeDayStart;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(endDateMinute - startDateMinute);

        LineData lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    public final void showTwiceDayMarker(Glucose today, Glucose yesterday) {
        // Today's and yesterday's readings are joined into one line. Each value is coloured by its
        // own buildColoredText call.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(buildColoredText(DateUtil.formatCustomPattern("HH:mm", today.time) + " 今日 " + Tool.getDecimal(today.showGlu, 1) + " mmol/L",
                Tool.getDecimal(today.showGlu, 1)));
        builder.append(buildColoredText(" 昨日 " + Tool.getDecimal(yesterday.showGlu, 1) + " mmol/L",
                Tool.getDecimal(yesterday.showGlu, 1)));
        TextView textView = getViewBinding().textviewMarker;
        textView.setText(builder);
        Tool.refreshSpannableMarkerText(textView);
        int visibility = markersEnabled ? View.VISIBLE : View.GONE;
        getViewBinding().layoutMarker.setVisibility(visibility);
    }

    public final SpannableString buildColoredText(String text, float value) {
        // Finds the first place the value's text appears. For "08:30 6.2 mmol/L" and 6.2 that is
        // index 6, so characters 6–9 are styled. If it is not found, the text comes back plain.
        SpannableString spannableString = new SpannableString(text);
        String valueText = String.valueOf(value);
        int index = text.indexOf(valueText);
        if (index != -1) {
            // Values inside the band, including the limits themselves, get the normal colour.
            // Values below get the low colour, and all others get the high colour.
            if (lowLimit <= value && value <= highLimit) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bg_normal)), index, index + valueText.length(), 0);
            } else if (value < lowLimit) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bg_low)), index, index + valueText.length(), 0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bg_high)), index, index + valueText.length(), 0);
            }
            // Makes the value 18dp, since AbsoluteSizeSpan's second argument marks the size as dp.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), index, index + valueText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    public final void updateHighlightIndicators(boolean showMarker) {
        // Saved before the null check, so later marker calls follow the latest gesture even when
        // the chart has no data.
        markersEnabled = showMarker;
        getViewBinding().linechartGlucose.setDrawMarkers(showMarker);
        if (lineData == null) {
            return;
        }
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (dataSet instanceof LineDataSet) {
                LineDataSet lineDataSet = (LineDataSet) dataSet;
                String label = lineDataSet.getLabel();
                // Only today's and yesterday's readings (label prefix "bg") and calibration get a
                // vertical line. Event and out-of-range sets never do, and no set gets a
                // horizontal line.
                boolean bgLine = label != null && label.startsWith("bg");
                boolean calibration = "calibration".equals(label);
                if (bgLine || calibration) {
                    lineDataSet.setDrawVerticalHighlightIndicator(showMarker);
                } else {
                    lineDataSet.setDrawVerticalHighlightIndicator(false);
                }
                lineDataSet.setDrawHorizontalHighlightIndicator(false);
            }
        }
    }

    // Splits valid readings into consecutive runs sharing the same transId
    public final List<List<Glucose>> groupByTransId(List<Glucose> glucoses) {
        // Example: transIds A, A, B, A give [A, A], [B], [A]. Invalid readings are skipped and do
        // not break a run. Two null transIds count as equal.
        List<List<Glucose>> groups = new ArrayList<>();
        if (glucoses == null || glucoses.isEmpty()) {
            return groups;
        }

        List<Glucose> currentGroup = null;
        String currentTransId = null;
        for (Glucose glucose : glucoses) {
            if (glucose == null || glucose.time == null || glucose.showGlu <= 0) {
                continue;
            }
            if (currentGroup == null || !TextUtils.equals(currentTransId, glucose.transId)) {
                currentGroup = new ArrayList<>();
                groups.add(currentGroup);
            }
            currentGroup.add(glucose);
            currentTransId = glucose.transId;
        }
        return groups;
    }

    public final void openEventList() {
        // requireContext throws when the fragment is detached, so clicks that arrive late are
        // ignored.
        if (!isAdded()) {
            return;
        }
        EventList.start(requireContext(), false, startDate2, false, "");
    }

    public final void openFilteredEventList(String systemEventType) {
        if (!isAdded()) {
            return;
        }
        EventList.start(requireContext(), false, startDate2, false, "", systemEventType);
    }

    public final void showAddRelatedRecordDialog(Date targetTime) {
        if (!isAdded()) {
            return;
        }
        // With no time, the base time comes from the shown day and now. The chosen type goes to
        // startRecordActivity with that time.
        Date eventTime = targetTime != null ? targetTime : OverviewCalc.addRecordBaseTime(startDate2, new Date());
        AddEventDialog.show(getParentFragmentManager(), 0, integer -> startRecordActivity(integer, eventTime));
    }

    public final void showAddEventDialog(Date time) {
        if (!isAdded() || time == null) {
            return;
        }
        // Used by out-of-range taps. A null time shows no dialog.
        AddEventDialog.show(getParentFragmentManager(), 0, integer -> startRecordActivity(integer, time));
    }

    public final void openFoodEvent(String mealType) {
        // The time passed to the food screen is derived from startDate2 through
        // DateUtil.getCurrentHMS.
        long time = DateUtil.getCurrentHMS(startDate2).getTime();
        EventFoodActivity.start(requireContext(), time, mealType);
    }

    public final void startRecordActivity(int type, Date time) {
        // Checks both attachment and context again, since the dialog callback can come after the
        // fragment leaves.
        if (!isAdded() || time == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        long ts = time.getTime();
        // Types 1–9 each send a tracking event and then open the matching record screen at the
        // time in milliseconds. Any other type does nothing.
        switch (type) {
            case 1:
                TrackingUtil.onEvent(context, "事件记录_添加基础胰岛素");
                EventJcydsActivity.start(context, ts);
                break;
            case 2:
                TrackingUtil.onEvent(context, "事件记录_添加餐时胰岛素");
                EventCsydsActivity.start(context, ts);
                break;
            case 3:
                TrackingUtil.onEvent(context, "事件记录_添加GLP_1RA");
                EventGlpActivity.start(context, ts);
                break;
            case 4:
                TrackingUtil.onEvent(context, "事件记录_添加口服药");
                EventMedicineActivity.start(context, ts);
                break;
            case 5:
                TrackingUtil.onEvent(context, "事件记录_添加饮食");
                EventFoodActivity.start(context, ts);
                break;
            case 6:
                TrackingUtil.onEvent(context, "事件记录_添加运动");
                EventSportActivity.start(context, ts);
                break;
            case 7:
                TrackingUtil.onEvent(context, "事件记录_添加指血");
                BgGlucoseActivity.start(context, ts);
                break;
            case 8:
                TrackingUtil.onEvent(context, "事件记录_添加其他");
                EventOtherActivity.start(context, ts);
                break;
            case 9:
                TrackingUtil.onEvent(context, "事件记录_添加体重");
                EventWeightActivity.start(context, ts);
                break;
            default:
                break;
        }
    }

    public final float parseGlucoseValue(String value) {
        // Blank or unparsable text gives 0, which becomes an empty progress bar.
        if (!MetricAdapter.hasValue(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public final String formatBracketed(String value) {
        // Example: "08:15" becomes "（08:15）" with full-width brackets. No value gives null.
        if (!MetricAdapter.hasValue(value)) {
            return null;
        }
        return "（" + value + "）";
    }

    // Even horizontal spacing between grid columns, plus top spacing from the second row on
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Example: spanCount 2 and spacing 48px. Column 0 gets left 0 and right 24; column 1 gets
         * left 24 and right 0. That makes a 48px gap between the columns, and rows after the first
         * also get top 48.
         */
        public final int spanCount;
        public final int spacing;

        public GridSpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any touch on the chart turns on markers and vertical highlight lines.
        updateHighlightIndicators(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Lifting the finger hides the marker row and the highlight lines again.
        updateHighlightIndicators(false);
        getViewBinding().layoutMarker.setVisibility(View.GONE);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        updateHighlightIndicators(false);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // A single tap shows markers and also goes to the out-of-range listener, which checks
        // whether an add point was hit.
        updateHighlightIndicators(true);
        if (outOfRangeClickListener != null) {
            outOfRangeClickListener.onChartSingleTapped(me);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartScroll(MotionEvent me, MotionEvent me2, float distanceX, float distanceY) {
        updateHighlightIndicators(true);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shown day on every resume. The day is the same, so expanded summary rows
        // stay open.
        refresh(startDate2, startDate2);
    }
}
