/*
 * Draws weight or body-fat readings as a line chart on BaseLineChart, using custom line and X-axis
 * renderers, with axes derived from ScaleAxisHelper. init runs setupChart, which creates the
 * renderers that every later data or empty-state call relies on. setChartData records either
 * explicit dates or a day count, then goes through loadData, which filters readings, builds the
 * data set and marker, and recomputes the Y and X axes. showEmpty does the same axis work with no
 * data. Touch gestures switch the marker and highlight on only for their duration and report
 * selection and cancel through OnDataSelectListener.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.chart.ScaleChartData;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体重/体脂折线图，负责坐标轴范围计算与刻度设置。
 *
 *   缩放已禁用，拖动开启。
 *   支持 X 轴、Y 轴刻度线渲染。
 */
public class ScaleLineChart extends BaseLineChart {
    public static final int TYPE_WEIGHT = 0;
    public static final int TYPE_FAT = 1;

    /** 当前图表类型：体重/体脂 */
    public int chartType = TYPE_WEIGHT;
    /**
     * The renderers are null until setupChart runs, and the update methods dereference them.
     */
    public ScaleLineChartRender lineRender;
    public ScaleXAxisRender xAxisRender;
    /** Marker 弹出卡片，用于在选中某个数据点时显示 */
    public ScaleMarkerView markerView;
    public OnDataSelectListener selectListener;
    public ScaleChartData chartData;
    /**
     * Holds the filtered readings; loadData and showEmptyDays replace the list rather than
     * mutating it.
     */
    public List<ScaleData> scaleDataList = new ArrayList<>();
    /**
     * When either date is set, the explicit-date X range is used and rangeDays is ignored.
     */
    public Date startDate;
    public Date endDate;
    /**
     * -1 is used alongside explicit dates. If both dates are also null, computeXRange treats -1
     * like any day count other than 0, 30 or 90.
     */
    public int rangeDays = -1;
    /**
     * True between gesture start and end; it gates the marker's selection callback.
     */
    public boolean gestureActive;

    public ScaleLineChart(Context context) {
        super(context);
    }

    public ScaleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建 MarkerView 并注册选中回调：
     * 手势进行中选中数据点时显示高亮线并通知外部。
     */
    private void setMarkerView(ScaleChartData chartData) {
        if (chartData == null) {
            return;
        }

        // A new marker is built on each load with the current chartType and readings.
        ScaleMarkerView view = new ScaleMarkerView(getContext(), chartType);
        view.setData(chartData.getList());
        view.setChartView(this);
        view.setOnScaleSelectListener(data -> {
            // Selections arriving outside a gesture are dropped, so only touch-driven picks reach
            // the listener.
            if (selectListener != null && gestureActive) {
                showHighLight(true);
                selectListener.onSelected(ScaleLineChart.this, data);
            }
        });
        markerView = view;
        setMarker(view);
    }

    public final void updateXAxis() {
        int count = scaleDataList.size();

        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(0);
        // X runs from 0 to count + 1, so the span follows the number of readings rather than their
        // times.
        xAxis.setAxisMaximum(count + 1);

        // ── 计算 X 轴范围 ──
        ScaleAxisHelper.XRange rangeResult;
        // Explicit dates take precedence over rangeDays.
        if (startDate != null || endDate != null) {
            rangeResult = ScaleAxisHelper.computeXRange(startDate, endDate);
        } else {
            rangeResult = ScaleAxisHelper.computeXRange(rangeDays, scaleDataList, new Date());
        }

        // ── 设置刻度与端点标签 ──
        int[] tickIndices = ScaleAxisHelper.selectTickIndices(count);
        lineRender.setTickIndices(tickIndices);
        // Each reading gets one label, formatted with the range's pattern. Readings without a time
        // get an empty label so that indices stay aligned with tickIndices.
        String[] tickLabels = new String[count];
        for (int i = 0; i < count; i++) {
            if (scaleDataList.get(i) != null && scaleDataList.get(i).measureTime != null) {
                tickLabels[i] = DateUtil.formatCustomPattern(rangeResult.pattern, scaleDataList.get(i).measureTime);
            } else {
                tickLabels[i] = "";
            }
        }

        xAxisRender.setBoundaryText(rangeResult.leftText, rangeResult.rightText);
        xAxisRender.setTickEntries(tickIndices, tickLabels);
        // No tick line is drawn when there are no readings.
        xAxisRender.setDrawTickLine(count > 0);
    }

    public final void updateYAxis() {
        // Values are filtered again by chart type, so the Y ticks only see in-range readings.
        List<Float> vals = chartType == TYPE_WEIGHT
                ? ScaleAxisHelper.extractValidWeights(scaleDataList)
                : ScaleAxisHelper.extractValidFats(scaleDataList);

        float[] fixedYTicks = chartType == TYPE_WEIGHT
                ? ScaleAxisHelper.computeWeightYTicks(vals)
                : ScaleAxisHelper.computeFatYTicks(vals);

        AxisBase yAxis = getAxisLeft();
        // The axis bounds are the first and last computed ticks, with exactly five labels forced
        // between them.
        yAxis.setAxisMinimum(fixedYTicks[0]);
        yAxis.setAxisMaximum(fixedYTicks[fixedYTicks.length - 1]);
        yAxis.setLabelCount(5, true);

        // The X-axis renderer receives the bottom Y value as its zero reference.
        xAxisRender.setZeroValue(fixedYTicks[0]);
    }

    public final void loadData(List<ScaleData> scaleList) {
        // Filters first, because the data set, marker and both axes are all built from the
        // filtered list.
        scaleDataList = filterValidData(scaleList);
        chartData = new ScaleChartData(chartType);
        chartData.add(scaleDataList);
        chartData.getScaleDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
        chartData.getScaleDataSet().setHighlightLineWidth(1f);
        chartData.getScaleDataSet().setDrawHorizontalHighlightIndicator(true);
        chartData.getScaleDataSet().setDrawVerticalHighlightIndicator(true);
        // Highlighting starts off and is turned on by showHighLight during a gesture.
        chartData.getScaleDataSet().setHighlightEnabled(false);
        // Circles are drawn only for a single reading, which has no segment to connect to, and
        // lineRender is given the same flag.
        boolean drawCircle = scaleDataList.size() == 1;
        chartData.getScaleDataSet().setDrawCircles(drawCircle);
        if (drawCircle) {
            chartData.getScaleDataSet().setCircleRadius(3f);
        }
        lineRender.drawCircle(drawCircle);

        setData(chartData.getData());

        // The marker reads chartData, so it is set after the data set is built.
        setMarkerView(chartData);

        updateYAxis();
        updateXAxis();

        // Recomputes chart internals after the axis changes, then redraws.
        notifyDataSetChanged();
        invalidate();
    }

    public final List<ScaleData> filterValidData(List<ScaleData> scaleList) {
        List<ScaleData> validList = new ArrayList<>();
        if (scaleList == null) {
            return validList;
        }
        for (ScaleData data : scaleList) {
            if (data == null) {
                continue;
            }
            if (chartType == TYPE_WEIGHT) {
                // Uses the same inclusive bounds as ScaleAxisHelper's WEIGHT_MIN..WEIGHT_MAX and
                // FAT_MIN..FAT_MAX. The check uses chartType as it is at call time.
                if (data.ppWeightKg >= 0.1f && data.ppWeightKg <= 200f) {
                    validList.add(data);
                }
            } else if (data.ppFat >= 3f && data.ppFat <= 70f) {
                validList.add(data);
            }
        }
        return validList;
    }

    public final void setupChart() {
        // The renderers are created here and installed below; loadData, refresh and the empty
        // methods all use them.
        lineRender = new ScaleLineChartRender(this, getAnimator(), getViewPortHandler());
        lineRender.setType(chartType);
        lineRender.setLineChart(this);

        xAxisRender = new ScaleXAxisRender(
                getViewPortHandler(),
                getXAxis(),
                getTransformer(YAxis.AxisDependency.LEFT));

        // 图表外观
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);

        // 拖动开启，缩放禁用
        disableScroll();
        setDoubleTapToZoomEnabled(false);
        setDragEnabled(true);
        setScaleEnabled(false);

        setXAxisRenderer(xAxisRender);
        setNoDataText("");
        setRenderer(lineRender);
        setMinLeftOffset(1);
        setMinRightOffset(1);
        setExtraRightOffset(18);
        setExtraTopOffset(3);
        setClipDataToContent(false);

        // X 轴：隐藏默认标签，由 renderer 自绘
        XAxis xAxis = getXAxis();
        // The built-in X labels are blank and hidden, and xAxisRender draws the boundary text and
        // tick labels supplied by updateXAxis.
        xAxis.setValueFormatter(getXAxisValueFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        int secondaryTextColor = getContext().getColor(R.color.dark_blue_text_50);
        xAxis.setTextColor(secondaryTextColor);
        xAxis.setAxisMinimum(0);
        // A placeholder span of 0..1 holds until data or an empty state sets the real range.
        xAxis.setAxisMaximum(1);
        xAxis.setTextSize(12f);

        // Y 轴：网格线
        YAxis yAxis = getAxisLeft();
        yAxis.setValueFormatter(getYAxisValueFormatter());
        yAxis.setTextColor(secondaryTextColor);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getContext().getColor(R.color.divider));
        yAxis.setGridLineWidth(0.5f);
        yAxis.setLabelCount(5, true);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setTextSize(12f);
    }

    @Override
    public void init() {
        // Base initialisation runs first, then setupChart installs the custom renderers and
        // formatters.
        super.init();
        setupChart();
    }

    @Override
    public IAxisValueFormatter initXAxisValueFormatter() {
        return (value, axis) -> "";
    }

    @Override
    public IAxisValueFormatter initYAxisValueFormatter() {
        return (value, axis) -> {
            // Rounds to the nearest integer and blanks negatives. For example, 49.6 shows as 50
            // and -2 shows nothing.
            int rounded = Math.round(value);
            return rounded < 0 ? "" : String.valueOf(rounded);
        };
    }

    public final void showEmptyDays(int days) {
        rangeDays = days;
        // Clears the readings so that the empty data set, the default ticks (0..200 for weight,
        // 0..70 for fat) and the X range all reflect no data.
        scaleDataList = new ArrayList<>();
        chartData = new ScaleChartData(chartType);
        setData(chartData.getData());
        float[] fixedYTicks = chartType == TYPE_WEIGHT
                ? ScaleAxisHelper.computeWeightYTicks(new ArrayList<>())
                : ScaleAxisHelper.computeFatYTicks(new ArrayList<>());
        AxisBase yAxis = getAxisLeft();
        yAxis.setAxisMinimum(fixedYTicks[0]);
        yAxis.setAxisMaximum(fixedYTicks[fixedYTicks.length - 1]);
        yAxis.setLabelCount(5, true);
        xAxisRender.setZeroValue(fixedYTicks[0]);

        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(1);

        // ── 计算 X 轴范围 ──
        ScaleAxisHelper.XRange rangeResult;
        if (startDate != null || endDate != null) {
            rangeResult = ScaleAxisHelper.computeXRange(startDate, endDate);
        } else {
            // With an empty list, any day count other than 0, 30 or 90 falls back to the last 90
            // days.
            rangeResult = ScaleAxisHelper.computeXRange(days, scaleDataList, new Date());
        }

        // Only the boundary text is shown; there are no tick indices, labels or tick line.
        lineRender.setTickIndices(new int[0]);
        xAxisRender.setBoundaryText(rangeResult.leftText, rangeResult.rightText);
        xAxisRender.setTickEntries(new int[0], new String[0]);
        xAxisRender.setDrawTickLine(false);

        notifyDataSetChanged();
        invalidate();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        super.onChartGestureStart(me, lastPerformedGesture);
        // gestureActive is set before selections arrive, so the marker callback forwards them.
        gestureActive = true;
        setDrawMarkers(true);
        showHighLight(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        super.onChartGestureEnd(me, lastPerformedGesture);
        // Gesture end hides the marker and highlight, and reports onCancel whenever a listener is
        // set.
        gestureActive = false;
        setDrawMarkers(false);
        showHighLight(false);
        if (selectListener != null) {
            selectListener.onCancel(ScaleLineChart.this);
        }
    }

    public void refresh(int days) {
        // Re-runs the axis computation on the existing readings without filtering them again;
        // explicit dates, if set, still win over days.
        this.rangeDays = days;
        updateYAxis();
        updateXAxis();
        notifyDataSetChanged();
        invalidate();
    }

    public void setChartData(List<ScaleData> scaleList, Date start, Date end) {
        startDate = start;
        endDate = end;
        // -1 clears the day count, so the given dates choose the X range.
        rangeDays = -1 ;
        loadData(scaleList);
    }

    public void setChartData(List<ScaleData> scaleList, int rangeDays) {
        this.rangeDays = rangeDays;
        // The dates are cleared so that rangeDays decides the X range.
        startDate = null;
        endDate = null;
        loadData(scaleList);
    }

    public void setMarkerText(String text) {
        if (markerView != null) {
            markerView.setContentText(text);
        }
    }

    public void setOnDataSelectListener(OnDataSelectListener listener) {
        this.selectListener = listener;
    }

    public void setType(int type) {
        // Only the renderer follows the new type now. Filtering and axis ticks pick it up at the
        // next loadData, refresh or empty call.
        chartType = type;
        if (lineRender != null) {
            lineRender.setType(type);
            invalidate();
        }
    }

    public void showEmpty(Date start, Date end) {
        startDate = start;
        endDate = end;
        showEmptyDays(-1);
    }

    public void showEmpty(int days) {
        startDate = null;
        endDate = null;
        showEmptyDays(days);
    }

    public void showHighLight(boolean visible) {
        // Does nothing before any data has been loaded.
        if (chartData != null) {
            chartData.getScaleDataSet().setHighlightEnabled(visible);
        }
    }

    /**
     * onSelected fires for marker selections during a gesture, and onCancel fires at every gesture
     * end.
     */
    public interface OnDataSelectListener {
        void onSelected(View chart, ScaleData data);
        void onCancel(View chart);
    }
}
