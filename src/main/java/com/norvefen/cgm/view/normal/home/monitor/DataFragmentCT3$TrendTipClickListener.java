/*
 * Handles a click for a DataFragmentCT3 by hiding the trend tip layout and the down arrow, without
 * opening any dialog. onClick wraps this listener, the view and a fresh join point in a
 * TrendTipClosure and hands it to SystemClickAspect. The closure's run is the only path to
 * hideTrendTip.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT3$TrendTipClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and read by every onClick when it builds the join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DataFragmentCT3 fragment;

    static {
        initJoinPoint();
    }

    public DataFragmentCT3$TrendTipClickListener(DataFragmentCT3 fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DataFragmentCT3.java", DataFragmentCT3$TrendTipClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT3$c", "android.view.View", "view", "", "void"), 1194);
    }

    /**
     * Makes no lifecycle check, so it relies on getViewBinding returning the live binding when the
     * click arrives.
     */
    public static final void hideTrendTip(DataFragmentCT3$TrendTipClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.getViewBinding().layoutTrendTip.getRoot().setVisibility(View.GONE);
        listener.fragment.getViewBinding().imageviewArrowDown.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The state order listener, view, join point must match the indexes that
            // TrendTipClosure.run casts.
            DataFragmentCT3$TrendTipClosure closure = new DataFragmentCT3$TrendTipClosure(new Object[]{this, view, joinPoint});
            // hideTrendTip runs only if the aspect proceeds through the closure.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
