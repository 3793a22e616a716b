/*
 * Around-closure that, when the click aspect proceeds, unpacks listener, view and join point from
 * its state array, in that order, and calls PermissionCheckClickListener.dispatchClick.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//自动生成
public class PermissionCheckClickClosure extends AroundClosure {

    public PermissionCheckClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PermissionCheckClickListener.dispatchClick((PermissionCheckClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
