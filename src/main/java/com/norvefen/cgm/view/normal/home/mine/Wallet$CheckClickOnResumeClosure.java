/*
 * Wraps a Wallet and its JoinPoint so SingleClickAspect's or SystemClickAspect's around advice can
 * run Wallet.checkClickOnResume when it proceeds; state[0] must be the Wallet and state[1] the
 * JoinPoint.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wallet$CheckClickOnResumeClosure extends AroundClosure {
    public Wallet$CheckClickOnResumeClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        Wallet.checkClickOnResume((Wallet) state[0], (JoinPoint) state[1]);
        return null;
    }
}
