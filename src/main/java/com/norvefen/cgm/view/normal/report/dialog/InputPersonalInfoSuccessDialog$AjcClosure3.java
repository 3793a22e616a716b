/*
 * Closure passed to the system-click aspect from InputPersonalInfoSuccessDialog.show. Proceeding
 * runs showSuccessSingleClick, which wraps the next step in the single-click aspect.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InputPersonalInfoSuccessDialog$AjcClosure3 extends AroundClosure {
    public InputPersonalInfoSuccessDialog$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        InputPersonalInfoSuccessDialog.showSuccessSingleClick((InputPersonalInfoSuccessDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
