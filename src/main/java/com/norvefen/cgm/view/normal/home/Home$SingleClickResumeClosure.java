/*
 * AspectJ around closure handed to SystemClickAspect; its run calls Home.singleClickResume with
 * the stored Home and join point, which then wraps resumeBody for SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Home$SingleClickResumeClosure extends AroundClosure {
   public Home$SingleClickResumeClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      Home.singleClickResume((Home) closureState[0], (JoinPoint) closureState[1]);
      return null;
   }
}
