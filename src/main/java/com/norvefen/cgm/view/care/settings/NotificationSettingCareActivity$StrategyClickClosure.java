/*
 * Runs the usage-guide click body once SystemClickAspect proceeds. It casts the listener, view and
 * join point back out of the state array, in the slot order StrategyClickListener used when
 * storing them.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingCareActivity$StrategyClickClosure extends AroundClosure {
    public NotificationSettingCareActivity$StrategyClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationSettingCareActivity$StrategyClickListener.onClickBody(
                (NotificationSettingCareActivity$StrategyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
