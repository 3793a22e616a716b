package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Packages the last step of the click chain as an around closure. Its run takes the activity, the
 * clicked View and the join point from stored state slots 0 to 2 and passes them to
 * handleViewClick.
 */
public class ImplantSensor$AjcClosure5 extends AroundClosure {
    public ImplantSensor$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImplantSensor.handleViewClick((ImplantSensor) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
