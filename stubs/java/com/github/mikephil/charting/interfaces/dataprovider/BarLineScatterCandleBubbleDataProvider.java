// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataProvider: what renderers and highlighters ask of an x/y chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);
    boolean isInverted(YAxis.AxisDependency axis);
    float getLowestVisibleX();
    float getHighestVisibleX();
    float getMaxHighlightDistance();
    ChartData<?> getData();
    ViewPortHandler getViewPortHandler();
    RectF getContentRect();
    ChartAnimator getAnimator();
    YAxis getAxis(YAxis.AxisDependency axis);
}
