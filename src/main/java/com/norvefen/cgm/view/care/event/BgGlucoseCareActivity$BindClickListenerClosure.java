/*
 * Closure the bind listener's onClick hands to SystemClickAspect's around advice; run casts state
 * slots 0 to 2 back to listener, view and join point and calls launchBindActivity.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseCareActivity$BindClickListenerClosure extends AroundClosure {
    public BgGlucoseCareActivity$BindClickListenerClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        BgGlucoseCareActivity$BindClickListener.launchBindActivity((BgGlucoseCareActivity$BindClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
