/*
 * Progress bar drawn as a row of small rounded segments, with a rounded label showing the
 * percentage at the progress point. setProgress clamps the value and triggers a redraw. onDraw
 * works out how many segments fit beside the label and draws the first litCount at full opacity
 * and the rest faint. It inserts the label before the first unlit segment, or after the last
 * segment when all are lit.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Plan进度条：由多段宽度固定的圆角矩形组成。
 * 进度已走过的多画段与未走过的少画段，颜色区别
 */
public class PlanProgressBar extends View {
    public final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 多画段
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);     // 背景画笔
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float progress = 0f;
    public float density;
    public float scaledDensity;

    public PlanProgressBar(Context context) {
        super(context);
        initPaints(context);
    }

    public PlanProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PlanProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final float getLabelHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Label height is the font's ascent-to-descent span plus 4 dp; it is used for both the
        // pill and the measured height.
        return metrics.descent - metrics.ascent + 4 * density;
    }

    public final void drawPercentLabel(
            Canvas canvas,
            float x,
            float centerY,
            float width,
            float height,
            float radiusPx,
            String percentLabel
    ) {
        rect.set(x, centerY - height / 2f, x + width, centerY + height / 2f);
        canvas.drawRoundRect(rect, 8f * density, 8f * density, bgPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textX = x + width / 2f;
        // Centres the text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent puts the middle of the glyph box on centerY.
        float textYBase = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(percentLabel, textX, textYBase, textPaint);
    }

    /**
     * 对画笔、像素密度初始化
     * @param context
     */
    public final void initPaints(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        segmentPaint.setStyle(Paint.Style.FILL);
        segmentPaint.setColor(Color.BLACK); // 多画段固定为黑色，alpha控制已走远/未走过
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        if (width <= 0) return;
        float segmentWidth = 4 * density;
        float gap = 4 * density;
        float segmentHeight = 8 * density;
        float radiusPx = 4 * density;
        float centerY = (float) getHeight() / 2f;
        String percentLabel = Math.round(progress * 100f) + "%";
        float pillWidth = textPaint.measureText(percentLabel) + 6f * density * 2f;
        float pillHeight = getLabelHeight();
        // Segments fill the width left after the pill, each taking 8 dp including its gap; e.g.
        // density 2, width 400 px and pill 80 px give floor(320 / 16) = 20 segments.
        int totalSegments = (int) Math.floor((width - pillWidth) / (segmentWidth + gap));

        // At least one segment is drawn even when the pill alone is wider than the view.
        if (totalSegments < 1) {
            totalSegments = 1;
        }

        // E.g. 20 segments at progress 0.42 give round(8.4) = 8 lit segments.
        int litCount = Math.round(totalSegments * progress);
        if (litCount > totalSegments) {
            litCount = totalSegments;
        }

        float xPos = 0f;
        boolean pillPlaced = false;

        for (int i = 0; i < totalSegments; i++) {
            // The pill goes just before segment litCount, so at progress 0 it leads the row.
            if (!pillPlaced && i == litCount) {
                drawPercentLabel(canvas, xPos, centerY, pillWidth, pillHeight, radiusPx, percentLabel);
                xPos += pillWidth + gap;
                pillPlaced = true;
            }

            // The unlit alpha of 0.15 becomes 38 of 255.
            float alpha = i < litCount ? 1.0F : 0.15F;
            segmentPaint.setAlpha((int) (alpha * 255f));
            rect.set(xPos, centerY - segmentHeight / 2f, xPos + segmentWidth, centerY + segmentHeight / 2f);
            canvas.drawRoundRect(rect, radiusPx, radiusPx, segmentPaint);
            xPos += segmentWidth + gap;
        }

        // When every segment is lit, litCount equals totalSegments, the loop never reaches it, and
        // the pill is drawn after the last segment.
        if (!pillPlaced) {
            drawPercentLabel(canvas, xPos, centerY, pillWidth, pillHeight, radiusPx, percentLabel);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 dp wide by the label height; resolveSize lets the parent's spec override
        // either value.
        int desiredWidth = (int) (200f * density);
        int desiredHeight = (int) Math.ceil(getLabelHeight());
        setMeasuredDimension(
                resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    public void setProgress(float value) {
        // Values outside 0 to 1 are clamped, e.g. 1.3 becomes 1 and shows 100%.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }
}
