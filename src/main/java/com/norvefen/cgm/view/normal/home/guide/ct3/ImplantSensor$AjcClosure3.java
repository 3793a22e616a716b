package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Packages the middle step of the resume chain as an around closure. Its run passes the stored
 * activity and join point to guardResume, which adds the single-click layer, and then returns
 * null.
 */
public class ImplantSensor$AjcClosure3 extends AroundClosure {
    public ImplantSensor$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImplantSensor.guardResume((ImplantSensor) state[0], (JoinPoint) state[1]);
        return null;
    }
}
