/*
 * Shows a highlighted glucose point's reading and clock time in a bubble marker, and moves the
 * bubble and its pointer icon so they stay inside the chart. Per highlight, refreshContent runs
 * first: it fills the texts and stores the highlight's pixel position in pointPx. draw then
 * reaches getOffset through the library's getOffsetForDrawingAtPoint. getOffset shifts pointPx by
 * the default offset, picks a horizontal case (0 centred, 3 right edge, 4 left edge) and a
 * vertical case (1 above, 2 below), sets the matching background drawable and calls layoutViews to
 * place the child views.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BgMarkerView extends MarkerView {
    public TextView bgValueView;
    public TextView dateView;
    public View backgroundView;
    /**
     * The pattern puts a fixed text prefix before the 24-hour hour and minute of the entry's time.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("时间 HH:mm");
    /**
     * Holds the highlight's pixel x and y. refreshContent overwrites it, then getOffset shifts it
     * in place, so each getOffset call depends on a fresh refreshContent.
     */
    public int pointPx[] = new int[2];
    public ImageView pointView;
    public Date startTime;

    /**
     * @param context   the context
     * @param startTime time of x = 0; entry x values are minutes after it
     */
    public BgMarkerView(Context context, Date startTime) {
        super(context, R.layout.layout_bg_marker_view);
        this.startTime = startTime;
        bgValueView = findViewById(R.id.textview_bg);
        dateView = findViewById(R.id.textview_date);
        backgroundView = findViewById(R.id.background);
        pointView = findViewById(R.id.imageview_point);
    }

    //根据pos放大小图标 并改变对应View的位置
    public final void layoutViews(int hPos, int vPos) {
        int margin = DensityUtil.dip2px(getContext(), 3);
        int padding = DensityUtil.dip2px(getContext(), 8);
        switch (vPos) {
            case 1:
                backgroundView.setY(0);
                pointView.setY(backgroundView.getHeight() + padding);
                break;
            case 2:
                pointView.setY(0);
                backgroundView.setY(pointView.getHeight() + padding);
                break;
        }
        switch (hPos) {
            case 0:
                backgroundView.setX(margin);
                pointView.setX((getWidth() - pointView.getWidth()) / 2);
                break;
            case 3:
                pointView.setX(getWidth() - pointView.getWidth());
                break;
            case 4:
                backgroundView.setX(pointView.getWidth() / 2 - margin);
                pointView.setX(0);
                break;
        }
    }

    @Override
    public void draw (Canvas canvas, float posX, float posY) {
        // Translates to the point plus offset, draws the view, and restores the canvas so the
        // chart's later drawing is not shifted.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffset() {
        int chartWidth = getChartView().getWidth();
        int markerWidth = getWidth();
        int markerHeight = getHeight();
        MPPointF offset = new MPPointF();
        int hPos = 0;
        int vPos = 1;
        int margin = DensityUtil.dip2px(getContext(), 6);
        // The default offset centres the marker above the point, with the bottom margin px
        // overlapping it. For example, width 200, height 120 and margin 18 give an offset of
        // (-100, -102).
        offset.x = (float) (-markerWidth / 2);
        offset.y = -markerHeight + margin;
        // After this, pointPx is the marker's would-be top-left corner, which the bounds checks
        // below compare against the chart.
        pointPx[0] += offset.x;
        pointPx[1] += offset.y;
        if (pointPx[0] + markerWidth > chartWidth) {
            // The offset becomes -markerWidth + pointerWidth/2, so the pointer at the right edge
            // sits centred on the point. For example, width 200 and pointer 20 give -190.
            offset.x = -markerWidth / 2 - markerWidth / 2 + pointView.getWidth() / 2;
            hPos = 3;
        }
        if (pointPx[0] < 0) {
            // With a centred start this leaves -pointerWidth/2, so the left-edge pointer lands on
            // the point. If both edge checks fire, hPos ends as 4 and this addition applies to the
            // right-edge value.
            offset.x += markerWidth / 2 - pointView.getWidth() / 2;
            hPos = 4;
        }
        if (pointPx[1] < 0) {
            // Moves the marker below the point, with its top margin px above the point.
            offset.y = -margin;
            vPos = 2;
        }
        // Each hPos/vPos pair the checks above can produce matches exactly one of these six
        // drawables.
        if (hPos == 0 && vPos == 1) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }
        if (hPos == 0 && vPos == 2) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }

        if (hPos == 4 && vPos == 1) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }
        if (hPos == 4 && vPos == 2) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }

        if (hPos == 3 && vPos == 1) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }
        if (hPos == 3 && vPos == 2) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        layoutViews(hPos, vPos);

        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        if(e != null) {
            float value = e.getY();
            float key = e.getX();
            // Invalid coordinates leave the previous texts in place, but the pixel position is
            // still updated.
            if(!Float.isNaN(value) && !Float.isInfinite(value) && !Float.isNaN(key) && !Float.isInfinite(key)) {
                String bgStr = FormatUtil.transformatToString(e.getY(), true);
                int n = (int) key;
                // Entry x counts minutes after startTime, and the cast drops any fraction. For
                // example, x = 90.7 gives 90, which is start + 5,400,000 ms.
                long t = startTime.getTime() + n * 60000L;
                Date tempDate = new Date(t);
                dateView.setText(timeFormat.format(tempDate));
                bgValueView.setText(bgStr);
            }
        }
        // highlight must be non-null here, even when e is null.
        pointPx[0] = (int) highlight.getXPx();
        pointPx[1] = (int) highlight.getYPx();
    }
}
