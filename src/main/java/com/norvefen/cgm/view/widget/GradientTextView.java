/*
 * Paints its text with a vertical gradient from opaque gray at the top to transparent at the
 * bottom. The gradient becomes the text paint's shader the first time layout reports a change
 * while the view has a nonzero size.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public LinearGradient gradient;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void applyGradient() {
        // Once a gradient exists it is kept, so a later change in height does not rebuild it or
        // stretch it to the new height.
        if (getWidth() == 0 || getHeight() == 0 || gradient != null) return;
        gradient = new LinearGradient(0, 0, 0, getHeight(), 0xff666666, 0x00cccccc, Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            applyGradient();
        }
    }
}
