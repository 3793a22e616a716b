package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that lets SystemClickAspect invoke HospitalDataFragment's click body.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        HospitalDataFragment.onClick_aroundBody0((HospitalDataFragment) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
