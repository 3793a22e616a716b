/*
 * Closure object handed to SystemClickAspect; when the aspect runs it, the stored fragment, view
 * and join point are passed to HospitalUsageFragment.handleViewClick.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HospitalUsageFragmentClickClosure extends AroundClosure {
    public HospitalUsageFragmentClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads the stored state, whose order of fragment, view and join point must
     * match the array built in onClick.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        HospitalUsageFragment.handleViewClick((HospitalUsageFragment) state[0], (View) state[1], (JoinPoint) state[2]);
	    return null;
    }
}
