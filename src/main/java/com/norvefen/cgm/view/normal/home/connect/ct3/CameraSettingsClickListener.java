/*
 * Handles the settings button of the camera-permission dialog shown by CT3QrScan. Each click
 * builds a join point from the static descriptor and hands a CameraSettingsClickClosure to
 * SystemClickAspect, whose run reaches performClick. performClick opens app settings with request
 * code 1, and on return CT3QrScan.onActivityResult asks for permissions again.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraSettingsClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final CT3QrScan scan;

    static {
        initJoinPoint();
    }

    public CameraSettingsClickListener(CT3QrScan scan) {
        this.scan = scan;
    }

    /**
     * Built once at class load; this descriptor, naming an onClick(View) method, is what the
     * aspect sees on every click.
     */
    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CT3QrScan.java", CameraSettingsClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan$j",
                "android.view.View", "view", "", "void"), 594);
    }

    public static final void performClick(CameraSettingsClickListener listener, View v, JoinPoint point) {
        listener.scan.openAppSettings(1);
    }

    //经 SystemClickAspect 包裹后执行 performClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new CameraSettingsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, without onClick declaring it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
