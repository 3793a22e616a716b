/*
 * Handles the button of the camera-permission failure dialog. onClick does not act directly: it
 * packages itself, the clicked view and a join point into a closure and passes it to
 * SystemClickAspect's around handler. The static handleClick runs only when that closure is run,
 * and it opens the app settings page of the activity held in the final field.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 摄像头权限失败对话框的点击监听器，跳转到应用设置页面
 */
public class GoodsAndMoneyReturnActivity$CameraPermissionClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final GoodsAndMoneyReturnActivity activity;

    static {
        initStaticParts();
    }

    public GoodsAndMoneyReturnActivity$CameraPermissionClickListener(GoodsAndMoneyReturnActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GoodsAndMoneyReturnActivity.java", GoodsAndMoneyReturnActivity$CameraPermissionClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.postsale.GoodsAndMoneyReturnActivity$c", "android.view.View", "view", "",
                        "void"), 374);
    }

    public static final void handleClick(GoodsAndMoneyReturnActivity$CameraPermissionClickListener listener, View v, JoinPoint point) {
        // When the user comes back from settings, the activity asks for the permission again.
        listener.activity.openAppSettings();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // The closure gets the same three values, in this order, that its run method reads
            // back by index.
            aspect.aroundSystemClick(new GoodsAndMoneyReturnActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
