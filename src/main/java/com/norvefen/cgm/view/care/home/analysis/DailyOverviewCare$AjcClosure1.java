/*
 * Closure that the single click aspect runs: run takes the fragment, the clicked view and the join
 * point from its state array, in that order, and calls performClick.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyOverviewCare$AjcClosure1 extends AroundClosure {
   public DailyOverviewCare$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DailyOverviewCare.performClick((DailyOverviewCare)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
