package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedVideoView extends android.widget.VideoView {
    public Path clipPath = new Path();
    public RectF clipRect = new RectF();
    public int cornerRadius = 30; // 设置圆角半径

    {
        // The video is drawn on its own surface and never passes through onDraw, so the view is
        // clipped to a rounded outline, which also cuts the surface's corners.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public RoundedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The path is rebuilt from the current size on every draw so a resize keeps the corners;
     * cornerRadius is raw pixels, not dp.
     */
    @Override
    public void onDraw(Canvas canvas) {
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset(); // 必要：每次绘制前重置 Path
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so that content is cut to the rounded
        // rectangle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
