/*
 * Carries the state array into SystemClickAspect's around-advice. When the aspect proceeds, run
 * uses only the constructor's state, not its args, and calls
 * BuyClickListener.guardBuyClick_aroundBody2.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponDetailAdapter$1$AjcClosure3 extends AroundClosure {   public CouponDetailAdapter$1$AjcClosure3(Object[] args) { super(args); }   @Override public Object run(Object[] args) throws Throwable { Object[] state = this.state;BuyClickListener ajc$this = (BuyClickListener) state[0];com.norvefen.cgm.view.normal.adapter.BuyClickListener.guardBuyClick_aroundBody2 (ajc$this ,(View) state[1] ,(JoinPoint) state[2]); return null; } }
