/*
 * Runs the innermost stage of the resume chain: run takes the activity and join point from the
 * closure state and hands them to ImageGuideCT3.trackPageBegin.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageGuideCT3$TrackPageBeginClosure extends AroundClosure {
   public ImageGuideCT3$TrackPageBeginClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ImageGuideCT3.trackPageBegin((ImageGuideCT3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
