/*
 * Handles the settings button of the dialog that CardQrScan.showPermissionFailDialog builds.
 * onClick packs the listener, the view and a join point into a PermissionSettingsClickClosure for
 * SystemClickAspect. When that closure runs, handleSettingsClick opens the app settings screen
 * with request code 1, which CardQrScan.onActivityResult matches to request the permission again.
 */
package com.norvefen.cgm.view.normal.card;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionSettingsClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer, before any onClick passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public final CardQrScan activity;

    static {
        initJoinPoint();
    }

    public PermissionSettingsClickListener(CardQrScan activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CardQrScan.java", PermissionSettingsClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.card.CardQrScan$a",
                        "android.view.View", "view", "", "void"), 172);
    }

    /**
     * Ignores the view and join point and goes through CardQrScan.accessOpenAppSettings with the
     * held activity.
     */
    public static final void handleSettingsClick(PermissionSettingsClickListener listener, View view, JoinPoint point) {
        CardQrScan.accessOpenAppSettings(listener.activity, 1);
    }

    // Wrapped by SystemClickAspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new PermissionSettingsClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Lets a Throwable from the aspect leave onClick, which cannot declare it.
            throw rethrow(e);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
