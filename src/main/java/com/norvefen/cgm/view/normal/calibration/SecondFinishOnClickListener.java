/*
 * Second button listener of the same failure dialog, with the same behaviour: a click becomes a
 * join point plus a closure of listener, view and point. These go to SystemClickAspect's around
 * advice, and finishActivity closes the activity only if that advice proceeds.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SecondFinishOnClickListener implements View.OnClickListener {

    /**
     * Set once when the class loads; every click reuses it to make its own join point.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final CalibrationConfirmListener confirmListener;

    static {
        initStaticPart();
    }

    public SecondFinishOnClickListener(CalibrationConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CalbrationActivity.java", SecondFinishOnClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.calibration.CalbrationActivity$a$b", "android.view.View", "view", "", "void"), 161);
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener serves as both this and target, with the clicked view as the single
            // argument.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // 点击经由切面处理后再执行关闭
            aspect.aroundSystemClick(new CalbrationActivity$1$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException here, so the unchecked cast rethrows the original
            // throwable unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores view and point and finishes the activity held by the confirm listener.
     */
    public static final void finishActivity(SecondFinishOnClickListener listener, View view, JoinPoint point) {
        listener.confirmListener.activity.finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
