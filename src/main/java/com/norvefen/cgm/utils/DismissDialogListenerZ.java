/*
 * Click listener that runs an optional wrapped View.OnClickListener, drops the dialog's tag from
 * the collection returned by DialogUtil.getShownDialogTags, and dismisses the dialog. onClick
 * routes the click through SystemClickAspect.aroundSystemClick. It passes a closure over this
 * listener, the view and a join point built from the static part set in the class initializer.
 * clickRemoveAndDismiss takes the same three values and performs those three steps in that order.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogListenerZ implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final String tag;
    public final Dialog dialog;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogUtil.java", DismissDialogListenerZ.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$z", "android.view.View", "view", "", "void"), 457);

    }

    static {
        initJoinPoint();
    }

    public DismissDialogListenerZ(View.OnClickListener listener, String tag, Dialog dialog) {
        this.listener = listener;
        this.tag = tag;
        this.dialog = dialog;
    }

    /**
     * The wrapped listener receives the view that was clicked and runs before the dialog is
     * dismissed. A null or empty tag leaves the shown-tag collection untouched, and a tag not in
     * it is not removed.
     */
    public static final void clickRemoveAndDismiss(final DismissDialogListenerZ target, View view, JoinPoint point) {
        if (target.listener != null) {
            target.listener.onClick(view);
        }

        if (!TextUtils.isEmpty(target.tag) && DialogUtil.getShownDialogTags().contains(target.tag)) {
            DialogUtil.getShownDialogTags().remove(target.tag);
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
            aspect.aroundSystemClick((new DismissDialogListenerZClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
