/*
 * Click listener that ScanGlucoseMeterQr hands to its permission-denied dialog; a click finishes
 * the scan activity. onClick builds a join point from the static part prepared once in the class
 * initializer. It packs listener, view and join point into a CancelClickClosure and passes that to
 * SystemClickAspect's around advice, so finishOnClick runs only when the advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelClickListener implements View.OnClickListener {

    /**
     * Built once in the class initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ScanGlucoseMeterQr scanActivity;

    static {
        initStaticPart();
    }

    public CancelClickListener(ScanGlucoseMeterQr scanActivity) {
        this.scanActivity = scanActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ScanGlucoseMeterQr.java", CancelClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr$c", "android.view.View", "view", "",
                "void"), 265);
    }

    public static final void finishOnClick(CancelClickListener listener, View view, JoinPoint joinPoint) {
        listener.scanActivity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // linkClosureAndJoinPoint takes the join point from the last state slot, so the order
            // listener, view, join point must match the indices CancelClickClosure reads.
            aspect.aroundSystemClick(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
