// Stand-in for happy-bubble's BubbleLayout: a white rounded bubble holding the dialog's content; the look
// (arrow) length is kept as space above the content.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public BubbleLayout(Context context) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public void setLookLength(int length) {
        setPadding(0, length, 0, 0);
    }
}
