/*
 * Carries DropRapidlyTipCare's activity, clicked view and join point, at indices 0 to 2, into
 * system-click advice; run ignores its argument and calls playRingtone.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayRingtoneClosure extends AroundClosure {
    public PlayRingtoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DropRapidlyTipCare.playRingtone((DropRapidlyTipCare) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
