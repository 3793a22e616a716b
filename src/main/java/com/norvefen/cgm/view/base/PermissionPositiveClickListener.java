/*
 * Wraps the caller's positive-button listener for the dialog opened by
 * ToolbarActivity.showPermissionDialog and routes each click through SystemClickAspect's around
 * advice. onClick packs this listener, the view and a fresh join point into a
 * PermissionPositiveClickClosure; if the aspect proceeds, handlePositiveClick runs the wrapped
 * listener and then resets the activity's permissionDialog to null.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionPositiveClickListener implements View.OnClickListener{
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final ToolbarActivity activity;
    /**
     * May be null, in which case only the dialog field is cleared on click.
     */
    public final View.OnClickListener listener;

    static {
        initJoinPoint();
    }

    public PermissionPositiveClickListener(ToolbarActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ToolbarActivity.java", PermissionPositiveClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.base.ToolbarActivity$f", "android.view.View",
                "view", "", "void"), 670);
    }

    public static final void handlePositiveClick(PermissionPositiveClickListener clickListener, View view, JoinPoint joinPoint){
        View.OnClickListener listener = clickListener.listener;
        if(listener != null){
            listener.onClick(view);
        }
        // Runs after the wrapped listener, and even without one, so the next showPermissionDialog
        // call is no longer blocked by a stale dialog reference.
        ToolbarActivity.setPermissionDialog(clickListener.activity, null);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new PermissionPositiveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
