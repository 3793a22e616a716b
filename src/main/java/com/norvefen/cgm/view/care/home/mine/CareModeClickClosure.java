/*
 * Carries one care-mode row click's listener, View and JoinPoint in its state array; run passes
 * them to CareModeClickListener.openCareMode and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CareModeClickClosure extends AroundClosure {
    public CareModeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.CareModeClickListener.openCareMode((MineCare.CareModeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
