/*
 * Wraps the ringtone click: run ignores its argument array and calls
 * RingtoneCare.saveRingtoneChoice with the screen, the clicked view and the join point stored at
 * state indices 0, 1 and 2.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RingtoneCare$AjcClosure1 extends AroundClosure {
    public RingtoneCare$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RingtoneCare.saveRingtoneChoice((RingtoneCare) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
