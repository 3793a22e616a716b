/*
 * When SystemClickAspect proceeds, this closure runs the strategy-open click for
 * OpenStrategyClickListener. It unpacks the saved listener, view and join point, calls
 * trackAndOpenStrategy, and returns null because the click returns nothing.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotificationSettingActivity$1$AjcClosure1 extends AroundClosure {
    public NotificationSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 0, 1 and 2 match the args array that OpenStrategyClickListener.onClick builds.
        OpenStrategyClickListener listener = (OpenStrategyClickListener)state[0];
        OpenStrategyClickListener.trackAndOpenStrategy(listener, (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
