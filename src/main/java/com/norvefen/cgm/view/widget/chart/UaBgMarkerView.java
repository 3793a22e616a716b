/*
 * Marker bubble for the chart. refreshContent records the highlight's pixel position and reports
 * the entry's time and value to a listener. getOffset then places the bubble above the point,
 * flipping it below or shifting it sideways when it would leave the chart, and picks a matching
 * background drawable and pointer position. The time is the entry X read as minutes after the date
 * given to the constructor. getOffset depends on pointOffset having just been set by
 * refreshContent, so the two must run in that order for each highlight.
 */
package com.norvefen.cgm.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluBgMeasure;

import java.util.Date;
import java.util.List;

public class UaBgMarkerView extends MarkerView {

    public ImageView pointImage;
    public View background;
    public OnUaBgSelectListener selectListener;
    public List<GluBgMeasure> gluBgMeasures;
    public Date date;
    /**
     * The constructor inflates the marker layout with the pointer image visible and the bubble
     * background invisible; date is the base time that entry X values count from.
     */
    public UaBgMarkerView(Context context, Date date) {
        super(context, R.layout.layout_cgm_marker_view_ct3_compare);
        this.date = date;
        background = findViewById(R.id.background);
        pointImage = (ImageView) findViewById(R.id.imageview_point);
        pointImage.setVisibility(View.VISIBLE);
        background.setVisibility(View.INVISIBLE);
    }

    public interface OnUaBgSelectListener {
        void onSelected(Date date, float value);
    }

    public void setOnGluBgSelectListener(OnUaBgSelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<GluBgMeasure> gluBgMeasures) {
        this.gluBgMeasures = gluBgMeasures;
    }

    /**
     * position2 1 puts the bubble above the pointer and 2 below. position 0 centers, 3 aligns
     * right and 4 aligns left. Other codes leave that axis unchanged. Codes 0 and 1 equal
     * POS_CENTER and POS_ABOVE.
     */
    public final void layoutPointer(int position, int position2) {
        int marginLs = 3;
        int marginTB = 8;
        // A 3 dp horizontal nudge and an 8 dp gap between the bubble and the pointer, both
        // converted to pixels.
        int offset1 = DensityUtil.dip2px(getContext(), marginLs);
        int offset8 = DensityUtil.dip2px(getContext(), marginTB);
        switch (position2) {
            case 1:
                //正上方
                background.setY(0);
                // Above: the pointer goes 8 dp below the bubble's bottom.
                pointImage.setY(background.getHeight() + offset8);
                break;
            case 2:
                //正下方
                pointImage.setY(0);
                background.setY(pointImage.getHeight() + offset8);
                break;
        }
        switch (position) {
            case 0:
                //正中间
                background.setX(offset1);
                // Centered: the pointer is centered in the view and the bubble is nudged 3 dp to
                // the right.
                pointImage.setX((getWidth() - pointImage.getWidth())/2);
                break;
            case 3:
                //右边
                background.setX(-offset1);
                // Right: the pointer moves to the right end, where getOffset's right shift puts
                // its center over the point.
                pointImage.setX(getWidth() - pointImage.getWidth());
                break;
            case 4:
                //左边
                background.setX(pointImage.getWidth()/2 - offset1);
                pointImage.setX(0);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Translates the canvas to the point plus the offset from getOffsetForDrawingAtPoint,
        // draws the view, then restores the canvas.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private static final int POS_CENTER = 0;
    private static final int POS_ABOVE = 1;
    /**
     * Holds the highlight's pixel position from refreshContent. getOffset adds the default offset
     * to it in place, turning it into the bubble's top-left in chart pixels, so a second call
     * without a new refreshContent would shift it again.
     */
    public int[] pointOffset = new int[2];
    @Override
    public MPPointF getOffset() {
        int parentWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF offset = new MPPointF();
        // 边界判定点要点下方位置
        float halfViewHeight = pointImage.getHeight() / 2;
        // By default the bubble is centered horizontally and raised by the view height minus half
        // the pointer height.
        offset.x = -width/2 ;
        offset.y = -height + halfViewHeight;
        int currentPosH = POS_CENTER;
        int currentPosV = POS_ABOVE;
        pointOffset[0] += offset.x;
        pointOffset[1] += offset.y;
        // Past the right edge, the bubble shifts left by a further half width minus half the
        // pointer width. For width 200 and pointer 20, offset.x goes from -100 to -190, which puts
        // the pointer's center over the point.
        if (pointOffset[0] + width > parentWidth) {
            currentPosH = 3;
            offset.x = offset.x - width/2 + pointImage.getWidth() / 2;
        }
        // Past the left edge, offset.x becomes minus half the pointer width, for example -100 + 90
        // = -10. When the bubble is wider than the chart, both checks pass and the two shifts
        // cancel out.
        if (pointOffset[0] < 0) {
            currentPosH = 4;
            offset.x += (float) (width/2 - pointImage.getWidth() / 2);
        }

        // Past the top, the bubble flips below the point and is raised only by half the pointer
        // height.
        if (pointOffset[1] < 0) {
            currentPosV = 2;
            offset.y = -halfViewHeight;
        }

        if (currentPosH == POS_CENTER && currentPosV == POS_ABOVE) {
            background.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }
        if (currentPosH == POS_CENTER && currentPosV == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }
        if (currentPosH == 4 && currentPosV == POS_ABOVE) {
            background.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }
        if (currentPosH == 4 && currentPosV == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }
        if (currentPosH == 3 && currentPosV == POS_ABOVE) {
            background.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }
        if (currentPosH == 3 && currentPosV == 2) {
            background.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }

        layoutPointer(currentPosH, currentPosV);
        return offset;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        super.refreshContent(entry, highlight);
        IDataSet dataSet = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex());
        int index = dataSet.getEntryIndex(entry);
        // Reports only when the entry belongs to its data set, data has been supplied and a
        // listener is set.
        if (index >=0 && gluBgMeasures != null && !gluBgMeasures.isEmpty() && selectListener != null) {
            // Example: an X of 90 becomes date plus 90 × 60000 = 5,400,000 ms.
            Date t = new Date((long) (entry.getX() * 60000f) + date.getTime());
            selectListener.onSelected(t, entry.getY());
        }
        // getOffset reads these pixel coordinates as the starting point for its edge checks.
        pointOffset[0] = (int) highlight.getXPx();
        pointOffset[1] = (int) highlight.getYPx();
    }
}
