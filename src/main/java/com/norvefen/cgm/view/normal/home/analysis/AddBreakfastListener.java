/*
 * Handles taps on the breakfast add button of the daily overview by sending the click through
 * SystemClickAspect's around advice instead of acting directly. onClick builds a join point from
 * the static part prepared at class load and packs the listener, view and join point into a
 * DailyOverView$5$AjcClosure1. It passes that closure to aroundSystemClick, and the closure's run
 * calls startEventFood, which opens EventFoodActivity for the fragment's selected date with "0".
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddBreakfastListener implements View.OnClickListener {
    public final DailyOverView overView;

    public AddBreakfastListener(DailyOverView overView) {
        this.overView = overView;
    }

    /**
     * Set once by the static initializer; onClick needs it in place before any click can build a
     * join point.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    // 点击经 SystemClickAspect 的环绕通知处理
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint thisJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect= SystemClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, thisJoinPoint};
            aspect.aroundSystemClick(new DailyOverView$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked throwables from the advice pass through unchanged instead of being wrapped.
            throw rethrowUnchecked(th);
        }

    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DailyOverView.java", AddBreakfastListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.analysis.DailyOverView$g", "android.view.View", "view", "", "void"), 405);
    }

    public static final void startEventFood(AddBreakfastListener listener, View view, JoinPoint joinPoint) {
        EventFoodActivity.start(listener.overView.getContext(),
                DateUtil.getCurrentHMS(listener.overView.selectedDate).getTime(),
                "0");
    }

    static {
        initJoinPoint();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
