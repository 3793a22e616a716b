/*
 * Handles a click for a DataFragmentCT3 by opening TrendHelpDialog and hiding the trend tip layout
 * and the down arrow. onClick does not do this work itself: it builds a join point, packs this
 * listener, the view and the join point into a TrendHelpClosure, and passes it to
 * SystemClickAspect. The closure's run then calls showHelpAndHideTip.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import com.norvefen.cgm.view.normal.dialog.TrendHelpDialog;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT3$TrendHelpClickListener implements View.OnClickListener {
    /**
     * Shared by every instance. The static initializer sets it before any onClick can run, and
     * each onClick passes it to makeJP.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DataFragmentCT3 fragment;

    static {
        initJoinPoint();
    }

    public DataFragmentCT3$TrendHelpClickListener(DataFragmentCT3 fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DataFragmentCT3.java", DataFragmentCT3$TrendHelpClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT3$b", "android.view.View", "view", "", "void"), 1185);
    }

    /**
     * Expects the fragment to be attached, because getParentFragmentManager throws
     * IllegalStateException when it has no fragment manager.
     */
    public static final void showHelpAndHideTip(DataFragmentCT3$TrendHelpClickListener listener, View view, JoinPoint joinPoint) {
        TrendHelpDialog.show(listener.fragment.getParentFragmentManager());
        listener.fragment.getViewBinding().layoutTrendTip.getRoot().setVisibility(View.GONE);
        listener.fragment.getViewBinding().imageviewArrowDown.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The array order this, view, joinPoint must match the indexes that
            // TrendHelpClosure.run casts.
            DataFragmentCT3$TrendHelpClosure closure = new DataFragmentCT3$TrendHelpClosure(new Object[]{this, view, joinPoint});
            // The handler is reached only through the closure, so it does not run if the aspect
            // never proceeds.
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
