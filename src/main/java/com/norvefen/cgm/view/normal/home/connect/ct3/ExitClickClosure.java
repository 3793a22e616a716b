/*
 * Closure handed to the system-click aspect for ExitClickListener; its run passes the stored
 * listener, view and join point to performClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitClickClosure extends AroundClosure {
    public ExitClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ExitClickListener.performClick((ExitClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
