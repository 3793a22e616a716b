/*
 * Shows a line chart of measurements over a run of days, with x values counted in minutes from
 * dateStart and labelled as MM/dd. init builds the renderers and styles the axes. setChartData
 * wraps the measures in UaBgChartData, sizes the left axis, and attaches a marker.
 * configureLeftAxis picks the axis maximum and label count and configures chartRender's limit
 * drawing for the current type. Gesture callbacks turn markers and highlighting on while a touch
 * lasts. Through OnDataSelectListener, they report a selection and later a cancel.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.data.model.local.chart.UaBgChartData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.Date;
import java.util.List;

public class UaBgLineChart extends BaseLineChart {

    public OnDataSelectListener dataSelectListener;
    /**
     * True from gesture start to gesture end. The marker's selection callback is forwarded only
     * while this is true.
     */
    public boolean gestureActive;
    public UaBgChartData chartData;
    public float limitLow;
    public float limitHigh;
    public int type = UaBgLineChartRender.TYPE_BG;
    public Date dateStart;
    public Date dateEnd;
    public UaBgLineChartRender chartRender;

    public UaBgLineChart(Context context) {
        super(context);
    }

    public UaBgLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UaBgLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setMarkerView(UaBgChartData data) {
        if (data != null) {
            UaBgMarkerView markerView = new UaBgMarkerView(getContext(), dateStart);
            markerView.setData(data.getUaBg());
            markerView.setChartView(this);
            // A selection switches highlighting on and is reported only while a gesture is in
            // progress and a listener is set.
            markerView.setOnGluBgSelectListener((date, value) -> {
                Logger.i("UaBgLineChart", "onSelected");
                if (dataSelectListener != null && gestureActive) {
                    showHighLight(true);
                    dataSelectListener.onUaBgSelected(UaBgLineChart.this, date, value);
                }
            });
            setMarker(markerView);
        }
    }

    /**
     * chartData must be set by setChartData first, because it is read here without a null check.
     */
    public final void updateMaxFromData() {
        float dataMax = chartData.getUaBgMax();
        configureLeftAxis(dataMax);
    }

    /**
     * TYPE_BG rounds the maximum up to a multiple of 3 with a floor of 12 and never below
     * limitHigh. Other types use multiples of 100 with a floor of 400.
     */
    public final void configureLeftAxis(float dataMax) {
        YAxis left = getAxisLeft();
        // A TYPE_BG maximum never falls below limitHigh. The other types begin at 400.
        float rangeTarget = type == UaBgLineChartRender.TYPE_BG ? limitHigh : 400f;
        float currentMax = dataMax;
        currentMax = Math.max(rangeTarget, currentMax);
        if (type == UaBgLineChartRender.TYPE_BG) {
            if (currentMax < 12f) {
                currentMax = 12f;
            }
            // round up to the next multiple of the label step
            float remainder = currentMax % 3f;
            // For example, with limitHigh at 10 and a data maximum of 13.4, the remainder is 1.4,
            // so the maximum becomes 15, then 15.1, and the label count is 6 (0, 3, up to 15). A
            // data maximum of exactly 12 has no remainder and stays at 12.1, which gives 5 labels.
            if (remainder > 0) {
                currentMax = (3 * (((int) currentMax) / 3 + 1));
            }
            // The added 0.1 raises the maximum just past the last step, while the truncation in
            // the label count still counts only whole steps.
            currentMax += 0.1f;
            left.setAxisMaximum(currentMax);
            left.setLabelCount((int) (currentMax / 3f + 1), true);
            // Clearing the extra areas first means that each call rebuilds the limit drawing from
            // scratch.
            chartRender.clearAllExtraArea();
            chartRender.setLimit(limitLow, limitHigh);
            chartRender.setLimitAreaColor(Color.parseColor("#f7f8fa"));
            chartRender.setClipExtraAreaToContent(true);
            chartRender.showLimitValue(true);
            chartRender.setLimitValueTextSize(12f);
        } else {
            if (currentMax < 400f) {
                currentMax = 400f;
            }
            float remainder = currentMax % 100f;
            if (remainder > 0) {
                // For example, a data maximum of 523 rounds up to 600, then becomes 600.1, with 7
                // labels spaced 100 apart.
                currentMax = (100 * (((int) currentMax) / 100 + 1));
            }
            currentMax += 0.1f;
            left.setAxisMaximum(currentMax);
            left.setLabelCount((int) (currentMax / 100f + 1), true);
            chartRender.clearAllExtraArea();
            chartRender.setClipExtraAreaToContent(true);
            chartRender.showLimitValue(true);
            chartRender.setLimitValueTextSize(12f);
            // When both limits are positive, a shaded band is drawn between them without a limit
            // line. When only limitHigh is positive, a high limit line is drawn and no low limit.
            // When neither is positive, only the cleared state remains.
            if (limitLow > 0 && limitHigh > 0) {
                chartRender.setLimit(limitLow, limitHigh);
                chartRender.setLimitAreaColor(Color.parseColor("#f7f8fa"));
                chartRender.drawLimitLine(false);
                chartRender.setDrawLimitLow(true);
            } else if (limitHigh > 0) {
                chartRender.drawLimitLine(true);
                chartRender.setLimitHigh(limitHigh);
                chartRender.setDrawLimitLow(false);
            }
        }
    }

    public final void configureChart() {
        // dateEnd becomes the start of tomorrow and dateStart falls seven days before it, so the
        // window ends with today.
        dateStart = new Date();
        dateStart = DateUtil.currentDateStart(DateUtil.getDateDelayDay(dateStart, 1));
        dateEnd = dateStart;
        dateStart = DateUtil.getDateDelayDay(dateEnd, -7);
        // The renderer exists only from this point on, so setType before init changes only the
        // field.
        chartRender = new UaBgLineChartRender(this, getAnimator(), getViewPortHandler());
        // The renderer starts at TYPE_BG, matching the field's default.
        chartRender.setType(UaBgLineChartRender.TYPE_BG);
        CGMYAxisRender axisRender = new CGMYAxisRender(getViewPortHandler(), getAxisLeft(),
                getRendererLeftYAxis().getTransformer());
        DataXAxisRender xAxisRender = new DataXAxisRender(getViewPortHandler(), getXAxis(),
                getTransformer(YAxis.AxisDependency.LEFT));
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        disableScroll();
        setDoubleTapToZoomEnabled(false);
        setDragEnabled(true);
        setScaleEnabled(false);
        setRendererLeftYAxis(axisRender);
        setXAxisRenderer(xAxisRender);
        setNoDataText("");
        setRenderer(chartRender);
        setMinLeftOffset(1f);
        setMinRightOffset(1f);
        setClipDataToContent(false);
        float dashLength = DensityUtil.dip2px(getContext(), 3f);
        // The gap of 10000 is far longer than any grid line, so each line shows a single 3dp dash
        // at its start.
        DashPathEffect gridDashEffect = new DashPathEffect(new float[]{dashLength, 10000f}, 0);
        XAxis xAxis = getXAxis();
        xAxis.setValueFormatter(getXAxisValueFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.ZERO);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridDashedLine(gridDashEffect);
        xAxis.setGridColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dark_blue_text_50));
        xAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        // These x and y ranges hold only until refresh and configureLeftAxis set the ranges used
        // for real data.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(2f);
        xAxis.setAxisMaximum(10f);
        xAxis.setLabelCount(5, true);
        xAxis.setTextSize(12f);
        YAxis yAxis = getAxisLeft();
        yAxis.setValueFormatter(getYAxisValueFormatter());
        yAxis.setTextColor(getContext().getColor(R.color.dark_blue_text_50));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(getContext().getColor(R.color.divider));
        yAxis.setAxisMinimum(0);
        yAxis.setGranularity((float) 1440);
        yAxis.setAxisMaximum((float) 1440 * 7);
        yAxis.setLabelCount(8, true);
        yAxis.setDrawGridLinesBehindData(false);
        yAxis.setDrawZeroLine(true);
        yAxis.setTextSize(12f);
    }

    /**
     * The axis is resized only when the data holds a measurement list.
     */
    public final void updateMaxIfPresent(UaBgChartData data) {
        if (data.getUaBg() != null) {
            updateMaxFromData();
        }
    }

    @Override
    public void init() {
        super.init();
        // Runs after super.init so that the renderers and axes configured here replace the base
        // class's setup.
        configureChart();
    }

    @Override
    public IAxisValueFormatter initXAxisValueFormatter() {
        return (value, axis) -> {
            try {
                // The value is a number of minutes after dateStart. For example, 1440 gives the
                // date one day after dateStart.
                if (dateStart != null) {
                    return DateUtil.formatCustomPattern("MM/dd", DateUtil.getDateDelayMinute(dateStart, (int) value));
                }
                return "";
            } catch (Exception e) {
                Logger.e("UaBgLineChart", "xAxisValueFormatterDataMd getFormattedValue", e);
                e.printStackTrace();
                return "";
            }
        };
    }

    @Override
    public IAxisValueFormatter initYAxisValueFormatter() {
        return (value, axis) -> {
            int labelValue = (int) value;
            // Negative values get a blank label. Any other value is cut down to a whole number.
            if (labelValue < 0) {
                return "";
            }
            return String.valueOf(labelValue);
        };
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        super.onChartGestureEnd(me, lastPerformedGesture);
        // Ending a gesture hides markers and highlighting and tells the listener that the
        // selection is gone.
        gestureActive = false;
        setDrawMarkers(false);
        showHighLight(false);
        if (dataSelectListener != null) {
            dataSelectListener.onCancel(UaBgLineChart.this);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        super.onChartGestureStart(me, lastPerformedGesture);
        gestureActive = true;
        setDrawMarkers(true);
        showHighLight(true);
    }

    public void refresh(int dayCount, int labelCount, float granularity) {
        // A null date makes setDateStart count back from today.
        refresh(null, dayCount, labelCount, granularity);
    }

    public void refresh() {
        // Reads chartData, so setChartData must have run first.
        updateMaxFromData();
        invalidate();
    }

    public void setChartData(List<GluBgMeasure> measures) {
        // Captures the current dateStart, so setDateStart or refresh should run before this method
        // when the window changes.
        chartData = new UaBgChartData(dateStart);
        chartData.addUaBg(measures);
        chartData.getUaBgDataSet().setHighLightColor(getContext().getColor(R.color.grey_2));
        chartData.getUaBgDataSet().setHighlightLineWidth(1f);
        // Highlighting starts off. The gesture callbacks switch it on and off later.
        chartData.getUaBgDataSet().setHighlightEnabled(false);
        // limitHigh and type should be set before this call, because they decide the axis maximum.
        updateMaxIfPresent(chartData);
        setData(chartData.getData());
        setMarkerView(chartData);
        invalidate();
    }

    public void setDateStart(Date date, int dayDiff) {
        if (date == null) {
            date = new Date();
        }
        dateStart = date;
        // dateEnd becomes the start of the day after the given date. dateStart falls dayDiff days
        // before it, so a dayDiff of 7 covers the given day and the six days before it.
        dateStart = DateUtil.currentDateStart(DateUtil.getDateDelayDay(dateStart, 1));
        dateEnd = dateStart;
        dateStart = DateUtil.getDateDelayDay(dateEnd, -dayDiff);
    }

    public void setLimitHigh(float limitHigh) {
        this.limitHigh = limitHigh;
    }

    public void setLimitLow(float limitLow) {
        this.limitLow = limitLow;
    }

    public void setOnDataSelectListener(OnDataSelectListener listener) {
        dataSelectListener = listener;
    }

    public void setType(int type) {
        this.type = type;
        // Before init, only the field changes. configureChart then sets the renderer to TYPE_BG
        // and does not read this field.
        if (chartRender != null) {
            chartRender.setType(type);
            invalidate();
        }
    }

    public void showHighLight(boolean show) {
        if (chartData != null) {
            chartData.getUaBgDataSet().setHighlightEnabled(show);
        }
    }

    /**
     * The x axis spans 1440 minutes per day, so a dayCount of 7 gives a maximum of 10080.
     */
    public void refresh(Date date, int dayCount, int labelCount, float granularity) {
        setDateStart(date, dayCount);
        AxisBase xAxis = getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(1440 * dayCount);
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        invalidate();
    }

    public interface OnDataSelectListener {
        void onCancel(View chartView);

        void onUaBgSelected(View chartView, Date date, float value);
    }
}
