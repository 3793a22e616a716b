/*
 * Around-closure for onClick holding the screen, the clicked view and the join point, which it
 * passes to onRingtoneClick when the advice proceeds.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HypoglycemiaTip$AjcClosure5 extends AroundClosure {
    public HypoglycemiaTip$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HypoglycemiaTip.onRingtoneClick((HypoglycemiaTip)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
