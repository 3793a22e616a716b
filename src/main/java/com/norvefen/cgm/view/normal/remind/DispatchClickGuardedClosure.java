/*
 * An around-advice closure for SystemClickAspect that holds the activity, view and join point, and
 * continues the click chain into dispatchClickGuarded when run.
 */
package com.norvefen.cgm.view.normal.remind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchClickGuardedClosure extends AroundClosure {
    public DispatchClickGuardedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BloodWarningRemindLogActivity.dispatchClickGuarded((BloodWarningRemindLogActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
