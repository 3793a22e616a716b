/*
 * Closure whose run, when SingleClickAspect proceeds, calls EventWeightActivity.trackPageBegin
 * with the activity and join point held in its state array.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventWeightActivity$ResumeSingleClickClosure extends AroundClosure {

   public EventWeightActivity$ResumeSingleClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      EventWeightActivity.trackPageBegin((EventWeightActivity)this.state[0], (JoinPoint)this.state[1]);
      return null;
   }
}
