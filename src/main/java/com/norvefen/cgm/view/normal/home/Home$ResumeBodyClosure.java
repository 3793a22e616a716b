/*
 * AspectJ around closure whose run calls Home.resumeBody with the Home instance and join point
 * stored at positions 0 and 1 of its state array, then returns null.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Home$ResumeBodyClosure extends AroundClosure {
   public Home$ResumeBodyClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      Home.resumeBody((Home) closureState[0], (JoinPoint) closureState[1]);
      return null;
   }
}
