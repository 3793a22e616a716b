/*
 * Abstract line chart that asks its subclass for an x-axis and a y-axis value formatter during
 * init() and keeps them in public fields for the getters. super.init() runs first, then both hook
 * methods; until init has run, both getters return null.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class BaseLineChart extends NestedLineChart  {

    public IAxisValueFormatter xAxisFormatter;
    public IAxisValueFormatter yAxisFormatter;

    public BaseLineChart(Context context) {
        super(context);
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IAxisValueFormatter getXAxisValueFormatter() {
        return xAxisFormatter;
    }

    public IAxisValueFormatter getYAxisValueFormatter() {
        return yAxisFormatter;
    }

    /**
     * Called once from init(); the returned formatter is only stored here, not attached to an
     * axis.
     */
    public abstract IAxisValueFormatter initXAxisValueFormatter();

    public abstract IAxisValueFormatter initYAxisValueFormatter();

    @Override
    public void init() {
        super.init();

        xAxisFormatter = initXAxisValueFormatter();
        yAxisFormatter = initYAxisValueFormatter();
    }
}
