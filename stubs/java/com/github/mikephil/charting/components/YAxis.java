// Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the content.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawTopYLabelEntry = true, drawBottomYLabelEntry = true;
    protected boolean mDrawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;
    private float spacePercentTop = 10f, spacePercentBottom = 10f;
    private float labelXOffset;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        axisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public YAxisLabelPosition getLabelPosition() { return labelPosition; }
    public void setPosition(YAxisLabelPosition position) { labelPosition = position; }
    public boolean isDrawTopYLabelEntryEnabled() { return drawTopYLabelEntry; }
    public void setDrawTopYLabelEntry(boolean enabled) { drawTopYLabelEntry = enabled; }
    public boolean isDrawBottomYLabelEntryEnabled() { return drawBottomYLabelEntry; }
    public void setDrawBottomYLabelEntry(boolean enabled) { drawBottomYLabelEntry = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public int getZeroLineColor() { return zeroLineColor; }
    public void setZeroLineColor(int color) { zeroLineColor = color; }
    public float getZeroLineWidth() { return zeroLineWidth; }
    public void setZeroLineWidth(float width) { zeroLineWidth = Utils.convertDpToPixel(width); }
    public void setSpaceTop(float percent) { spacePercentTop = percent; }
    public void setSpaceBottom(float percent) { spacePercentBottom = percent; }
    public float getLabelXOffset() { return labelXOffset; }
    public void setLabelXOffset(float offset) { labelXOffset = offset; }

    /**
     * This stub has no setter and always gives false; the library returns a flag set by
     * setInverted.
     */
    public boolean isInverted() {
        return false;
    }

    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled() && labelPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Width the labels take beside the content. */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        return Utils.calcTextWidth(p, getLongestLabel()) + getXOffset() * 2f;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) dataMin = dataMax = 0f;
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            dataMax += 1f;
            dataMin -= 1f;
            range = 2f;
        }
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : dataMin - range / 100f * spacePercentBottom;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : dataMax + range / 100f * spacePercentTop;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
