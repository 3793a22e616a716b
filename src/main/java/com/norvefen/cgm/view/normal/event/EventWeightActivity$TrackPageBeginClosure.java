/*
 * Closure handed to SystemClickAspect from onResume; its run passes the activity and join point
 * stored in state to resumeSingleClick, the next wrapping step.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventWeightActivity$TrackPageBeginClosure extends AroundClosure {

   public EventWeightActivity$TrackPageBeginClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      EventWeightActivity.resumeSingleClick((EventWeightActivity)this.state[0], (JoinPoint)this.state[1]);
      return null;
   }
}
