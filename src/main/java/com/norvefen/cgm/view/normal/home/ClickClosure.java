/*
 * Wraps a Relogin click as an AspectJ around-closure whose state holds the activity, clicked view
 * and join point, and run hands them to Relogin.handleClick.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; the values come from the array captured by the constructor,
        // in the order activity, view, join point.
        Object[] state = this.state;
        Relogin.handleClick((Relogin) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
