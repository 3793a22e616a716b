/*
 * Closure that the single-click aspect runs on resume. run casts state slot 0 to the screen and
 * slot 1 to the join point, calls handleResume and returns null.
 */
package com.norvefen.cgm.view.normal.home.scan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanTransmitterCT3$HandleResumeClosure extends AroundClosure {
   public ScanTransmitterCT3$HandleResumeClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ScanTransmitterCT3.handleResume((ScanTransmitterCT3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
