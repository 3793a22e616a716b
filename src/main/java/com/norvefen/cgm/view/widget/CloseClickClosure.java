/*
 * Closure that stores the close listener, clicked view and join point in its state array; run
 * casts them in that order and passes them to CloseClickListener.dismissDialog.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {

    public CloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.dismissDialog((CloseClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
