/*
 * Closure the single-click aspect proceeds through. It calls showBody with the dialog at state
 * position 0 and the join point at position 1.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReqReadReportSuccessDialog$AjcClosure1 extends AroundClosure {
    public ReqReadReportSuccessDialog$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ReqReadReportSuccessDialog.showBody((ReqReadReportSuccessDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
