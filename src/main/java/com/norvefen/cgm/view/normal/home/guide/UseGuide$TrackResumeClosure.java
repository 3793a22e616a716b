/*
 * Innermost closure for the advice on onResume. When SingleClickAspect proceeds, run takes the
 * activity and join point from state and runs the onResume body, which includes the super.onResume
 * call.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseGuide$TrackResumeClosure extends AroundClosure {
    public UseGuide$TrackResumeClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UseGuide guide = (UseGuide) state[0];
        UseGuide.trackHelpCenterResume_aroundBody0(guide, (JoinPoint) state[1]);
        return null;
    }
}
