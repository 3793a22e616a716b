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
        // The state order must match the args built in SwitchCircleClickListener.onClick: listener, view,
        // joinPoint.
        Object[] state = this.state;
        SwitchCircleClickListener.singleClickAdvice((SwitchCircleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
