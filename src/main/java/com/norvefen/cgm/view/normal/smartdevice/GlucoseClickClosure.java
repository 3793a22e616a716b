/*
 * Runs the glucose-meter click body once SystemClickAspect proceeds. run ignores its argument,
 * unpacks the constructor's state array as listener, view and join point, and returns null.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlucoseClickClosure extends AroundClosure {
    public GlucoseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GlucoseClickListener.handleGlucoseClick((GlucoseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
