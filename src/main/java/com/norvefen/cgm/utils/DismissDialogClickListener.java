/*
 * Dismisses a dialog on click, with the click routed through SystemClickAspect as AspectJ
 * around-advice. onClick builds a join point from a static part prepared once at class load, then
 * stores this listener, the view and the join point in a DismissDialogClickListenerClosure. The
 * aspect decides whether to invoke the closure, which calls dismissDialog.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogClickListener implements android.view.View.OnClickListener {

    /**
     * Must not be null when a click proceeds, since dismissDialog calls dismiss on it directly.
     */
    public final Dialog dialog;

    /**
     * Built once by initJoinPoint during class loading and shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        Factory factory = new Factory("DialogUtil.java",DismissDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.norvefen.cgm.utils.DialogUtil$f","android.view.View","view","","void"),755);
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    // The click is routed through SystemClickAspect, which decides whether to proceed.
    @Override
    public void onClick(View view) {
        try {
            // A fresh join point per click, with this object as this and target and the view as
            // the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The closure's casts depend on this order: listener, View, JoinPoint.
            Object[] state = new Object[]{this, view, joinPoint};
            DismissDialogClickListenerClosure closure = new DismissDialogClickListenerClosure(state);
            // The dialog is dismissed only if the aspect invokes the closure.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void dismissDialog(DismissDialogClickListener dismissDialogClickListener, View view, JoinPoint proceedingJoinPoint){
        // Only the dialog is used; the view and join point are received so the closure can pass
        // its full state.
        dismissDialogClickListener.dialog.dismiss();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked included, propagate unchanged.
        throw (T) thrown;
    }
}
