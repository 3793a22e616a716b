// Stand-in for MPAndroidChart's LineChart: an x/y chart of line data, telling a listener when a draw starts and ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public interface onDrawListener {
        void onDrawStart();

        void onDrawFinish();
    }

    /**
     * Called just before and just after each draw. The library's LineChart has no such listener.
     */
    private onDrawListener drawListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setOnDrawFinishListener(onDrawListener listener) {
        drawListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawListener != null) drawListener.onDrawStart();
        super.onDraw(canvas);
        if (drawListener != null) drawListener.onDrawFinish();
    }
}
