/*
 * Carries the activity and join point captured in onResume; when the system click aspect proceeds,
 * run passes them to applySingleClickAspect, which wraps the next step for the single click
 * aspect.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickAspectClosure extends AroundClosure
{
    public SingleClickAspectClosure(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        com.norvefen.cgm.view.normal.store.OrderStateActivity.applySingleClickAspect((OrderStateActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
