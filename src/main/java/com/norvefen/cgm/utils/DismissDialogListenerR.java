/*
 * Runs an optional wrapped listener on a click, then dismisses the held dialog. Each click first
 * goes through SystemClickAspect. onClick puts this, the view and a fresh join point into an
 * array, in the order clickAndDismiss takes them, and gives a closure over it to
 * aroundSystemClick.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogListenerR implements View.OnClickListener {
    public final Dialog dialog;
    public final View.OnClickListener listener;

    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogUtil.java", DismissDialogListenerR.class);
        // Created once per class and reused by every click on every instance.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$r", "android.view.View", "view", "", "void"), 1070);

    }

    static {
        initJoinPoint();
    }

    public DismissDialogListenerR(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * Order matters: the listener sees the dialog still showing, and if it throws the dismiss
     * never runs. A null listener is skipped; a null dialog throws NullPointerException.
     */
    public static final void clickAndDismiss(final DismissDialogListenerR target, View view, JoinPoint point) {
        if (target.listener != null) {
            target.listener.onClick(view);
        }

        target.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click aspect decides whether the body method runs
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, point};
            aspect.aroundSystemClick((new DismissDialogListenerRClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast rethrows checked throwables without wrapping them; the method never
     * completes normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
