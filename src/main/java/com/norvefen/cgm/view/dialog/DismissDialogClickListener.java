/*
 * Dismisses the EightGlucoseDialog it holds when the view it is attached to is tapped, with each
 * click sent through the click aspect's around advice. onClick builds a join point from a static
 * part made once at class load. It packs this listener, the view and that join point into a
 * DismissDialogClosure and hands the closure to the aspect. The dialog is dismissed only when that
 * closure runs and calls dismissDialog.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogClickListener implements View.OnClickListener {

    public final EightGlucoseDialog dialog;

    public DismissDialogClickListener(EightGlucoseDialog dialog) {
        this.dialog = dialog;
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs once at class load, so onClickStaticPart is set before any onClick uses it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("EightGlucoseDialog.java", DismissDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", 
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.DismissDialogClickListener", 
                        "android.view.View", "view", "", "void"), 38);
    }

    public static final void dismissDialog(DismissDialogClickListener listener, View view, JoinPoint jp) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, view);
            // 调用 advice
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, jp};
            // The closure state holds listener, view and join point in this order, which
            // DismissDialogClosure.run casts back.
            aspect.aroundSystemClick(new DismissDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onClick as they are, without being wrapped;
            // rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
