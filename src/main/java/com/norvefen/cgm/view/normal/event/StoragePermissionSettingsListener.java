/*
 * Click listener that sends the storage permission failure dialog's settings button to
 * EventOtherActivity.openAppSettings. onClick builds a join point from the static part prepared
 * when the class loads. It wraps the listener, view and join point in a
 * StorageSettingsClickClosure and hands that to the system click aspect. When the aspect proceeds,
 * the closure calls onSettingsClickBody, which forwards to the activity.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoragePermissionSettingsListener implements View.OnClickListener {
    /**
     * Built once by the static initializer; each click turns it into a new join point through
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final EventOtherActivity activity;

    static {
        initStaticPart();
    }

    public StoragePermissionSettingsListener(EventOtherActivity activity){
        this.activity = activity;
    }

    // Join point description used by the system click aspect
    public static void initStaticPart() {
        Factory factory = new Factory("EventOtherActivity.java", StoragePermissionSettingsListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.EventOtherActivity$d",
                "android.view.View", "view", "", "void"), 370);
    }

    /**
     * Ignores the view and join point; only the bound activity is used.
     */
    public static final void onSettingsClickBody(StoragePermissionSettingsListener settingsListener, View view, JoinPoint joinPoint) {
        EventOtherActivity.openAppSettingsFromListener(settingsListener.activity);
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is both the this and the target of the join point, and the clicked view
            // is its argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order matters: the closure reads the listener, view and join point back at indices
            // 0, 1 and 2.
            Object[] state = {this, view, joinPoint};
            aspect.aroundSystemClick(new StorageSettingsClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unwrapped, checked ones included, because the cast to T is unchecked;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
