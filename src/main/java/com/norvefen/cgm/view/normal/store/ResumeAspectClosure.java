/*
 * Carries the activity and join point captured for the single click aspect; when that aspect
 * proceeds, run hands them to applyResumeAspect, which finishes onResume and reloads the order.
 */
package com.norvefen.cgm.view.normal.store;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeAspectClosure extends AroundClosure
{
    public ResumeAspectClosure(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        com.norvefen.cgm.view.normal.store.OrderStateActivity.applyResumeAspect((OrderStateActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
