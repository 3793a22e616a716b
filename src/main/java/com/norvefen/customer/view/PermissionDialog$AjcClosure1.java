/*
 * Around-advice closure whose run() ignores its arguments, unpacks the dialog, view and join point
 * stored by onClick, and calls PermissionDialog.dispatchClick.
 */
package com.norvefen.customer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionDialog$AjcClosure1 extends AroundClosure { public PermissionDialog$AjcClosure1(Object[] args) { super(args); }

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    PermissionDialog.dispatchClick((PermissionDialog) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
    }
    }
