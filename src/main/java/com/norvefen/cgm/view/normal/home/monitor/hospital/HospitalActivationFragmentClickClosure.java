/*
 * Holds the fragment, view and join point captured in onClick, so the aspect can replay the click
 * handler later.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the fragment's click handling when SystemClickAspect proceeds
public class HospitalActivationFragmentClickClosure extends AroundClosure {
    public HospitalActivationFragmentClickClosure(Object[] para) {
        super(para);
    }

    @Override
    public Object run(Object[] accumulatedArguments) {
        Object[] state = this.state;
        // Unpacks state in the order onClick stored it; accumulatedArguments is ignored.
        HospitalActivationFragment.handleClick((HospitalActivationFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
