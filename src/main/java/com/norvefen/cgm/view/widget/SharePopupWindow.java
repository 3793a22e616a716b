/*
 * Shows the view_pop_up layout in a wrap-content popup and places it by its own measured size. The
 * content is measured with no limits after inflating and again whenever setText changes the text,
 * caching width and height. Both show methods use that cached width to line the popup's right edge
 * up with the anchor's.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvefen.cgm.R;

public class SharePopupWindow extends PopupWindow {
    public View contentView;
    public int width;
    public int height;
    /**
     * Static, so shared by all instances: once showBottomByView has shown any instance, later
     * calls on every instance do nothing while the class stays loaded.
     */
    public static boolean hasShown;

    public SharePopupWindow(Context  context) {
        super(context);
        initContentView(context);
        initWindow();
    }

    public final void initContentView(Context context) {
        contentView = View.inflate(context, R.layout.view_pop_up,null);
        setContentView(contentView);
    }

    public final void initWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        // Measuring here gives a size before the popup has ever been shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();
    }

    public int getMeasuredHeight() {
        return height;
    }

    public int getMeasuredWith() {
        return width;
    }

    public View getParentView() {
        return contentView;
    }

    public void setText(String text) {
        ((TextView) contentView.findViewById(R.id.textview)).setText(text);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();
    }

    @Override
    public void showAsDropDown(View anchor) {
        anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: popup 200 wide, anchor 50 wide gives xoff -150, so the popup's right edge lines
        // up with the anchor's.
        int xoff = -(width - anchor.getMeasuredWidth());
        int yoff = 0;
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void showBottomByView(View view, int yOffset, int xOffset) {
        if (!hasShown) {
            hasShown = true;
            int[] location = new int[2];

            view.getLocationOnScreen(location);

            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Starts at the view's bottom-right corner on screen, moved left by the popup width
            // and xOffset and up by yOffset; e.g. view at x 100, width 50, popup 120 and xOffset
            // 10 gives xpos 20.
            int xpos = location[0] + view.getMeasuredWidth() - width - xOffset;
            int ypos = location[1] + view.getMeasuredHeight() - yOffset;

            showAtLocation(view, Gravity.TOP | Gravity.LEFT, xpos, ypos);
        }
    }
}
