/*
 * Closure that the system click aspect runs from onClick: run takes the fragment, view and join
 * point from its state array and passes them to performSingleClick, the next step.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyOverviewCare$AjcClosure3 extends AroundClosure {
   public DailyOverviewCare$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      DailyOverviewCare.performSingleClick((DailyOverviewCare)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
