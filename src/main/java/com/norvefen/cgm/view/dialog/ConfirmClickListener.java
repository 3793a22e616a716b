/*
 * Confirm-button listener for CheckGuideDialog that routes each click through SystemClickAspect.
 * onClick builds a JoinPoint from the StaticPart set up in the static block, wraps it with itself
 * and the view in a ConfirmClickClosure, and lets the advice run it. Only when run is invoked does
 * notifyAndDismiss forward the click and close the dialog.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Listener
public class ConfirmClickListener implements View.OnClickListener {

    public final CheckGuideDialog dialog;

    public ConfirmClickListener(CheckGuideDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Filled by the static block before any onClick can run, so makeJP always gets a non-null
     * StaticPart.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CheckGuideDialog.java", ConfirmClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.norvefen.cgm.view.dialog.CheckGuideDialog$c", "android" +
                        ".view.View", "view", "", "void"), 73);
    }

    /**
     * The caller's listener gets the same view before dismiss, so it runs while the dialog is
     * still attached. With no listener, the dialog just closes.
     */
    public static final void notifyAndDismiss(ConfirmClickListener listener, View v, JoinPoint jp) {
        if (CheckGuideDialog.getClickListener(listener.dialog) != null) {
            CheckGuideDialog.getClickListener(listener.dialog).onClick(v);
        }
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            SystemClickAspect.aspectOf().
                    aroundSystemClick(new ConfirmClickClosure(new Object[] {this, v, jp}).
                            linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice pass through unwrapped; the outer throw is never reached
            // because sneakyThrow always throws.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
