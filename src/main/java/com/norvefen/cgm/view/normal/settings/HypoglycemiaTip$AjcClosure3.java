/*
 * Around-closure for onResume; running it calls guardedResume, which applies the single-click
 * advice around the real resume.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HypoglycemiaTip$AjcClosure3 extends AroundClosure {
    public HypoglycemiaTip$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HypoglycemiaTip.guardedResume((HypoglycemiaTip)state[0], (JoinPoint)state[1]);
        return null;
    }
}
