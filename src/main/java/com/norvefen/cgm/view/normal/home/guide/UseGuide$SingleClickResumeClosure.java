/*
 * Outer closure for the around advice on onResume. When SystemClickAspect proceeds, run takes the
 * activity and join point from state and passes them to singleClickResume_aroundBody3, which adds
 * the SingleClickAspect layer.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseGuide$SingleClickResumeClosure extends AroundClosure {
    public UseGuide$SingleClickResumeClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UseGuide guide = (UseGuide) state[0];
        UseGuide.singleClickResume_aroundBody3(guide, (JoinPoint) state[1]);
        return null;
    }
}
