// Stand-in for MPAndroidChart's DataSet: a labelled list of entries with its style, minimums and maximums.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    public enum Rounding { UP, DOWN, CLOSEST }

    protected List<T> mEntries;
    protected float mYMax, mYMin, mXMax, mXMin;
    private String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected List<Integer> mColors = new ArrayList<>();
    private final List<Integer> valueColors = new ArrayList<>();
    private boolean highlightEnabled = true;
    private boolean visible = true;
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;
    private float valueTextSize = Utils.convertDpToPixel(9f);
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    private DashPathEffect highlightDash;
    private boolean drawVerticalHighlight = true, drawHorizontalHighlight = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        mColors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
        calcMinMax();
    }

    public List<T> getValues() { return mEntries; }

    public void setValues(List<T> entries) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = mXMax = -Float.MAX_VALUE;
        mYMin = mXMin = Float.MAX_VALUE;
        for (T e : mEntries) grow(e);
    }

    private void grow(T e) {
        if (e == null) return;
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public int getEntryCount() { return mEntries.size(); }

    @Override
    public T getEntryForIndex(int index) {
        // An index outside the list gives null in this stub; the library's DataSet reads the list
        // directly and throws instead.
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        return getEntryForIndex(getEntryIndex(xValue, closestToY, rounding));
    }

    /** Index of the entry nearest xValue (among equal x, the one nearest closestToY), moved one step up or down per rounding. */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        int best = -1;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        // This stub scans every entry, so it accepts entries in any x order; the library's DataSet
        // binary-searches and expects entries sorted by x.
        for (int i = 0; i < mEntries.size(); i++) {
            Entry e = mEntries.get(i);
            float dx = Math.abs(e.getX() - xValue);
            float dy = Float.isNaN(closestToY) ? 0f : Math.abs(e.getY() - closestToY);
            if (dx < bestDx || dx == bestDx && dy < bestDy) {
                best = i;
                bestDx = dx;
                bestDy = dy;
            }
        }
        if (best < 0) return -1;
        float x = mEntries.get(best).getX();
        if (rounding == Rounding.UP && x < xValue && best < mEntries.size() - 1) best++;
        else if (rounding == Rounding.DOWN && x > xValue && best > 0) best--;
        return best;
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> list = new ArrayList<>();
        // A full linear scan here, where the library binary-searches entries it assumes are sorted
        // by x.
        for (T e : mEntries) if (e.getX() == xValue) list.add(e);
        return list;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return mEntries.indexOf(e);
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) return false;
        mEntries.add(e);
        grow(e);
        return true;
    }

    @Override
    public boolean removeEntry(T e) {
        boolean removed = mEntries.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    @Override
    public void clear() {
        mEntries.clear();
        calcMinMax();
    }

    @Override public String getLabel() { return label; }
    @Override public void setLabel(String label) { this.label = label; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency d) { axisDependency = d; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    @Override
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }

    @Override
    public IValueFormatter getValueFormatter() {
        // With no formatter set, this stub prints the raw float through String.valueOf, so 0.5
        // gives "0.5" and 1f/3 gives "0.33333334"; the library falls back to its default
        // formatter, which rounds to a fixed number of decimal places.
        return valueFormatter != null ? valueFormatter : (value, entry, i, vph) -> String.valueOf(value);
    }

    @Override public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    @Override public int getValueTextColor(int index) { return valueColors.get(index % valueColors.size()); }

    @Override
    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTextSize(float size) { valueTextSize = Utils.convertDpToPixel(size); }
    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float width) { highlightLineWidth = Utils.convertDpToPixel(width); }
    @Override public DashPathEffect getDashPathEffectHighlight() { return highlightDash; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawVerticalHighlight = enabled;
        drawHorizontalHighlight = enabled;
    }
}
