/*
 * Makes one chart follow another's horizontal zoom and scroll: every gesture callback runs
 * syncCharts, which copies values from srcChart's touch matrix into dstChart's. The flow is one
 * way, so this listener never changes srcChart.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * 两个图表联动：srcChart 缩放/平移时，dstChart 的横向缩放和位移跟随
 */
public class CoupleChartGestureListener implements OnChartGestureListener {

    public final Chart srcChart;
    public final Chart dstChart;

    public CoupleChartGestureListener(Chart srcChart, Chart dstChart) {
        this.srcChart = srcChart;
        this.dstChart = dstChart;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Every callback syncs, so the charts are realigned after taps, flings and gesture ends as
        // well as during scale and translate.
        syncCharts();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    /**
     * Copies only the x scale and x translation, so each chart keeps its own y range.
     */
    public void syncCharts() {
        float[] srcVals = new float[9];
        srcChart.getViewPortHandler().getMatrixTouch().getValues(srcVals);
        Matrix dstMatrix = dstChart.getViewPortHandler().getMatrixTouch();
        float[] dstVals = new float[9];
        // dstChart's own values are read first so its y scale, y translation and the other matrix
        // entries stay as they were.
        dstMatrix.getValues(dstVals);
        dstVals[Matrix.MSCALE_X] = srcVals[Matrix.MSCALE_X];
        dstVals[Matrix.MTRANS_X] = srcVals[Matrix.MTRANS_X];
        dstMatrix.setValues(dstVals);
        // Passing true makes dstChart redraw with the new matrix.
        dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
    }
}
