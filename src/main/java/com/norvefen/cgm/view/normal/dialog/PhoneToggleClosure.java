/*
 * Last step of the phone toggle chain: when the single-click aspect proceeds, run passes the
 * listener, view and join point stored at construction to togglePhoneDisplay and returns null.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneToggleClosure extends AroundClosure {
    public PhoneToggleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // 调用实际业务方法
        PhoneToggleListener.togglePhoneDisplay(
                (PhoneToggleListener)state[0],
                (View)state[1],
                (JoinPoint)state[2]);

        return null;
    }
}
