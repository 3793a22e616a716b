/*
 * Around-advice closure that unpacks the listener, clicked view and join point held in its state
 * array, then runs the real click handling.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsureClickClosure extends AroundClosure {

    public EnsureClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots follow the array built in EnsureClickListener.onClick: listener, view, join
        // point.
        Object[] state = this.state;
        EnsureClickListener listener = (EnsureClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];

        EnsureClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}
