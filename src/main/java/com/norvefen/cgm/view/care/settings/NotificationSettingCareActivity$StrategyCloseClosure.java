/*
 * Runs the tip-close click body once SystemClickAspect proceeds. It casts the listener, view and
 * join point back out of the state array in the order StrategyCloseListener stored them.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingCareActivity$StrategyCloseClosure extends AroundClosure {
    public NotificationSettingCareActivity$StrategyCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NotificationSettingCareActivity$StrategyCloseListener.onClickBody(
                (NotificationSettingCareActivity$StrategyCloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
