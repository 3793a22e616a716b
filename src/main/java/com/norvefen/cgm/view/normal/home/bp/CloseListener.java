/*
 * Click listener that ScanBpQr passes to its camera-permission failure dialog to finish the
 * screen. onClick does not finish directly. It builds an AspectJ join point from clickPart, packs
 * itself, the view and that join point into a CloseClosure, and passes it to the system-click
 * aspect. The body onCloseClick_aroundBody0 runs only if that aspect's around advice runs the
 * closure.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once when the class loads and reused to
     * make each click's join point.
     */
    public static JoinPoint.StaticPart clickPart = null;
    public final ScanBpQr activity;

    static {
        initStaticParts();
    }

    public CloseListener(ScanBpQr activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        clickPart = (factory = new Factory("ScanBpQr.java", CloseListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.ScanBpQr$c",
                "android.view.View", "view", "", "void"), 265);
    }

    // Body of onClick: closes the scan screen.
    public static final void onCloseClick_aroundBody0(CloseListener closeListener, View view, JoinPoint joinPoint) {
        closeListener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            // The order here must match the indexes CloseClosure.run reads: listener at 0, view at
            // 1, join point at 2.
            Object[] state = {this, view, joinPoint};
            systemClickAspect.aroundSystemClick(new CloseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // The aspect call declares Throwable, which onClick cannot; rethrow$ lets it escape
            // unchanged instead of wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T makes any Throwable leave through a method that declares none; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
