/*
 * An AspectJ around-closure that runs GluRemindDialog.handleClick with the dialog, view and join
 * point stored in its state array.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GluRemindDialog$AjcClosure1 extends AroundClosure { public GluRemindDialog$AjcClosure1(Object[] args) { super(args); }

@Override
public Object run(Object[] args) {
	Object[] state = this.state;
	GluRemindDialog.handleClick(((GluRemindDialog) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
	return null;
}

}
