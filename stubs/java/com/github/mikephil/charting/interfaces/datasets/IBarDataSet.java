// Stand-in for MPAndroidChart's IBarDataSet: what the bar renderer reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getBarBorderColor();
    float getBarBorderWidth();
    int getBarShadowColor();
    int getHighLightAlpha();
    List<Fill> getFills();
    Fill getFill(int index);
}
