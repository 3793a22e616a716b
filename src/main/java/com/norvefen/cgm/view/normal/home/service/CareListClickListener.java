/*
 * Routes taps on the hospital-care entry through SystemClickAspect. onClick builds a join point
 * from clickStaticPart and hands a CareListClosure holding the listener, view and join point to
 * aroundSystemClick. onClickBody opens the care-list web page, and it runs only if that advice
 * runs the closure.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CareListClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final ServiceFragment fragment;

    public CareListClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClickBody(CareListClickListener listener, View view, JoinPoint joinPoint) {
        CGMWebViewActivity.start(listener.fragment.requireContext(), "https://cgm.glucose-app.example/cgmweb2/#/careList?title=关怀列表&navSource=app&navTransparent=1");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundSystemClick((new CareListClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a method-execution static part for onClick(View) on ServiceFragment$a. Every click
     * reuses this one object; only the join point made in onClick is new for each tap.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("ServiceFragment.java", CareListClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.service.ServiceFragment$a", "android.view.View", "view", "", "void"), 47);
    }

    static {
        initStaticPart();
    }
}
