/*
 * Handles the close button of the dialog that CardQrScan.showPermissionFailDialog builds. onClick
 * packs the listener, the view and a join point into a CloseClickClosure for SystemClickAspect,
 * and when that closure runs, handleCloseClick finishes the activity.
 */
package com.norvefen.cgm.view.normal.card;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer, before any onClick passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public final CardQrScan activity;

    static {
        initJoinPoint();
    }

    public CloseClickListener(CardQrScan activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CardQrScan.java", CloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.card.CardQrScan$b",
                        "android.view.View", "view", "", "void"), 177);
    }

    /**
     * Ignores the view and join point; only the held activity is used.
     */
    public static final void handleCloseClick(CloseClickListener listener, View view, JoinPoint point) {
        listener.activity.finish();
    }

    // Wrapped by SystemClickAspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new CloseClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Lets a Throwable from the aspect leave onClick, which cannot declare it.
            throw rethrow(e);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
