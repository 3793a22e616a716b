/*
 * Carries a view click into AspectJ around advice; when the advice proceeds, run reads the
 * activity, clicked view and join point from state slots 0 to 2 and calls handleViewClick.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScaleActivity$AjcClosure11 extends AroundClosure {
    public ScaleActivity$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScaleActivity.handleViewClick((ScaleActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
