/*
 * Click handler for the scale card that SmartDeviceActivity builds. onClick packs itself, the
 * clicked view and a new join point into a ScaleClickClosure and hands it to SystemClickAspect.
 * handleScaleClick runs only if that advice proceeds, and it opens ScaleActivity from the stored
 * activity. The static join-point part is built once, when the class loads.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import com.norvefen.cgm.view.normal.smartdevice.scale.ScaleActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 秤点击监听
 */
public class ScaleClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint;
    public final SmartDeviceActivity activity;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The index order here (listener, view, join point) must match the casts in
            // ScaleClickClosure.run.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new ScaleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ScaleClickListener(SmartDeviceActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SmartDeviceActivity.java", ScaleClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity$d", "android.view.View", "view", "", "void"), 146);
    }

    public static final void handleScaleClick(ScaleClickListener scaleClickListener, View view, JoinPoint joinPoint) {
        ScaleActivity.start(scaleClickListener.activity);
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through an unchecked generic cast,
     * so onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
