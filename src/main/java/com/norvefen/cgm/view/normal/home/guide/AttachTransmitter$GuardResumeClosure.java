/*
 * Closure that continues the AttachTransmitter resume chain: when SystemClickAspect proceeds, run
 * ignores its own arguments and hands the captured activity and join point to guardResumeClick.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachTransmitter$GuardResumeClosure extends AroundClosure {

    public AttachTransmitter$GuardResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AttachTransmitter.guardResumeClick((AttachTransmitter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
