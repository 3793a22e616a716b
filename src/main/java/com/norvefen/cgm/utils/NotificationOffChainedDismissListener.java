/*
 * Handles a click that turns notifications off: it stores false through
 * PreferenceSource.setOpenNotification, runs an optional wrapped listener and then dismisses the
 * dialog. Each click goes through SystemClickAspect as AspectJ around-advice. onClick packs this
 * listener, the view and a new join point into a NotificationOffChainedDismissListenerClosure.
 * When the aspect invokes the closure, it calls disableNotificationAndDismiss. The join point's
 * static part is built once at class load and shared by all instances.
 */
package com.norvefen.cgm.utils;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationOffChainedDismissListener implements View.OnClickListener {


    /**
     * Dismissed last in disableNotificationAndDismiss; it must be non-null by then.
     */
    public final Dialog dialog;

    /**
     * Optional; when null, the preference is still written and the dialog still dismissed.
     */
    public final OnClickListener listener;
    /**
     * Set by initJoinPoint when the class loads; reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        Factory factory = new Factory("DialogUtil.java", NotificationOffChainedDismissListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$l", "android.view.View", "view", "", "void"), 974);
    }

    public NotificationOffChainedDismissListener(OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    // The click is routed through SystemClickAspect, which decides whether to proceed.
    @Override
    public void onClick(View view) {
        try {
            // A new join point per click, with this object as this and target and the view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The closure casts slots 0, 1 and 2 to this class, View and JoinPoint, so this order
            // must not change.
            Object[] state = new Object[]{this, view, joinPoint};
            NotificationOffChainedDismissListenerClosure closure = new NotificationOffChainedDismissListenerClosure(state);
            // The preference write, the listener and dismiss happen only if the aspect invokes the
            // closure.
            aspect.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The preference is written before anything else, so it stays false even if the wrapped
     * listener throws; in that case dismiss is skipped and the dialog stays open.
     */
    public static final void disableNotificationAndDismiss(NotificationOffChainedDismissListener notificationOffChainedDismissListener, View view, JoinPoint proceedingJoinPoint){
        PreferenceSource.setOpenNotification(false);
        if (notificationOffChainedDismissListener.listener != null) {
            notificationOffChainedDismissListener.listener.onClick(view);
        }
        notificationOffChainedDismissListener.dialog.dismiss();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables propagate unchanged through onClick.
        throw (T) thrown;
    }
}
