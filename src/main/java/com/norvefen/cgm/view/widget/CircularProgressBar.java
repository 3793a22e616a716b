/*
 * ProgressBar subclass that draws its own ring and centred text instead of the platform drawable:
 * a background circle, a progress arc starting at 12 o'clock, and a percentage label with an
 * optional description beneath. The ring radius comes from the widest possible label plus inner
 * padding and half the stroke, and onMeasure and onDraw use the same formula so the ring wraps the
 * text. progress is kept as a float beside ProgressBar's integer progress, so the label can show
 * one decimal. Attributes are read once in initialize, which builds the paints; setters update a
 * field and its paint, then request a new layout when sizes change.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.norvefen.cgm.R;

public class CircularProgressBar extends ProgressBar {
    public Paint progressPaint;
    public Paint backgroundPaint;
    public Paint percentPaint;
    public Paint descPaint;
    /**
     * Fractional progress used for drawing; ProgressBar keeps only the rounded integer, so the
     * label can show values such as 42.6%.
     */
    public float progress;
    public int progressColor;
    public int backgroundColor;
    public float strokeWidth;
    public RectF arcBounds;
    public String descriptionText;

    public int percentTextSize;    // 百分比文字大小
    public int descTextSize;      // 描述文字大小
    public int percentTextColor;   // 百分比文字颜色
    public int descTextColor;     // 描述文字颜色
    public int textGap;           // 文字之间的间隔
    /**
     * 0 means no font resource, so the percentage keeps the default typeface.
     */
    public int typefaceResId;

    public int innerPadding;
    /**
     * Recomputed on every draw; the field only holds the last value.
     */
    public float radius;

    public CircularProgressBar(Context context) {
        super(context);
        initialize(null);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    public final void initialize(@Nullable AttributeSet attrs) {
        setIndeterminate(false);
        setBackground(null);
        // Starts from whatever progress ProgressBar already holds after its own constructor has
        // run.
        progress = getProgress();

        // No gap between the two lines of text; nothing in this class changes it.
        textGap = dpToPx(0);
        // 内边距初始化（默认3dp）
        innerPadding = dpToPx(3);

        if (attrs != null) {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);

            progressColor = a.getColor(8, Color.BLUE);
            backgroundColor = a.getColor(0, Color.LTGRAY);
            strokeWidth = a.getDimension(9, 10f);

            // 读取字体 ID
            typefaceResId = a.getResourceId(4, 0);

            // 读取文字属性
            percentTextSize = a.getDimensionPixelSize(7, spToPx(48));
            descTextSize = a.getDimensionPixelSize(2, spToPx(24));
            percentTextColor = a.getColor(6, Color.BLACK);
            descTextColor = a.getColor(1, Color.DKGRAY);
            descriptionText = a.getString(3);
            if (descriptionText == null) {
                descriptionText = "";
            }
            // 读取内边距属性（从attrs中获取，即xml中配置的innerPadding）
            this.innerPadding = a.getDimensionPixelSize(5, this.innerPadding);

            a.recycle();

        } else {
            // Without attributes no font is loaded and innerPadding keeps its 3 dp default.
            progressColor = Color.BLUE;
            backgroundColor = Color.LTGRAY;
            strokeWidth = 10f;
            percentTextSize = spToPx(48);
            descTextSize = spToPx(24);
            percentTextColor = Color.BLACK;
            descTextColor = Color.DKGRAY;
            descriptionText = "";
        }

        initPaints();
        arcBounds = new RectF();
    }

    public final void initPaints() {
        // 初始化进度画笔
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);

        // 初始化百分比文字画笔
        percentPaint = new Paint();
        percentPaint.setColor(percentTextColor);
        percentPaint.setTextSize(percentTextSize);
        percentPaint.setAntiAlias(true);
        percentPaint.setTextAlign(Paint.Align.CENTER);

        // 使用 ResourcesCompat 加载字体
        if (typefaceResId != 0) {
            Typeface robotoMedium = ResourcesCompat.getFont(getContext(), typefaceResId);
            percentPaint.setTypeface(robotoMedium);
        }

        // 初始化描述文字画笔
        descPaint = new Paint();
        descPaint.setColor(descTextColor);
        descPaint.setTextSize(descTextSize);
        descPaint.setAntiAlias(true);
        descPaint.setTextAlign(Paint.Align.CENTER);
    }

    // 测量文字宽度
    public final float measureTextWidth() {
        // 测量百分比文字宽度（取最大可能宽度）
        float percentWidth = percentPaint.measureText("100.0%");
        // 测量描述文字宽度
        float descWidth = descriptionText.isEmpty() ? 0 : descPaint.measureText(descriptionText);

        // 返回两者中较大的宽度
        return Math.max(percentWidth, descWidth);
    }

    // 测量文字总高度
    public final float measureTextHeight() {
        Paint.FontMetrics percentFm = percentPaint.getFontMetrics();
        float percentHeight = percentFm.descent - percentFm.ascent;

        Paint.FontMetrics descFm = descPaint.getFontMetrics();
        float descHeight = descFm.descent - descFm.ascent;

        return percentHeight + textGap + descHeight;
    }

    // dp 转 px 的工具方法
    public final int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, truncated to 8 px.
        return (int) (dp * scale + 0.5f);
    }

    // sp 转 px 的工具方法
    public final int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so the user's font scale setting affects text sizes.
        return (int) (sp * scale + 0.5f);
    }

    public final void drawTexts(Canvas canvas, float centerX, float centerY, float progress, float max) {
        // 计算总高度
        Paint.FontMetrics percentFm = percentPaint.getFontMetrics();
        float percentHeight = percentFm.descent - percentFm.ascent;

        Paint.FontMetrics descFm = descPaint.getFontMetrics();
        float descHeight = descFm.descent - descFm.ascent;

        float totalHeight = percentHeight + textGap + descHeight;

        // 计算起始Y位置（从中心点开始）
        float startY = centerY - totalHeight/2;

        // 绘制百分比文字
        String percentText = String.format("%.1f%%", (progress/max) * 100);
        // startY is the top of the combined block, so both lines are centred as one unit. Example
        // with percent ascent -44 and descent 12, description ascent -22 and descent 6, gap 0,
        // centerY 100: total height 84, startY 58, percentY 102, descY 102 + 12 + 22 = 136, so the
        // block ends at 142 = 58 + 84.
        float percentY = startY - percentFm.ascent;
        canvas.drawText(percentText, centerX, percentY, percentPaint);

        // 如果有描述文字，则绘制
        if (!descriptionText.isEmpty()) {
            float descY = percentY + percentFm.descent + textGap - descFm.ascent;
            canvas.drawText(descriptionText, centerX, descY, descPaint);
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The ring sits just outside the text, then is clamped so the stroke's outer edge stays
        // inside the view: text 200 wide, padding 8, stroke 10 gives 113, but a 200 px view limits
        // it to (200 - 10) / 2 = 95.
        radius = measureTextWidth() / 2f + innerPadding + (strokeWidth / 2f);
        float maxRadius = (Math.min(getWidth(), getHeight()) - strokeWidth) / 2f;
        radius = Math.min(radius, maxRadius);

        // 绘制背景圆环
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // 设置圆环边界
        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;

        // 绘制进度圆环
        float maxValue = getMax();
        float sweepAngle = (progress * 360f) / maxValue;
        // A round cap extends each end by half the stroke, so very short arcs switch to butt caps;
        // with max 100, progress 2 sweeps 7.2 degrees and is drawn butt-capped.
        if (sweepAngle < 10) {
            progressPaint.setStrokeCap(Paint.Cap.BUTT);
        } else {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // At zero progress only the background ring is drawn.
        if (sweepAngle > 0) {
            canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
        }

        // 绘制文字
        drawTexts(canvas, centerX, centerY, progress, maxValue);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is sized for the widest label, 100.0%, so the ring and measured size stay fixed
        // while progress changes.
        float textWidth = measureTextWidth();
        float textHeight = measureTextHeight();  // 计算文字总高度
        // Same radius formula as onDraw but unclamped, giving the size the view asks for.
        float measuredRadius = textWidth / 2f + innerPadding + (strokeWidth / 2f);
        int size = (int) ((measuredRadius * 2) + 0.5f);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        // Takes the larger resolved size, then keeps it within both constraints, so the view is
        // always square.
        int finalSize = Math.max(width, height);
        // Example: size 226, width EXACTLY 300 and height AT_MOST 250 resolve to 300 and 226; the
        // larger, 300, is then capped to 300 and 250, so the view measures 250 by 250.
        finalSize = Math.min(resolveSize(finalSize, widthMeasureSpec), resolveSize(finalSize, heightMeasureSpec));
        setMeasuredDimension(finalSize, finalSize);
    }

    // 更新自定义属性方法
    public void setProgressColor(@ColorInt int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Recolours the ring track rather than the view background, which initialize cleared.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setPercentTextColor(@ColorInt int color) {
        this.percentTextColor = color;
        percentPaint.setColor(color);
        invalidate();
    }

    public void setDescTextColor(@ColorInt int color) {
        this.descTextColor = color;
        descPaint.setColor(color);
        invalidate();
    }

    /**
     * The stroke width is part of the measured radius, hence the new layout.
     */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);
        // 尺寸会跟着变化，需要重新布局
        requestLayout();
        invalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // this.progress takes ProgressBar's copy, which is kept within its range.
        super.setProgress(progress);
        this.progress = getProgress();
        invalidate();
    }

    public synchronized void setProgress(float progress) {
        // 限制进度范围到 0-max 之间
        this.progress = Math.max(0, Math.min(progress, getMax()));
        super.setProgress(Math.round(this.progress));
        invalidate();
    }

    public float getCurrentProgress() {
        return progress;
    }


    /**
     * 设置百分比文字大小(单位:sp)
     */
    public void setPercentTextSizeSp(int spSize) {
        // Text size drives the measured width, so a size change needs a new layout.
        this.percentTextSize = spToPx(spSize);
        percentPaint.setTextSize(percentTextSize);
        requestLayout();
        invalidate();
    }

    /**
     * 设置描述文字大小(单位:sp)
     */
    public void setDescTextSizeSp(int spSize) {
        this.descTextSize = spToPx(spSize);
        descPaint.setTextSize(descTextSize);
        requestLayout();
        invalidate();
    }

    /**
     * 设置描述文字内容
     */
    public void setDescriptionText(String text) {
        // Null becomes empty so the isEmpty checks never see null; a long description can widen
        // the ring.
        this.descriptionText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * 设置内边距
     */
    public void setInnerPaddingDp(int dpValue) {
        // innerPadding is part of the ring radius, so the size changes.
        this.innerPadding = dpToPx(dpValue);
        requestLayout();
        invalidate();
    }

}
