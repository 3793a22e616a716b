/*
 * Innermost closure of the AttachTransmitter resume chain: when SingleClickAspect proceeds, it
 * calls trackPageOnResume with the activity and join point stored in its state.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachTransmitter$TrackPageClosure extends AroundClosure {

    public AttachTransmitter$TrackPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AttachTransmitter.trackPageOnResume((AttachTransmitter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
