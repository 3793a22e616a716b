/*
 * An around-advice closure for SingleClickAspect holding the activity and join point; running it
 * calls onResumeTracked, which performs the real onResume.
 */
package com.norvefen.cgm.view.normal.remind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeTrackedClosure extends AroundClosure {
    public OnResumeTrackedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BloodWarningRemindLogActivity.onResumeTracked((BloodWarningRemindLogActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
