/*
 * Replays a negative-button click on the permission dialog, stored as listener, view and join
 * point, by calling PermissionNegativeClickListener.handleNegativeClick once the advice proceeds.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionNegativeClickClosure extends AroundClosure {
    public PermissionNegativeClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PermissionNegativeClickListener.handleNegativeClick((PermissionNegativeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
