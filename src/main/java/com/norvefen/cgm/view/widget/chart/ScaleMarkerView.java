/*
 * Shows a marker bubble with a point image at the highlighted chart entry and picks the bubble
 * shape from where the point lies on screen. The chart calls refreshContent first: it records the
 * highlight's pixel position in screenPosition and passes the matching ScaleData to the listener.
 * getOffset, reached from draw through getOffsetForDrawingAtPoint, then reads that position. It
 * centers the bubble above the point, shifts it sideways at the chart edges and flips it below the
 * point near the top. It then picks one of six background drawables, and layoutArrow places the
 * bubble and the point image inside the marker to match.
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
import com.norvefen.cgm.data.model.local.scale.ScaleData;

import java.util.List;

public class ScaleMarkerView extends MarkerView {

    public interface OnScaleSelectListener {
        void onSelected(ScaleData scaleData);
    }

    // horizontal placement of the marker relative to the point
    private static final int CENTER_MARGIN = 0;
    /**
     * The values 0, 3 and 4 stay distinct from the vertical constants, but getOffset and
     * layoutArrow keep the two kinds in separate variables anyway.
     */
    private static final int RIGHT_MARGIN = 3;
    private static final int LEFT_MARGIN = 4;
    // vertical placement of the bubble relative to the point
    private static final int CENTER_TOP = 1;
    private static final int CENTER_BOTTOM = 2;

    public final int mode;
    public final View backgroundView;
    public final ImageView pointImage;
    public final TextView dateText;
    /**
     * Set from the highlight in refreshContent, then moved by getOffset to the marker's top-left
     * corner. Only refreshContent resets it, so each getOffset call moves it further.
     */
    public final int[] screenPosition = new int[2];
    public OnScaleSelectListener selectListener;
    public List<ScaleData> dataList;

    public ScaleMarkerView(Context context, int mode) {
        // The layout is shared with other markers, so views it holds that this marker does not use
        // are hidden below.
        super(context, R.layout.layout_cgm_marker_view_ct3_compare);
        this.mode = mode;
        backgroundView = findViewById(R.id.background);
        dateText = findViewById(R.id.textview_date);
        pointImage = findViewById(R.id.imageview_point);
        pointImage.setVisibility(VISIBLE);
        // INVISIBLE, unlike GONE, keeps the bubble's size in the layout, so the heights and widths
        // read by layoutArrow and getOffset stay valid.
        backgroundView.setVisibility(INVISIBLE);
        hideView(R.id.textview_today);
        hideView(R.id.textview_bg);
        hideView(R.id.textview_unit_today);
        hideView(R.id.constraintlayout_yesterday);
    }

    /**
     * Ids the layout lacks are skipped rather than failing.
     */
    public final void hideView(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    /**
     * Places the bubble and the point image inside the marker view. The vertical case puts an 8dp
     * gap between them, with the bubble above or below. The horizontal case moves the point image
     * to the left edge, the right edge or the center, and nudges the bubble by 3dp. Arrow values
     * other than CENTER_TOP and CENTER_BOTTOM, and position values other than the three margin
     * constants, leave that axis unchanged.
     */
    public final void layoutArrow(int position, int arrowPosition) {
        int off = DensityUtil.dip2px(getContext(), 3);
        int off2 = DensityUtil.dip2px(getContext(), 8);
        switch (arrowPosition) {
            case CENTER_TOP:
                backgroundView.setY(0);
                pointImage.setY(backgroundView.getHeight() + off2);
                break;
            case CENTER_BOTTOM:
                pointImage.setY(0);
                backgroundView.setY(pointImage.getHeight() + off2);
                break;
        }
        switch (position) {
            case LEFT_MARGIN:
                backgroundView.setX(pointImage.getWidth() / 2f - off);
                pointImage.setX(0);
                break;
            case RIGHT_MARGIN:
                backgroundView.setX(-off);
                pointImage.setX(getWidth() - pointImage.getWidth());
                break;
            case CENTER_MARGIN:
                backgroundView.setX(+off);
                pointImage.setX((getWidth() - pointImage.getWidth()) / 2f);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The offset comes from getOffset, which also relays out the child views, so the drawn
        // state follows the latest highlight position.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    @Override
    public MPPointF getOffset() {

        int chartWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF offset = new MPPointF();
        float off = pointImage.getHeight() / 2f;
        // The default offset centers the marker on the point horizontally and lifts it so that its
        // bottom lies half the point image's height below the point.
        offset.x = -width / 2f;
        offset.y = -height + off;
        int lastPosition = CENTER_MARGIN;
        int arrowPosition = CENTER_TOP;
        screenPosition[0] += offset.x;
        screenPosition[1] += offset.y;

        // Worked case for the left edge, with point x = 20 and marker width 200: the marker would
        // start at 20 - 100 = -80, so LEFT_MARGIN applies. offset.x becomes -100 + 100 - pw/2 =
        // -pw/2, and with the point image at x = 0 it is then centered on the point. The right
        // edge mirrors this. If the marker is too wide for both edges, the left check runs last
        // and wins.
        if (screenPosition[0] + width > chartWidth) {
            offset.x -= width / 2f;
            offset.x += pointImage.getWidth() / 2f;
            lastPosition = RIGHT_MARGIN;
        }
        if (screenPosition[0] < 0) {
            offset.x += width / 2f;
            offset.x -= pointImage.getWidth() / 2f;
            lastPosition = LEFT_MARGIN;
        }
        // Near the top, the bubble hangs below the point: offset.y = -off centers the point image,
        // which layoutArrow moves to y = 0, on the point.
        if (screenPosition[1] < 0) {
            arrowPosition = CENTER_BOTTOM;
            offset.y = -off;
        }
        if (lastPosition == CENTER_MARGIN && arrowPosition == CENTER_TOP) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }
        if (lastPosition == CENTER_MARGIN && arrowPosition == CENTER_BOTTOM) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }
        if (lastPosition == LEFT_MARGIN && arrowPosition == CENTER_TOP) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }
        if (lastPosition == LEFT_MARGIN && arrowPosition == CENTER_BOTTOM) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }
        if (lastPosition == RIGHT_MARGIN && arrowPosition == CENTER_TOP) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }
        if (lastPosition == RIGHT_MARGIN && arrowPosition == CENTER_BOTTOM) {
            backgroundView.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        layoutArrow(lastPosition, arrowPosition);
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        if (getChartView() != null && getChartView().getData() != null) {
            // The entry's index within its data set is used as an index into dataList, so dataList
            // must list items in the same order as the chart entries. Indices out of range are
            // ignored.
            int position = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex()).getEntryIndex(e);
            if (position >= 0 && dataList != null && position < dataList.size()) {
                if (selectListener != null) {
                    selectListener.onSelected(dataList.get(position));
                }
            }
        }
        screenPosition[0] = (int) highlight.getXPx();
        screenPosition[1] = (int) highlight.getYPx();
    }

    public void setContentText(String contentText) {
        if (dateText != null) {
            dateText.setText(contentText);
        }
    }

    public void setData(List<ScaleData> dataList) {
        this.dataList = dataList;
    }

    public void setOnScaleSelectListener(OnScaleSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
