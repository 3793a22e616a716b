/*
 * Click listener for the camera-permission-failure dialog that sends the user to this app's system
 * settings. onClick builds a join point from the static part that the static initializer prepares.
 * It packs itself, the view and that join point into a CameraPermissionFailClickClosure and hands
 * it to SystemClickAspect's around advice. When the advice runs the closure, adviseClick calls the
 * activity's openAppSettings.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 相机授权失败点击事件，进入系统设置界面
 */
public class CameraPermissionFailListener implements View.OnClickListener {
    /**
     * Shared by every click and set once by initJoinPoints in the static block, so it exists
     * before the first onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final EventFoodCareActivity activity;

    static {
        initJoinPoints();
    }

    public CameraPermissionFailListener(EventFoodCareActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("EventFoodCareActivity.java", CameraPermissionFailListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.event.EventFoodCareActivity$e", "android.view.View", "view", "", "void"), 526);
    }

    public static final void adviseClick(CameraPermissionFailListener listener, View view, JoinPoint joinPoint) {
        listener.activity.openAppSettings();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new CameraPermissionFailClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
