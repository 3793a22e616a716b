/*
 * Around closure that keeps the activity and join point in its state array. When
 * SystemClickAspect's advice runs it, it calls guardSystemClick with them, ignoring run's own
 * args.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardSystemClickClosure extends AroundClosure {
    public GuardSystemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventListCareActivity.guardSystemClick((EventListCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
