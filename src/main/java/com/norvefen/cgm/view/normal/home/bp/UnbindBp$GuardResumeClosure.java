/*
 * Outer around-advice closure for UnbindBp.onResume. When the system-click aspect proceeds, run
 * passes the stored activity (index 0) and join point (index 1) to guardResumeSingleClick, which
 * applies the single-click aspect next.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindBp$GuardResumeClosure extends AroundClosure {
    public UnbindBp$GuardResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state2 = this.state;
        UnbindBp.guardResumeSingleClick((UnbindBp) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
