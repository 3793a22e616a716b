/*
 * Builds SpannableStrings that restyle parts of a text with size, color and style spans, and
 * supplies a ReplacementSpan that draws its characters vertically centered in the line. Span
 * ranges are character offsets, with start inclusive and end exclusive.
 */
package com.norvefen.cgm.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

public class TextUtil {

    /**
     * Sets size, color and normal style over [start, end); with verticalAlign, the text is drawn
     * by VerticalAlignTextSpan, which takes sizePx as a pixel size.
     */
    public static SpannableString getText(String text, int sizePx, boolean isDIP, int color, int start, int end, boolean verticalAlign) {
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new AbsoluteSizeSpan(sizePx, isDIP), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(color), start, end, 0);
        styledText.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (verticalAlign) {
            styledText.setSpan(new VerticalAlignTextSpan(sizePx), start, end, 0);
        }
        return styledText;
    }

    public static SpannableString getTextWithColor(String text, int color, int start, int end) {
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new ForegroundColorSpan(color), start, end, 0);
        return styledText;
    }

    public static SpannableString getTextWithColor(String text, int color, String... strs) {
        SpannableString styledText = new SpannableString(text);
        for (String str : strs) {
            // Colors only the first occurrence of each string; a string missing from text gives
            // start -1, which setSpan rejects with an exception.
            int start = text.indexOf(str);
            int end = start + str.length();
            styledText.setSpan(new ForegroundColorSpan(color), start, end, 0);
        }
        return styledText;
    }

    /**
     * @ClassName VerticalAlignTextSpan
     * @Description 垂直居中ReplacementSpan
     */
    public static class VerticalAlignTextSpan extends ReplacementSpan {
        /**
         * -1 means keep the incoming paint's size; the constructor always replaces it with the
         * given size.
         */
        public int textSize = -1;

        public VerticalAlignTextSpan(int size) {
            this.textSize = size;
        }

        /**
         * @return TextPaint
         */
        public final TextPaint createTextPaint(Paint paint) {
            // Copies the paint, so the size change does not affect the paint shared with the rest
            // of the line.
            TextPaint textPaint = new TextPaint(paint);
            if (textSize != -1)
                textPaint.setTextSize(textSize);
            return textPaint;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint textPaint = createTextPaint(paint);
            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            // The baseline y - adjustY works out to (top + bottom - ascent - descent) / 2, which
            // puts the glyph box midway between top and bottom. For example, top 0, bottom 60,
            // ascent -40 and descent 10 give baseline 45, so the glyphs span 5 to 55.
            float adjustY = (float) (y + (fmi.ascent + fmi.descent - bottom - top) / 2.0);
            canvas.drawText(text, start, end, x, (float) y - adjustY, textPaint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is measured with the span's own text size; fm is left unchanged, so the line
            // height still comes from the surrounding text.
            return (int) createTextPaint(paint).measureText(text, start, end);
        }

    }
}
