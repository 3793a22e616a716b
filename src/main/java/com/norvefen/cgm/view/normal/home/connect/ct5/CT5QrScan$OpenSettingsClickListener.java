/*
 * Opens this app's system settings page from the camera-permission failure dialog, with the click
 * running under SystemClickAspect. onClick builds a join point from clickJoinPoint, which the
 * static initializer sets once. It packs itself, the view and that point into an
 * OpenSettingsClickClosure and passes the linked join point to aroundSystemClick. onCancelClicked
 * runs only if that advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CT5QrScan$OpenSettingsClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final CT5QrScan outer;

    static {
        initStaticParts();
    }

    public CT5QrScan$OpenSettingsClickListener(CT5QrScan activity) {
        this.outer = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CT5QrScan.java", CT5QrScan$OpenSettingsClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan$c",
                "android.view.View", "view", "", "void"), 332);
    }

    /**
     * Request code 1 makes onActivityResult call requestPermission again once the user comes back
     * from settings.
     */
    public static final void onCancelClicked(CT5QrScan$OpenSettingsClickListener listener, View v, JoinPoint point) {
        CT5QrScan.openAppSettingsForResult(listener.outer, 1);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new CT5QrScan$OpenSettingsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows whatever onClick caught, unwrapped and never returning.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
