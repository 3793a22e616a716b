/*
 * AspectJ around-closure that, when the advice proceeds, takes the screen and join point from its
 * state and calls HypoglycemiaTip.resumeAndRefresh.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HypoglycemiaTip$AjcClosure1 extends AroundClosure {
    public HypoglycemiaTip$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HypoglycemiaTip.resumeAndRefresh((HypoglycemiaTip)state[0], (JoinPoint)state[1]);
        return null;
    }
}
