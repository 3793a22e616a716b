/*
 * Handles a click for a DataFragmentCT4 by opening TrendHelpDialog and then hiding the trend tip
 * layout and the down arrow. onClick packs this listener, the view and a new join point into a
 * TrendHelpClosure and passes it to SystemClickAspect. The closure's run calls showHelpAndHideTip.
 * That method checks the fragment's state twice, so a click that lands after the fragment is
 * detached or its view is destroyed does nothing, or opens only the dialog.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import com.norvefen.cgm.databinding.FragmentDataCt4Binding;
import com.norvefen.cgm.view.normal.dialog.TrendHelpDialog;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT4$TrendHelpClickListenerCT4 implements View.OnClickListener {
    /**
     * Assigned by the static initializer before any instance exists, and read by each onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DataFragmentCT4 fragment;

    static {
        initJoinPoint();
    }

    public DataFragmentCT4$TrendHelpClickListenerCT4(DataFragmentCT4 fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DataFragmentCT4.java", DataFragmentCT4$TrendHelpClickListenerCT4.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.DataFragmentCT4$c", "android.view.View", "view", "", "void"), 1222);
    }

    public static final void showHelpAndHideTip(DataFragmentCT4$TrendHelpClickListenerCT4 listener, View view, JoinPoint joinPoint) {
        // The dialog is shown only while the fragment is added, and before the check below, so it
        // opens even when the tip cannot be hidden.
        if (!listener.fragment.isAdded()) {
            // Returning here also keeps getParentFragmentManager from throwing
            // IllegalStateException on a detached fragment.
            return;
        }
        TrendHelpDialog.show(listener.fragment.getParentFragmentManager());
        FragmentDataCt4Binding viewBinding = listener.fragment.getViewBinding();
        // Hiding needs a non-null binding, a fragment that is still added and a non-null view. If
        // any check fails, the dialog stays open and the tip keeps its current visibility.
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
            // The order this, view, joinPoint must match the indexes that TrendHelpClosure.run
            // casts.
            DataFragmentCT4$TrendHelpClosure closure = new DataFragmentCT4$TrendHelpClosure(new Object[]{this, view, joinPoint});
            // The handler runs only if the aspect proceeds through the closure.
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
