/*
 * Holds a Wallet and JoinPoint for SingleClickAspect's around advice, whose proceeding runs
 * Wallet.refreshOnResume; the state array order must match the casts in run.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wallet$RefreshOnResumeClosure extends AroundClosure {
    public Wallet$RefreshOnResumeClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        Wallet.refreshOnResume((Wallet) state[0], (JoinPoint) state[1]);
        return null;
    }
}
