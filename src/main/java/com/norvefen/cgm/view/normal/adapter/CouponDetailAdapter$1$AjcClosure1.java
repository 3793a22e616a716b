/*
 * Carries the state array into SingleClickAspect's around-advice. When the aspect proceeds, run
 * casts out the listener, view and join point and calls BuyClickListener.performBuy_aroundBody0.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponDetailAdapter$1$AjcClosure1 extends AroundClosure {   public CouponDetailAdapter$1$AjcClosure1(Object[] args) { super(args); }   @Override public Object run(Object[] args) { Object[] state = this.state;BuyClickListener ajc$this = (BuyClickListener) state[0];com.norvefen.cgm.view.normal.adapter.BuyClickListener.performBuy_aroundBody0(ajc$this ,(View) state[1] ,(JoinPoint) state[2]); return null; } }
