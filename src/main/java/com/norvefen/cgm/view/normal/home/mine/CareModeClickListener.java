/*
 * Records a tracking event and starts CareMode for Mine's hosting activity.
 * Mine.createMoreToolsGroup adds this entry for CT3, CT4 or CT5 transmitters that are not
 * hospital-sourced. onClick builds a JoinPoint from the static part prepared at class load and
 * stores itself, the view and that join point in a CareModeClickClosure. It passes the closure to
 * SystemClickAspect, which decides whether handleClick runs.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.care.home.CareMode;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CareModeClickListener implements View.OnClickListener {
    public final Mine mine;

    public CareModeClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", CareModeClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$p", "android.view.View", "view", "", "void"), 467);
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
            aspect.aroundSystemClick(new CareModeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect leave onClick as the same object, without
            // wrapping.
            throw rethrow(throwable);
        }
    }


    public static final void handleClick(CareModeClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_关怀模式");
        // requireActivity throws IllegalStateException when Mine is no longer attached to its
        // activity at tap time.
        CareMode.start(info.mine.requireActivity(), 4);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
