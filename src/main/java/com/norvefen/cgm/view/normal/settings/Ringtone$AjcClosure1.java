/*
 * Keeps an onClick call's activity, clicked view and join point as closure state, so an around
 * aspect can later run saveRingTypeAndPlay through run.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Ringtone$AjcClosure1 extends AroundClosure {
    public Ringtone$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Ringtone.saveRingTypeAndPlay((Ringtone)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
