/*
 * Wraps the ringtone-label click: run ignores its argument array and calls openRingtoneSettings
 * with the activity, clicked view and join point held at state indices 0, 1 and 2.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipCareActivity$AjcClosure5 extends AroundClosure {
    public LowGlucoseTipCareActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LowGlucoseTipCareActivity.openRingtoneSettings((LowGlucoseTipCareActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
