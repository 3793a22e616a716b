/*
 * Holds the fragment, the clicked view and the join point handed to SystemClickAspect. When run,
 * it passes them from its stored state to FragmentFood.handleClick and returns null.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFood$OnClickClosure extends AroundClosure {
    public FragmentFood$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FragmentFood.handleClick((FragmentFood) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
