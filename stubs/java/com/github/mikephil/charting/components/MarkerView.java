// Stand-in for MPAndroidChart's MarkerView: a layout drawn onto the chart at the highlighted value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private final MPPointF offset = new MPPointF();
    private final MPPointF drawOffset = new MPPointF();
    private WeakReference<Chart> chartRef;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // This stub only inflates the layout, while the library also measures and lays the view
        // out here, so in this stub getWidth and getHeight stay 0 until refreshContent runs.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setOffset(float x, float y) {
        offset.x = x;
        offset.y = y;
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    public void setChartView(Chart chart) {
        chartRef = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return chartRef == null ? null : chartRef.get();
    }

    /** The offset, moved so the marker stays inside the chart. */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        drawOffset.x = o.x;
        drawOffset.y = o.y;
        Chart chart = getChartView();
        if (posX + drawOffset.x < 0) drawOffset.x = -posX;
        else if (chart != null && posX + getWidth() + drawOffset.x > chart.getWidth()) drawOffset.x = chart.getWidth() - posX - getWidth();
        if (posY + drawOffset.y < 0) drawOffset.y = -posY;
        else if (chart != null && posY + getHeight() + drawOffset.y > chart.getHeight()) drawOffset.y = chart.getHeight() - posY - getHeight();
        return drawOffset;
    }

    /** Lays the view out again after its content has changed. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
