/*
 * Handles the settings button of the storage-permission dialog that CT3QrScan shows when gallery
 * access is refused. Each click builds a join point from the static descriptor and hands a
 * StorageSettingsClickClosure to SystemClickAspect, whose run reaches performClick. performClick
 * opens app settings with request code 2.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageSettingsClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final CT3QrScan scan;

    static {
        initJoinPoint();
    }

    public StorageSettingsClickListener(CT3QrScan scan) {
        this.scan = scan;
    }

    /**
     * Built once at class load; this descriptor, naming an onClick(View) method, is what the
     * aspect sees on every click.
     */
    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("CT3QrScan.java", StorageSettingsClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct3.CT3QrScan$a",
                "android.view.View", "view", "", "void"), 750);
    }

    public static final void performClick(StorageSettingsClickListener listener, View v, JoinPoint point) {
        // On return, code 2 retries the gallery pick only when storage permission is granted.
        listener.scan.openAppSettings(2);
    }

    //经 SystemClickAspect 包裹后执行 performClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new StorageSettingsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, without onClick declaring it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
