/*
 * Around-closure whose run() calls ReportFeedbackDialog.handleClick with the dialog, view and join
 * point held in its state array, in that order, and returns null.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportFeedbackDialog$AjcClosure1 extends AroundClosure {
    public ReportFeedbackDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportFeedbackDialog.handleClick((ReportFeedbackDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
