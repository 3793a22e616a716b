/*
 * An AspectJ around-advice closure whose run takes the dialog, the view and the join point from
 * its state array, in that order, calls CouponDialog.handleClick and returns null.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponDialog$AjcClosure1 extends AroundClosure {
   public CouponDialog$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CouponDialog.handleClick((CouponDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
