/*
 * Opens this app's system settings page from the storage-permission failure dialog, with the click
 * running under SystemClickAspect. onClick builds a join point from clickJoinPoint, which the
 * static initializer sets before any instance exists. It packs itself, the view and that point
 * into an OpenStorageSettingsClickClosure and gives the linked join point to aroundSystemClick.
 * onStorageSettingsClicked runs only when that advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CT5QrScan$OpenStorageSettingsClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final CT5QrScan outer;

    static {
        initStaticParts();
    }

    public CT5QrScan$OpenStorageSettingsClickListener(CT5QrScan activity) {
        this.outer = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CT5QrScan.java", CT5QrScan$OpenStorageSettingsClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan$g",
                "android.view.View", "view", "", "void"), 454);
    }

    public static final void onStorageSettingsClicked(CT5QrScan$OpenStorageSettingsClickListener listener, View v, JoinPoint point) {
        // Code 2 makes onActivityResult retry the gallery pick, but only when storage permission
        // is granted on return.
        CT5QrScan.openAppSettingsForResult(listener.outer, 2);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new CT5QrScan$OpenStorageSettingsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows whatever onClick caught, checked or not, without wrapping it; the unchecked cast
     * lets a checked Throwable pass, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
