/*
 * Span that shifts covered text's baseline by a fixed offset, added to any existing shift, when
 * both measuring and drawing so layout matches rendering.
 */
package com.norvefen.cgm.view.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class BaselineShiftSpan extends MetricAffectingSpan {

    public final int offset;

    public BaselineShiftSpan(int offset) {
        this.offset = offset;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        tp.baselineShift += offset;
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        p.baselineShift += offset;
    }
}
