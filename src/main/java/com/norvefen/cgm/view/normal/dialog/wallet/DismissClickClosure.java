/*
 * Packages the result dialog's click work as an AspectJ around-closure, so the click aspect can
 * decide whether to run it.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickClosure  extends AroundClosure {

    public DismissClickClosure(Object[] state){
        super(state);
    }
    public java.lang.Object run(java.lang.Object[] args){
        Object[] state = this.state;
        // Ignores args and uses the saved state, in the order onClick builds it: dialog, view,
        // join point.
        WithdrawlResultDialog.dismissOnClick((WithdrawlResultDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
