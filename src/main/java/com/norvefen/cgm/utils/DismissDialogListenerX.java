/*
 * On a click, calls doConfirm on an optional CommonDialog.OnBtnClickListener and then dismisses
 * the held dialog. The view is not passed on to that listener. Each click first goes through
 * SystemClickAspect, with this, the view and a fresh join point packed in the order
 * confirmAndDismiss takes them.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;

import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogListenerX implements View.OnClickListener {
    public final Dialog dialog;
    public final CommonDialog.OnBtnClickListener listener;

    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogUtil.java", DismissDialogListenerX.class);
        // Built once at class load and shared by every instance and every click.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$x", "android.view.View", "view", "", "void"), 405);

    }

    static {
        initJoinPoint();
    }

    public DismissDialogListenerX(CommonDialog.OnBtnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * doConfirm runs before the dismiss, so an exception from it leaves the dialog showing. A null
     * listener is skipped, but a null dialog throws NullPointerException.
     */
    public static final void confirmAndDismiss(final DismissDialogListenerX target, View view, JoinPoint point) {
        if (target.listener != null) {
            target.listener.doConfirm();
        }

        target.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click aspect decides whether the body method runs
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, point};
            aspect.aroundSystemClick((new DismissDialogListenerXClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any throwable, checked ones included, leave unwrapped. The method
     * never returns; its return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
