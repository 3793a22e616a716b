/*
 * Carries the Wallet, the clicked View and the JoinPoint as closure state, so proceeding from
 * SystemClickAspect's around advice calls Wallet.handleClick; the arguments passed to run are
 * ignored.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wallet$HandleClickClosure extends AroundClosure {
    public Wallet$HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        Wallet.handleClick((Wallet) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
