/*
 * Draws a chart point's shape, chosen by position, centered on (cx, cy).
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IShapeRenderer {

    void renderShape(Canvas c, int position, float cx, float cy, Paint paint);

}
