/*
 * Inner around-advice closure for CT2ManualInput.onResume. When the single-click aspect proceeds,
 * run calls onResumeDelayed with the activity and join point kept at indexes 0 and 1.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT2ManualInput$OnResumeDelayedClosure extends AroundClosure {
    public CT2ManualInput$OnResumeDelayedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT2ManualInput.onResumeDelayed((CT2ManualInput) state[0], (JoinPoint) state[1]);
        return null;
    }
}
