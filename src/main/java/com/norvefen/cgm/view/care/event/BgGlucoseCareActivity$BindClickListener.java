/*
 * Click listener given to BindGlucoseMeterDialog on the scan path: it holds the activity and a
 * prepared scan intent, and its click launches that intent through the activity's bindLauncher, so
 * the result reaches the same callback as the unbind path. The click first passes through
 * SystemClickAspect's around advice, with the listener, view and join point packed into a closure
 * whose run calls launchBindActivity.
 */
package com.norvefen.cgm.view.care.event;

import android.content.Intent;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BgGlucoseCareActivity$BindClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and shared by every instance; each click makes a fresh
     * JoinPoint from it.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final BgGlucoseCareActivity activity;
    public final Intent intent;

    static {
        initJoinPointStaticParts();
    }

    public BgGlucoseCareActivity$BindClickListener(BgGlucoseCareActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("BgGlucoseCareActivity.java", BgGlucoseCareActivity$BindClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.event.BgGlucoseCareActivity$f",
                        "android.view.View", "view", "", "void"), 898);
    }

    /**
     * Called from the closure's run once the advice proceeds; a result from the launched screen
     * arrives in the callback set up by registerBindLauncher.
     */
    public static final void launchBindActivity(BgGlucoseCareActivity$BindClickListener listener, View v,
            JoinPoint joinPoint) {
        listener.activity.bindLauncher.launch(listener.intent);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new BgGlucoseCareActivity$BindClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
