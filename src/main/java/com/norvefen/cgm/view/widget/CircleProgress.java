/*
 * Square ring indicator: a full circle in the window background color with an arc in the progress
 * color on top, whose length is progress taken as a percentage of 100. Attributes set stroke
 * width, color and starting progress; onSizeChanged computes the bounds that onDraw needs, and the
 * setters only repaint.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.cgm.R;

public class CircleProgress extends View {

    public RectF bounds;
    public float progress = 0;
    public float maxValue;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int color = Color.BLUE;
    public float strokeWidth;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes strokeWidth and progress stay 0, so both paints get a zero stroke
        // width and the arc is empty.
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            //描边宽度
            strokeWidth = array.getDimensionPixelSize(1, 10);
            //描边颜色
            color = array.getColor(0, Color.BLUE);
            //最大值
            maxValue = array.getDimensionPixelSize(2, 10);
            progress = array.getFloat(3, 100F);
            array.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        //设置画笔边框为半圆形
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(getContext().getColor(R.color.window_background));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        //设置画笔边框为半圆形
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the full stroke width on each side: a 160 px view with stroke 10 gets bounds
        // from 10 to 150.
        bounds = new RectF(0.0F + strokeWidth, 0.0F + strokeWidth, w - strokeWidth,
                h - strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float lastSweep = 360F - progress * 360F / 100F;
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        // The sweep works out to -progress * 3.6, so the arc runs counter-clockwise from 12
        // o'clock: progress 25 gives lastSweep 270 and sweep -90, ending at 9 o'clock.
        canvas.drawArc(bounds, -90.0F, lastSweep - 360F, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 160 px applies only to an UNSPECIFIED spec; the smaller of the two sides becomes both,
        // keeping the view square.
        int measuredWidth = getDefaultSize(160, widthMeasureSpec);
        int measuredHeight = getDefaultSize(160, heightMeasureSpec);
        int min = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(min, min);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }
}
