/*
 * Inner closure for the around advice on onClick. When SystemClickAspect proceeds, run takes the
 * activity, clicked view and join point from state, in the order onClick stored them, and runs the
 * real click body.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseGuide$HandleClickClosure extends AroundClosure {
    public UseGuide$HandleClickClosure(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UseGuide guide = (UseGuide) state[0];
        UseGuide.handleClick_aroundBody1(guide, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
