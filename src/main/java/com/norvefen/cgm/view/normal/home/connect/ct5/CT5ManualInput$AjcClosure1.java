/*
 * Runs the innermost step of CT5ManualInput's resume chain. When SingleClickAspect's advice
 * proceeds, the closure takes the activity and join point from its state and calls
 * resumeWithDelay.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5ManualInput$AjcClosure1 extends AroundClosure {
    public CT5ManualInput$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5ManualInput activity = (CT5ManualInput)state[0];
        CT5ManualInput.resumeWithDelay(activity, (JoinPoint)state[1]);
        return null;
    }
}
