/*
 * Click handler for the glucose-meter card that SmartDeviceActivity builds. onClick does not act
 * directly: it packs itself, the clicked view and a new join point into a GlucoseClickClosure and
 * passes that to SystemClickAspect. handleGlucoseClick runs only if that advice proceeds. It then
 * shows the remind dialog when no glucose device is listed, or opens GluRecordActivity otherwise.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 血糖仪点击监听
 */
public class GlucoseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint;
    public final SmartDeviceActivity activity;

    static {
        initJoinPoints();
    }

    public GlucoseClickListener(SmartDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Element order must match the casts in GlucoseClickClosure.run: index 0 is the
            // listener, 1 the view, 2 the join point.
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new GlucoseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SmartDeviceActivity.java", GlucoseClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity$b", "android.view.View", "view", "", "void"), 112);
    }

    public static final void handleGlucoseClick(GlucoseClickListener glucoseClickListener, View view, JoinPoint joinPoint) {
        // A null list and an empty list both count as no device. The dialog is stored on the
        // activity so that a later glucose state can dismiss it.
        if (glucoseClickListener.activity.deviceList == null || glucoseClickListener.activity.deviceList.isEmpty()) {
            glucoseClickListener.activity.remindDialog = GluRemindDialog.show(glucoseClickListener.activity.getSupportFragmentManager());
        } else {
            GluRecordActivity.start(glucoseClickListener.activity, "", "");
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
