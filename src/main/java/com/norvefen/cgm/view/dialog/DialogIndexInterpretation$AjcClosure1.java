/*
 * Holds the dialog, the clicked view and the join point in its state array, so that the click
 * aspect can later run the confirm-click body by calling run().
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogIndexInterpretation$AjcClosure1 extends AroundClosure {
    public DialogIndexInterpretation$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        DialogIndexInterpretation.dismissOnConfirm((DialogIndexInterpretation) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
