/*
 * Dismisses the held dialog when clicked, with no wrapped listener. Each click first goes through
 * SystemClickAspect. onClick puts this, the view and a fresh join point into an array, in the
 * order dismissDialog takes them, and hands a closure over it to aroundSystemClick.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogListenerS implements View.OnClickListener {
    public final Dialog dialog;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogUtil.java", DismissDialogListenerS.class);
        // Created once at class load and shared by every instance and click.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$s", "android.view.View", "v", "", "void"), 1368);

    }

    static {
        initJoinPoint();
    }

    public DismissDialogListenerS(Dialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Only the dialog is used, and it must be non-null or this throws NullPointerException.
     */
    public static final void dismissDialog(DismissDialogListenerS target, View view, JoinPoint point) {
        target.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click aspect decides whether the body method runs
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, point};
            aspect.aroundSystemClick((new DismissDialogListenerSClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Any throwable, checked ones included, is rethrown unwrapped through the unchecked cast;
     * nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
