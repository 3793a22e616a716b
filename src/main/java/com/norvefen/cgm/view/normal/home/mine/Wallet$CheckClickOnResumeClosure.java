package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wallet$CheckClickOnResumeClosure extends AroundClosure {
    public Wallet$CheckClickOnResumeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        Wallet.checkClickOnResume((Wallet) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
