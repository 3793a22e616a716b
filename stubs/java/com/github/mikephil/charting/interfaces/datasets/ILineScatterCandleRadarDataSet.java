// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet: data sets that draw highlight cross lines.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IDataSet<T> {
}
