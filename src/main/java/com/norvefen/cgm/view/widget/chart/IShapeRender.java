/*
 * Draws a custom marker for one entry, given its data-set and entry indexes, pixel position,
 * radius and paint.
 */
package com.norvefen.cgm.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IShapeRender {
    public void renderShape(Canvas canvas,
                            int set,
                            int entry,
                            float x,
                            float y,
                            float radius,
                            Paint paint);
}
