/*
 * Handles a click in the storage-permission failure dialog by sending the user to this app's
 * system settings screen through openAppSettingsForResult. onClick does not act directly. It
 * builds a join point from the static part prepared at class load and packs the listener, view and
 * join point into a StoragePermissionClickClosure. SystemClickAspect.aroundSystemClick then
 * decides whether that closure runs onClickAdvice.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoragePermissionListener implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit in the static block, so it is set before any onClick reads it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Activity whose settings screen is opened. Because onClickAdvice is static, it reaches the
     * activity only through this field.
     */
    public final EventAddCustomFoodActivity activity;

    static {
        ajc$preClinit();
    }

    public StoragePermissionListener(EventAddCustomFoodActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("EventAddCustomFoodActivity.java", StoragePermissionListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity$a",
                "android.view.View", "view", "", "void"), 246);
    }

    // Click handling body, run through SystemClickAspect
    public static final void onClickAdvice(StoragePermissionListener listener, View view, JoinPoint point) {
        // The request code given here is what onActivityResult uses to choose which permission to
        // recheck on return.
        EventAddCustomFoodActivity.openAppSettingsForResult(listener.activity, 100);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new StoragePermissionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes any Throwable, checked ones included, out of onClick unchanged through an
            // unchecked generic cast.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown without wrapping.
     * The return type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
