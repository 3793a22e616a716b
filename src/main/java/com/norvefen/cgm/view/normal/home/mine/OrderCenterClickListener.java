/*
 * Records a tracking event and starts OrderActivity from Mine's order-center entry, which shows
 * its unpaid popup icon when hasUnpaidOrder is set. onClick routes the tap through an
 * OrderCenterClickClosure to SystemClickAspect.aroundSystemClick. handleClick runs only when the
 * aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.store.OrderActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderCenterClickListener implements View.OnClickListener {
    public final Mine mine;

    public OrderCenterClickListener(Mine mine) {
        this.mine = mine;
    }

    /**
     * Shared by every instance and set when the class is first initialised; each tap reuses it to
     * build a per-click JoinPoint.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", OrderCenterClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine$a", "android.view.View", "view", "", "void"), 480);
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
            aspect.aroundSystemClick(new OrderCenterClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(OrderCenterClickListener info, View v, JoinPoint joinPoint) {
        TrackingUtil.onEvent(info.mine.getContext(), "我的_订单中心");
        // requireContext throws IllegalStateException if Mine is no longer attached when the
        // aspect runs the handler.
        OrderActivity.start(info.mine.requireContext());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
