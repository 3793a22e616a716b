/*
 * Shows a popup of four choices above an anchor view and reports the tapped choice as an int code
 * from 0 to 3 through a caller-set callback. The constructor inflates the content and wires its
 * clicks, then configures the window and measures the content once. Both show methods place the
 * popup from that cached size.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvefen.cgm.R;

public class PopupWindowView extends PopupWindow {

    private View parentView;
    private int popupWidth, popupHeight;
    private iItemClick mCallback;


    /**
     * 构造函数
     *
     * @param cx 上下文
     */
    public PopupWindowView(Context cx) {
        super(cx);
        // initView must run first, because setPopupWindowConfig measures parentView, which would
        // still be null otherwise.
        initView(cx);
        setPopupWindowConfig();
    }

    /**
     * 初始化控件
     *
     * @param cx 上下文
     */
    private void initView(Context cx) {
        parentView = View.inflate(cx, R.layout.view_alarm_type, null);
        // Codes follow the clicked view: vibrate 0, ring 1, ring and vibrate 2, mute 3. With no
        // callback set, a tap neither reports nor dismisses.
        parentView.findViewById(R.id.textview_vibrate).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.click(0);
                dismiss();
            }
        });
        parentView.findViewById(R.id.textview_ring).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.click(1);
                dismiss();
            }
        });
        parentView.findViewById(R.id.textview_ring_vibrate).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.click(2);
                dismiss();
            }
        });
        parentView.findViewById(R.id.textview_mute).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.click(3);
                dismiss();
            }
        });

        setContentView(parentView);
    }

    /**
     * 设置popup参数
     */
    private void setPopupWindowConfig() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background, so a tap outside the
        // popup dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Measured unbounded so the wrap-content size is known before showing; content changed
        // later is not re-measured.
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    /**
     * 调用Popup的方法
     *
     * @param v 锚点控件
     */
    public void showUpByLeft(View v) {

        int[] viewLocation = new int[2];
        //获取控件在屏幕的位置坐标，我们将它放进一个一维数组中
        v.getLocationOnScreen(viewLocation);
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Right edge 100 px past the anchor's left edge, bottom 20 px above its top: an anchor at
        // (600, 1000) with a 300 x 200 popup gives (400, 780).
        showAtLocation(
                v, Gravity.NO_GRAVITY, viewLocation[0] - popupWidth + 100, viewLocation[1] - popupHeight - 20);
    }

    /**
     * Centers the popup over the anchor with its bottom on the anchor's top; anchor x 600, width
     * 200 and popup width 300 give x 550.
     */
    public void showUpByCenter(View v) {

        int[] viewLocation = new int[2];
        //获取控件在屏幕的位置坐标，我们将它放进一个一维数组中
        v.getLocationOnScreen(viewLocation);
        showAtLocation(v, Gravity.NO_GRAVITY, viewLocation[0] + v.getWidth() / 2 - popupWidth / 2, viewLocation[1] - popupHeight);
    }

    public interface iItemClick {
        void click(int item);
    }

    public void setCallback(iItemClick callback) {
        mCallback = callback;
    }
}
