/*
 * A chart marker that reports the highlighted reading and positions a small point image at the
 * touched spot. Before drawing, the chart calls refreshContent, which turns the entry's x
 * (minutes) into a time after the base date and passes it to the listener with the screen position
 * and the y value. It also records the touch pixels in offsets. getOffset then uses those pixels
 * to choose above or below and left, centre or right, sets one of six background drawables, and
 * moves the child views through adjustPosition. refreshContent must run before getOffset, because
 * getOffset reads and changes offsets.
 */
package com.norvefen.cgm.view.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class CalibrationMarkerView extends MarkerView {
    /**
     * Base time for entry x values. Entry x is read as whole minutes after this date.
     */
    public Date date;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    public TextView yesterdayBgText;
    public TextView todayText;
    public TextView bgText;
    public TextView dateText;
    public ImageView pointImage;
    public View markerBackground;
    public ConstraintLayout yesterdayLayout;

    public float lowerLimit;
    public float upperLimit;

    /**
     * Pixel position of the highlight: x at index 0, y at index 1. refreshContent sets it and
     * getOffset shifts it by the default offset to test the marker's bounds.
     */
    public int[] offsets = new int[2];

    public OnCalibration calibrationListener;

    /**
     * Callback that receives the screen pixel position, the entry's time and its y value.
     */
    public interface OnCalibration {
        void showCalibration(float x, float y,Date date, float dotValue);
    }

    public CalibrationMarkerView(Context context, Date date) {
        super(context, R.layout.layout_calibration_marker_view);
        yesterdayBgText = findViewById(R.id.textview_bg_yesterday);
        todayText = findViewById(R.id.textview_today);
        bgText = findViewById(R.id.textview_bg);
        dateText = findViewById(R.id.textview_date);
        markerBackground = findViewById(R.id.background);
        pointImage = findViewById(R.id.imageview_point);
        yesterdayLayout = findViewById(R.id.constraintlayout_yesterday);
        this.date = date;
        pointImage.setVisibility(View.VISIBLE);
        // Only the point image is visible at first. The background view still gets a drawable and
        // a position in getOffset.
        markerBackground.setVisibility(View.INVISIBLE);
    }

    public void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e,highlight);
        if (e != null) {
            float value = e.getY();
            float minute = e.getX();
            if(!Float.isNaN(value)&&!Float.isInfinite(value)){
                if(!Float.isNaN(value)&&!Float.isInfinite(minute)){
                    float floatValue = Tool.getDecimal(value,1);
                    // The fractional minute is truncated: x = 90.7 gives 90 × 60000 = 5,400,000 ms
                    // after the base date.
                    long time = date.getTime() + (int)(minute)*60000L;
                    Date date = new Date(time);
                    if (calibrationListener != null){
                        // The highlight's pixel coordinates are sent, not the marker's own
                        // position.
                        calibrationListener.showCalibration(highlight.getXPx(),highlight.getYPx(),date,floatValue);
                    }
                }
            }
        }
        // These are set even when the entry is null or non-finite, so getOffset always works from
        // the latest highlight.
        offsets[0] = (int) highlight.getXPx();
        offsets[1] = (int) highlight.getYPx();
    }

    @Override
    public MPPointF getOffset() {
        int chartWidth = getChartView().getWidth();
        int width = getWidth();
        int height = getHeight();
        MPPointF offset = new MPPointF();
        // The half height is computed in integer division, so an odd height of 21 gives 10.
        float imageHeight = pointImage.getHeight()/2;
        offset.x = -width/2;
        // By default the marker sits above the touch, with the centre of the point image on the
        // touched spot.
        offset.y = -height + imageHeight;
        offsets[0] = (int) (offsets[0]+offset.x);
        offsets[1] = (int) (offsets[1]+ offset.y);
        int h = 0;
        int v = 1;
        // Example: chartWidth 400, width 200 and shifted x 250 give 450 > 400, so the marker is
        // moved left until the point image's centre meets the touch.
        if(offsets[0] + width > chartWidth){
            h = 3;
            offset.x = -width/2 - width/2 + pointImage.getWidth()/2;
        }
        // If the marker starts left of the chart, it is moved right by width/2 − pointWidth/2.
        // From the centred default this gives −pointWidth/2, so the point image is at the marker's
        // left edge.
        if(offsets[0]<0){
            h = 4;
            offset.x += width/2 - pointImage.getWidth()/2;
        }
        // If the top is above the chart, the marker flips below the touch. With offset.y =
        // −imageHeight, the point image's centre stays on the touched spot.
        if(offsets[1]<0){
            v = 2;
            offset.y = -imageHeight;
        }
        if(h == 0&&v==1){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_center_top_black);
        }

        if(h == 0&&v==2){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
        }

        if(h == 4&&v==1){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_left_top_black);
        }

        if(h == 4&&v==2){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
        }

        if(h == 3&&v==1){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_right_top_black);
        }

        if(h == 3&&v==2){
            markerBackground.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
        }
        // The children are placed here, before the chart draws the view, so the layout matches the
        // chosen drawable in the same frame.
        adjustPosition(h,v);
        return offset;
    }

    public final void adjustPosition(int h,int v){
        int markerImageHeight = DensityUtil.dip2px(getContext(), 3);
        int margin = DensityUtil.dip2px(getContext(),8);
        // v = 1 puts the background above the point with an 8 dp gap. v = 2 puts the point first
        // and the background below it.
        switch (v){
            case 1:
                markerBackground.setY(0);
                pointImage.setY(markerBackground.getHeight()+margin);
                break;
            case 2:
                pointImage.setY(0);
                markerBackground.setY(pointImage.getHeight()+margin);
                break;
        }
        // The point image is placed at the centre, left or right to match the horizontal shift
        // chosen in getOffset. The background is nudged 3 dp in each case.
        switch (h){
            case 0:
                markerBackground.setX(markerImageHeight);
                pointImage.setX((getWidth() - pointImage.getWidth())/2);
                break;
            case 4:
                markerBackground.setX(pointImage.getWidth()/2 - markerImageHeight);
                pointImage.setX(0);
                break;
            case 3:
                markerBackground.setX(-markerImageHeight);
                pointImage.setX(getWidth()-pointImage.getWidth());
        }
    }

    public void setLimit(float min,float max){
        lowerLimit = min;
        upperLimit = max;
    }

    public void setOnCalibration(OnCalibration onCalibration){
        this.calibrationListener = onCalibration;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // getOffsetForDrawingAtPoint calls getOffset, so this call also sets the drawable and the
        // child positions.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // translate to the correct position and draw
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        // Restoring to the saved count undoes the translation, so later chart drawing is not
        // shifted.
        canvas.restoreToCount(saveId);
    }
}
