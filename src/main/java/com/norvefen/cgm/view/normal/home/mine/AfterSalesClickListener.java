/*
 * Opens a fixed web page in CGMWebViewActivity when Mine's after-sales entry is tapped, with no
 * tracking event. onClick does not do the work itself. It packs itself, the view and a JoinPoint
 * into an AfterSalesClickClosure and hands that to SystemClickAspect.aroundSystemClick.
 * handleClick runs when the aspect proceeds through the closure.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AfterSalesClickListener implements View.OnClickListener {
    public final Mine mine;

    public AfterSalesClickListener(Mine mine) {
        this.mine = mine;
    }

    /**
     * Filled by the static block below. Class initialisers run in textual order, so that block
     * must stay after this = null initialiser or the field would be reset to null.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", AfterSalesClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$f", "android.view.View", "view", "", "void"), 529);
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
            aspect.aroundSystemClick(new AfterSalesClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(AfterSalesClickListener info, View v, JoinPoint joinPoint) {
        CGMWebViewActivity.start(info.mine.requireContext(), "https://cgm.app.example/cgmweb2/#/afterSales");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
