/*
 * Carries the state array into SingleClickAspect's around-advice. When the aspect proceeds, run
 * casts out the listener, view and join point and calls
 * DetailClickListener.performDetailClick_aroundBody0.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponDetailAdapter$2$AjcClosure1 extends AroundClosure {   public CouponDetailAdapter$2$AjcClosure1(Object[] args) { super(args); }   @Override public Object run(Object[] args) { Object[] state = this.state;DetailClickListener ajc$this = (DetailClickListener) state[0];com.norvefen.cgm.view.normal.adapter.DetailClickListener.performDetailClick_aroundBody0(ajc$this ,(View) state[1] ,(JoinPoint) state[2]); return null; } }
