/*
 * Text view that sizes and draws its text from the ink bounds of the glyphs instead of the font's
 * line metrics and the view's padding. onMeasure lets the parent lay out the text, then caches the
 * layout's lines and the text bounds. computeMeasuredSize derives the size from these, and onDraw
 * draws each cached line itself without calling the parent's drawing. onDraw relies on onMeasure
 * having run first, because it reads lines and textBounds.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    public final String tag = NoPaddingTextView.class.getSimpleName();

    public TextPaint paint;
    public Rect textBounds;
    public int layoutWidth = -1;
    public float lineSpacingExtra = 0.0f;
    public float lineSpacingMultiplier = 1.0f;
    public String[] lines;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    /**
     * Stores each layout line as its own string, cut at that line's start and end offsets, so
     * onDraw repeats the parent's line breaks.
     */
    public final void splitLines(Layout layout) {
        lines = new String[layout.getLineCount()];
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            lines[i] = getText().subSequence(start, end).toString();
        }
    }

    public final int[] computeMeasuredSize(int widthMeasureSpec, int heightMeasureSpec, int lineCount, int lineHeight) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // Without an exact width, the width is the ink width of the whole text taken as one
            // string, capped by the available width when there is a limit.
            int inkWidth = textBounds.right - textBounds.left;
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, inkWidth) : inkWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (lineCount > 1) {
                // 除首行外，每行需要多上一个行间距
                float lineSpacing = lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra;
                height = (int) (lineSpacing * (lineCount - 1)) + (lineHeight * lineCount);
            } else {
                height = lineHeight * lineCount;
            }
        }
        return new int[] { width, height };
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        paint = getPaint();
        textBounds = new Rect();
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float lineHeight = textBounds.bottom - textBounds.top;
        float lineSpacing = lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra;
        for (int i = 0; i < lines.length; i++) {
            String lineText = lines[i];
            float tempX = -textBounds.left;
            // Each baseline sits one line height plus the spacing below the previous one.
            // Subtracting textBounds.top, which is negative above the baseline, puts the first
            // line's ink top at y 0, and -left does the same on x.
            float tempY = (lineHeight + lineSpacing) * i - (textBounds.top);
            canvas.drawText(lineText, tempX, tempY, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure builds the Layout that supplies the line breaks; if there is no
        // layout, the parent's measured size is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (null == layout) return;
        String text = TextUtils.isEmpty(getText()) ? "" : getText().toString();
        // The bounds cover the whole text as one run, and their height becomes the height used for
        // every line.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // 动态设置属性
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());

        splitLines(layout);
        int lineHeight = textBounds.bottom - textBounds.top;
        layoutWidth = layout.getWidth();
        int[] size = computeMeasuredSize(widthMeasureSpec, heightMeasureSpec, layout.getLineCount(), lineHeight);
        setMeasuredDimension(size[0], size[1]);
    }
}
