// Stand-in for MPAndroidChart's LineDataSet: entries drawn as a line with optional circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = Utils.convertDpToPixel(4f);
    private float circleHoleRadius = Utils.convertDpToPixel(2f);
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private DashPathEffect dashPathEffect;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    /**
     * This default always fills to the axis minimum; the library's default fill formatter can fill
     * to zero or to the axis maximum, depending on the data.
     */
    private IFillFormatter fillFormatter = (set, provider) -> provider.getAxis(set.getAxisDependency()).getAxisMinimum();

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    @Override public float getCubicIntensity() { return cubicIntensity; }
    /**
     * Any value is stored here; the library clamps cubic intensity to the range 0.05 to 1.
     */
    public void setCubicIntensity(float intensity) { cubicIntensity = intensity; }
    @Override public float getLineWidth() { return lineWidth; }
    /**
     * No clamping here; the library limits the width to between 0 and 10 dp before converting it.
     */
    public void setLineWidth(float width) { lineWidth = Utils.convertDpToPixel(width); }
    @Override public DashPathEffect getDashPathEffect() { return dashPathEffect; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = Utils.convertDpToPixel(radius); }
    @Override public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = Utils.convertDpToPixel(radius); }
    @Override public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }
    @Override public int getCircleColorCount() { return circleColors.size(); }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) { circleColors = colors; }
    @Override public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    @Override public int getFillColor() { return fillColor; }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    @Override public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    @Override public IFillFormatter getFillFormatter() { return fillFormatter; }
    /**
     * A null formatter is ignored here and the current one is kept; the library resets to its
     * default fill formatter instead.
     */
    public void setFillFormatter(IFillFormatter formatter) { if (formatter != null) fillFormatter = formatter; }
}
