// Stand-in for MPAndroidChart's IScatterDataSet: what the scatter renderer reads from a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    float getScatterShapeSize();
    IShapeRenderer getShapeRenderer();
}
