/*
 * Carries an activity and its join point so an around aspect can later resume the screen by
 * calling CalibrationTipActivity.proceedOnResume, which runs the superclass onResume.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalibrationTipActivity$AjcClosure1 extends AroundClosure {
   public CalibrationTipActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      CalibrationTipActivity.proceedOnResume((CalibrationTipActivity)closureState[0], (JoinPoint)closureState[1]);
      return null;
   }
}
