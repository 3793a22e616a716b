/*
 * Around-advice closure: when the single-click aspect proceeds, it runs showSuccessBody with the
 * dialog and join point stored at state positions 0 and 1.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InputPersonalInfoSuccessDialog$AjcClosure1 extends AroundClosure {
    public InputPersonalInfoSuccessDialog$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        InputPersonalInfoSuccessDialog.showSuccessBody((InputPersonalInfoSuccessDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
