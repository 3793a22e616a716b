/*
 * Holds the activity and join point given at construction. When the single-click aspect proceeds,
 * run ignores its own arguments and calls onResumeBody with state[0] and state[1].
 */
package com.norvefen.cgm.view.care.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** 业务埋点 */
public class BeginPageTrackingClosure extends AroundClosure {
    public BeginPageTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindTransmitterCT3CareActivity.onResumeBody((UnbindTransmitterCT3CareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
