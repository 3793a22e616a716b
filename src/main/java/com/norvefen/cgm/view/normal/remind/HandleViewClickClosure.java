/*
 * An around-advice closure for SingleClickAspect holding the activity, view and join point;
 * running it performs the actual click handling in handleViewClick.
 */
package com.norvefen.cgm.view.normal.remind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleViewClickClosure extends AroundClosure {
    public HandleViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BloodWarningRemindLogActivity.handleViewClick((BloodWarningRemindLogActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
