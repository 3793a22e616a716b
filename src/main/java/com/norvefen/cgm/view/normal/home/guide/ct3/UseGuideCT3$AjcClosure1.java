/*
 * Carries a fragment, a clicked view and a join point in its state array; run() hands them, in
 * that order, to UseGuideCT3.handleHeaderClick and returns null.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseGuideCT3$AjcClosure1 extends AroundClosure {
   public UseGuideCT3$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      UseGuideCT3.handleHeaderClick((UseGuideCT3)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
