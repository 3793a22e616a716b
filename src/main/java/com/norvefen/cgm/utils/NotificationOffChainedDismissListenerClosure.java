/*
 * AspectJ closure that SystemClickAspect invokes to run
 * NotificationOffChainedDismissListener.disableNotificationAndDismiss with the listener, view and
 * join point captured in onClick.
 */
package com.norvefen.cgm.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationOffChainedDismissListenerClosure extends AroundClosure {
    public NotificationOffChainedDismissListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        // Slot order must match onClick's array; null is returned because the action is void.
        NotificationOffChainedDismissListener.disableNotificationAndDismiss((NotificationOffChainedDismissListener) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
