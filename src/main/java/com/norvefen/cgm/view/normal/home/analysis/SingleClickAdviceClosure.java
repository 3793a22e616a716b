package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that SystemClickAspect invokes to start the SingleClickAspect stage.
 */
public class SingleClickAdviceClosure extends AroundClosure {

    public SingleClickAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state order must match the args built in Analysis$a.onClick: listener, view,
        // joinPoint.
        Object[] state = this.state;
        Analysis$a.singleClickAdvice((Analysis$a) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
