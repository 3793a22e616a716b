/*
 * Handler for the confirm button of a MeasureTimeSelectDialog. Each click is wrapped in an
 * EnsureClickClosure and handed to SystemClickAspect. When the closure runs, selectAndDismiss
 * reports the dialog's selected index to its listener, if one is set, and then dismisses the
 * dialog.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnsureClickListener implements View.OnClickListener {
    public final MeasureTimeSelectDialog dialog;

    public EnsureClickListener(MeasureTimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order listener, view, join point matches the casts in EnsureClickClosure.run.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new EnsureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart joinPoint;
    static {
        Factory factory = new Factory("MeasureTimeSelectDialog.java", EnsureClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.MeasureTimeSelectDialog$c", "android.view.View", "view", "", "void"), 78);
    }

    public static final void selectAndDismiss(EnsureClickListener ensureClickListener, View view, JoinPoint joinPoint) {
        // The listener is optional; without one the dialog is still dismissed. The reported index
        // is the last value the picker set, or 0 if the wheel never moved.
        if (null != MeasureTimeSelectDialog.getListener(ensureClickListener.dialog)) {
            MeasureTimeSelectDialog.getListener(ensureClickListener.dialog).onSelected(MeasureTimeSelectDialog.getSelectedIndex(ensureClickListener.dialog));
        }
        ensureClickListener.dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
