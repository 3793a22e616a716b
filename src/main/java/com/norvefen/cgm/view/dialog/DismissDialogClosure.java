/*
 * Lets the aspect's advice go on with a dismiss click: run ignores its argument and casts the
 * state array built in DismissDialogClickListener.onClick, so that array's order must stay
 * listener, view, join point.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissDialogClosure extends AroundClosure {

    public DismissDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        DismissDialogClickListener.dismissDialog(
                (DismissDialogClickListener) state[0], 
                (View) state[1], 
                (JoinPoint) state[2]);
        return null;
    }
}
