// Stand-in for NiceImageView: an ImageView drawn with its border colour as a plain frame.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Ignores the library's shape and width attributes and draws only a one-dp square border in
 * setBorderColor's colour.
 */
public class NiceImageView extends AppCompatImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(Utils.dp2px(context, 1));
        border.setColor(0);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (border.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), border);
        }
    }
}
