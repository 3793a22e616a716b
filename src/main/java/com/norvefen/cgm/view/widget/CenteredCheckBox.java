/*
 * Check box that repositions its left compound drawable on every draw: the drawable keeps its
 * intrinsic size, sits at the left edge and is vertically centred in the view height, raised by 3
 * pixels.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CenteredCheckBox extends AppCompatCheckBox {
    public CenteredCheckBox(Context context) {
        super(context);
    }

    public CenteredCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables.length > 0) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                int drawableHeight = leftDrawable.getIntrinsicHeight(); // 图片高度
                int drawableWidth = leftDrawable.getIntrinsicWidth();   // 图片宽度

                int horizontalPadding = 0;

                // Example: view height 60 and drawable height 24 give top (60 - 24) / 2 - 3 = 15
                // and bottom 39; the bounds are set before super.onDraw so the superclass draws
                // with them.
                int top = (getHeight() - drawableHeight) / 2 - 3; // 居中并上移3px
                int left = horizontalPadding;
                int right = left + drawableWidth;                // 根据图片宽度计算右侧
                int bottom = top + drawableHeight;               // 底部 = 顶部 + 图片高度

                leftDrawable.setBounds(left, top, right, bottom);
            }
        }

        super.onDraw(canvas);
    }
}
