// Stand-in for MPAndroidChart's BarChart: an x/y chart of bar data; a tap highlights the bar under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean drawValueAboveBar;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Unlike MPAndroidChart, this init sets no BarHighlighter and no 0.5 x-axis spaces.
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        drawValueAboveBar = true;
        drawBarShadow = false;
    }

    @Override
    protected void calcMinMax() {
        float half = mData.getBarWidth() / 2f;
        // Half a bar is always added at each x end here; MPAndroidChart does this only after
        // setFitBars(true).
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    @Override
    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
}
