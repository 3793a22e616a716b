/*
 * Closure that holds the listener, the clicked view and the join point. Running it calls
 * BindClickListener.launchBindIntent, which starts the stored intent, and returns null.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindClickClosure extends AroundClosure{

    public BindClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindClickListener.launchBindIntent((BindClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
