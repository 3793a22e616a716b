/*
 * Closure that OpenSettingsListener.onClick hands to the system-click aspect; run ignores its
 * argument array, reads listener, view and join point from state, and runs the open-settings body.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenSettingsClosure extends AroundClosure {
    public OpenSettingsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenSettingsListener.onOpenSettingsClick_aroundBody0((OpenSettingsListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
