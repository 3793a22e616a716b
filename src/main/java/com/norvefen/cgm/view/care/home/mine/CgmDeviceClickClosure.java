/*
 * Carries one CGM-device row click's listener, View and JoinPoint in its state array; run passes
 * them to CgmDeviceClickListener.openUnbindTransmitter and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CgmDeviceClickClosure extends AroundClosure {
    public CgmDeviceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.CgmDeviceClickListener.openUnbindTransmitter((MineCare.CgmDeviceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
