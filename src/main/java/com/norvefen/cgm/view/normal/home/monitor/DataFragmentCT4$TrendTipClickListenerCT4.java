/*
 * Handles a click for a DataFragmentCT4 by hiding the trend tip layout and the down arrow, with no
 * dialog. onClick wraps this listener, the view and a new join point in a TrendTipClosure and
 * hands it to SystemClickAspect, whose proceed reaches hideTrendTip. Hiding is skipped when the
 * fragment has lost its binding, has been detached or has no view.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import com.norvefen.cgm.databinding.FragmentDataCt4Binding;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT4$TrendTipClickListenerCT4 implements View.OnClickListener {
    /**
     * Set by the static initializer before the first onClick, and shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DataFragmentCT4 fragment;

    static {
        initJoinPoint();
    }

    public DataFragmentCT4$TrendTipClickListenerCT4(DataFragmentCT4 fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DataFragmentCT4.java", DataFragmentCT4$TrendTipClickListenerCT4.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT4$d", "android.view.View", "view", "", "void"), 1235);
    }

    public static final void hideTrendTip(DataFragmentCT4$TrendTipClickListenerCT4 listener, View view, JoinPoint joinPoint) {
        FragmentDataCt4Binding viewBinding = listener.fragment.getViewBinding();
        // All three checks must pass. A null binding, a detached fragment or a destroyed view each
        // leave the views as they are, with no exception.
        if (viewBinding != null && listener.fragment.isAdded() && listener.fragment.getView() != null) {
            viewBinding.layoutTrendTip.getRoot().setVisibility(View.GONE);
            viewBinding.imageviewArrowDown.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The state order listener, view, join point must match the indexes that
            // TrendTipClosure.run casts.
            DataFragmentCT4$TrendTipClosure closure = new DataFragmentCT4$TrendTipClosure(new Object[]{this, view, joinPoint});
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
