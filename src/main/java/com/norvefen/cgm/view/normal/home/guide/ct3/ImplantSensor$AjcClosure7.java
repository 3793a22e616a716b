package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Packages the middle step of the click chain as an around closure. Its run passes the stored
 * activity, the clicked View and the join point to guardViewClick, which wraps the real click
 * handling in the single-click aspect.
 */
public class ImplantSensor$AjcClosure7 extends AroundClosure {
    public ImplantSensor$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImplantSensor.guardViewClick((ImplantSensor) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
