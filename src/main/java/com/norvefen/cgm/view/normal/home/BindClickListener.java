/*
 * Click listener given to the bind dialog. Each click wraps the launch in the system-click aspect.
 * If the aspect runs BindClickClosure, that closure calls launchBindIntent, which starts the
 * stored intent through the activity's bindLauncher, so the result returns to the activity.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Intent;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindClickListener implements View.OnClickListener {
    // AspectJ join point static part of onClick
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity that owns bindLauncher and the scan intent to start, both fixed at
     * construction.
     */
    public final BgCalibrationActivity activity;
    public final Intent intent;

    static {
        initJoinPointStaticParts();
    }

    public BindClickListener(BgCalibrationActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static void initJoinPointStaticParts() {
        Factory factory;
        // Built once when the class loads; it records onClick's signature for the join point made
        // on each click.
        onClickStaticPart = (factory = new Factory("BgCalibrationActivity.java", BindClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.BgCalibrationActivity$d",
                "android.view.View", "view", "", "void"), 480);
    }

    public static final void launchBindIntent(BindClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.bindLauncher.launch(listener.intent);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new BindClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect raises as it is, since onClick cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
