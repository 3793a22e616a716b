/*
 * Runs the broadcast-content click body once SystemClickAspect proceeds. It casts the listener,
 * clicked view and join point back out of the state array built in onClick and passes them to
 * onClickBody.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingCareActivity$BroadcastContentClickClosure extends AroundClosure {
    public NotificationSettingCareActivity$BroadcastContentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationSettingCareActivity$BroadcastContentClickListener.onClickBody(
                (NotificationSettingCareActivity$BroadcastContentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
