/*
 * Holds the activity and its onResume join point so SystemClickAspect can proceed into
 * resumeWithSingleClick, which passes the resume on through SingleClickAspect; run ignores its
 * arguments and returns null.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalibrationTipActivity$AjcClosure3 extends AroundClosure {
   public CalibrationTipActivity$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] closureState = this.state;
      CalibrationTipActivity.resumeWithSingleClick((CalibrationTipActivity)closureState[0], (JoinPoint)closureState[1]);
      return null;
   }
}
