/*
 * Holds the activity and onResume join point for the system-click advice; proceeding runs
 * handleSingleClick and so the nested single-click advice.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutActivity$AjcClosure3 extends AroundClosure {
    public AboutActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AboutActivity.handleSingleClick((AboutActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
