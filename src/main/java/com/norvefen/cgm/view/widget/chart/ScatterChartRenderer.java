/*
 * Draws a scatter chart in which every point is drawn by the dataset's EventShapeRenderer, along
 * with optional horizontal bands behind the points. drawData paints the bands first and then lets
 * the library call drawDataSet for each dataset. Bands are stored in chart y units and converted
 * to pixels on every draw, using the first dataset's axis.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;

/**
 * 可显示不规则的点
 * 可画一个外框
 */
public class ScatterChartRenderer extends com.github.mikephil.charting.renderer.ScatterChartRenderer {
    /**
     * Bands drawn in insertion order before the points.
     */
    private ArrayList<ExtraArea> mExtraAreaList = new ArrayList<ExtraArea>();
    private float[] mExteraAreaPixelBuffer = new float[2];
    /**
     * Reused for each entry's pixel conversion in drawDataSet.
     */
    private float[] mPixelBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        if (mExtraAreaList.size() > 0) {
            for (ExtraArea extraArea : mExtraAreaList) {
                drawExtraArea(c, extraArea);
            }
        }
        super.drawData(c);
    }

    @Override
    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        if (dataSet.getEntryCount() < 1)
            return;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        // The cast means the dataset's shape renderer must be an EventShapeRenderer, or a
        // ClassCastException is thrown.
        EventShapeRenderer shapeRenderer = ((EventShapeRenderer) dataSet.getShapeRenderer());

        if (shapeRenderer == null) {
            Logger.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            return;
        }

        // The animation's x phase limits how many entries are drawn; with 10 entries at phase
        // 0.35, ceil(3.5) gives 4.
        int max = (int) Math.min(Math.ceil((float) (dataSet.getEntryCount()) * mAnimator.getPhaseX()), (float) dataSet.getEntryCount());

        for (int i = 0; i < max; i++) {

            Entry e = dataSet.getEntryForIndex(i);

            if (e == null)
                break;

            mPixelBuffer[0] = e.getX();
            mPixelBuffer[1] = e.getY() * phaseY;

            trans.pointValuesToPixel(mPixelBuffer);

            // Colors advance every two entries: entries 0 and 1 use color 0, and entries 2 and 3
            // use color 1.
            mRenderPaint.setColor(dataSet.getColor(i / 2));
            shapeRenderer.renderShape(c, i, mPixelBuffer[0], mPixelBuffer[1], mRenderPaint);
        }
    }

    /**
     * Same as the line chart band: y values scaled by phaseY, converted through the first
     * dataset's transformer, and spread across the content width.
     */
    private void drawExtraArea(Canvas c, ExtraArea extraArea) {
        if (extraArea == null) {
            return;
        }

        ScatterData scatterData = mChart.getScatterData();
        if (scatterData == null || scatterData.getDataSetCount() < 1) {
            return;
        }

        IScatterDataSet dataSet = scatterData.getDataSets().get(0);
        float phaseY = mAnimator.getPhaseY();
        mExteraAreaPixelBuffer[0] = 0;
        mExteraAreaPixelBuffer[1] = extraArea.mTop * phaseY;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        trans.pointValuesToPixel(mExteraAreaPixelBuffer);
        float top = mExteraAreaPixelBuffer[1];
        mExteraAreaPixelBuffer[0] = 0;
        mExteraAreaPixelBuffer[1] = extraArea.mBottom * phaseY;
        trans.pointValuesToPixel(mExteraAreaPixelBuffer);
        float bottom = mExteraAreaPixelBuffer[1];
        Paint paint = new Paint();
        paint.setColor(extraArea.mColor);
        c.drawRect(mViewPortHandler.contentLeft(), top, mViewPortHandler.contentRight(), bottom, paint);
    }

    /**
     * Takes explicit top and bottom in chart y units; bands accumulate and are never removed here.
     */
    public void setExteraArea(float top,float bottom,int color) {
        mExtraAreaList.add(new ExtraArea(top,bottom,color));
    }

    private class ExtraArea {
        float mTop;
        float mBottom;
        int mColor;
        public ExtraArea(float top,float bottom,int color) {
            mTop = top;
            mBottom = bottom;
            mColor = color;
        }
    }
}
