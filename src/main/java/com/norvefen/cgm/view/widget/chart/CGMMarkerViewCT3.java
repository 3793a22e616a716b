/*
 * Shows a glucose highlight marker on a chart: a bubble holding the value in mmol/L and a clock
 * time, plus a point image on the highlighted spot. refreshContent runs first; it writes both
 * texts, hands a Glucose to an optional listener and records the highlight pixel in pixelPosition.
 * draw then gets the placement from getOffset via getOffsetForDrawingAtPoint. getOffset adds the
 * default offset to pixelPosition, pulls the marker inward at the side edges or below the point
 * near the top, selects one of six bubble drawables and lets adjustPosition move the inner views
 * to match. Because of that addition, each getOffset call expects a fresh refreshContent
 * beforehand.
 */
package com.norvefen.cgm.view.widget.chart;

import android.annotation.SuppressLint;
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
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class CGMMarkerViewCT3 extends MarkerView {

	// 上限、下限
	public float upperLimit;
	public float lowerLimit;
	public Date startTime;
	/**
	 * Pattern for the time label, applied with SimpleDateFormat's default locale and time zone;
	 * setDateFormat swaps it.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
	/**
	 * First the raw highlight pixel from refreshContent, then, after getOffset adds the default
	 * offset, the marker's top-left corner used for the edge checks.
	 */
	public int[] pixelPosition = new int[2]; // scaled pixels of X and Y AXIS
	/**
	 * Read on each refresh with a finite entry to show the bubble or make it INVISIBLE, which
	 * still reserves its space.
	 */
	public boolean showContent = true;
	public TextView backgroundText;
	public TextView dateText;
	public View backgroundView;
	public ImageView pointImage;
	public OnGlucoseListener glucoseListener;
	public boolean adapterColor = true;

	public interface OnGlucoseListener {
		void showGlucose(float x, float y, Glucose glucose);
	}

	public CGMMarkerViewCT3(Context context, Date startTime) {
		super(context, R.layout.layout_cgm_marker_view_ct3);
		this.startTime = startTime;
		backgroundText = findViewById(R.id.textview_bg);
		dateText = findViewById(R.id.textview_date);
		backgroundView = findViewById(R.id.background);
		pointImage = findViewById(R.id.imageview_point);
	}

	/**
	 * Lays out the bubble and point image from getOffset's alignment codes. Vertical 1 puts the
	 * bubble on top, 2 puts the point on top. Horizontal 0 centers the point, 3 pins it right and
	 * 4 pins it left. Unknown codes change nothing. It reads view sizes, which are valid because
	 * MarkerView.refreshContent measures and lays out the marker.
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
				// The bubble goes 4 dp under the point image when the marker hangs below the
				// point.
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
	 * Example: a 200 px wide, 120 px tall marker with a 20 px point image on a 1080 px chart,
	 * highlighted at (1050, 300). The base offset is (-100, -110) and pixelPosition turns into
	 * (950, 190). Because 950 + 200 exceeds 1080, offset.x becomes -190. The right-pinned point
	 * image, spanning x 180 to 200 inside the marker, is then centered on x 1050.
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
		// The marker's bottom ends half a point-image height below the highlighted point.
		offset.y = -markerHeight + decorHeight;

		pixelPosition[0] += offset.x;
		pixelPosition[1] += offset.y;
		// 校准
		if (pixelPosition[0] + markerWidth > width) {
			offset.x =  offset.x - markerWidth / 2 + pointImage.getWidth()/2;
			horizontalAlign = 3;
		}
		// Evaluated after the right-edge check, so a marker wider than the chart ends up
		// left-aligned. Example: highlight x 50 and a 200 px marker give -50 here, and offset.x
		// becomes -10, centering the left-pinned point image on x 50.
		if (pixelPosition[0] < 0) {
			offset.x += markerWidth/2 - pointImage.getWidth()/2;
			horizontalAlign = 4;
		}
		if (pixelPosition[1] < 0) {
			// Near the top edge, the marker flips below the point, its top edge half a point-image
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
			// NaN or infinite coordinates skip the text and listener updates, keeping the previous
			// content.
			if (!Float.isNaN(y) && !Float.isInfinite(y) && !Float.isNaN(x) && !Float.isInfinite(x)) {
				float decimal = Tool.getDecimal(y, 1);
				String text = String.valueOf(decimal);
				int offset = (int) e.getX();
				// x is minutes since startTime, truncated to an int. For example, 90.7 with
				// startTime 08:00 gives 08:00 plus 5,400,000 ms, formatted 09:30.
				long time = startTime.getTime() + offset * 60000L;
				Date date = new Date(time);
				dateText.setText(dateFormat.format(date));
				// Shows Tool.getDecimal of y with argument 1, directly followed by the unit.
				backgroundText.setText(text + "mmol/L");
				backgroundView.setVisibility(showContent ? VISIBLE : INVISIBLE);
				
				if(glucoseListener != null) {
					Glucose glu = new Glucose();
					glu.time = date;
					glu.showGlu = decimal;
					// Passes the highlight's pixel coordinates along with a new Glucose carrying
					// the computed time and value.
					glucoseListener.showGlucose(highlight.getXPx(), highlight.getYPx(), glu);
				}
			}
		}
		// Updated on every refresh, including a null or non-finite entry, so getOffset always adds
		// onto the latest highlight.
		pixelPosition[0] = (int) highlight.getXPx();
		pixelPosition[1] = (int) highlight.getYPx();
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setShowContenet(boolean showContent) {
		this.showContent = showContent;
	}
	
	public void setAdapterColor(boolean adapterColor) {
		this.adapterColor = adapterColor;
	}

	public void setOnGlucoseListener(OnGlucoseListener glucoseListener) {
		this.glucoseListener = glucoseListener;
	}

	public void setLimit(float lower, float upper) {
		lowerLimit = lower;
		upperLimit = upper;
	}
}
