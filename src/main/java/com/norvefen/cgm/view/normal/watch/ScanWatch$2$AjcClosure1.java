/*
 * AspectJ around closure for the finish click: it holds listener, view and join point, and when
 * the aspect proceeds, run passes them to onFinishClick.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanWatch$2$AjcClosure1 extends AroundClosure {
	public ScanWatch$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ScanWatch$FinishClickListener listener = (ScanWatch$FinishClickListener) state[0];
		ScanWatch$FinishClickListener.onFinishClick(listener, (View) state[1], ((JoinPoint) state[2]));
		return null;
	}
}
