/*
 * Turns a single tap on a line chart into a callback for the entry of one data set that lies
 * nearest the tap. The tap must fall inside the content area. Each entry is converted to pixels
 * through the transformer of the set's axis, and the nearest entry within 40 pixels is chosen. Its
 * Date payload is passed to the listener. All other gestures are ignored.
 */
package com.norvefen.cgm.view.widget.chart;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.Date;

public class OutOfRangeAddClickListener implements OnChartGestureListener {

    public interface OnAddPointClickListener {
        void onAddPointClick(Date xValue);
    }

    public final LineChart chart;
    public final int dataSetIndex;
    public final OnAddPointClickListener listener;

    public OutOfRangeAddClickListener(LineChart chart,
                                      int dataSetIndex,
                                      OnAddPointClickListener listener) {
        this.chart = chart;
        this.dataSetIndex = dataSetIndex;
        this.listener = listener;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {}

    @Override
    public void onChartLongPressed(MotionEvent me) {}

    @Override
    public void onChartDoubleTapped(MotionEvent me) {}

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // A missing chart, listener, event, data, set or entry list ends the tap quietly with no
        // callback.
        if (chart == null || listener == null || me == null) return;

        LineData lineData = chart.getLineData();
        if (lineData == null) return;

        if (dataSetIndex < 0 || dataSetIndex >= lineData.getDataSetCount()) return;
        ILineDataSet dataSet = lineData.getDataSetByIndex(dataSetIndex);
        if (dataSet == null || dataSet.getEntryCount() == 0) return;

        float touchX = me.getX();
        float touchY = me.getY();
        if (!chart.getViewPortHandler().isInBounds(touchX, touchY)) return;

        // 触摸点与数据点的最大距离平方（像素）
        final float thresholdSq = 40f * 40f;

        Entry closest = null;
        float minDistSq = Float.MAX_VALUE;
        YAxis.AxisDependency axis = dataSet.getAxisDependency();

        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (e == null) continue;

            MPPointD tv = chart.getTransformer(axis).getPixelForValues(e.getX(), e.getY());
            float dx = (float) tv.x - touchX;
            float dy = (float) tv.y - touchY;
            // Coordinates are copied out before the pooled point is returned.
            MPPointD.recycleInstance(tv);

            float distSq = dx * dx + dy * dy;
            // With <=, an equally near later entry replaces an earlier one.
            if (distSq <= thresholdSq && distSq <= minDistSq) {
                minDistSq = distSq;
                closest = e;
            }
        }

        if (closest == null) return;

        Object data = closest.getData();
        // A nearest entry without a Date payload gives no callback; the next-nearest entry is not
        // tried.
        if (data instanceof Date) {
            listener.onAddPointClick((Date) data);
        }
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {}

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {}

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {}

    @Override
    public void onChartScroll(MotionEvent me, MotionEvent to, float distanceX, float distanceY) {}
}
