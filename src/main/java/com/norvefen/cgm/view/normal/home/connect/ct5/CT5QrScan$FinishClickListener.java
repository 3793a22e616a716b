/*
 * Closes the scan activity when clicked; it is the second listener given to the camera-permission
 * failure dialog, and its click runs under SystemClickAspect. onClick builds a join point from
 * clickJoinPoint, which the static initializer sets before any instance exists. It packs itself,
 * the view and that point into a FinishClickClosure and passes the linked join point to
 * aroundSystemClick. onFinishClicked, and so finish on the stored activity, runs only if that
 * advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CT5QrScan$FinishClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final CT5QrScan outer;

    static {
        initStaticParts();
    }

    public CT5QrScan$FinishClickListener(CT5QrScan activity) {
        this.outer = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CT5QrScan.java", CT5QrScan$FinishClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan$d",
                "android.view.View", "view", "", "void"), 337);
    }

    public static final void onFinishClicked(CT5QrScan$FinishClickListener listener, View v, JoinPoint point) {
        listener.outer.finish();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new CT5QrScan$FinishClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, because the generic cast is
     * unchecked; it never returns, and throw rethrow(t) only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
