/*
 * Handles the confirm button of CT5Init's unusable-version dialog. Like the cancel button, it goes
 * through SystemClickAspect via CT5InitEnsureClickClosure. When afterSaleAvailable is true,
 * handleEnsureClick builds a transmitter record from the BSN and a glucose entry with id -1, then
 * opens the self-service web page with that request appended. In every case it then finishes the
 * activity.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.view.View;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.sale.SelfAfterSale;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 经系统点击切面处理的确认按钮点击事件
 */
public class CT5InitEnsureClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint;
    public final CT5Init activity;
    /**
     * True adds the after-sale page before finishing. It comes from the view-model response that
     * chose the two-button dialog.
     */
    public final boolean afterSaleAvailable;

    static {
        initJoinPoint();
    }

    public CT5InitEnsureClickListener(CT5Init activity, boolean afterSaleAvailable) {
        this.activity = activity;
        this.afterSaleAvailable = afterSaleAvailable;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CT5Init.java", CT5InitEnsureClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init$e", "android.view.View", "v", "", "void"), 274);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new CT5InitEnsureClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundSystemClick(proceedingJoinPoint);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleEnsureClick(CT5InitEnsureClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.afterSaleAvailable) {
            Transmitter transmitter = new Transmitter();
            transmitter.SensorInfo = CT5Init.getBsn(listener.activity);
            // substring(2) drops the first two BSN characters, so the BSN must be at least two
            // characters long. Example: BSN AB1234 gives the fixed prefix followed by 1234.
            transmitter.name = "Anytime" + CT5Init.getBsn(listener.activity).substring(2);
            Glucose glucose = new Glucose();
            glucose.glucoseId = -1;
            SelfAfterSale selfAfterSale = new SelfAfterSale("stage1", "FIRMWARE_VERSIN", null, transmitter, glucose);
            // The SelfAfterSale object is appended to the page address through its toString.
            CGMWebViewActivity.start(listener.activity, "https://cgm.vendor.example/cgmweb2/#/selfService" + selfAfterSale);
        }
        listener.activity.finish();
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased unchecked cast rethrows the throwable unchanged, without wrapping it.
        throw (T) thrown;
    }
}
