/*
 * Carries the activity, the clicked view and the join point from onClick; when the system-click
 * advice proceeds, run passes them to AIEventList.onSaveClicked and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AIEventList$SaveClickClosure extends AroundClosure {
    public AIEventList$SaveClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AIEventList.onSaveClicked((AIEventList) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
