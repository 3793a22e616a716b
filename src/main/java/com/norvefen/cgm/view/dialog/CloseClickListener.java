/*
 * Close-icon listener for CheckGuideDialog whose onClick does not dismiss the dialog directly. It
 * builds a JoinPoint from a StaticPart prepared once in the static initializer, packs it with
 * itself and the view into a CloseClickClosure, and passes that to SystemClickAspect's around
 * advice. The dialog is dismissed only when that advice runs the closure, which calls
 * dismissDialog.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Listener
public class CloseClickListener implements View.OnClickListener {

    public final CheckGuideDialog dialog;

    public CloseClickListener(CheckGuideDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Set by the static block before any instance exists, so makeJP never sees the initial null.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CheckGuideDialog.java", CloseClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.norvefen.cgm.view.dialog.CheckGuideDialog$b", "android" +
                        ".view.View", "v", "", "void"), 65);
    }

    public static final void dismissDialog(CloseClickListener listener, View v, JoinPoint jp) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(staticPart, this, this, v);
            SystemClickAspect.aspectOf().
                    aroundSystemClick(new CloseClickClosure(new Object[] {this, v, jp}).
                            linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves onClick unchanged. The outer
            // throw only ends the method, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
