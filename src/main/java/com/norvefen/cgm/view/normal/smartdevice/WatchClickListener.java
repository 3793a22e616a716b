/*
 * Click handler for the smart-watch card that SmartDeviceActivity builds. onClick packs itself,
 * the clicked view and a new join point into a WatchClickClosure and passes it to
 * SystemClickAspect. handleWatchClick runs only if that advice proceeds, and it calls
 * SmartWatch.start with the stored activity and false. The static join-point part is built once,
 * when the class loads.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import com.norvefen.cgm.view.normal.watch.SmartWatch;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 智能手表点击监听
 */
public class WatchClickListener implements View.OnClickListener {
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
            // Index order (listener, view, join point) must match the casts in
            // WatchClickClosure.run.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new WatchClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public WatchClickListener(SmartDeviceActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SmartDeviceActivity.java", WatchClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity$c", "android.view.View", "view", "", "void"), 133);
    }

    public static final void handleWatchClick(WatchClickListener watchClickListener, View view, JoinPoint joinPoint) {
        SmartWatch.start(watchClickListener.activity, false);
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through an unchecked generic cast,
     * so onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
