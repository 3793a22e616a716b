/*
 * Handles taps on the toolbar's navigation arrow, which setToolbar attaches, by routing each tap
 * through SystemClickAspect's around advice. onClick builds a join point, packs this listener, the
 * view and the join point into a NavigationClickClosure in the order the closure reads them, and
 * passes the linked closure to the aspect. If the aspect proceeds, handleNavigationClick sends the
 * activity back.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NavigationClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final ToolbarActivity activity;

    static {
        initJoinPoint();
    }

    public NavigationClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ToolbarActivity.java", NavigationClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.base.ToolbarActivity$b", "android.view.View",
                "view", "", "void"), 234);
    }

    public static final void handleNavigationClick(NavigationClickListener clickListener, View view, JoinPoint joinPoint) {
        // Goes through the activity's onBackPressed, so a subclass override of it also decides
        // what the navigation arrow does.
        clickListener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new NavigationClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
