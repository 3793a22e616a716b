/*
 * Shows a highlighted point's glucose value, date-time and measure-point text in a bubble that
 * stays inside the chart. refreshContent fills the texts, and the marker reads the extra record
 * fields from glucoseList by looking up the entry's index in the chart's first data set. It also
 * stores the highlight's pixel position in pointPx. getOffset, reached from draw through
 * getOffsetForDrawingAtPoint, shifts that position, picks a horizontal case (0, 3 or 4) and a
 * vertical case (1 or 2), sets the matching drawable and calls layoutViews. setData must supply
 * records in the same order as the first data set's entries.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.utils.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BgmMarkerView extends MarkerView {
    public TextView bgValueView;
    public TextView dateView;
    public TextView measurePointView;
    public View backgroundView;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
    public int pointPx[] = new int[2];
    public ImageView pointView;
    public Date startTime;
    /**
     * Matched to the chart's first data set by position, so index i here describes entry i there.
     */
    public List<BgGlucose> glucoseList;
    public LineChart chart;

    /**
     * @param context   the context
     * @param startTime time of x = 0; entry x values are minutes after it
     * @param chart     the chart whose first data set holds the entries
     */
    public BgmMarkerView(Context context, Date startTime, LineChart chart) {
        super(context, R.layout.layout_bgm_marker_view);
        this.startTime = startTime;
        this.chart = chart;
        bgValueView = findViewById(R.id.textview_bg);
        dateView = findViewById(R.id.textview_date);
        measurePointView = findViewById(R.id.textview_measure_point);
        backgroundView = findViewById(R.id.background);
        pointView = findViewById(R.id.imageview_point);
    }

    //根据pos放大小图标 并改变对应View的位置
    public final void layoutViews(int hPos, int vPos) {
        int margin = DensityUtil.dip2px(getContext(), 3);
        int padding = DensityUtil.dip2px(getContext(), 4);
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
    public void draw(Canvas canvas, float posX, float posY) {
        // Draws the view at the point plus offset, then restores the canvas so the chart's own
        // drawing is not shifted.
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
        int margin = DensityUtil.dip2px(getContext(), 7.5f);
        // By default the marker is centred above the point, overlapping it by 7.5dp. For example,
        // width 240, height 150 and margin 20 give (-120, -130).
        offset.x = (float) (-markerWidth / 2);
        offset.y = -markerHeight + margin;
        // pointPx becomes the marker's would-be top-left corner for the bounds checks.
        pointPx[0] += offset.x;
        pointPx[1] += offset.y;
        if (pointPx[0] + markerWidth > chartWidth) {
            // On right overflow the marker's right edge stops half a pointer width past the point,
            // so the pointer sits on it.
            offset.x = -markerWidth / 2 - markerWidth / 2 + pointView.getWidth() / 2;
            hPos = 3;
        }
        if (pointPx[0] < 0) {
            // On left overflow the offset becomes -pointerWidth/2, putting the left pointer on the
            // point. If both edges overflow, hPos ends as 4 and this adds to the right-edge value.
            offset.x += markerWidth / 2 - pointView.getWidth() / 2;
            hPos = 4;
        }
        if (pointPx[1] < 0) {
            // If the marker would leave the top, it moves below the point instead.
            offset.y = -margin;
            vPos = 2;
        }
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
        BgGlucose bgGlucose;
        if (e != null) {
            float value = e.getY();
            float key = e.getX();
            if(!Float.isNaN(value) && !Float.isInfinite(value) && !Float.isNaN(key) && !Float.isInfinite(key)) {
                float decimal = Tool.getDecimal(value, 1);
                String bgStr = String.valueOf(decimal);
                int n = (int) key;
                // Entry x is minutes after startTime, and the cast truncates. For example, x = 30
                // gives start + 1,800,000 ms.
                long t = startTime.getTime() + n * 60000L;
                boolean hi = false;
                LineData lineData = chart.getLineData();
                if (lineData != null && lineData.getDataSetCount() > 0) {
                    ILineDataSet set = lineData.getDataSetByIndex(0);
                    if(set.getEntryCount() > 0) {
                        // The index comes from the first data set only, so entries highlighted in
                        // other data sets map to whatever record shares that position there.
                        int index = set.getEntryIndex(e);
                        if (glucoseList != null && index <= glucoseList.size() - 1) {
                            bgGlucose = glucoseList.get(index);
                            // dataSource 2 marks a reading that may be shown as the hi string
                            // rather than a number.
                            hi = bgGlucose.dataSource == 2;
                            // If no record matches, the measure-point text keeps its previous
                            // value.
                            measurePointView.setText(bgGlucose.getMeasurePointText());
                        }
                    }
                }
                Date tempDate = new Date(t);
                dateView.setText(dateFormat.format(tempDate));
                String s = "";
                // The hi string replaces the number only for dataSource 2 readings whose
                // getDecimal result is at least 33.3. For example, 33.3 from source 2 shows the
                // string, while 33.2 shows "33.2mmol/L".
                if (hi && decimal >= 33.3f) {
                    s = getContext().getString(R.string.hi);
                } else {
                    s = bgStr + "mmol/L";
                }
                bgValueView.setText(s);
            }
        }
        // highlight must be non-null. The position is reset on each refresh because getOffset
        // mutates it.
        pointPx[0] = (int) highlight.getXPx();
        pointPx[1] = (int) highlight.getYPx();
    }

    /**
     * Without this, hi is never set and the measure-point text is not updated.
     */
    public void setData(List<BgGlucose> glucoseList) {
        this.glucoseList = glucoseList;
    }

    public void setDateFormat(SimpleDateFormat format) {
        this.dateFormat = format;
    }
}
