/*
 * Lets SystemClickAspect run a dialog click later: run reads the dialog, view and join point kept
 * in state at indexes 0, 1 and 2 and passes them to handleClick.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BooheeFoodEditDialog$AjcClosure1 extends AroundClosure {
    public BooheeFoodEditDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state=this.state;
        BooheeFoodEditDialog.handleClick((BooheeFoodEditDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
