/*
 * Clickable span that draws its text in a fixed color, replacing ClickableSpan's link color and
 * underline, and passes taps to an optional listener; with a null listener a tap does nothing.
 */
package com.norvefen.cgm.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {
    public final int color;
    public final View.OnClickListener listener;
    
    public ColorClickableSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
