/*
 * Draws a horizontal bar: a rounded track across the full width and, over it, a rounded fill from
 * the left edge covering progress / maxProgress of the width. The fill uses a left-to-right linear
 * gradient that is rebuilt on every draw to span only the filled part, so the start and end colors
 * always sit at its two ends. Values come from XML attributes at construction and can be changed
 * later through the setters, each of which requests a redraw.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

public class AlphaGradientProgressBar extends View {

    public Paint trackPaint;      // 轨道画笔
    public Paint progressPaint;   // 进度画笔
    public LinearGradient gradient; // 渐变色

    // 默认属性值
    public int maxProgress = 100;            // 最大进度
    public int progress = 0;                 // 当前进度
    public int trackColor = Color.TRANSPARENT; // 轨道颜色（透明）
    /**
     * ARGB: the same blue with alpha 0x00 here and 0xFF at the end, so the fill fades in from
     * transparent.
     */
    public int gradientStartColor = 0x003F51B5; // 渐变起始色
    public int gradientEndColor = 0xFF3F51B5;   // 渐变结束色
    /**
     * Field initializers run after the View constructor, so getResources in dpToPx is usable here;
     * XML values replace these defaults in readAttributes.
     */
    public int barHeight = dpToPx(8);   // 默认高度 8dp
    public int cornerRadius = dpToPx(4); // 默认圆角 4dp

    public AlphaGradientProgressBar(Context context) {
        this(context, null);
    }

    public AlphaGradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaGradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * dp转px
     */
    public final int dpToPx(int dp) {
        // Result is truncated, e.g. at density 2.75, 8 dp is 22 px and 4 dp is 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 读取自定义属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlphaGradientProgressBar);
        // Each default argument is the current field value, so an attribute absent from XML keeps
        // the default above; progress read here is not clamped the way setProgress clamps it.
        trackColor = a.getColor(2, trackColor);
        gradientStartColor = a.getColor(6, gradientStartColor);
        gradientEndColor = a.getColor(3, gradientEndColor);
        barHeight = (int) a.getDimension(4, barHeight);
        cornerRadius = (int) a.getDimension(5, cornerRadius);
        maxProgress = a.getInt(1, maxProgress);
        progress = a.getInt(0, progress);
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // 轨道画笔
        trackPaint = new Paint();
        // Track color is fixed into the paint here; onDraw does not read trackColor again.
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);
        // 进度画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 垂直居中偏移
        int verticalOffset = (height - barHeight) / 2;

        // 绘制轨道
        RectF trackRect = new RectF(0, verticalOffset, width, verticalOffset + barHeight);
        // Bar is centered vertically: a view height of 40 px with barHeight 22 gives an offset of
        // 9, so the bar spans 9 to 31.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

        // 绘制进度（渐变）
        float progressWidth = (float) progress / maxProgress * width;
        // Float division, e.g. progress 30, max 100, width 300 gives 90 px; at zero progress the
        // fill is skipped and only the track shows.
        if (progressWidth > 0) {
            // 重新创建渐变，适配当前进度宽度
            gradient = new LinearGradient(0, 0, progressWidth, 0,
                    new int[]{gradientStartColor, gradientEndColor},
                    null, Shader.TileMode.CLAMP);
            // The gradient ends at progressWidth, not at the full width, so a short fill still
            // runs through the whole color range.
            progressPaint.setShader(gradient);
            RectF progressRect = new RectF(0, verticalOffset, progressWidth, verticalOffset + barHeight);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraw so the track and fill widths follow the new size.
        invalidate();
    }

    /**
     * 设置进度（外部调用）
     * @param progress 目标进度
     */
    public void setProgress(int progress) {
        // Clamped into 0..maxProgress, e.g. 150 with max 100 becomes 100 and -5 becomes 0.
        if (progress < 0) progress = 0;
        else if (progress > maxProgress) progress = maxProgress;
        this.progress = progress;
        invalidate(); // 重绘
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Zero or negative values are ignored, which keeps the divisor in onDraw positive.
        if (maxProgress > 0) {
            this.maxProgress = maxProgress;
            invalidate();
        }
    }

    /**
     * 设置渐变颜色（动态修改）
     */
    public void setGradientColors(int startColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        // invalidate is enough, since onDraw builds a new gradient from these fields on each draw.
        invalidate();
    }
}
