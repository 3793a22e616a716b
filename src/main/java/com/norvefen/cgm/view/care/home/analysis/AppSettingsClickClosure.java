/*
 * Lets SystemClickAspect's around advice run the settings click body, carrying the listener, view
 * and join point in its state array.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppSettingsClickClosure extends AroundClosure {
    public AppSettingsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes match the array built in the listener's onClick.
        GlucoseReportCare.AppSettingsClickListener.onClickBody((GlucoseReportCare.AppSettingsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
