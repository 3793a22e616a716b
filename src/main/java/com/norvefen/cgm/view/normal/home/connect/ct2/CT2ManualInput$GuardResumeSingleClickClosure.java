/*
 * Outer around-advice closure for CT2ManualInput.onResume. When the system-click aspect proceeds,
 * run ignores its argument and passes the stored activity (index 0) and join point (index 1) to
 * guardResumeSingleClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT2ManualInput$GuardResumeSingleClickClosure extends AroundClosure {
    public CT2ManualInput$GuardResumeSingleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CT2ManualInput.guardResumeSingleClick((CT2ManualInput) state[0], (JoinPoint) state[1]);
        return null;
    }
}
