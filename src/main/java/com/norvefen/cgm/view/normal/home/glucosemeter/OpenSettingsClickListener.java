/*
 * Click listener that ScanGlucoseMeterQr hands to its permission-denied dialog; a click opens this
 * app's system settings page from the scan activity. onClick builds a join point from the static
 * part prepared in the class initializer. It packs listener, view and join point into an
 * OpenSettingsClickClosure and passes it to SystemClickAspect's around advice, so openSettings
 * runs only when that advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenSettingsClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ScanGlucoseMeterQr scanActivity;

    static {
        initStaticPart();
    }

    public OpenSettingsClickListener(ScanGlucoseMeterQr scanActivity) {
        this.scanActivity = scanActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ScanGlucoseMeterQr.java", OpenSettingsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.glucosemeter.ScanGlucoseMeterQr$b", "android.view.View", "view", "",
                "void"), 260);
    }

    public static final void openSettings(OpenSettingsClickListener listener, View view, JoinPoint joinPoint) {
        // Request code 1 is the value onActivityResult in the activity checks, so returning from
        // settings triggers a new camera permission request.
        ScanGlucoseMeterQr.startAppSettingsForResult(listener.scanActivity, 1);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The join point must stay last in the state array, because linkClosureAndJoinPoint
            // reads it from the last slot.
            aspect.aroundSystemClick(new OpenSettingsClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
