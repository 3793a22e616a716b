/*
 * Loading dialog that shows a continuously spinning image on a transparent window. show does not
 * display the dialog directly. It builds a join point and passes a closure to SystemClickAspect.
 * That closure's run calls showSingleClick, which passes a second closure to SingleClickAspect,
 * and that closure's run finally calls superShow. Whether the dialog appears therefore depends on
 * both aspects running their closures.
 */
package com.norvefen.cgm.view.normal.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoreLoadingDialog extends Dialog {

    /**
     * Filled once by the static initializer; show reads it to build a new join point on each call.
     */
    public static JoinPoint.StaticPart showStaticPart = null;

    public ImageView imageView;

    public Animation animation;

    static {
        initJoinPoints();
    }

    public StoreLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("StoreLoadingDialog.java", StoreLoadingDialog.class);
        showStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "show", "com.norvefen.cgm.view.normal.store.dialog.StoreLoadingDialog", "", "",
                        "", "void"), 52);
    }

    public static final void callSuperShow(StoreLoadingDialog dialog, JoinPoint point) {
        dialog.superShow();
    }

    public static final void showSingleClick(StoreLoadingDialog dialog, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The order dialog, then join point, must match the slots that
        // StoreLoadingDialog$SingleClickClosure.run reads.
        Object[] state = {dialog, point};
        aspect.aroundSingleClick(new StoreLoadingDialog$SingleClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_store_loading);
        imageView = findViewById(R.id.ivLoading);
        imageView.setImageResource(R.drawable.store_loading);
        // The pivot is at half the width and half the height, so the image turns about its centre;
        // one turn takes 1000 ms, the linear interpolator keeps the speed even, and the repeat
        // count is effectively unlimited.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(animation);
    }

    // 先经过 SystemClickAspect，再经过 SingleClickAspect，最后才真正显示
    @Override
    public void show() {
        try {
            JoinPoint point = Factory.makeJP(showStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new StoreLoadingDialog$SystemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow's unchecked generic cast lets a checked Throwable from the aspect leave
            // show, which declares none, without being wrapped; its return type only lets this
            // throw statement compile.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the closures reach Dialog.show directly, since calling the overridden show would start
     * the aspect chain again.
     */
    private void superShow() {
        super.show();
    }
}
