/*
 * Wraps an optional click listener so that a click first runs that listener and then dismisses a
 * dialog, with the whole action passed through SystemClickAspect as AspectJ around-advice. onClick
 * packs this listener, the clicked view and a fresh join point into a
 * ChainedDismissListenerClosure and hands it to the aspect. When the closure runs, it calls
 * runListenerThenDismiss. The static join-point part is built once by the static initializer and
 * shared by all instances.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChainedDismissListener implements View.OnClickListener {

    /**
     * Dismissed after the wrapped listener on every click that reaches runListenerThenDismiss; a
     * null dialog makes that call throw NullPointerException.
     */
    public final Dialog dialog;
    /**
     * May be null, in which case a click only dismisses the dialog.
     */
    public final OnClickListener listener;
    /**
     * Set by initJoinPoint when the class loads and reused to build the join point for each click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        Factory factory = new Factory("DialogUtil.java", ChainedDismissListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$i", "android.view.View", "view", "", "void"), 928);
    }

    public ChainedDismissListener(OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    // The click is routed through SystemClickAspect, which decides whether to proceed.
    @Override
    public void onClick(View view) {
        try {
            // A new join point per click, with this listener as both the this and target objects
            // and the view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The closure casts index 0 to this class, 1 to View and 2 to JoinPoint, so this order
            // and the closure must change together.
            Object[] state = new Object[]{this, view, joinPoint};
            ChainedDismissListenerClosure closure = new ChainedDismissListenerClosure(state);
            // Within this class the closure is the only route to runListenerThenDismiss, so
            // nothing runs unless the aspect invokes it.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The wrapped listener is called before dismiss; if it throws, dismiss is skipped and the
     * dialog stays open.
     */
    public static final void runListenerThenDismiss(ChainedDismissListener chainedDismissListener, View view, JoinPoint joinPoint){
        if (chainedDismissListener.listener != null) {
            chainedDismissListener.listener.onClick(view);
        }
        chainedDismissListener.dialog.dismiss();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates unchanged
        // and callers can write throw rethrow(...) with no throws clause.
        throw (T) thrown;
    }
}
