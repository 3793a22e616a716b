/*
 * Wraps the caller's negative-button listener for the dialog opened by
 * ToolbarActivity.showPermissionDialog and routes each click through SystemClickAspect's around
 * advice. onClick packs this listener, the view and a fresh join point into a
 * PermissionNegativeClickClosure; if the aspect proceeds, handleNegativeClick runs the wrapped
 * listener and then clears the activity's permissionDialog field.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionNegativeClickListener implements View.OnClickListener{
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final ToolbarActivity activity;
    /**
     * May be null; handleNegativeClick then skips it but still clears the dialog field.
     */
    public final View.OnClickListener listener;

    static {
        initJoinPoint();
    }

    public PermissionNegativeClickListener(ToolbarActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ToolbarActivity.java", PermissionNegativeClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.base.ToolbarActivity$g", "android.view.View",
                "view", "", "void"), 679);
    }

    public static final void handleNegativeClick(PermissionNegativeClickListener clickListener, View view, JoinPoint joinPoint){
        View.OnClickListener listener = clickListener.listener;
        if(listener != null){
            listener.onClick(view);
        }
        // Clearing the field is what lets showPermissionDialog open a dialog again, since it
        // returns early while the field is non-null; this step runs even when no wrapped listener
        // was given.
        ToolbarActivity.setPermissionDialog(clickListener.activity, null);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new PermissionNegativeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
