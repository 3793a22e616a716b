/*
 * Holds the listener, clicked view and join point that MealInsulinInputClickListener.onClick packs
 * into state, and on run unpacks them in that order to call handleFamilyInputClick.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MealInsulinInputClickClosure extends AroundClosure {
	public MealInsulinInputClickClosure(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		MealInsulinInputClickListener.handleFamilyInputClick((MealInsulinInputClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
