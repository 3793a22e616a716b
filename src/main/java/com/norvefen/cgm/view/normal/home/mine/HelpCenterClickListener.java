/*
 * Records a tracking event and opens a fixed web page in CGMWebViewActivity when Mine's
 * help-center entry is tapped. onClick packs itself, the view and a JoinPoint into a
 * HelpCenterClickClosure for SystemClickAspect.aroundSystemClick. handleClick runs when the aspect
 * proceeds through it.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HelpCenterClickListener implements View.OnClickListener {
    public final Mine mine;

    public HelpCenterClickListener(Mine mine) {
        this.mine = mine;
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", HelpCenterClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$c", "android.view.View", "view", "", "void"), 497);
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
            aspect.aroundSystemClick(new HelpCenterClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable as it is. The generic cast erases to Throwable,
            // so even checked exceptions from the aspect leave onClick unwrapped. The
            // RuntimeException return type only lets the catch block end in throw.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(HelpCenterClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_帮助中心");
        CGMWebViewActivity.start(info.mine.getContext(), "https://cgm.app.example/cgmweb2/#/newSupportCenter");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
