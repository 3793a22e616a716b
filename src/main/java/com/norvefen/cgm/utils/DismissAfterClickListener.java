/*
 * Runs an optional click listener and then dismisses a dialog, routing each click through
 * SystemClickAspect as AspectJ around-advice. onClick builds a join point from the shared static
 * part and stores this listener, the view and that join point in a
 * DismissAfterClickListenerClosure. The aspect receives the closure; when the closure runs, it
 * calls runListenerThenDismiss. The static part is prepared once by initJoinPoint during class
 * loading.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissAfterClickListener implements View.OnClickListener {

    /**
     * Optional; when null, a click only dismisses the dialog.
     */
    public final View.OnClickListener listener;
    /**
     * Must be non-null by the time a click proceeds, since dismiss is called on it
     * unconditionally.
     */
    public final Dialog dialog;

    /**
     * Shared by every instance; set once by the static initializer and used to build each click's
     * join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        Factory factory = new Factory("DialogUtil.java", DismissAfterClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.norvefen.cgm.utils.DialogUtil$a0",
                "android.view.View", "view", "", "void"), 472);
    }

    public DismissAfterClickListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    // The click is routed through SystemClickAspect, which decides whether to proceed.
    @Override
    public void onClick(View view) {
        try {
            // Each click gets its own join point, naming this object as this and target and the
            // view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Index order must match the casts in DismissAfterClickListenerClosure.run: listener,
            // View, JoinPoint.
            Object[] state = new Object[]{this, view, joinPoint};
            DismissAfterClickListenerClosure closure = new DismissAfterClickListenerClosure(state);
            // The listener and dismiss happen only if the aspect invokes the closure it is handed.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters: the listener is called first, so an exception from it leaves the dialog
     * showing.
     */
    public static final void runListenerThenDismiss(DismissAfterClickListener dismissAfterClickListener, View view, JoinPoint proceedingJoinPoint){
        if (dismissAfterClickListener.listener != null) {
            dismissAfterClickListener.listener.onClick(view);
        }
        dismissAfterClickListener.dialog.dismiss();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so checked throwables pass through unwrapped.
        throw (T) thrown;
    }
}
