/*
 * Click listener that ScanBpQr passes to its camera-permission failure dialog to open this app's
 * system settings page. onClick wraps the real body in an OpenSettingsClosure with a join point
 * built from clickPart. It then passes the closure to the system-click aspect, so the body runs
 * only if that aspect's advice runs the closure. The rethrow$ helper carries any Throwable from
 * the aspect out of onClick unchanged.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenSettingsListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click's join point.
     */
    public static JoinPoint.StaticPart clickPart = null;
    public final ScanBpQr activity;

    static {
        initStaticParts();
    }

    public OpenSettingsListener(ScanBpQr activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        clickPart = (factory = new Factory("ScanBpQr.java", OpenSettingsListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.ScanBpQr$b",
                "android.view.View", "view", "", "void"), 260);
    }

    // Body of onClick: opens the app settings with request code 1.
    public static final void onOpenSettingsClick_aroundBody0(OpenSettingsListener openSettingsListener, View view,
            JoinPoint joinPoint) {
        // Request code 1 is the value ScanBpQr.onActivityResult checks, so returning from settings
        // asks for the camera permission again.
        openSettingsListener.activity.openAppSettings(1);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            // Index order must match OpenSettingsClosure.run: listener, view, join point.
            Object[] state = {this, view, joinPoint};
            systemClickAspect.aroundSystemClick(new OpenSettingsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
