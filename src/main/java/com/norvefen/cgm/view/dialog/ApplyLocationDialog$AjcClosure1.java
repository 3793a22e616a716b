/*
 * Around-advice closure for ApplyLocationDialog clicks: run unpacks the dialog, the clicked view
 * and the join point from its state array, in that order, then calls handleClick and returns null.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyLocationDialog$AjcClosure1 extends AroundClosure {

	public ApplyLocationDialog$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ApplyLocationDialog.handleClick((ApplyLocationDialog) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
