/*
 * Closure handed to SystemClickAspect for UserNotificationActivity clicks. run ignores its
 * argument and calls handleClick with the activity, view and join point captured, in that order,
 * by onClick.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserNotificationClickClosure extends AroundClosure {
    public UserNotificationClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] target = this.state;
        UserNotificationActivity.handleClick((UserNotificationActivity) target[0], (View) target[1], (JoinPoint) target[2]);
        return null;
    }
}
