/*
 * Holds the activity, the clicked view and the join point in its state array. When the click
 * advice proceeds, run unpacks them and calls CT5QrScan.handleClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5QrScan$ClickClosure extends AroundClosure {
    public CT5QrScan$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5QrScan.handleClick((CT5QrScan)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
