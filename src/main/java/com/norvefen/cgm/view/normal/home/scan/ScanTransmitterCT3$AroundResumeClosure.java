/*
 * Wraps the resume join point for the system-click aspect: run takes the screen and the join point
 * out of the state array and calls the static aroundResume, then returns null.
 */
package com.norvefen.cgm.view.normal.home.scan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanTransmitterCT3$AroundResumeClosure extends AroundClosure {
   public ScanTransmitterCT3$AroundResumeClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      ScanTransmitterCT3.aroundResume((ScanTransmitterCT3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
