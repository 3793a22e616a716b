/*
 * When the click advice proceeds, run takes the OpenSettingsClickListener, the view and the join
 * point out of state slots 0 to 2 and calls onCancelClicked with them.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5QrScan$OpenSettingsClickClosure extends AroundClosure {
    public CT5QrScan$OpenSettingsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5QrScan$OpenSettingsClickListener.onCancelClicked((CT5QrScan$OpenSettingsClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
