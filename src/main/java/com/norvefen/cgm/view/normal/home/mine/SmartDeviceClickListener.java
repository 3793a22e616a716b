/*
 * Records a tracking event and starts SmartDeviceActivity from the first entry of Mine's
 * more-tools group. A tap reaches handleClick only through the aspect. onClick builds a JoinPoint
 * and stores itself, the view and the join point in a SmartDeviceClickClosure. It passes that
 * closure to SystemClickAspect.aroundSystemClick.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SmartDeviceClickListener implements View.OnClickListener {
    public final Mine mine;

    public SmartDeviceClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", SmartDeviceClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$m", "android.view.View", "view", "", "void"), 410);
    }

    static {
        initClickJoinPoint();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new SmartDeviceClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws, checked or not, rethrow lets it leave onClick as the
            // same object. The generic cast is erased, and the RuntimeException return type only
            // gives the catch block a throw to end on.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(SmartDeviceClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_智连设备");
        SmartDeviceActivity.start(info.mine.getContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
