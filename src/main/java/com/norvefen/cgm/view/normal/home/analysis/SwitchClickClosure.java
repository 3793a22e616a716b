/*
 * Innermost closure of the switch-button click: handleSingleClick gives it to SingleClickAspect,
 * and run casts state to listener, view and join point before calling handleSwitchClick.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchClickClosure extends AroundClosure {
    public SwitchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchClickListener.handleSwitchClick((SwitchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
