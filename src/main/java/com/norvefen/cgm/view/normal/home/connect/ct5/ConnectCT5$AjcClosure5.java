/*
 * Closure that SystemClickAspect's advice proceeds into for ConnectCT5.onClick. It reads the
 * activity, the clicked view and the join point from slots 0–2 and calls handleClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConnectCT5$AjcClosure5 extends AroundClosure {
    public ConnectCT5$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConnectCT5 activity = (ConnectCT5)state[0];
        ConnectCT5.handleClick(activity, (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
