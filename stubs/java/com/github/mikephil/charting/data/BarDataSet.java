// Stand-in for MPAndroidChart's BarDataSet: entries drawn as bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int highLightAlpha = 120;
    private List<Fill> fills;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        setHighLightColor(Color.BLACK);
    }

    @Override public int getBarBorderColor() { return barBorderColor; }
    public void setBarBorderColor(int color) { barBorderColor = color; }
    @Override public float getBarBorderWidth() { return barBorderWidth; }
    public void setBarBorderWidth(float width) { barBorderWidth = width; }
    @Override public int getBarShadowColor() { return barShadowColor; }
    public void setBarShadowColor(int color) { barShadowColor = color; }
    @Override public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    @Override public List<Fill> getFills() { return fills; }
    public void setFills(List<Fill> fills) { this.fills = fills; }
    @Override public Fill getFill(int index) { return fills.get(index % fills.size()); }
}
