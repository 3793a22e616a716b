/*
 * When SystemClickAspect proceeds, this closure runs the broadcast-content click for
 * BroadcastClickListener. It unpacks the saved listener, view and join point, calls openBroadcast,
 * and returns null.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingActivity$3$AjcClosure1 extends AroundClosure {
    public NotificationSettingActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 0, 1 and 2 match the args array that BroadcastClickListener.onClick builds.
        BroadcastClickListener listener = (BroadcastClickListener)state[0];
        BroadcastClickListener.openBroadcast(listener, (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
