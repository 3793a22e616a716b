/*
 * Clips the image drawing to a circle or round-rect path rebuilt in each onDraw from the current
 * size, type and radius; the setters only store a value and invalidate.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.norvefen.androidbase.tool.DensityUtil;

/**
 * ImageView clipped to a circle (TYPE_CIRCLE) or to a rectangle with round corners (TYPE_ROUND,
 * the default, 8dp unless setCornerRadius is called).
 */
public class RoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    public int type = TYPE_ROUND;
    public float cornerRadius;
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is converted from dp, but setCornerRadius takes pixels as given.
        cornerRadius = DensityUtil.dip2px(context, 8);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it must be cleared or shapes from earlier draws would stay in the
        // clip.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side, e.g. 200 x 100 px gives a 50 px circle in the
            // middle; any type other than TYPE_CIRCLE uses the round rect.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
