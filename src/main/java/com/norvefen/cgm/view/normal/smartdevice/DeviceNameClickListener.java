/*
 * Handles taps on the device name by passing the click through two around-advices before offering
 * a device picker. onClick builds a join point from the static part prepared at class load and
 * hands the listener, view and join point to SystemClickAspect inside an AjcClosure3. That closure
 * calls guardSingleClick, which packs the same three values into an AjcClosure1 for
 * SingleClickAspect, and that closure finally calls showDeviceDialog. Each aspect decides whether
 * the next layer runs.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceNameClickListener implements View.OnClickListener {
    /**
     * Shared by every instance; the static initializer fills it once, and onClick's makeJP call
     * needs it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final GluRecordActivity activity;

    static {
        initStaticParts();
    }

    public DeviceNameClickListener(GluRecordActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GluRecordActivity.java", DeviceNameClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.GluRecordActivity$c",
                        "android.view.View", "v", "", "void"), 172);
    }

    /**
     * index is a position in the activity's deviceList, the same list the dialog was given.
     */
    private void onDevicePicked(Integer index) {
        activity.renderDevice(activity.deviceList.get(index));
    }

    /**
     * Returns without a dialog when the list is null or empty, and shows none for a single device.
     * The current device's MAC marks the selection, so currentDevice must be set whenever the list
     * has entries.
     */
    public static final void showDeviceDialog(DeviceNameClickListener listener, View view, JoinPoint point) {
        GluRecordActivity activity = listener.activity;
        if (activity.deviceList == null || activity.deviceList.isEmpty()) {
            return;
        }
        if (activity.deviceList.size() > 1) {
            SelectGluUaDeviceDialog.show(
                    activity.getSupportFragmentManager(),
                    activity.deviceList,
                    activity.currentDevice.MacAddr,
                    index -> listener.onDevicePicked(index)
            );
        }
    }

    // Runs the dialog logic through the single-click aspect
    public static final void guardSingleClick(DeviceNameClickListener listener, View view, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, view, point};
        aspect.aroundSingleClick(new GluRecordActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new GluRecordActivity$3$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrowUnchecked throws the original Throwable, so checked exceptions from the
            // aspects leave onClick unwrapped; the outer throw is never reached.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
