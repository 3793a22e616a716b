/*
 * Around closure that lets SystemClickAspect run ScaleAddMemberActivity.handleClick with the
 * activity, view and join point that onClick stored in state. It returns null because the click
 * has no result.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScaleAddMemberActivity$AjcClosure1 extends AroundClosure {
    public ScaleAddMemberActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScaleAddMemberActivity.handleClick((ScaleAddMemberActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
