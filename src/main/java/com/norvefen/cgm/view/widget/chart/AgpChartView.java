/*
 * Shows an ambulatory glucose profile as a white rounded card holding a unit label, a 260dp line
 * chart and a centred no-data tip. Construction builds the views, configures the chart, axes,
 * renderers and touch handling, then shows a transparent placeholder. setData validates the
 * percentile arrays, picks a y-axis maximum, caps each array just below it and warps every value
 * through AgpAxisScale before building five curves. The fields mgUnit and axisMaxValue are shared
 * by setData, toEntries and showNoData, so setUnit must run before setData for the warp and axis
 * range to match the unit.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.chart.AgpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AgpChartView extends FrameLayout {

    public LineChart lineChart;
    public TextView noDataView;
    public TextView unitView;
    public AgpProfileMarkerView markerView;
    public AgpProfileChartRender profileChartRender;

    public boolean mgUnit = false;
    /**
     * Starts at the mmol/L default. setData and showNoData replace it, and it is passed to warp as
     * its maximum so warped values stay within 0..axisMaxValue.
     */
    public float axisMaxValue = 19.4f;

    public AgpChartView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AgpChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgpChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the view tree in code. The views must exist before setupChart and showPlaceholder
     * run, because both use lineChart.
     */
    public final void initView(Context context) {
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wrapper.setPadding(dp(16), dp(16), dp(16), dp(16));

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(dp(16));
        bg.setColor(Color.WHITE);
        wrapper.setBackground(bg);

        unitView = new TextView(context);
        // Matches the default mgUnit of false; setUnit rewrites it.
        unitView.setText("mmol/L");
        unitView.setTextSize(12f);
        unitView.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams unitLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        unitView.setLayoutParams(unitLp);
        wrapper.addView(unitView);

        FrameLayout chartContainer = new FrameLayout(context);
        chartContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dp(260)));

        lineChart = new RtlLineChart(context);
        FrameLayout.LayoutParams chartLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(chartLp);
        chartContainer.addView(lineChart);

        noDataView = new TextView(context);
        noDataView.setText(getContext().getString(R.string.agp_no_data_tip));
        noDataView.setTextSize(14f);
        noDataView.setTextColor(Color.parseColor("#999999"));
        noDataView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams noLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noLp.gravity = Gravity.CENTER;
        noLp.setMarginStart(dp(8));
        noLp.setMarginEnd(dp(8));
        noDataView.setLayoutParams(noLp);
        noDataView.setPadding(dp(8), dp(8), dp(8), dp(8));
        GradientDrawable tipBg = new GradientDrawable();
        tipBg.setShape(GradientDrawable.RECTANGLE);
        tipBg.setCornerRadius(dp(8));
        tipBg.setColor(Color.parseColor("#F7F8FA"));
        noDataView.setBackground(tipBg);
        // Stays hidden until showNoData; showChart hides it again.
        noDataView.setVisibility(GONE);
        chartContainer.addView(noDataView);

        wrapper.addView(chartContainer);
        this.addView(wrapper);

        // Installs the renderers and axes first so the placeholder is drawn with the final chart
        // configuration.
        setupChart();
        showPlaceholder();
    }

    public final void setupChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // Scaling is off while dragging stays on, so a drag scrubs the highlight across the curve
        // instead of panning a zoomed view.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDrawGridBackground(false);
        // An empty text keeps the chart's own empty message blank; noDataView carries the message
        // instead.
        lineChart.setNoDataText("");
        lineChart.setExtraBottomOffset(4f);
        lineChart.setClipDataToContent(false);

        boolean rtl = getContext().getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The extra offsets are mirrored: LTR gets 32 left and 36 right, and RTL swaps them.
        if (rtl) {
            lineChart.setExtraRightOffset(32f);
            lineChart.setExtraLeftOffset(36f);
        } else {
            lineChart.setExtraRightOffset(36f);
            lineChart.setExtraLeftOffset(32f);
        }

        lineChart.setDrawMarkers(true);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setHighlightPerDragEnabled(true);

        profileChartRender = new AgpProfileChartRender(lineChart);
        // Default thresholds in mmol/L; setThresholds can replace them later.
        profileChartRender.setLimit(3.9f, 10f);
        profileChartRender.setWarpEnabled(true);
        lineChart.setRenderer(profileChartRender);

        lineChart.setXAxisRenderer(new RtlAwareXAxisRenderer(
                lineChart.getViewPortHandler(),
                lineChart.getXAxis(),
                lineChart.getTransformer(YAxis.AxisDependency.LEFT),
                lineChart));

        markerView = new AgpProfileMarkerView(getContext());
        markerView.setChartView(lineChart);
        lineChart.setMarker(null, null, null, null, markerView);

        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // One-element arrays let the lambda below update state it captures, since captured locals
        // must be effectively final.
        final float[] downPos = new float[2];
        final boolean[] dragging = new boolean[1];

        // Horizontal drags stay with the chart, vertical drags go to the parent and clear the highlight
        lineChart.setOnTouchListener((view, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downPos[0] = event.getX();
                    downPos[1] = event.getY();
                    dragging[0] = false;
                    // Blocks parent interception from the first touch until the gesture's
                    // direction is known.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Every branch returns false, so the chart's own touch handling (highlight and
                    // drag) still receives each event.
                    return false;

                case MotionEvent.ACTION_MOVE:
                    if (!dragging[0]) {
                        float dx = Math.abs(event.getX() - downPos[0]);
                        float dy = Math.abs(event.getY() - downPos[1]);
                        // The direction is decided once, when movement first passes the slop on
                        // either axis. With a slop of 8, dx 20 and dy 5 are horizontal and the
                        // parent stays blocked. With dx 3 and dy 15 the gesture is vertical, so
                        // the parent may intercept and the highlight is cleared.
                        if (dx > touchSlop || dy > touchSlop) {
                            dragging[0] = true;
                            boolean horizontal = dx > dy;
                            view.getParent().requestDisallowInterceptTouchEvent(horizontal);
                            if (!horizontal) {
                                lineChart.highlightValue(null);
                                lineChart.invalidate();
                            }
                        }
                    }
                    return false;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On lift or cancel the parent regains interception and the highlight is
                    // cleared, so the marker disappears with the finger.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    lineChart.highlightValue(null);
                    lineChart.invalidate();
                    return false;

                default:
                    return false;
            }
        });

        setupXAxis();
        setupLeftAxis();
    }

    public final void setupXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // The x range is hours of the day, 0 to 24.
        xAxis.setAxisMaximum(24f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#666666"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(12f);
        xAxis.setGranularity(8f);
        // Forcing 4 labels spaces them evenly over 0..24, which places them at 0, 8, 16 and 24.
        xAxis.setLabelCount(4, true);
        // The value is rounded to the nearest hour, e.g. 7.6 becomes "08:00". The explicit cases
        // give the same text as the format fallback.
        xAxis.setValueFormatter((v, axis) -> {
            int hour = Math.round(v);
            if (hour == 0) return "00:00";
            if (hour == 8) return "08:00";
            if (hour == 16) return "16:00";
            if (hour == 24) return "24:00";
            return String.format(Locale.US, "%02d:00", hour);
        });
    }

    /**
     * The left axis is fully hidden and only fixes the value range for warped data. The right axis
     * is disabled.
     */
    public final void setupLeftAxis() {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(axisMaxValue);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Two transparent points at y 0 spanning 0..24 keep the chart non-empty, so the axes and hour
     * labels still draw with no real data. Highlight is off, so no marker appears on them.
     */
    public final void showPlaceholder() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(0f, 0f));
        entries.add(new Entry(24f, 0f));

        LineDataSet ds = new LineDataSet(entries, "placeholder");
        ds.setColor(Color.TRANSPARENT);
        ds.setLineWidth(0f);
        ds.setDrawCircles(false);
        ds.setDrawValues(false);
        ds.setDrawFilled(false);
        ds.setHighlightEnabled(false);
        ds.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineData data = new LineData();
        data.addDataSet(ds);
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    public final void showChart() {
        profileChartRender.setNoDataMode(false);
        noDataView.setVisibility(GONE);
    }

    public final void showNoData() {
        profileChartRender.setNoDataMode(true);
        // Resets the range to the unit's default before updateAxisMax, so the placeholder redraws
        // with that range.
        axisMaxValue = mgUnit ? 350f : 19.4f;
        updateAxisMax();
        showPlaceholder();
        noDataView.setVisibility(VISIBLE);
    }

    public final void updateAxisMax() {
        lineChart.getAxisLeft().setAxisMaximum(axisMaxValue);
    }

    public void setData(AgpResult agpResult, boolean success) {
        // Falls back to the no-data view when loading failed, the result is null, or P50 has no
        // positive value.
        if (!success || agpResult == null || !hasData(agpResult)) {
            showNoData();
            return;
        }
        showChart();

        profileChartRender.resetColorZones();
        markerView.setAgpData(agpResult);

        float maxRaw = maxValue(agpResult.getP5(), agpResult.getP25(),
                agpResult.getP50(), agpResult.getP75(), agpResult.getP95());
        float thresholdUpper = mgUnit ? 350f : 19.4f;
        // If any percentile exceeds the default top, the axis widens. For example, an mmol/L
        // maximum of 21.3 gives 25, while an mg/dL maximum of 320 keeps 350.
        if (maxRaw > thresholdUpper) {
            axisMaxValue = mgUnit ? 450f : 25f;
        } else {
            axisMaxValue = mgUnit ? 350f : 19.4f;
        }
        updateAxisMax();

        // Caps values just below the axis top, e.g. 25 − 0.1 = 24.9 in mmol/L. clampValues
        // overwrites entries of the arrays it receives.
        float upperLimit = axisMaxValue - (mgUnit ? 1f : 0.1f);
        clampValues(agpResult.getP5(), upperLimit);
        clampValues(agpResult.getP25(), upperLimit);
        clampValues(agpResult.getP50(), upperLimit);
        clampValues(agpResult.getP75(), upperLimit);
        clampValues(agpResult.getP95(), upperLimit);

        // Built after axisMaxValue is final, because toEntries warps against it.
        LineData data = buildLineData(agpResult);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Every dataset line colour is transparent. P5 alone gets an opaque white fill, and the other
     * filled bands get a transparent fill colour. The adding order fixes the dataset indices as
     * P95, P75, P25, P5, P50.
     */
    public final LineData buildLineData(AgpResult result) {
        List<Entry> p5 = toEntries(result.getP5());
        List<Entry> p25 = toEntries(result.getP25());
        List<Entry> p50 = toEntries(result.getP50());
        List<Entry> p75 = toEntries(result.getP75());
        List<Entry> p95 = toEntries(result.getP95());

        LineDataSet dsP95 = createDataSet(p95, "P95", 1f);
        dsP95.setDrawFilled(true);
        dsP95.setFillColor(Color.TRANSPARENT);
        LineDataSet dsP75 = createDataSet(p75, "P75", 1f);
        dsP75.setDrawFilled(true);
        dsP75.setFillColor(Color.TRANSPARENT);
        LineDataSet dsP25 = createDataSet(p25, "P25", 1f);
        dsP25.setDrawFilled(true);
        dsP25.setFillColor(Color.TRANSPARENT);
        LineDataSet dsP5 = createDataSet(p5, "P5", 1f);
        dsP5.setDrawFilled(true);
        dsP5.setFillColor(Color.WHITE);
        dsP5.setFillAlpha(255);
        LineDataSet dsP50 = createDataSet(p50, "P50", 3f);
        dsP50.setDrawFilled(false);
        // P50 is the only highlightable set, so taps and drags resolve to the median curve.
        dsP50.setHighlightEnabled(true);
        dsP50.setDrawHighlightIndicators(false);
        dsP95.setHighlightEnabled(false);
        dsP75.setHighlightEnabled(false);
        dsP25.setHighlightEnabled(false);
        dsP5.setHighlightEnabled(false);

        LineData data = new LineData();
        data.addDataSet(dsP95);
        data.addDataSet(dsP75);
        data.addDataSet(dsP25);
        data.addDataSet(dsP5);
        data.addDataSet(dsP50);
        data.setDrawValues(false);
        return data;
    }

    /**
     * Places each positive hourly value at the middle of its hour, i + 0.5. Zero or negative hours
     * are skipped, and the neighbouring points join across the gap. At most 24 values are read,
     * and null gives an empty list.
     */
    public final List<Entry> toEntries(float[] hourly) {
        List<Entry> list = new ArrayList<>();
        if (hourly == null) return list;
        for (int i = 0; i < hourly.length && i < 24; i++) {
            if (hourly[i] > 0f) {
                list.add(new Entry(i + 0.5f,
                        AgpAxisScale.warp(hourly[i], mgUnit, axisMaxValue)));
            }
        }
        // Hour 23 is repeated at x = 24, so the curve reaches the right edge.
        if (hourly.length >= 24 && hourly[23] > 0f) {
            list.add(new Entry(24f,
                    AgpAxisScale.warp(hourly[23], mgUnit, axisMaxValue)));
        }
        // Hour 0 is repeated at x = 0 and inserted first, which keeps the entries sorted by x. For
        // example, 5.2 at hour 0 yields (0, w) then (0.5, w).
        if (hourly.length > 0 && hourly[0] > 0f) {
            list.add(0, new Entry(0f,
                    AgpAxisScale.warp(hourly[0], mgUnit, axisMaxValue)));
        }
        return list;
    }

    public final LineDataSet createDataSet(List<Entry> entries, String label, float width) {
        LineDataSet ds = new LineDataSet(entries, label);
        ds.setColor(Color.TRANSPARENT);
        ds.setLineWidth(width);
        ds.setDrawCircles(false);
        ds.setDrawValues(false);
        ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The low intensity gives only slight smoothing between hourly points.
        ds.setCubicIntensity(0.05f);
        ds.setDrawHighlightIndicators(false);
        ds.setAxisDependency(YAxis.AxisDependency.LEFT);
        return ds;
    }

    /**
     * Only P50 decides whether there is data; one positive value is enough.
     */
    public final boolean hasData(AgpResult result) {
        float[] p50 = result.getP50();
        if (p50 == null) return false;
        for (float v : p50) if (v > 0f) return true;
        return false;
    }

    /**
     * Starts at 0, so null, empty or all-negative arrays yield 0.
     */
    public final float maxValue(float[]... arrays) {
        float max = 0f;
        for (float[] arr : arrays) {
            if (arr != null) {
                for (float v : arr) {
                    if (v > max) max = v;
                }
            }
        }
        return max;
    }

    /**
     * Lowers only values above the limit and writes them in place; null is ignored.
     */
    public final void clampValues(float[] arr, float limit) {
        if (arr == null) return;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > limit) {
                arr[i] = limit;
            }
        }
    }

    /**
     * Updates the label, renderer and marker but does not rebuild the plotted data, so call it
     * before setData.
     */
    public void setUnit(boolean mgUnit) {
        this.mgUnit = mgUnit;
        unitView.setText(mgUnit ? "mg/dL" : "mmol/L");
        profileChartRender.setMgUnit(mgUnit);
        if (markerView != null) markerView.setMgUnit(mgUnit);
    }

    /**
     * Both thresholds must be positive, otherwise the call is ignored. No redraw is requested
     * here.
     */
    public void setThresholds(float lth, float hth) {
        if (lth > 0 && hth > 0) {
            profileChartRender.setLimit(lth, hth);
        }
    }

    /**
     * Converts density-independent pixels to pixels for this view's context.
     */
    public final int dp(float v) {
        return DensityUtil.dip2px(getContext(), v);
    }
}
