/*
 * Innermost closure of the onResume chain, handed to SingleClickAspect.aroundSingleClick; running
 * it calls onResumeTrackingAdvice with the stored activity and join point, which performs the real
 * resume and starts page tracking.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterActivity$OnResumeTrackingClosure extends AroundClosure {
    public UnbindTransmitterActivity$OnResumeTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindTransmitterActivity.onResumeTrackingAdvice((UnbindTransmitterActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
