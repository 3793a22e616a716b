/*
 * AspectJ around-closure whose run ignores its argument and calls
 * EventGlpCareActivity.trackPageBegin with the activity and join point captured at construction.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventGlpCareActivity$AjcClosure1 extends AroundClosure {
   public EventGlpCareActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      EventGlpCareActivity.trackPageBegin((EventGlpCareActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
