// Stand-in for MPAndroidChart's Fill: a solid colour fill for bars.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Fill {
    public enum Direction { DOWN, UP, RIGHT, LEFT }

    private final int color;

    public Fill(int color) {
        this.color = color;
    }

    /**
     * Direction is ignored and the fill is only a solid colour, while the library's Fill also does
     * gradients and drawables.
     */
    public void fillRect(Canvas c, Paint paint, float left, float top, float right, float bottom, Direction direction) {
        int old = paint.getColor();
        paint.setColor(color);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(old);
    }
}
