/*
 * Closure passed to the system-click aspect from ReqReadReportSuccessDialog.show; proceeding calls
 * showSingleClick, the next layer of advice.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReqReadReportSuccessDialog$AjcClosure3 extends AroundClosure {
    public ReqReadReportSuccessDialog$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        ReqReadReportSuccessDialog.showSingleClick((ReqReadReportSuccessDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
