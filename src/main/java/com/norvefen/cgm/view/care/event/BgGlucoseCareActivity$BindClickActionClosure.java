/*
 * Closure the activity's onClick hands to SystemClickAspect's around advice; run casts state slots
 * 0 to 2 back to activity, view and join point and calls onBindClickAction.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseCareActivity$BindClickActionClosure extends AroundClosure {
    public BgGlucoseCareActivity$BindClickActionClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        BgGlucoseCareActivity.onBindClickAction((BgGlucoseCareActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
