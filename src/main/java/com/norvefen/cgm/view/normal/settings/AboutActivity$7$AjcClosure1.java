/*
 * Bundles the listener, clicked view and join point so the system-click advice can run
 * LicenseInfoClickListener.handleClick when it proceeds.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutActivity$7$AjcClosure1 extends AroundClosure {
    public AboutActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own argument and reads the array captured at construction.
        Object[] state = this.state;
        LicenseInfoClickListener.handleClick((LicenseInfoClickListener) state[0],  (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
