/*
 * Click handler for the close button of a MeasureTimeSelectDialog that sends each click through
 * SystemClickAspect instead of acting directly. onClick packs itself, the view and a per-click
 * JoinPoint into a CloseClickClosure. The dialog is dismissed only when that closure's run calls
 * dismissDialog.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 测量时间选择弹框关闭按钮的点击回调
 */
public class CloseClickListener implements View.OnClickListener {
    public final MeasureTimeSelectDialog dialog;

    public CloseClickListener(MeasureTimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order listener, view, join point must match the casts in CloseClickClosure.run.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart joinPoint;
    static {
        Factory factory = new Factory("MeasureTimeSelectDialog.java", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.MeasureTimeSelectDialog$b", "android.view.View", "view", "", "void"), 70);
    }

    public static final void dismissDialog(CloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        closeClickListener.dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
