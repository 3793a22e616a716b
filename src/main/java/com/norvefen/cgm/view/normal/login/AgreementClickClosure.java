/*
 * Carries the listener, view and JoinPoint so SystemClickAspect can later run
 * AgreementConfirmListener.onClickBody. Run reads them from state in that order and returns null
 * for the void click.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AgreementClickClosure extends AroundClosure {
    public AgreementClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AgreementConfirmListener.onClickBody((AgreementConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
