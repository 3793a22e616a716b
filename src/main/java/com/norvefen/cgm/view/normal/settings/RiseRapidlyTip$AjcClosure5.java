/*
 * Keeps the activity, the clicked view and the onClick join point, so SystemClickAspect can run
 * openRingtoneSettings through run, which returns null.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTip$AjcClosure5 extends AroundClosure {
    public RiseRapidlyTip$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RiseRapidlyTip.openRingtoneSettings((RiseRapidlyTip)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
