/*
 * Sends the user from the camera-permission failure dialog to the system app details screen. Each
 * click builds a join point from the static descriptor and packs listener, view and join point
 * into a closure. The closure goes to the system click aspect, and if the aspect proceeds it calls
 * onClickOpenSettings.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraPermissionClickListener implements View.OnClickListener {

    /**
     * Request code for the app details settings screen; onActivityResult calls takePhoto when it
     * comes back with the camera permission granted.
     */
    static final int REQ_OPEN_APP_DETAILS_CAMERA = 100;

    // Join point descriptor used by the woven click aspect; must be declared before the static block
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final UserCareActivity activity;

    static {
        // Static initializers run in textual order, so this fills the descriptor after its null
        // initializer. Reversed, the descriptor would be left null.
        initStaticPart();
    }

    public CameraPermissionClickListener(UserCareActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("UserCareActivity.java", CameraPermissionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.UserCareActivity$b",
                "android.view.View", "view", "", "void"), 596);
    }

    public static final void onClickOpenSettings(CameraPermissionClickListener listener, View view, JoinPoint point) {
        UserCareActivity.openAppSettings(listener.activity, REQ_OPEN_APP_DETAILS_CAMERA);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The closure casts index 0 to the listener, 1 to the view and 2 to the join point, so
            // this order must hold.
            aspect.aroundSystemClick(new CameraPermissionClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Rethrows whatever the aspect threw, unchanged and unwrapped; the RuntimeException
            // return type only lets the call sit in a throw.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
