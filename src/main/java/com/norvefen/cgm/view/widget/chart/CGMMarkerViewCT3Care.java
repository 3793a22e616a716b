/*
 * Draws a glucose highlight marker whose one-line text holds the clock time, the value and mmol/L.
 * The value is colored and enlarged against the lower and upper limits, and the text sits above or
 * below a point image. refreshContent builds that text through colorizeValue, passes a Glucose to
 * an optional listener and stores the highlight pixel in pixelPosition. draw then takes its
 * placement from getOffset. getOffset adds the default offset to pixelPosition, moves the marker
 * inward at the side edges or below the point near the top, picks a bubble drawable and
 * repositions the inner views with adjustPosition. Coloring needs both limits set above zero
 * through setLimit, which takes the upper limit first.
 */
package com.norvefen.cgm.view.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class CGMMarkerViewCT3Care extends MarkerView {

	// 上限、下限
	public float upperLimit;
	public float lowerLimit;
	public Date startTime;
	/**
	 * Time pattern placed at the start of the marker text, applied in SimpleDateFormat's default
	 * locale and time zone; setDateFormat replaces it.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Set to the highlight pixel by refreshContent, then offset by getOffset into the marker's
	 * top-left corner before the edge checks.
	 */
	public int[] pixelPosition = new int[2]; // scaled pixels of X and Y AXIS
	public TextView valueText;
	public View backgroundView;
	public ImageView pointImage;
	public OnGlucoseListener glucoseListener;
	public ConstraintLayout container;

	public interface OnGlucoseListener {
		void showGlucose(Glucose glucose);
	}

	/**
	 * When showCover is false the bubble is hidden from the start, and nothing here shows it
	 * again, although getOffset still changes its drawable.
	 */
	public CGMMarkerViewCT3Care(Context context, Date startTime, boolean showCover) {
		super(context, R.layout.layout_cgm_marker_view_ct3_care);
		this.startTime = startTime;
		valueText = findViewById(R.id.textview_bg);
		backgroundView = findViewById(R.id.background);
		pointImage = findViewById(R.id.imageview_point);
		container = findViewById(R.id.constraintlayout);

		if (!showCover) {
			backgroundView.setVisibility(INVISIBLE);
		}
	}
	
	/**
	 * Styles the first occurrence of the value text inside content, and only when both limits are
	 * above zero. Example: limits 3.9 and 10.0, content 09:30 11.2 mmol/L, value 11.2. The span
	 * starts at index 6 and covers four characters. It gets the bg_high color and a 28 dp size
	 * because 11.2 is above the upper limit.
	 */
	public final SpannableString colorizeValue(String content, float value) {
    	SpannableString styled = new SpannableString(content);
    	float upper = upperLimit;
    	float lower = lowerLimit;
    	if(upper > 0 && lower > 0) {
    		// refreshContent builds content from String.valueOf of this same float, so the search
    		// finds the value written there.
    		String val = String.valueOf(value);
    		int start = content.indexOf(val);
    		int color = 1;
    		// Both bounds are inclusive, so a value equal to either limit counts as normal.
    		if(lower <= value && value <= upper) {
    			color = getContext().getColor(R.color.bg_normal); 
    		} else {
    			if(value < lower) {
    				color = getContext().getColor(R.color.bg_low);
    			} else {
    				color = getContext().getColor(R.color.bg_high);
    			}
    		}
    		styled.setSpan(new ForegroundColorSpan(color), start, start + val.length(), 0);
    		// The true argument makes 28 a size in dp rather than in pixels.
    		AbsoluteSizeSpan size = new AbsoluteSizeSpan(28, true);
    		styled.setSpan(size, start, start + val.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
    	}

		return styled;
	}

	/**
	 * Arranges the bubble and point image from getOffset's codes. Vertical 1 stacks the bubble
	 * over the point, 2 the point over the bubble. Horizontal 0 centers the point, 3 pins it right
	 * and 4 left. Other codes leave positions unchanged. It depends on child sizes from the layout
	 * that MarkerView.refreshContent performs.
	 */
	public final void adjustPosition(int horizontalAlign, int verticalAlign) {
		int padding3 = DensityUtil.dip2px(getContext(), 3);
		int padding4 = DensityUtil.dip2px(getContext(), 4);
		switch (verticalAlign) {
			case 1://in top
				backgroundView.setY(0);
				pointImage.setY(backgroundView.getHeight() + padding4);
				break;
			case 2://in bottom
				pointImage.setY(0);
				backgroundView.setY(pointImage.getHeight() + padding4);
				break;
		}
		switch (horizontalAlign) {
			case 0:// in center
				backgroundView.setX(padding3);
				pointImage.setX((getWidth() - pointImage.getWidth()) / 2);
				break;
			case 3:// in right
				backgroundView.setX(-padding3);
				pointImage.setX(getWidth() - pointImage.getWidth());
				break;
			case 4:// in left
				backgroundView.setX(pointImage.getWidth() / 2 - padding3);
				pointImage.setX(0);
				break;
		}
	}

	@Override
	public void draw(Canvas canvas, float posX, float posY) {
		MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
		// translate to the correct position and draw
		int saveId = canvas.save();
		canvas.translate(posX + offset.x, posY + offset.y);
		draw(canvas);
		canvas.restoreToCount(saveId);
	}

	/**
	 * Example: marker 200x120 px, point image 20x20, chart 1080 px wide, highlight at (1050, 300).
	 * pixelPosition becomes (950, 190). Because 950 + 200 > 1080, offset.x turns from -100 into
	 * -190, so the point image pinned at the marker's right edge centers on x 1050.
	 */
	@Override
	public MPPointF getOffset() {
		int width = ((View) getChartView()).getWidth();
		int markerWidth = getWidth();
		int markerHeight = getHeight();
		MPPointF offset = new MPPointF();
		int horizontalAlign = 0;
		int verticalAlign = -1;

		int decorHeight = pointImage.getHeight() / 2;

		// 基准点
		offset.x = -markerWidth / 2;
		// Leaves half a point-image height of the marker below the highlighted point.
		offset.y = -markerHeight + decorHeight;

		pixelPosition[0] += offset.x;
		pixelPosition[1] += offset.y;
		// 校准
		if (pixelPosition[0] + markerWidth > width) {
			offset.x =  offset.x - markerWidth / 2 + pointImage.getWidth()/2;
			horizontalAlign = 3;
		}
		// Tested after the right edge, so left alignment wins when both edges overflow. Example:
		// highlight x 50 with a 200 px marker gives -50, and offset.x becomes -100 + 100 - 10 =
		// -10.
		if (pixelPosition[0] < 0) {
			offset.x += markerWidth/2 - pointImage.getWidth()/2;
			horizontalAlign = 4;
		}
		if (pixelPosition[1] < 0) {
			// Near the top the marker hangs below the point instead, its top half a point-image
			// height above it.
			offset.y = -decorHeight;
			verticalAlign = 2;
		} else {
			verticalAlign = 1;
		}
		// top center
		if (horizontalAlign == 0 && verticalAlign == 1) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_center_top_black);
		}
		// bottom center
		if (horizontalAlign == 0 && verticalAlign == 2) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_center_bottom_black);
		}
		// top left
		if (horizontalAlign == 4 && verticalAlign == 1) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_left_top_black);
		}
		// bottom left
		if (horizontalAlign == 4 && verticalAlign == 2) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_left_bottom_black);
		}
		// top right
		if (horizontalAlign == 3 && verticalAlign == 1) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_right_top_black);
		}
		// bottom right
		if (horizontalAlign == 3 && verticalAlign == 2) {
			backgroundView.setBackgroundResource(R.drawable.ic_marker_right_bottom_black);
		}
		adjustPosition(horizontalAlign, verticalAlign);
		return offset;
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the content (label text)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		super.refreshContent(e, highlight);
		if (e != null) {
			float y = e.getY();
			float x = e.getX();
			// Non-finite coordinates leave the previous text and skip the listener.
			if (!Float.isNaN(y) && !Float.isInfinite(y) && !Float.isNaN(x) && !Float.isInfinite(x)) {
				float decimal = Tool.getDecimal(y, 1);
				String text = String.valueOf(decimal);
				int offset = (int) e.getX();
				// x is truncated minutes after startTime. For example, 90.7 with startTime 08:00
				// adds 5,400,000 ms, giving 09:30.
				long time = startTime.getTime() + offset * 60000L;
				Date date = new Date(time);
				
				if(glucoseListener != null) {
					Glucose glu = new Glucose();
					glu.time = date;
					glu.showGlu = decimal;
					// The listener here gets only the Glucose, with no pixel coordinates, and it
					// is called before the text is updated.
					glucoseListener.showGlucose(glu);
				}
				// The rounded value passed here is the same float written into the text, which
				// keeps colorizeValue's search aligned with the text.
				SpannableString spannable = colorizeValue(dateFormat.format(date) + " " + text + " mmol/L",  decimal);
				valueText.setText(spannable);
			}
		}
		// Refreshed on every call, even when the entry is null or non-finite, so getOffset starts
		// from the current highlight.
		pixelPosition[0] = (int) highlight.getXPx();
		pixelPosition[1] = (int) highlight.getYPx();
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setOnGlucoseListener(OnGlucoseListener glucoseListener) {
		this.glucoseListener = glucoseListener;
	}

	/**
	 * Takes upper first and lower second, the reverse of setLimit in the other two marker views
	 * shown here.
	 */
	public void setLimit(float upper, float lower) {
		upperLimit = upper;
		lowerLimit = lower;
	}
}
