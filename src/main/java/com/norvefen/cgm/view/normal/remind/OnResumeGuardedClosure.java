/*
 * An around-advice closure for SystemClickAspect holding the activity and join point, which
 * continues the onResume chain into onResumeGuarded when run.
 */
package com.norvefen.cgm.view.normal.remind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeGuardedClosure extends AroundClosure {
    public OnResumeGuardedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BloodWarningRemindLogActivity.onResumeGuarded((BloodWarningRemindLogActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
