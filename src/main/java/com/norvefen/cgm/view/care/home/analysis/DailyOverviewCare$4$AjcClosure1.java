/*
 * Wraps a click on the waiting overlay so the system click aspect can run it: run takes the
 * listener, the view and the join point from its state array and calls onWaitingClicked.
 */
package com.norvefen.cgm.view.care.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyOverviewCare$4$AjcClosure1 extends AroundClosure {
   public DailyOverviewCare$4$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DailyOverviewCare.WaitingClickListener.onWaitingClicked(
         (DailyOverviewCare.WaitingClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
