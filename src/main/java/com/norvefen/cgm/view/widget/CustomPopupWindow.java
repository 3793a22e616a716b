package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Tip bubble built from a layout. hasShown is set once any bubble has been shown in this process.
 */
public class CustomPopupWindow extends PopupWindow {
    public static boolean hasShown = false;

    public final View parentView;

    public CustomPopupWindow(Context context, int layoutId) {
        super(context);
        parentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * Only for layouts whose root is an ImageView, such as view_pop.
     */
    public void setImageResource(int resId) {
        if (parentView instanceof ImageView) {
            ((ImageView) parentView).setImageResource(resId);
        }
    }

    /**
     * Shows the bubble below the anchor, shifted by the offsets.
     */
    public void showBottomByView(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        hasShown = true;
    }
}
