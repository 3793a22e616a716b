package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Wallet$RefreshOnResumeClosure extends AroundClosure {
    public Wallet$RefreshOnResumeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        Wallet.refreshOnResume((Wallet) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
