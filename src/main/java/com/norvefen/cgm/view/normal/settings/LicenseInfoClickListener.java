/*
 * Handles taps on the license information row. A tap becomes a join point plus
 * AboutActivity$7$AjcClosure1 handed to the system-click advice; if it proceeds, handleClick opens
 * a fixed web page in CGMWebViewActivity. This listener records no tracking event and passes no
 * title resource.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LicenseInfoClickListener implements View.OnClickListener {

    /**
     * Filled by the static block at class load so onClick always finds it set.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public LicenseInfoClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity that built the row, used as the Context when starting the web page.
     */
    public final AboutActivity activity;

    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("AboutActivity.java", LicenseInfoClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.AboutActivity$g",
                "android.view.View", "view", "", "void"), 143);
    }

    /**
     * view and point are unused; only the web page is started.
     */
    public static final void handleClick(LicenseInfoClickListener listener, View view, JoinPoint point) {
        CGMWebViewActivity.start(listener.activity, "https://cgm-portal.example/cgmweb2/#/licenseInformation");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Order must match the indices AboutActivity$7$AjcClosure1.run reads: listener, view,
            // join point.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AboutActivity$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Passes any Throwable from the advice on unchanged via the unchecked rethrow.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
