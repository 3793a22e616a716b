/*
 * Handles clicks on the camera-permission failure dialog by sending the user to the app's page in
 * system settings. onClick builds a join point from the static part that the class initializer
 * prepares once. It hands that join point, with a CameraClickClosure, to the system click aspect.
 * When the aspect proceeds, the closure calls handleClick, which delegates to the owning activity.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraPermissionFailClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final EventOtherCareActivity activity;

    static {
        initJoinPoint();
    }

    public CameraPermissionFailClickListener(EventOtherCareActivity activity) {
        this.activity = activity;
    }

    /**
     * The static block calls this, so onClickStaticPart is set before any onClick builds a join
     * point from it.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("EventOtherCareActivity.java", CameraPermissionFailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.event.EventOtherCareActivity$c",
                        "android.view.View", "view", "", "void"), 354);
    }

    public static final void handleClick(CameraPermissionFailClickListener listener, View view, JoinPoint point) {
        // The view and join point are unused; the click only delegates to the activity.
        listener.activity.goToPermissionSetting();
    }

    // The click runs through the system click aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The slot order here is the order CameraClickClosure reads back: listener, view, join
            // point.
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new CameraClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
