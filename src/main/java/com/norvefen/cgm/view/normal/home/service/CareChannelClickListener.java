/*
 * Routes taps on the care-channel entry through SystemClickAspect. onClick builds a join point
 * from the shared clickStaticPart and hands a CareChannelClosure holding the listener, view and
 * join point to aroundSystemClick. onClickBody logs a tracking event and starts CareChannel, and
 * it runs only when that advice runs the closure.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CareChannelClickListener implements View.OnClickListener {
    /**
     * The static initializer fills this once, so it is set before any instance can build a join
     * point from it.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final ServiceFragment fragment;

    public CareChannelClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClickBody(CareChannelClickListener listener, View view, JoinPoint joinPoint) {
        TrackingUtil.onEvent(listener.fragment.getContext(), "服务_关爱通道");
        CareChannel.start(listener.fragment.requireContext());
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundSystemClick((new CareChannelClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the advice unchanged. T is inferred as RuntimeException at the
     * call site, so a checked exception can leave onClick without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ServiceFragment.java", CareChannelClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.service.ServiceFragment$c", "android.view.View", "view", "", "void"), 90);
    }

    static {
        initStaticPart();
    }
}
