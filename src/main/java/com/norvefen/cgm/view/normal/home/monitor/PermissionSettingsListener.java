/*
 * Opens the app's settings page when clicked, using the ScreenShot given to the constructor.
 * onClick wraps the click in an AspectJ join point and hands a closure to SystemClickAspect. If
 * the aspect proceeds, the closure calls handleSettingsClick, which forwards to
 * ScreenShot.openAppSettings.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 打开应用设置页面的点击事件处理
 */
public class PermissionSettingsListener implements View.OnClickListener {
    /**
     * Built once in the static initializer, before any instance can receive a click, and shared by
     * every instance.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final ScreenShot screenShot;

    static {
        initStaticParts();
    }

    public PermissionSettingsListener(ScreenShot context) {
        this.screenShot = context;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ScreenShot.java", PermissionSettingsListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.monitor.ScreenShot$c",
                        "android.view.View", "view", "", "void"), 729);
    }

    public static final void handleSettingsClick(PermissionSettingsListener listener, View view, JoinPoint joinPoint) {
        listener.screenShot.openAppSettings();
    }

    // 点击事件经 SystemClickAspect 处理后执行 handleSettingsClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order this, view, join point must match the indices that
            // ScreenShot$3$AjcClosure1.run reads back.
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new ScreenShot$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
