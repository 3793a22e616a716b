/*
 * Care-mode data screen for the CT5 device, built on the CT3 care fragment. Clicks pass through
 * SystemClickAspect's around advice: onClick builds a join point, wraps the real handling in a
 * closure, and the aspect decides whether to run it. When run, handleClick opens the unbind screen
 * for the serial-number row and otherwise falls back to the parent's onClick. It also changes the
 * connected-status display and sets a device-error text for a fixed set of glucose error codes.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataCt3CareBinding;
import com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragmentCT5Care extends DataFragmentCT3Care {
    /**
     * Set once during class initialisation by ajc$preClinit; onClick needs it to be non-null.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static final void handleClick(DataFragmentCT5Care care, View v, JoinPoint jp) {
        // Only the serial-number row is handled here; every other view goes to the parent click
        // handling.
        if (v.getId() == R.id.constraintlayout_sn) {
            UnbindTransmitterCT5CareActivity.start(care.getContext());
        }else {
            care.super$onClick(v);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DataFragmentCT5Care.java", DataFragmentCT5Care.class);
        // Describes the onClick(View) execution join point that every click shares.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.home.monitor.DataFragmentCT5Care", "android.view.View", "view", "", "void"), 48);
    }

    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint point = Factory.makeJP(clickStaticPart, (Object)this, (Object)this, view);
            // The handler runs only if the aspect proceeds with the closure.
            SystemClickAspect.aspectOf().aroundSystemClick(new DataFragmentCT5Care$AjcClosure1(new Object[] { this, view, point }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the aspect are rethrown unchanged, including checked ones.
            throw rethrow(thrown);
        }
    }

    /**
     * 蓝牙显示已连接
     */
    @Override
    public void onBleConnected() {
        getViewBinding().imageviewConnectStatus.setRotation(0f);
        // The watch icon is used when logged in through a watch and the device source is not "3";
        // otherwise the CT5 connected icon is used.
        getViewBinding().imageviewConnectStatus.setImageResource(isWatchLogin&&!"3".equals(PreferenceSource.getDeviceSource())? R.drawable.ic_watch:R.drawable.ic_ct5_connected);
        getViewBinding().textviewTimeRemind.setText("");
        getViewBinding().textviewTimeRemind.setVisibility(View.VISIBLE);
        getViewBinding().textviewTimeRemind.setText("");
        getViewBinding().textviewTimeRemind.setCompoundDrawables(null,null,null,null);
        getViewBinding().textviewTimeRemind.setOnClickListener(null);
        // Stops the connecting animation, after the rotation has been reset to zero.
        stopConnectStateAnimator();
    }

    @Override
    public void showLastData(Glucose glucose) {
        // The parent renders first; a null glucose stops there, and for the listed error codes the
        // error text is then overwritten, so other codes keep the parent's text.
        super.showLastData(glucose);
        if(glucose == null) return;
        if(glucose.errorCode == enumError.ERROR_CURRENT_SMALL.getErrorId() ||
                glucose.errorCode == enumError.ERROR_NOISE.getErrorId() ||
                glucose.errorCode == enumError.ERROR_SENSITIVITY_ATTENUATION.getErrorId() ||
                glucose.errorCode == enumError.ERROR_TAKE_OFF.getErrorId() ||
                glucose.errorCode == enumError.ERROR_BREAKAGE.getErrorId() ||
                glucose.errorCode == enumError.ERROR_TOUCH.getErrorId() ||
                glucose.errorCode == enumError.ERROR_FLOODING_WATER.getErrorId()){
            getViewBinding().textviewError.setText("设备异常");
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the original throwable propagates as it is while callers can
        // still write throw.
        throw (T) thrown;
    }

    /**
     * Gives the static handleClick a way to reach the parent's onClick, since super cannot be used
     * from a static context.
     */
    private void super$onClick(View v) {
        super.onClick(v);
    }
}
