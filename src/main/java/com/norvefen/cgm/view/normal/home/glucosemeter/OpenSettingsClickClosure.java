/*
 * Closure run by SystemClickAspect's around advice for a settings click; run unpacks listener,
 * view and join point from state slots 0 to 2 and opens this app's settings page.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenSettingsClickClosure extends AroundClosure {

    public OpenSettingsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenSettingsClickListener.openSettings((OpenSettingsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
