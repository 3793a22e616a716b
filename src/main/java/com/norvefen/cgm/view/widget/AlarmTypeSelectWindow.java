/*
 * Popup listing four alarm modes: vibrate, ring, ring plus vibrate, and mute. Each click reaches
 * onClick, which wraps the real handling in a closure and hands it to SystemClickAspect. When that
 * closure runs, onTypeClicked turns the clicked view id into ring and vibrate flags, reports them
 * to the listener and dismisses the popup. The content view is inflated and measured once in the
 * constructor, and its measured size is what the two show methods use to place the popup above an
 * anchor.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvefen.cgm.R;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlarmTypeSelectWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Static description of onClick built once in the static block; each click pairs it with the
     * target and argument to form a JoinPoint.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public View mContentView;
    public int mContentHeight;
    public int mContentWidth;
    public onAlarmTypeSelectListener mListener;

    static {
        initJoinPoints();
    }

    public AlarmTypeSelectWindow(Context context) {
        super(context);
        setupContent(context);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AlarmTypeSelectWindow.java", AlarmTypeSelectWindow.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.AlarmTypeSelectWindow",
                        "android.view.View", "view", "", "void"), 68);
    }

    /**
     * Unknown ids leave both flags false, the same result as mute. The popup is dismissed after
     * the listener call even when no listener is set.
     */
    public static final void onTypeClicked(AlarmTypeSelectWindow window, View v, JoinPoint point) {
        boolean vibrate = false;
        boolean ring = false;
        switch (v.getId()) {
            case R.id.textview_vibrate:
                ring = false;
                vibrate = true;
                break;
            case R.id.textview_ring:
                ring = true;
                vibrate = false;
                break;
            case R.id.textview_ring_vibrate:
                ring = true;
                vibrate = true;
                break;
            case R.id.textview_mute:
                ring = false;
                vibrate = false;
                break;
        }
        if (window.mListener != null) {
            window.mListener.onAlarmTypeSelected(ring, vibrate);
        }
        window.dismiss();
    }

    public void setOnAlarmTypeSelectListener(onAlarmTypeSelectListener onAlarmTypeSelectListener) {
        this.mListener = onAlarmTypeSelectListener;
    }

    // The click is routed through SystemClickAspect, which decides whether onTypeClicked runs.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new AlarmTypeSelectWindow$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is passed on unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public void showUpByCenter(View anchor) {
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        // Centers the popup horizontally over the anchor and puts its bottom at the anchor's top.
        // Example: anchor at x = 200, width 100, content width 160 gives x = 200 + 50 - 80 = 170.
        showAtLocation(anchor, Gravity.NO_GRAVITY, (xy[0] + (anchor.getWidth() / 2)) - (this.mContentWidth / 2), xy[1] - this.mContentHeight);
    }

    public void showUpByLeft(View anchor) {
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Puts the popup's right edge 100 px right of the anchor's left edge and its bottom 20 px
        // above the anchor's top; the offsets are raw pixels, not dp.
        showAtLocation(anchor, Gravity.NO_GRAVITY, (xy[0] - this.mContentWidth) + 100, (xy[1] - this.mContentHeight) - 20);
    }

    public final void setupContent(Context context) {
        View inflate = View.inflate(context, R.layout.view_alarm_type, null);
        this.mContentView = inflate;
        inflate.findViewById(R.id.textview_vibrate).setOnClickListener(this);
        this.mContentView.findViewById(R.id.textview_ring).setOnClickListener(this);
        this.mContentView.findViewById(R.id.textview_ring_vibrate).setOnClickListener(this);
        this.mContentView.findViewById(R.id.textview_mute).setOnClickListener(this);
        setContentView(this.mContentView);
        configureWindow();
    }

    public final void configureWindow() {
        // Transparent background; together with focusable and outside-touchable it lets a tap
        // outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        // Measured once with no constraints to get the natural size, since the show methods need
        // width and height before the popup is laid out.
        this.mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.mContentHeight = this.mContentView.getMeasuredHeight();
        this.mContentWidth = this.mContentView.getMeasuredWidth();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface onAlarmTypeSelectListener {
        void onAlarmTypeSelected(boolean ring, boolean vibrate);
    }
}
