/*
 * Packages the last step of the resume chain as an AspectJ around closure. Its run takes the
 * activity and join point from the stored state and calls handleResumeAfterSuper, which returns
 * nothing.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImplantSensor$AjcClosure1 extends AroundClosure {
    public ImplantSensor$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImplantSensor.handleResumeAfterSuper((ImplantSensor) state[0], (JoinPoint) state[1]);
        return null;
    }
}
