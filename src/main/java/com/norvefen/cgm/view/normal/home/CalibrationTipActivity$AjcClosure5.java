/*
 * Holds the activity, the clicked View and the onClick join point so SystemClickAspect can proceed
 * into handleClick; the state order must match the casts in run, which returns null.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalibrationTipActivity$AjcClosure5 extends AroundClosure {
   public CalibrationTipActivity$AjcClosure5(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      CalibrationTipActivity.handleClick((CalibrationTipActivity)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
