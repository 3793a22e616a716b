/*
 * Click listener given to the glucose-meter bind dialog; a click launches the stored intent
 * through the activity's scanLauncher, so the result comes back to the callback set up in
 * registerScanLauncher. onClick does not launch directly: it builds a join point from the static
 * part prepared in the static initializer, packs listener, view and join point into an array, and
 * hands an around-closure to the system-click aspect, whose proceed reaches launchScanResult.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Intent;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BgGlucoseActivity$ScanLaunchClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint = null;

    public final Intent intent;
    public final BgGlucoseActivity activity;

    public BgGlucoseActivity$ScanLaunchClickListener(BgGlucoseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new BgGlucoseActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initClickPoint();
    }

    public static void initClickPoint() {
        Factory factory = new Factory("BgGlucoseActivity.java", BgGlucoseActivity$ScanLaunchClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.BgGlucoseActivity$f", "android.view.View", "view", "", "void"), 978);
    }

    public static final void launchScanResult(BgGlucoseActivity$ScanLaunchClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.scanLauncher.launch(listener.intent);
    }

    /**
     * Rethrows any Throwable unchecked: T is inferred as RuntimeException at the call site, so
     * checked exceptions from the aspect pass without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
